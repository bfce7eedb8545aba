/*
 * Connects a PaymentActionSimpleFragment to its inflated view. The constructor looks up the four
 * required text views, stores them in the fragment's fields and routes submit button clicks to the
 * fragment's onClick; unbind clears those fields and the listener again.
 */
package cn.galtalix.hongfuzhubao.ui.pay.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;

public class PaymentActionSimpleFragment_ViewBinding implements Unbinder {

    private PaymentActionSimpleFragment target;
    private View submitButton;

    public PaymentActionSimpleFragment_ViewBinding(final PaymentActionSimpleFragment target, View source) {
        this.target = target;

        target.tvOrdersn = Utils.findRequiredViewAsType(source, R.id.tv_ordersn, "field 'tvOrdersn'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);

        View view;
        // The button is kept here only so unbind can detach its listener.
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap calls onClick once.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        final PaymentActionSimpleFragment target = this.target;
        // Unbind can run only once per binding; a second call throws, because target has already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrdersn = null;
        target.tvOrderPrice = null;
        target.tvPayType = null;
        target.tvTotalAmount = null;

        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
