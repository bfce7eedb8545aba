/*
 * Connects a PFPearlFilterFragment's view fields to widgets in an inflated layout and sends clicks
 * on five help icons to the fragment's onClick. The constructor looks up each required view by id
 * and casts it to the field's type. It also keeps its own reference to each help icon so that
 * unbind can later detach their listeners. unbind clears the fragment's fields and those
 * listeners, and a second call throws IllegalStateException.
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

public class PFPearlFilterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views; unbind sets this to null, which marks the binding
   * as cleared.
   */
  private PFPearlFilterFragment target;

  /**
   * Held apart from the fragment's ImageView field so that unbind can still remove the click
   * listener after it has nulled that field.
   */
  private View varietiesHelpView;

  private View categoryHelpView;

  private View shapeHelpView;

  private View flawsHelpView;

  private View originHelpView;

  public PFPearlFilterFragment_ViewBinding(final PFPearlFilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class; the quoted string names the field in that failure message.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.togglePearlVarietiesFilter = Utils.findRequiredViewAsType(source, R.id.toggle_pearl_varieties_filter, "field 'togglePearlVarietiesFilter'", WoMultiStateToggleButton.class);
    target.togglePearlCategoryFilter = Utils.findRequiredViewAsType(source, R.id.toggle_pearl_category_filter, "field 'togglePearlCategoryFilter'", WoMultiStateToggleButton.class);
    target.togglePearlShapeFilter = Utils.findRequiredViewAsType(source, R.id.toggle_pearl_shape_filter, "field 'togglePearlShapeFilter'", WoMultiStateToggleButton.class);
    target.togglePearlFlawsFilter = Utils.findRequiredViewAsType(source, R.id.toggle_pearl_flaws_filter, "field 'togglePearlFlawsFilter'", WoMultiStateToggleButton.class);
    target.togglePearlOriginFilter = Utils.findRequiredViewAsType(source, R.id.toggle_pearl_origin_filter, "field 'togglePearlOriginFilter'", WoMultiStateToggleButton.class);
    target.rbPrice = Utils.findRequiredViewAsType(source, R.id.rb_price, "field 'rbPrice'", RangeBar.class);
    target.rbPearlSpec = Utils.findRequiredViewAsType(source, R.id.rb_pearl_spec, "field 'rbPearlSpec'", RangeBar.class);
    // Each help icon is first found as a plain View, so the same reference serves the ImageView
    // field, the saved listener reference and the listener registration.
    view = Utils.findRequiredView(source, R.id.ic_pearl_varieties_help, "field 'ic_pearl_varieties_help' and method 'onClick'");
    target.ic_pearl_varieties_help = Utils.castView(view, R.id.ic_pearl_varieties_help, "field 'ic_pearl_varieties_help'", ImageView.class);
    varietiesHelpView = view;
    // Butter Knife's DebouncingOnClickListener suppresses repeated clicks fired in quick
    // succession. All five icons call the fragment's single onClick, which has to tell them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_pearl_category_help, "field 'ic_pearl_category_help' and method 'onClick'");
    target.ic_pearl_category_help = Utils.castView(view, R.id.ic_pearl_category_help, "field 'ic_pearl_category_help'", ImageView.class);
    categoryHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_pearl_shape_help, "field 'ic_pearl_shape_help' and method 'onClick'");
    target.ic_pearl_shape_help = Utils.castView(view, R.id.ic_pearl_shape_help, "field 'ic_pearl_shape_help'", ImageView.class);
    shapeHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_pearl_flaws_help, "field 'ic_pearl_flaws_help' and method 'onClick'");
    target.ic_pearl_flaws_help = Utils.castView(view, R.id.ic_pearl_flaws_help, "field 'ic_pearl_flaws_help'", ImageView.class);
    flawsHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_pearl_origin_help, "field 'ic_pearl_origin_help' and method 'onClick'");
    target.ic_pearl_origin_help = Utils.castView(view, R.id.ic_pearl_origin_help, "field 'ic_pearl_origin_help'", ImageView.class);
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
    PFPearlFilterFragment target = this.target;
    // Reading target into a local and checking it first makes a second unbind fail with a clear
    // message instead of working on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.togglePearlVarietiesFilter = null;
    target.togglePearlCategoryFilter = null;
    target.togglePearlShapeFilter = null;
    target.togglePearlFlawsFilter = null;
    target.togglePearlOriginFilter = null;
    target.rbPrice = null;
    target.rbPearlSpec = null;
    target.ic_pearl_varieties_help = null;
    target.ic_pearl_category_help = null;
    target.ic_pearl_shape_help = null;
    target.ic_pearl_flaws_help = null;
    target.ic_pearl_origin_help = null;

    // Removing the listeners drops the anonymous listeners' captured reference to target, so the
    // icons no longer keep the fragment reachable.
    varietiesHelpView.setOnClickListener(null);
    varietiesHelpView = null;
    categoryHelpView.setOnClickListener(null);
    categoryHelpView = null;
    shapeHelpView.setOnClickListener(null);
    shapeHelpView = null;
    flawsHelpView.setOnClickListener(null);
    flawsHelpView = null;
    originHelpView.setOnClickListener(null);
    originHelpView = null;
  }
}
