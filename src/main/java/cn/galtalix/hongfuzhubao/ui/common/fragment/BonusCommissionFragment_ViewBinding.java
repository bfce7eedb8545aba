package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

/**
 * All three fields and btn_submit are required. A layout missing any of them fails when binding.
 */
public class BonusCommissionFragment_ViewBinding implements Unbinder {
  private BonusCommissionFragment target;

  private View btnSubmitView;

  public BonusCommissionFragment_ViewBinding(final BonusCommissionFragment target, View source) {
    this.target = target;

    View view;
    target.woRecyclerView = Utils.findRequiredViewAsType(source, R.id.wo_recycler_view, "field 'woRecyclerView'", RecyclerView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvWoSubmitContentSection = Utils.findRequiredViewAsType(source, R.id.tv_wo_submit_content_section, "field 'tvWoSubmitContentSection'", TextView.class);
    // btn_submit gets only a click listener and no field. The view is kept so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BonusCommissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.woRecyclerView = null;
    target.tvTotalAmount = null;
    target.tvWoSubmitContentSection = null;

    // Detaching the listener stops clicks from reaching the released fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
