/*
 * Wires the dealer fragment's three views and sends avatar taps to the fragment's onClick. The
 * avatar view is kept in avatarClickView so unbind can remove its listener. unbind clears every
 * bound field, and calling it twice throws.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class DealerFragment_ViewBinding implements Unbinder {
  private DealerFragment target;

  private View avatarClickView;

  public DealerFragment_ViewBinding(DealerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // Stored only so unbind can detach the listener, because the fragment's own field is nulled
    // first.
    avatarClickView = view;
    // ButterKnife's DebouncingOnClickListener drops extra taps that arrive in the same frame, so a
    // double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  public void unbind() {
    DealerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvRealname = null;
    target.tvMobile = null;

    // Removing the listener stops later taps from reaching a fragment whose views are already
    // unbound.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
  }
}
