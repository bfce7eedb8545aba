/*
 * Connects SetPasswordFragment's annotated fields to views in the given tree and sends clicks on
 * the OK button to the fragment's onClick. unbind reverses this by clearing the fields and the
 * listener, and it may be called only once.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class SetPasswordFragment_ViewBinding implements Unbinder {
    private SetPasswordFragment target;

    private View btnOkView;

    public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type; the quoted text is used to
        // describe the field in that error.
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", AutoCompleteTextView.class);
        target.tvPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.tv_password_confirm, "field 'tvPasswordConfirm'", AutoCompleteTextView.class);
        // The OK view is kept so unbind can remove its click listener.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        btnOkView = view;
        // The debouncing listener drops clicks that arrive in quick succession, which limits
        // double submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.prgProgress = Utils.findRequiredViewAsType(source, R.id.prg_progress, "field 'prgProgress'", ProgressBar.class);
        target.frmRegist = Utils.findRequiredViewAsType(source, R.id.frm_regist, "field 'frmRegist'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SetPasswordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPassword = null;
        target.tvPasswordConfirm = null;
        target.btnOk = null;
        target.prgProgress = null;
        target.frmRegist = null;

        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
