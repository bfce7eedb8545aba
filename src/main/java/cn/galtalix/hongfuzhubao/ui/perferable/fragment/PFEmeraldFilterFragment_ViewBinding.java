/*
 * Connects PFEmeraldFilterFragment's fields to the views in its layout, and undoes that link. The
 * constructor looks up each required id, casts it to the field's type and stores it on the
 * fragment. It also routes the four help icons' clicks to the fragment's onClick. unbind reverses
 * every step once. It nulls the fragment's fields and detaches the icon listeners so the fragment
 * no longer holds onto the old view tree.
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

public class PFEmeraldFilterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PFEmeraldFilterFragment target;

  /**
   * The help icons are kept here only so unbind can remove their click listeners.
   */
  private View categoryHelpView;
  private View varietiesHelpView;
  private View colorHelpView;
  private View kindHelpView;

  public PFEmeraldFilterFragment_ViewBinding(final PFEmeraldFilterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the layout lacks the id, and the cast
    // fails when the view is not of the given class.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.toggleEmeraldCategoryFilter = Utils.findRequiredViewAsType(source, R.id.toggle_emerald_category_filter, "field 'toggleEmeraldCategoryFilter'", WoMultiStateToggleButton.class);
    target.toggleEmeraldVarietiesFilter = Utils.findRequiredViewAsType(source, R.id.toggle_emerald_varieties_filter, "field 'toggleEmeraldVarietiesFilter'", WoMultiStateToggleButton.class);
    target.toggleEmeraldColorFilter = Utils.findRequiredViewAsType(source, R.id.toggle_emerald_color_filter, "field 'toggleEmeraldColorFilter'", WoMultiStateToggleButton.class);
    target.toggleEmeraldKindFilter = Utils.findRequiredViewAsType(source, R.id.toggle_emerald_kind_filter, "field 'toggleEmeraldKindFilter'", WoMultiStateToggleButton.class);
    target.rbPrice = Utils.findRequiredViewAsType(source, R.id.rb_price, "field 'rbPrice'", RangeBar.class);

    // Looked up as a plain View first, so the same reference can be stored for unbind and cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.ic_emerald_category_help,
        "field 'ic_emerald_category_help' and method 'onClick'");
    target.ic_emerald_category_help = Utils.castView(view, R.id.ic_emerald_category_help,
        "field 'ic_emerald_category_help'", ImageView.class);
    categoryHelpView = view;
    // The debouncing listener drops rapid repeated taps before it passes the tapped view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.ic_emerald_varieties_help,
        "field 'ic_emerald_varieties_help' and method 'onClick'");
    target.ic_emerald_varieties_help = Utils.castView(view, R.id.ic_emerald_varieties_help,
        "field 'ic_emerald_varieties_help'", ImageView.class);
    varietiesHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.ic_emerald_color_help,
        "field 'ic_emerald_color_help' and method 'onClick'");
    target.ic_emerald_color_help = Utils.castView(view, R.id.ic_emerald_color_help,
        "field 'ic_emerald_color_help'", ImageView.class);
    colorHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.ic_emerald_kind_help,
        "field 'ic_emerald_kind_help' and method 'onClick'");
    target.ic_emerald_kind_help = Utils.castView(view, R.id.ic_emerald_kind_help,
        "field 'ic_emerald_kind_help'", ImageView.class);
    kindHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PFEmeraldFilterFragment target = this.target;
    // Calling unbind twice throws instead of silently clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, btnSearch included, although its click
    // listener is the fragment's own.
    target.btnSearch = null;
    target.toggleEmeraldCategoryFilter = null;
    target.toggleEmeraldVarietiesFilter = null;
    target.toggleEmeraldColorFilter = null;
    target.toggleEmeraldKindFilter = null;
    target.rbPrice = null;
    target.ic_emerald_category_help = null;
    target.ic_emerald_varieties_help = null;
    target.ic_emerald_color_help = null;
    target.ic_emerald_kind_help = null;

    // The listener on each icon is removed before the stored reference is dropped, so the view no
    // longer points back to the fragment.
    categoryHelpView.setOnClickListener(null);
    categoryHelpView = null;
    varietiesHelpView.setOnClickListener(null);
    varietiesHelpView = null;
    colorHelpView.setOnClickListener(null);
    colorHelpView = null;
    kindHelpView.setOnClickListener(null);
    kindHelpView = null;
  }
}
