/*
 * Binds the filter fragment's views and wires its six help icons to onClick. The constructor looks
 * up each view by id in the inflated layout, casts it to the field's type and stores it on the
 * fragment. Each help icon is also kept in a field of this class so that unbind can detach its
 * listener. unbind reverses all of this once, clearing the fragment's fields and the listeners,
 * and throws if it is called a second time.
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

public class PFGemstoneFilterFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; the null check at the top of unbind relies on this to detect a
   * repeated call.
   */
  private PFGemstoneFilterFragment target;

  /**
   * This and the five help-view fields below exist only so unbind can remove the click listeners
   * set in the constructor.
   */
  private View varietiesHelpView;

  private View shapeHelpView;

  private View colorHelpView;

  private View technicsHelpView;

  private View cutHelpView;

  private View originHelpView;

  public PFGemstoneFilterFragment_ViewBinding(final PFGemstoneFilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout without any of these views fails at bind time rather than at
    // first use.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.toggleGemstoneVarietiesFilter = Utils.findRequiredViewAsType(source, R.id.toggle_gemstone_varieties_filter, "field 'toggleGemstoneVarietiesFilter'", WoMultiStateToggleButton.class);
    target.toggleGemstoneShapeFilter = Utils.findRequiredViewAsType(source, R.id.toggle_gemstone_shape_filter, "field 'toggleGemstoneShapeFilter'", WoMultiStateToggleButton.class);
    target.toggleGemstoneColorFilter = Utils.findRequiredViewAsType(source, R.id.toggle_gemstone_color_filter, "field 'toggleGemstoneColorFilter'", WoMultiStateToggleButton.class);
    target.toggleGemstoneTechnicsFilter = Utils.findRequiredViewAsType(source, R.id.toggle_gemstone_technics_filter, "field 'toggleGemstoneTechnicsFilter'", WoMultiStateToggleButton.class);
    target.toggleGemstoneOriginFilter = Utils.findRequiredViewAsType(source, R.id.toggle_gemstone_origin_filter, "field 'toggleGemstoneOriginFilter'", WoMultiStateToggleButton.class);
    target.toggleGemstoneCutFilter = Utils.findRequiredViewAsType(source, R.id.toggle_gemstone_cut_filter, "field 'toggleGemstoneCutFilter'", WoMultiStateToggleButton.class);
    target.rbPrice = Utils.findRequiredViewAsType(source, R.id.rb_price, "field 'rbPrice'", RangeBar.class);
    target.rbGemstoneWeight = Utils.findRequiredViewAsType(source, R.id.rb_gemstone_weight, "field 'rbGemstoneWeight'", RangeBar.class);
    // The view is found untyped first so that the same reference can be cast into the field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.ic_gemstone_varieties_help, "field 'icGemstoneVarietiesHelp' and method 'onClick'");
    target.icGemstoneVarietiesHelp = Utils.castView(view, R.id.ic_gemstone_varieties_help, "field 'icGemstoneVarietiesHelp'", ImageView.class);
    varietiesHelpView = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, and then
    // forwards the clicked view to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_gemstone_shape_help, "field 'icGemstoneShapeHelp' and method 'onClick'");
    target.icGemstoneShapeHelp = Utils.castView(view, R.id.ic_gemstone_shape_help, "field 'icGemstoneShapeHelp'", ImageView.class);
    shapeHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_gemstone_color_help, "field 'icGemstoneColorHelp' and method 'onClick'");
    target.icGemstoneColorHelp = Utils.castView(view, R.id.ic_gemstone_color_help, "field 'icGemstoneColorHelp'", ImageView.class);
    colorHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_gemstone_technics_help, "field 'icGemstoneTechnicsHelp' and method 'onClick'");
    target.icGemstoneTechnicsHelp = Utils.castView(view, R.id.ic_gemstone_technics_help, "field 'icGemstoneTechnicsHelp'", ImageView.class);
    technicsHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_gemstone_cut_help, "field 'icGemstoneCutHelp' and method 'onClick'");
    target.icGemstoneCutHelp = Utils.castView(view, R.id.ic_gemstone_cut_help, "field 'icGemstoneCutHelp'", ImageView.class);
    cutHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_gemstone_origin_help, "field 'icGemstoneOriginHelp' and method 'onClick'");
    target.icGemstoneOriginHelp = Utils.castView(view, R.id.ic_gemstone_origin_help, "field 'icGemstoneOriginHelp'", ImageView.class);
    originHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PFGemstoneFilterFragment target = this.target;
    // A second unbind fails fast instead of clearing the fields of a fragment that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as released even while the fields are
    // still being reset.
    this.target = null;

    target.btnSearch = null;
    target.toggleGemstoneVarietiesFilter = null;
    target.toggleGemstoneShapeFilter = null;
    target.toggleGemstoneColorFilter = null;
    target.toggleGemstoneTechnicsFilter = null;
    target.toggleGemstoneOriginFilter = null;
    target.toggleGemstoneCutFilter = null;
    target.rbPrice = null;
    target.rbGemstoneWeight = null;
    target.icGemstoneVarietiesHelp = null;
    target.icGemstoneShapeHelp = null;
    target.icGemstoneColorHelp = null;
    target.icGemstoneTechnicsHelp = null;
    target.icGemstoneCutHelp = null;
    target.icGemstoneOriginHelp = null;

    // Removing each listener drops the reference that the view holds back to the fragment through
    // target.
    varietiesHelpView.setOnClickListener(null);
    varietiesHelpView = null;
    shapeHelpView.setOnClickListener(null);
    shapeHelpView = null;
    colorHelpView.setOnClickListener(null);
    colorHelpView = null;
    technicsHelpView.setOnClickListener(null);
    technicsHelpView = null;
    cutHelpView.setOnClickListener(null);
    cutHelpView = null;
    originHelpView.setOnClickListener(null);
    originHelpView = null;
  }
}
