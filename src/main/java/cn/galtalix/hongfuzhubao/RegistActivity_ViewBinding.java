/*
 * Binds RegistActivity's views. Each field is looked up by id under the source view, and
 * debouncing listeners on the three clickable views forward every click to RegistActivity.onClick.
 * The clickable views are also kept here so unbind can detach their listeners. unbind works once:
 * it nulls the activity's view fields and this binding's references, and a second call throws
 * IllegalStateException.
 */
package cn.galtalix.hongfuzhubao;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View getCodeView;

  private View okView;

  private View protocolView;

  public RegistActivity_ViewBinding(RegistActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with the quoted field description if the id is absent or has the
    // wrong type.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", AutoCompleteTextView.class);
    target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verify_code, "field 'tvVerifyCode'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode' and method 'onClick'");
    target.btnGetVerifyCode = Utils.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'", Button.class);
    getCodeView = view;
    // Debouncing collapses rapid double taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_protocol, "field 'tvActionProtocol' and method 'onClick'");
    target.tvActionProtocol = Utils.castView(view, R.id.tv_action_protocol, "field 'tvActionProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // Guards against a second unbind after the references are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobile = null;
    target.tvVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.btnOk = null;
    target.tvActionProtocol = null;

    // Listeners are detached so the views no longer hold the target activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    okView.setOnClickListener(null);
    okView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
