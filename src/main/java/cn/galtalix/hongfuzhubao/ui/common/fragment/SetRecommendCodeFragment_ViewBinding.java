/*
 * Connects SetRecommendCodeFragment's code field and OK button to views in the given tree and
 * sends clicks on the OK button to the fragment's onClick. unbind clears them again and throws if
 * called a second time.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class SetRecommendCodeFragment_ViewBinding implements Unbinder {
    private SetRecommendCodeFragment target;

    private View buttonView;

    public SetRecommendCodeFragment_ViewBinding(final SetRecommendCodeFragment target, View source) {
        this.target = target;

        View view;
        target.tvRecommendCode = Utils.findRequiredViewAsType(source, R.id.tv_recommend_code, "field 'tvRecommendCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        // The OK view is kept so unbind can remove its click listener.
        buttonView = view;
        // Clicks that arrive in quick succession are dropped before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SetRecommendCodeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvRecommendCode = null;
        target.btnOk = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
