/*
 * Binds BonusFragment's submit button and total text view and routes submit clicks to its onClick
 * through a debouncing listener. unbind clears both fields and detaches the listener.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class BonusFragment_ViewBinding implements Unbinder {
  private BonusFragment target;

  private View btnSubmitView;

  public BonusFragment_ViewBinding(final BonusFragment target, View source) {
    this.target = target;

    View view;
    // One view serves as both the btnSubmit field and the click source, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.tvTotalAmount = null;

    // Detaching the listener drops the button's reference back to the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
