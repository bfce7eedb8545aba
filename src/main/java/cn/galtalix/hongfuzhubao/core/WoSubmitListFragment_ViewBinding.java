/*
 * Connects WoSubmitListFragment to its layout. The constructor looks up six required views by id
 * and stores them in the fragment's fields. It also attaches debouncing click listeners to the
 * submit button and both address views, each forwarding the clicked view to the fragment's
 * onClick. unbind reverses all of this by clearing the fields and listeners and dropping the
 * target, so it can succeed only once.
 */
package cn.galtalix.hongfuzhubao.core;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class WoSubmitListFragment_ViewBinding implements Unbinder {
    private WoSubmitListFragment target;

    private View submitView;

    private View addressView;

    private View addressImageView;

    public WoSubmitListFragment_ViewBinding(final WoSubmitListFragment target, View source) {
        this.target = target;

        View view;
        // A view that is missing or of the wrong type fails here with a message naming the field,
        // rather than leaving the field null.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvConsigeeMobile = Utils.findRequiredViewAsType(source, R.id.tv_consigee_mobile, "field 'tvConsigeeMobile'", TextView.class);
        target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.vsContent = Utils.findRequiredViewAsType(source, R.id.vs_content, "field 'vsContent'", ViewStub.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a fast double tap on submit yields one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The click views are kept in fields so unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_address_image, "method 'onClick'");
        addressImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WoSubmitListFragment target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddress = null;
        target.tvConsigeeMobile = null;
        target.tvConsignee = null;
        target.etRemark = null;
        target.tvTotalAmount = null;
        target.vsContent = null;

        // Removing the listeners stops these views from calling into the fragment after unbind.
        submitView.setOnClickListener(null);
        submitView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        addressImageView.setOnClickListener(null);
        addressImageView = null;
    }
}
