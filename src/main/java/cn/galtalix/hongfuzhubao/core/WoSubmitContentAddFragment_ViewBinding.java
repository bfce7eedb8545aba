/*
 * Attaches WoSubmitContentAddFragment's views after the superclass bindings. Three required views
 * go into its fields, and the image and submit views get debounced click listeners that forward to
 * its onClick. unbind reverses this before the superclass unbinds, and a second call throws
 * IllegalStateException.
 */
package cn.galtalix.hongfuzhubao.core;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class WoSubmitContentAddFragment_ViewBinding extends WoImagesSelectorFragment_ViewBinding {
  /**
   * Null once unbind has run.
   */
  private WoSubmitContentAddFragment target;

  private View imageView;

  private View submitView;

  public WoSubmitContentAddFragment_ViewBinding(final WoSubmitContentAddFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view is missing or of another type.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.vsContent = Utils.findRequiredViewAsType(source, R.id.vs_content, "field 'vsContent'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "method 'onClick'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WoSubmitContentAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.etRemark = null;
    target.tvTotalAmount = null;
    target.vsContent = null;

    imageView.setOnClickListener(null);
    imageView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
