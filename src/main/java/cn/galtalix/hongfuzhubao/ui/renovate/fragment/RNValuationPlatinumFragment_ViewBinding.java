/*
 * Binds the three help icons of RNValuationPlatinumFragment. Each view is found by id, cast to
 * ImageView into the fragment's field, and given a debouncing click listener that forwards to the
 * fragment's onClick. The views are also kept here so that unbind can detach their listeners.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class RNValuationPlatinumFragment_ViewBinding implements Unbinder {
  private RNValuationPlatinumFragment target;

  private View weightHelpView;

  private View purityHelpView;

  private View formulaHelpView;

  public RNValuationPlatinumFragment_ViewBinding(final RNValuationPlatinumFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, and the text names the field and method
    // for that error.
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

    // The formula icon's id fills the ic_type_help field.
    view = Utils.findRequiredView(source, R.id.ic_formula_help, "field 'ic_type_help' and method 'onClick'");
    target.ic_type_help = Utils.castView(view, R.id.ic_formula_help, "field 'ic_type_help'", ImageView.class);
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
    RNValuationPlatinumFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic_weight_help = null;
    target.ic_purity_help = null;
    target.ic_type_help = null;

    // Removing the listeners stops the views from reaching the fragment after unbinding.
    weightHelpView.setOnClickListener(null);
    weightHelpView = null;
    purityHelpView.setOnClickListener(null);
    purityHelpView = null;
    formulaHelpView.setOnClickListener(null);
    formulaHelpView = null;
  }
}
