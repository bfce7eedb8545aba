/*
 * ButterKnife binding for WoImagesSelectorFragment. The constructor finds the four views in source
 * and assigns them to the target's fields, throwing if a view is missing or of the wrong type. It
 * also sends clicks on iv_image to target.onClick. unbind nulls those fields and removes the click
 * listener. A second unbind call throws.
 */
package cn.galtalix.hongfuzhubao.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class WoImagesSelectorFragment_ViewBinding implements Unbinder {
  private WoImagesSelectorFragment target;

  private View clickListenerView;

  @UiThread
  public WoImagesSelectorFragment_ViewBinding(final WoImagesSelectorFragment target,
      View source) {
    this.target = target;

    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.recyclerViewImageShow = Utils.findRequiredViewAsType(source, R.id.recycler_view_image_show, "field 'recyclerViewImageShow'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click listener, so the error text names both when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivimage' and method 'onClick'");
    target.ivimage = Utils.castView(view, R.id.iv_image, "field 'ivimage'", ImageView.class);
    clickListenerView = view;
    // The debouncing listener drops quick repeat clicks, so pickImages is not started twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", TextView.class);
  }

  @Override
  public void unbind() {
    WoImagesSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later unbind call hits the
    // IllegalStateException above.
    this.target = null;

    target.rlImage = null;
    target.recyclerViewImageShow = null;
    target.ivimage = null;
    target.tvImage = null;

    // Removing the listener stops the view from holding a reference back to the fragment after
    // unbinding.
    clickListenerView.setOnClickListener(null);
    clickListenerView = null;
  }
}
