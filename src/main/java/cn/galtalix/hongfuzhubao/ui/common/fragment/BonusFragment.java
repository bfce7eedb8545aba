/*
 * Lists the user's order bonuses, shows their total, and on submit opens BonusCommissionFragment
 * for those orders. loadData fetches the bonus list. createAdapter either shows an empty message
 * and disables submit, or builds the adapter and sets the total. openCommission joins the order
 * numbers of items2 with commas and passes them as the 'wo_model' argument, which
 * BonusCommissionFragment reads in its loadData.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.OrderBonus;
import cn.galtalix.hongfuzhubao.ui.common.adapter.BonusRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.util.DividerItemDecoration;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.io.IOException;
import java.util.List;

/**
 * “提交佣金”设置页面
 */
public class BonusFragment extends WoRecyclerViewFragment<OrderBonus> implements WoItemClickListener {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_bonus, null);
        ButterKnife.bind(this, view);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.order_bonus);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }

    @Override
    protected List<OrderBonus> loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        return serviceProvider.getService(getActivity()).getOrderBonus();
    }

    /**
     * Item taps are received but ignored.
     */
    @Override
    public void onItemClick(View view, int position, int id) {
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<OrderBonus> items) {
        // A null or empty list returns no adapter, shows the wo_empty text and disables submit, so
        // the button cannot start openCommission.
        if (null == items || items.size() == 0) {
            setEmptyText(R.string.wo_empty);
            btnSubmit.setEnabled(false);
            return null;
        }
        // The adapter is built over the inherited items2 list, while the total below is summed
        // from items. openCommission also reads items2.
        WoRecyclerViewAdapter adapter = new BonusRecyclerViewAdapter(getContext(), items2, 0, R.layout.view_order_bonus, 0,-1);
        // Sets the inherited layoutManager field rather than calling setLayoutManager on the
        // RecyclerView here.
        layoutManager = new LinearLayoutManager(getContext());
        adapter.itemClickListener = this;
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL_LIST));
        setTvTotalAmount(items);
        return adapter;
    }

    @Override
    protected String getErrorMessage(Exception e) {
        return getString(R.string.error_null_order_bonus);
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit://提交
                openCommission();
                break;
        }
    }

    /**
     * Float sum of every bonus, formatted with price_format; bonuses of 3 and 2.5 pass 5.5 to the
     * format.
     */
    private void setTvTotalAmount(List<OrderBonus> items) {
        float sum = 0;
        for (int i = 0; i < items.size(); i++) {
            sum += items.get(i).getBonus();
        }
        tvTotalAmount.setText(String.format(getString(R.string.price_format), sum));
    }


    /**
     * 获取orderbonus的sn，保存至bundle，然后跳转
     */
    private void openCommission() {
        // Each order number is followed by a comma, so an empty result means items2 had no
        // entries.
        String sns = joinOrderSns(items2);
        if (sns.length() == 0) {
            Toaster.showLong(getActivity(), getString(R.string.error_null_order_bonus));
            return;
        }
        // Drops the final comma, e.g. 'A1,B2,' becomes 'A1,B2'.
        sns = sns.substring(0, sns.length() - 1);
        Bundle bundle = new Bundle();
        bundle.putString("wo_model", sns);
        showFragment(new BonusCommissionFragment(), bundle);
    }

    /**
     * Appends each order number and a comma. Under Java string concatenation, a null order number
     * appears as the text 'null'.
     */
    private String joinOrderSns(List<OrderBonus> list) {
        String sns = "";
        for (int i = 0; i < list.size(); i++) {
            sns += list.get(i).getOrdersn() + ",";
        }
        return sns;
    }
}
