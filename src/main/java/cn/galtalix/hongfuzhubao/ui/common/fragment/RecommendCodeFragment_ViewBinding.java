/*
 * Binds the recommend-code fragment's button, text view and image from its layout and forwards
 * clicks on the button and the image to the fragment's onClick. The two clickable views are kept
 * so that unbind can remove their listeners. unbind also nulls the fragment's fields and may be
 * called only once.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class RecommendCodeFragment_ViewBinding implements Unbinder {
  private RecommendCodeFragment target;

  private View btnRecommendClickView;

  private View memberClickView;

  public RecommendCodeFragment_ViewBinding(final RecommendCodeFragment target, View source) {
    this.target = target;

    View view;
    // Fails here, naming the field, if the id is missing or the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_recommend_code, "field 'btnRecommendCode' and method 'onClick'");
    target.btnRecommendCode = Utils.castView(view, R.id.btn_recommend_code, "field 'btnRecommendCode'", Button.class);
    btnRecommendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text view is bound for display only and gets no listener.
    target.tvRecommendCode = Utils.findRequiredViewAsType(source, R.id.tv_recommend_code, "field 'tvRecommendCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_recommend_member, "field 'ivRecommendMember' and method 'onClick'");
    target.ivRecommendMember = Utils.castView(view, R.id.iv_recommend_member, "field 'ivRecommendMember'", ImageView.class);
    memberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendCodeFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRecommendCode = null;
    target.tvRecommendCode = null;
    target.ivRecommendMember = null;

    // Removing each listener releases the fragment it captured.
    btnRecommendClickView.setOnClickListener(null);
    btnRecommendClickView = null;
    memberClickView.setOnClickListener(null);
    memberClickView = null;
  }
}
