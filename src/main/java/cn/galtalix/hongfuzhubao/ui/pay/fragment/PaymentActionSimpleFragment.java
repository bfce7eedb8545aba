/*
 * Shows a payment confirmation screen for one shop order. onCreateView puts a toolbar and the
 * payment content layout in place and binds the four text views. loadData fetches the order whose
 * id is passed in the fragment arguments, and prepareLoad fills the views from the loaded data and
 * may disable the submit button. Pressing submit calls startLoading. fetchData returns whether a
 * member pay log exists for the submitted order, and onResult turns that Boolean into a success or
 * failure dialog.
 */
package cn.galtalix.hongfuzhubao.ui.pay.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoSimpleFragment;
import cn.galtalix.hongfuzhubao.model.ShopOrderListComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;

import java.io.IOException;

public class PaymentActionSimpleFragment extends WoSimpleFragment<ShopOrderListComplex> {

    // Placeholder in the root layout that is replaced by the content layout.
    protected ViewStub contentViewStub;

    @BindView(R.id.tv_ordersn)
    TextView tvOrdersn;

    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;

    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the root layout that holds the toolbar and the content stub.
        View rootView = inflater.inflate(R.layout.fragment_wo_view_stub, null);

        // Use the toolbar of the root layout as the action bar.
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // Toolbar setup is skipped when the root layout has no toolbar; when one is present, its
        // up arrow goes back through the activity's back handling. The casts require the host to
        // be an AppCompatActivity.
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.gold_payment_action));
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        // Replace the ViewStub with the content layout.
        contentViewStub = (ViewStub) rootView.findViewById(R.id.vs_content);
        // Returning 0 from getContentViewStubLayout keeps the stub's own layout resource; any
        // other value replaces it before inflation.
        if (getContentViewStubLayout() != 0) {
            contentViewStub.setLayoutResource(getContentViewStubLayout());
        }
        contentViewStub.inflate();

        // Binding must come after the stub is inflated, because the bound text views and the
        // submit button live in the content layout; the required lookups would throw if run
        // earlier.
        ButterKnife.bind(this, rootView);

        // The submit button is part of the inflated content layout.
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);

        return rootView;
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        // The id check limits startLoading to the submit button, even if this handler is wired to
        // other views.
        if (view.getId() == R.id.btn_submit) {
            startLoading();
        }
    }

    /**
     * Layout inflated into the content stub; a subclass can override it to reuse this screen with
     * other content, or return 0 to keep the stub's layout.
     */
    protected int getContentViewStubLayout() {
        return R.layout.view_payment_action;
    }

    @Override
    protected ShopOrderListComplex loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // Without arguments no order is loaded and null is returned; a missing wo_model_id falls
        // back to order id 0, which is still sent to the service.
        if (args != null) {
            int orderId = args.getInt("wo_model_id", 0);
            return serviceProvider.getService(getActivity()).getShopOrderListComplex(orderId);
        }
        return null;
    }

    @Override
    protected boolean fetchData() throws AccountsException, IOException {
        // Reads the id of the submitted order inside the loaded data, so data must be non-null
        // when this runs.
        return serviceProvider.getService(getActivity()).hasMemberPaylog(data.getShopOrderSubmit().getId());
    }

    @Override
    protected void onResult(Boolean result) {
        // True means a pay log was found: the success dialog has an empty message, while false
        // adds the failure description.
        if (result) {
            showAlertDialog(getString(R.string.payment_action_success), "");
        } else {
            showAlertDialog(getString(R.string.payment_action_fail), getString(R.string.payment_action_fail_description));
        }
    }

    @Override
    protected void prepareLoad() {
        // Nothing is checked or filled in until the order has loaded.
        if (data == null) {
            return;
        }
        ShopOrderSubmit order = data.getShopOrderSubmit();
        // Taken together, the clauses disable submit whenever the pay type code is not delivery
        // and the status is above 0. For example, a non-delivery order with status 1 is blocked,
        // while a delivery order, or any order with status 0, stays submittable. The views below
        // are filled in either way.
        if (!order.getPaytypecode().equals("delivery") && order.getStatus() > 0
                && (!order.getPaytypecode().equals("delivery") || order.getStatus() != 1)) {
            submitButton.setEnabled(false);
            showAlertDialog(getString(R.string.payment_action_fail_description), "");
        }
        tvOrdersn.setText(order.getOrdersn());
        // Order price and total amount both show the order price, formatted with the same price
        // pattern.
        tvOrderPrice.setText(String.format(getString(R.string.price_format), order.getPrice()));
        tvPayType.setText(order.getPaytypename());
        tvTotalAmount.setText(String.format(getString(R.string.price_format), order.getPrice()));
    }

    @Override
    protected String getErrorMessage(Exception e) {
        // Every exception maps to the same payment error text, whatever its cause.
        return getString(R.string.error_payment_action);
    }

    @Override
    protected void onError(Exception e) {

    }
}
