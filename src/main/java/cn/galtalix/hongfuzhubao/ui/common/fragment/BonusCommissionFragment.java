/*
 * Shows the commission for a set of orders before submission. The order numbers arrive as the
 * 'wo_model' argument, and loadData fetches the commission for them. prepareLoad then reads the
 * loaded data field to fill the list and the total. The submit button's click calls the inherited
 * submit. onError, onResult and getErrorMessage are left empty, so this screen shows no failure
 * message of its own.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoSimpleFragment;
import cn.galtalix.hongfuzhubao.model.OrderBonus;
import cn.galtalix.hongfuzhubao.model.OrderBonusCommission;
import cn.galtalix.hongfuzhubao.ui.common.adapter.BonusRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.util.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

/**
 * 佣金提交
 */
public class BonusCommissionFragment extends WoSimpleFragment<OrderBonusCommission> {

    @BindView(R.id.wo_recycler_view)
    RecyclerView woRecyclerView;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_wo_submit_content_section)
    TextView tvWoSubmitContentSection;

    private List<OrderBonus> orderBonuses;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bonus_commission, null);
        ButterKnife.bind(this, view);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.order_bonus_submit));
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }
        // submitButton is an inherited field, assigned here by hand from the same button whose
        // click is bound to onClick.
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        // The section text is set after binding, since tvWoSubmitContentSection is null until
        // ButterKnife.bind runs.
        tvWoSubmitContentSection.setText(getString(R.string.bonus_comission_section));
        return view;
    }

    @Override
    protected OrderBonusCommission loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // Starts as an empty string so a missing argument bundle still passes a non-null value.
        // Bundle.getString can still return null if the key is absent.
        String orderSns = "";
        if (args != null) {
            orderSns = args.getString("wo_model");
        }
        return serviceProvider.getService(getActivity()).getOrderBonusCommission(orderSns);
    }

    @Override
    protected void onError(Exception e) {
        //没有返回提示
    }

    @Override
    protected void onResult(Boolean result) {
        //不需要额外的事件
    }

    @Override
    protected String getErrorMessage(Exception e) {
        return null;
    }

    @Override
    protected boolean fetchData() throws AccountsException, IOException {
        return false;
    }

    @Override
    protected void prepareLoad() {
        // When data or its bonus list is null, nothing is shown: the list stays without an adapter
        // and the total keeps its layout text.
        if (null != data) {
            orderBonuses = data.getOrderBonuses();
            if (orderBonuses != null) {
                onLoadComplete();
                setTvTotalAmount(orderBonuses);
            }
        }
    }

    /**
     * Builds the adapter over orderBonuses, so prepareLoad must set that field first.
     */
    private void onLoadComplete() {
        BonusRecyclerViewAdapter adapter = new BonusRecyclerViewAdapter(getContext(), orderBonuses, 0, R.layout.view_order_bonus, 0,-1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Each call adds one more divider decoration to the same RecyclerView.
        woRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL_LIST));
        woRecyclerView.setLayoutManager(layoutManager);
        woRecyclerView.setAdapter(adapter);
    }

    /**
     * Adds each bonus as a float and formats the sum with price_format; bonuses of 10.5 and 4.25
     * pass 14.75 to the format.
     */
    private void setTvTotalAmount(List<OrderBonus> items) {
        float sum = 0;
        for (int i = 0; i < items.size(); i++) {
            sum += items.get(i).getBonus();
        }
        tvTotalAmount.setText(String.format(getString(R.string.price_format), sum));
    }


    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit://提交
                submit();
                break;
        }
    }

}
