/*
 * Connects a MemberGoldSimpleFragment to its inflated layout. The constructor looks up two text
 * views and three row layouts by id, stores them on the fragment, and routes clicks on the three
 * rows to the fragment's single onClick method. The three row views are also kept here so that
 * unbind can later detach their listeners. unbind may run only once after construction: it nulls
 * the fragment's view fields, removes the listeners and drops both kinds of reference.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class MemberGoldSimpleFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private MemberGoldSimpleFragment target;

  /**
   * Kept only so unbind can remove the pay-log row's listener; the other two click fields serve
   * the same purpose for their rows.
   */
  private View payLogClickView;

  private View brokerClickView;

  private View creditClickView;

  public MemberGoldSimpleFragment_ViewBinding(final MemberGoldSimpleFragment target, View source) {
    this.target = target;

    View view;
    target.tvMemberGold = Utils.findRequiredViewAsType(source, R.id.tv_member_gold, "field 'tvMemberGold'", TextView.class);
    // findRequiredView fails with a message naming the field and method when the id is absent from
    // source, so a layout missing any of these ids fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.rl_pay_log, "field 'rlPayLog' and method 'onClick'");
    target.rlPayLog = Utils.castView(view, R.id.rl_pay_log, "field 'rlPayLog'", RelativeLayout.class);
    payLogClickView = view;
    // DebouncingOnClickListener filters out repeated taps, so a quick double tap runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_broker, "field 'rlBroker' and method 'onClick'");
    target.rlBroker = Utils.castView(view, R.id.rl_broker, "field 'rlBroker'", RelativeLayout.class);
    brokerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_credit, "field 'rlCredit' and method 'onClick'");
    target.rlCredit = Utils.castView(view, R.id.rl_credit, "field 'rlCredit'", RelativeLayout.class);
    creditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCreditTotal = Utils.findRequiredViewAsType(source, R.id.tv_credit_total, "field 'tvCreditTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberGoldSimpleFragment target = this.target;
    // Guards against a second unbind; the check depends on target being cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberGold = null;
    target.rlPayLog = null;
    target.rlBroker = null;
    target.rlCredit = null;
    target.tvCreditTotal = null;

    // Removing each listener drops the anonymous class that captured the fragment.
    payLogClickView.setOnClickListener(null);
    payLogClickView = null;
    brokerClickView.setOnClickListener(null);
    brokerClickView = null;
    creditClickView.setOnClickListener(null);
    creditClickView = null;
  }
}
