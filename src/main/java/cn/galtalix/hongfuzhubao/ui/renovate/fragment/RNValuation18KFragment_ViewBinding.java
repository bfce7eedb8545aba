/*
 * Connects the three help icons of RNValuation18KFragment. The constructor finds each required
 * view, stores it both in the fragment's field and in a local field, and routes its clicks through
 * a debouncing listener to the fragment's onClick. unbind reverses all of this and may run only
 * once per binding.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

/**
 * @desc 18K金回收
 */
public class RNValuation18KFragment_ViewBinding implements Unbinder {
    private RNValuation18KFragment target;

    private View weightHelpView;
    private View purityHelpView;
    private View formulaHelpView;

    public RNValuation18KFragment_ViewBinding(final RNValuation18KFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so all three icons must exist in it.
        view = Utils.findRequiredView(source, R.id.ic_weight_help, "field 'ic_weight_help' and method 'onClick'");
        target.ic_weight_help = Utils.castView(view, R.id.ic_weight_help, "field 'ic_weight_help'", ImageView.class);
        weightHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_purity_help, "field 'ic_purity_help' and method 'onClick'");
        target.ic_purity_help = Utils.castView(view, R.id.ic_purity_help, "field 'ic_purity_help'", ImageView.class);
        purityHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_formula_help, "field 'ic_formula_help' and method 'onClick'");
        target.ic_formula_help = Utils.castView(view, R.id.ic_formula_help, "field 'ic_formula_help'", ImageView.class);
        formulaHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


    }

    @Override
    public void unbind() {
        RNValuation18KFragment target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ic_weight_help = null;
        target.ic_purity_help = null;
        target.ic_formula_help = null;

        // Removing the listeners drops each view's reference back to the fragment.
        weightHelpView.setOnClickListener(null);
        weightHelpView = null;
        purityHelpView.setOnClickListener(null);
        purityHelpView = null;
        formulaHelpView.setOnClickListener(null);
        formulaHelpView = null;

    }
}
