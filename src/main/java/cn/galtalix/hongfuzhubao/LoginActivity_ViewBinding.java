/*
 * Connects LoginActivity's annotated fields to views in its layout and routes clicks on the
 * sign-up and forgot-password links to its onClick. The constructor looks each view up by id and
 * keeps the two clickable views so unbind can detach their listeners. unbind then clears every
 * field it set and may run only once.
 */
package cn.galtalix.hongfuzhubao;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewSignUp;

  private View viewForgetPassword;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mAccountView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'mPasswordView'", EditText.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btnSignIn'", Button.class);
    // The view is fetched once, then cast and given a listener; a missing id makes
    // findRequiredView fail with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onClick'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    viewSignUp = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a double tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountView = null;
    target.mPasswordView = null;
    target.btnSignIn = null;
    target.tvSignUp = null;
    target.tvForgetPassword = null;

    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
  }
}
