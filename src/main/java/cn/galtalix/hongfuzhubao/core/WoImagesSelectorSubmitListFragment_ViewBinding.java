/*
 * Connects the order-submit fragment to its layout: the constructor looks up six views by id into
 * the fragment's fields and routes clicks on the submit button, address row and address image to
 * the fragment's onClick. unbind reverses all of it. The parent binding is set up before this
 * class's own fields and released after them.
 */
package cn.galtalix.hongfuzhubao.core;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class WoImagesSelectorSubmitListFragment_ViewBinding extends WoImagesSelectorFragment_ViewBinding {
    private WoImagesSelectorSubmitListFragment target;

    private View viewSubmit;
    private View viewAddress;
    private View viewAddressImage;


    public WoImagesSelectorSubmitListFragment_ViewBinding(final WoImagesSelectorSubmitListFragment target, View source) {
        // The parent binding fills the inherited fields before this class fills its own.
        super(target, source);

        this.target = target;

        // Each lookup fails, naming the quoted field, when the layout lacks the id or the view has
        // another type.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvConsigeeMobile = Utils.findRequiredViewAsType(source, R.id.tv_consigee_mobile, "field 'tvConsigeeMobile'", TextView.class);
        target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.vsContent = Utils.findRequiredViewAsType(source, R.id.vs_content, "field 'vsContent'", ViewStub.class);

        viewSubmit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        // The debouncing listener drops rapid repeat clicks, so a double tap reaches onClick once.
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        viewAddress = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
        viewAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        viewAddressImage = Utils.findRequiredView(source, R.id.iv_address_image, "method 'onClick'");
        viewAddressImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WoImagesSelectorSubmitListFragment target = this.target;
        // Calling unbind a second time throws, because the first call clears the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvAddress = null;
        target.tvConsigeeMobile = null;
        target.tvConsignee = null;
        target.etRemark = null;
        target.tvTotalAmount = null;
        target.vsContent = null;

        // Listeners are removed so the views no longer reach the fragment after unbinding.
        viewSubmit.setOnClickListener(null);
        this.viewSubmit = null;

        viewAddress.setOnClickListener(null);
        this.viewAddress = null;

        viewAddressImage.setOnClickListener(null);
        this.viewAddressImage = null;

        // The parent binding is released last, after this class's fields.
        super.unbind();
    }
}
