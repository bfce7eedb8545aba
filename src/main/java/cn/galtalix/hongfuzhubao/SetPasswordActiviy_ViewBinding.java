/*
 * Binds SetPasswordActiviy's two password fields, the OK button, the progress bar and the form
 * layout by id under a source view. Only the OK button gets a debouncing click listener, which
 * forwards to SetPasswordActiviy.onClick, so it alone is kept here for unbind. unbind works once:
 * it nulls the activity's five view fields and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package cn.galtalix.hongfuzhubao;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPasswordActiviy_ViewBinding implements Unbinder {
  private SetPasswordActiviy target;

  private View submitView;

  public SetPasswordActiviy_ViewBinding(SetPasswordActiviy target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActiviy_ViewBinding(final SetPasswordActiviy target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with the quoted field description if the id is absent or has the
    // wrong type.
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", AutoCompleteTextView.class);
    target.tvPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.tv_password_confirm, "field 'tvPasswordConfirm'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    submitView = view;
    // Debouncing collapses rapid double taps into one submit attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prgProgress = Utils.findRequiredViewAsType(source, R.id.prg_progress, "field 'prgProgress'", ProgressBar.class);
    target.frmRegist = Utils.findRequiredViewAsType(source, R.id.frm_regist, "field 'frmRegist'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetPasswordActiviy target = this.target;
    // Guards against a second unbind after the references are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPassword = null;
    target.tvPasswordConfirm = null;
    target.btnOk = null;
    target.prgProgress = null;
    target.frmRegist = null;

    // The listener is detached so the button no longer holds the target activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
