/*
 * Fills PFGoldenFilterFragment's view fields from its inflated layout and routes taps on the two
 * help icons to its onClick method. The constructor looks up each required view, casts it to the
 * field's type and attaches debounced click listeners; unbind reverses all of this and may run
 * only once.
 */
package cn.galtalix.hongfuzhubao.ui.perferable.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoMultiStateToggleButton;

import com.appyvet.rangebar.RangeBar;

public class PFGoldenFilterFragment_ViewBinding implements Unbinder {
    private PFGoldenFilterFragment target;

    /**
     * The help icons are kept here so unbind can detach their listeners after the fragment's own
     * fields are cleared.
     */
    private View icMaterialHelpView;
    private View icCategoryHelpView;

    public PFGoldenFilterFragment_ViewBinding(final PFGoldenFilterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
        View icMaterialHelpView = Utils.findRequiredView(source, R.id.ic_material_help, "field 'icMaterialHelp' and method 'onClick'");
        target.icMaterialHelp = Utils.castView(icMaterialHelpView, R.id.ic_material_help, "field 'icMaterialHelp'", ImageView.class);
        this.icMaterialHelpView = icMaterialHelpView;
        // ButterKnife's debouncing listener ignores clicks arriving in quick succession, so a
        // double tap does not call onClick twice.
        icMaterialHelpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View icCategoryHelpView = Utils.findRequiredView(source, R.id.ic_category_help, "field 'icCategoryHelp' and method 'onClick'");
        target.icCategoryHelp = Utils.castView(icCategoryHelpView, R.id.ic_category_help, "field 'icCategoryHelp'", ImageView.class);
        this.icCategoryHelpView = icCategoryHelpView;
        icCategoryHelpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.toggleMaterialFilter = Utils.findRequiredViewAsType(source, R.id.toggle_material_filter, "field 'toggleMaterialFilter'", WoMultiStateToggleButton.class);
        target.toggleCategoryFilter = Utils.findRequiredViewAsType(source, R.id.toggle_category_filter, "field 'toggleCategoryFilter'", WoMultiStateToggleButton.class);
        target.rbPrice = Utils.findRequiredViewAsType(source, R.id.rb_price, "field 'rbPrice'", RangeBar.class);
        target.rbWeight = Utils.findRequiredViewAsType(source, R.id.rb_weight, "field 'rbWeight'", RangeBar.class);
    }

    @Override
    public void unbind() {
        PFGoldenFilterFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSearch = null;
        target.icMaterialHelp = null;
        target.icCategoryHelp = null;
        target.toggleMaterialFilter = null;
        target.toggleCategoryFilter = null;
        target.rbPrice = null;
        target.rbWeight = null;

        // Removing the listeners drops their references to the fragment, so the icon views no
        // longer reach it.
        icMaterialHelpView.setOnClickListener(null);
        icMaterialHelpView = null;
        icCategoryHelpView.setOnClickListener(null);
        icCategoryHelpView = null;
    }
}
