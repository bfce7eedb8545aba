/*
 * Fills the three view fields of MTServicePriceFragment from the inflated layout and routes
 * reservation clicks to its onClick. unbind clears them again; the base binding runs first when
 * binding and last when unbinding.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoTVPSimpleFragment_ViewBinding;

public class MTServicePriceFragment_ViewBinding extends WoTVPSimpleFragment_ViewBinding {
    private MTServicePriceFragment target;

    private View reservationView;

    public MTServicePriceFragment_ViewBinding(final MTServicePriceFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRowContainer = Utils.findRequiredViewAsType(source, R.id.row_container, "field 'mRowContainer'", LinearLayout.class);
        // The button view is kept in a field so unbind can remove its listener; the required
        // lookups fail with an exception if an id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.btn_reservation, "field 'btnReservation' and method 'onClick'");
        target.btnReservation = Utils.castView(view, R.id.btn_reservation, "field 'btnReservation'", Button.class);
        this.reservationView = view;
        // DebouncingOnClickListener ignores a second click that arrives in quick succession, so
        // one tap opens one submit screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.recyclerViewPrice = Utils.findRequiredViewAsType(source, R.id.recycler_view_price, "field 'recyclerViewPrice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MTServicePriceFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRowContainer = null;
        target.btnReservation = null;
        target.recyclerViewPrice = null;

        this.reservationView.setOnClickListener(null);
        this.reservationView = null;

        super.unbind();
    }
}
