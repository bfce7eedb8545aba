/*
 * ButterKnife binding for WoSubmitFragment. The constructor looks up five views into the
 * fragment's fields and routes four clickable views to its onClick, and unbind undoes both. The
 * parent binding runs first in the constructor and last in unbind.
 */
package cn.galtalix.hongfuzhubao.core;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class WoSubmitFragment_ViewBinding extends WoImagesSelectorFragment_ViewBinding {
  private WoSubmitFragment target;

  private View ivImage;

  private View llAddress;

  private View btnSubmit;

  private View ivAddressImage;

  public WoSubmitFragment_ViewBinding(final WoSubmitFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has another type.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvConsigeeMobile = Utils.findRequiredViewAsType(source, R.id.tv_consigee_mobile, "field 'tvConsigeeMobile'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.vsContent = Utils.findRequiredViewAsType(source, R.id.vs_content, "field 'vsContent'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "method 'onClick'");
    ivImage = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so a double tap
    // on submit starts only one load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    llAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_image, "method 'onClick'");
    ivAddressImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WoSubmitFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvConsigeeMobile = null;
    target.tvConsignee = null;
    target.etRemark = null;
    target.vsContent = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // click classes.
    ivImage.setOnClickListener(null);
    ivImage = null;
    llAddress.setOnClickListener(null);
    llAddress = null;
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
    ivAddressImage.setOnClickListener(null);
    ivAddressImage = null;

    // Parent bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
