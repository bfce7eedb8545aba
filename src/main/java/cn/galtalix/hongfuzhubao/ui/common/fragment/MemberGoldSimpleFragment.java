/*
 * Shows the member's gold balance and credit total, with links to filtered payment-log lists and a
 * brokerage order list. loadData fetches the member, and prepareLoad shows gold through a float
 * format resource and credit as plain text. The pay-log and credit rows open
 * MemberPaylogSRVFragment with a type-filter query and a toolbar title. The broker row calls
 * startLoading, and fetchData requests the member token and treats the reply OK as success.
 * onResult then opens ShopOrderGoodsBrokerSRVFragment, or for any other reply shows a one-button
 * dialog with the dealer-benefit message.
 */
package cn.galtalix.hongfuzhubao.ui.common.fragment;

import android.accounts.AccountsException;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoSimpleFragment;
import cn.galtalix.hongfuzhubao.model.Member;
import cn.galtalix.hongfuzhubao.ui.shop.fragment.ShopOrderGoodsBrokerSRVFragment;

import java.io.IOException;

/**
 * Description:会员金币相关
 */
public class MemberGoldSimpleFragment extends WoSimpleFragment<Member> {


    protected ViewStub contentStub;
    @BindView(R.id.tv_member_gold)
    TextView tvMemberGold;
    @BindView(R.id.tv_credit_total)
    TextView tvCreditTotal;
    @BindView(R.id.rl_credit)
    RelativeLayout rlCredit;
    @BindView(R.id.rl_pay_log)
    RelativeLayout rlPayLog;
    @BindView(R.id.rl_broker)
    RelativeLayout rlBroker;

    protected int getContentViewStubLayout() {
        return R.layout.view_member_gold;
    }

    @Override
    protected boolean fetchData() throws AccountsException, IOException {
        // Only the exact reply OK counts as success; any other string sends onResult to the dialog
        // branch.
        return serviceProvider.getService(getActivity()).getMemberToken().equals("OK");
    }

    @Override
    protected void prepareLoad() {
        if (item == null) return;
        // Gold goes through the float_format resource; credit is shown with String.valueOf.
        tvMemberGold.setText(String.format(getString(R.string.float_format), item.getGold()));
        tvCreditTotal.setText(String.valueOf(item.getCredit()));
    }

    @OnClick({R.id.rl_pay_log, R.id.rl_credit, R.id.rl_broker})
    public void onClick(View v) {
        Bundle args;
        int id = v.getId();
        switch (id) {
            case R.id.rl_pay_log:
                args = new Bundle();
                // The query names the accepted types after type__in:, joined by $; the pay log
                // takes addgold, usegold and addbrokerage.
                args.putString("wo_section_query", "type__in:addgold$usegold$addbrokerage");
                args.putString("wo_toolbar_title", getString(R.string.title_member_paylog));
                showFragment(new MemberPaylogSRVFragment(), args);
                break;
            case R.id.rl_credit:
                args = new Bundle();
                // Same list screen, filtered to the two credit types and titled with the credit
                // prompt.
                args.putString("wo_section_query", "type__in:usecredit$addcredit");
                args.putString("wo_toolbar_title", getString(R.string.prompt_credit));
                showFragment(new MemberPaylogSRVFragment(), args);
                break;
            case R.id.rl_broker:
                // The broker row opens no screen directly; which screen appears depends on the
                // token check in fetchData.
                startLoading();
                break;
        }
    }

    /**
     * Failures are not shown to the user.
     */
    @Override
    protected void onError(Exception error) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same shell layout as the other pages, with view_member_gold put into the stub.
        View v = inflater.inflate(R.layout.fragment_wo_view_stub, null);

        Toolbar toolbar = v.findViewById(R.id.toolbar);

        if (toolbar != null) {

            toolbar.setTitle(getString(R.string.member_gold));
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the edit screen, the up arrow simply hands off to the activity's back
                    // handling.
                    getActivity().onBackPressed();
                }
            });
        }
        contentStub = (ViewStub) v.findViewById(R.id.vs_content);
        if (getContentViewStubLayout() != 0) {
            contentStub.setLayoutResource(getContentViewStubLayout());
        }
        contentStub.inflate();
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    protected Member loadData(int id, Bundle args, FragmentActivity fa) throws AccountsException, IOException {
        return serviceProvider.getService(getActivity()).getMemberInfo();
    }

    @Override
    protected void onResult(Boolean success) {
        if (success) {
            showFragment(new ShopOrderGoodsBrokerSRVFragment(), new Bundle());
        } else {
            // Empty title; the message comes from a string resource.
            showAlertDialog("", getString(R.string.wo_dealer_benifit));
        }
    }

    /**
     * Replaces the base dialog with one that has a single confirm button, which only closes it.
     */
    @Override
    protected void showAlertDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected String getErrorMessage(Exception e) {
        return null;
    }
}
