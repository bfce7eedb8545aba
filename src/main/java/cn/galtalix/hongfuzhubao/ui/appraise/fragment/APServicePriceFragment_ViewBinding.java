/*
 * Butter Knife view binder for the price fragment. It finds the two row containers and the
 * reservation button in the inflated view, then routes button clicks to the fragment's onClick
 * through a debouncing listener. unbind undoes all of this and may be called only once.
 */
package cn.galtalix.hongfuzhubao.ui.appraise.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoTVPSimpleFragment_ViewBinding;

public class APServicePriceFragment_ViewBinding extends WoTVPSimpleFragment_ViewBinding {
    private APServicePriceFragment target;

    private View reservationView;

    public APServicePriceFragment_ViewBinding(final APServicePriceFragment target, View source) {
        super(target, source);

        this.target = target;

        // The required lookups throw if the id is missing or has the wrong type, naming the field
        // in the message.
        target.mRowContainer = Utils.findRequiredViewAsType(source, R.id.row_container, "field 'mRowContainer'", LinearLayout.class);
        target.mDiamondGradingContainer = Utils.findRequiredViewAsType(source, R.id.diamond_grading_container, "field 'mDiamondGradingContainer'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_reservation, "field 'btnReservation' and method 'onClick'");
        target.btnReservation = Utils.castView(view, R.id.btn_reservation, "field 'btnReservation'", Button.class);
        // A reference is kept so unbind can detach the click listener after the target's field is
        // cleared.
        reservationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        APServicePriceFragment target = this.target;
        // A cleared target means unbind has already run, so a second call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRowContainer = null;
        target.mDiamondGradingContainer = null;
        target.btnReservation = null;

        reservationView.setOnClickListener(null);
        reservationView = null;

        // Subclass bindings are cleared first, then the base binder clears its own.
        super.unbind();
    }
}
