/*
 * Connects CheckByVerifycodeFragment's annotated fields and click handler to the views in its
 * layout, and undoes that on unbind. The constructor looks up each id in the source view with
 * ButterKnife's required-view helpers, which throw an exception naming the field when an id is
 * missing or has the wrong type, and assigns each result into the fragment. The three clickable
 * views get debouncing listeners that forward to the fragment's onClick. They are also kept in
 * private fields so that unbind can detach those listeners after the fragment's references are
 * dropped.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class CheckByVerifycodeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind checks it to detect a second call.
   */
  private CheckByVerifycodeFragment target;

  private View btnGetVerifyCodeView;
  private View btnOkView;
  private View tvActionProtocolView;

  public CheckByVerifycodeFragment_ViewBinding(final CheckByVerifycodeFragment target, View source) {
    this.target = target;

    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
    target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verify_code, "field 'tvVerifyCode'", AutoCompleteTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode' and method 'onClick'");
    target.btnGetVerifyCode = Utils.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'", Button.class);
    btnGetVerifyCodeView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_protocol, "field 'tvActionProtocol' and method 'onClick'");
    target.tvActionProtocol = Utils.castView(view, R.id.tv_action_protocol, "field 'tvActionProtocol'", TextView.class);
    tvActionProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutProtocol = Utils.findRequiredViewAsType(source, R.id.layout_protocol, "field 'layoutProtocol'", LinearLayout.class);
  }

  /**
   * Clears the fragment's seven view fields and removes the three click listeners. A second call
   * throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    CheckByVerifycodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobile = null;
    target.tvVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.cbProtocol = null;
    target.btnOk = null;
    target.tvActionProtocol = null;
    target.layoutProtocol = null;

    btnGetVerifyCodeView.setOnClickListener(null);
    btnGetVerifyCodeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tvActionProtocolView.setOnClickListener(null);
    tvActionProtocolView = null;
  }
}
