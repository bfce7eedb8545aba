/*
 * Connects PFDiamondFilterFragment's fields to views inside the given root and routes clicks on
 * the two help icons to the fragment's onClick. unbind reverses this by nulling every field and
 * detaching the help icons' listeners. A second unbind throws.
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

public class PFDiamondFilterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. It also serves as the flag showing whether bindings
     * were already cleared.
     */
    private PFDiamondFilterFragment target;

    /**
     * The help icon views are kept so unbind can detach their listeners after the target's fields
     * are nulled.
     */
    private View shapeHelpView;
    private View caratHelpView;

    public PFDiamondFilterFragment_ViewBinding(final PFDiamondFilterFragment target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type fails at bind time, and the quoted description
        // names the field in the error.
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
        view = Utils.findRequiredView(source, R.id.ic_shape_help, "field 'icShapeHelp' and method 'onClick'");
        target.icShapeHelp = Utils.castView(view, R.id.ic_shape_help, "field 'icShapeHelp'", ImageView.class);
        shapeHelpView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, which helps the fragment's
        // in-flight guard against duplicate guide requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_carat_help, "field 'icCaratHelp' and method 'onClick'");
        target.icCaratHelp = Utils.castView(view, R.id.ic_carat_help, "field 'icCaratHelp'", ImageView.class);
        caratHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toggleShapeFilter = Utils.findRequiredViewAsType(source, R.id.toggle_shape_filter, "field 'toggleShapeFilter'", WoMultiStateToggleButton.class);
        target.rbCarat = Utils.findRequiredViewAsType(source, R.id.rb_carat, "field 'rbCarat'", RangeBar.class);
        target.rbClarity = Utils.findRequiredViewAsType(source, R.id.rb_clarity, "field 'rbClarity'", RangeBar.class);
        target.rbCut = Utils.findRequiredViewAsType(source, R.id.rb_cut, "field 'rbCut'", RangeBar.class);
        target.rbColor = Utils.findRequiredViewAsType(source, R.id.rb_color, "field 'rbColor'", RangeBar.class);
        target.rbPrice = Utils.findRequiredViewAsType(source, R.id.rb_price, "field 'rbPrice'", RangeBar.class);
    }

    @Override
    public void unbind() {
        PFDiamondFilterFragment target = this.target;
        // Clearing target first makes a repeated unbind fail loudly instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSearch = null;
        target.icShapeHelp = null;
        target.icCaratHelp = null;
        target.toggleShapeFilter = null;
        target.rbCarat = null;
        target.rbClarity = null;
        target.rbCut = null;
        target.rbColor = null;
        target.rbPrice = null;

        // Listeners are detached so the views no longer call back into the fragment.
        shapeHelpView.setOnClickListener(null);
        shapeHelpView = null;
        caratHelpView.setOnClickListener(null);
        caratHelpView = null;
    }
}
