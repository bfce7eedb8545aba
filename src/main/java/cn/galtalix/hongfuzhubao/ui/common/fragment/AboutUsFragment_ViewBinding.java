/*
 * Binds AboutUsFragment's three text views from the inflated layout and routes clicks on the about
 * and terms rows to its onClick through debouncing listeners. unbind reverses all of this.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  private View tvAboutUsView;

  private View tvServiceTermsView;

  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onClick'");
    target.tvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_terms, "field 'tvServiceTerms' and method 'onClick'");
    target.tvServiceTerms = Utils.castView(view, R.id.tv_service_terms, "field 'tvServiceTerms'", TextView.class);
    tvServiceTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAboutUs = null;
    target.tvServiceTerms = null;
    target.tvName = null;

    // Removing the listeners drops the views' references back to the fragment through
    // target.onClick.
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
    tvServiceTermsView.setOnClickListener(null);
    tvServiceTermsView = null;
  }
}
