/*
 * Wires the four help icons of RNValuationGoldenFragment. Each required view is found, cast to
 * ImageView and stored in the fragment's field, then given a debouncing click listener that
 * forwards to the fragment's onClick. The views are also kept here so unbind can detach their
 * listeners and clear every reference.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class RNValuationGoldenFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private RNValuationGoldenFragment target;

    private View weightHelpView;
    private View purityHelpView;
    private View typeHelpView;
    private View formulaHelpView;

    public RNValuationGoldenFragment_ViewBinding(final RNValuationGoldenFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.ic_weight_help, "field 'ic_weight_help' and method 'onClick'");
        target.ic_weight_help = Utils.castView(view, R.id.ic_weight_help, "field 'ic_weight_help'", ImageView.class);
        weightHelpView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive too quickly, so one tap
        // normally reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_purity_help, "field 'ic_purity_help' and method 'onClick'");
        target.ic_purity_help = Utils.castView(view, R.id.ic_purity_help, "field 'ic_purity_help'", ImageView.class);
        purityHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_type_help, "field 'ic_type_help' and method 'onClick'");
        target.ic_type_help = Utils.castView(view, R.id.ic_type_help, "field 'ic_type_help'", ImageView.class);
        typeHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_formula_help, "field 'ic_formula_help' and method 'onClick'");
        target.ic_formula_help = Utils.castView(view, R.id.ic_formula_help, "field 'ic_formula_help'", ImageView.class);
        formulaHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RNValuationGoldenFragment target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ic_weight_help = null;
        target.ic_purity_help = null;
        target.ic_type_help = null;
        target.ic_formula_help = null;

        // Listeners are detached before the view references are dropped, so the views no longer
        // hold the fragment through the click handlers.
        weightHelpView.setOnClickListener(null);
        weightHelpView = null;
        purityHelpView.setOnClickListener(null);
        purityHelpView = null;
        typeHelpView.setOnClickListener(null);
        typeHelpView = null;
        formulaHelpView.setOnClickListener(null);
        formulaHelpView = null;
    }
}
