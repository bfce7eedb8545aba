/*
 * Shows a price table for appraisal services. Once data is present, each loaded service is matched
 * by its exact name to a row inside one of two containers, and its unit price is written into that
 * row's province-certificate or national-certificate column. The pager shows a single image item.
 * The reservation button opens the submit fragment.
 */
package cn.galtalix.hongfuzhubao.ui.appraise.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoTVPSimpleFragment;
import cn.galtalix.hongfuzhubao.core.WoViewPagerAdapter;
import cn.galtalix.hongfuzhubao.model.APService;
import cn.galtalix.hongfuzhubao.model.APServiceComplex;
import cn.galtalix.hongfuzhubao.ui.common.entity.WoContentItem;

import java.io.IOException;
import java.util.ArrayList;

public class APServicePriceFragment extends WoTVPSimpleFragment<APServiceComplex> {
    /**
     * Parent of the general service rows that bindServices looks up by id.
     */
    @BindView(R.id.row_container)
    LinearLayout mRowContainer;
    /**
     * Parent of the rows for the four carat-range diamond grading prices.
     */
    @BindView(R.id.diamond_grading_container)
    LinearLayout mDiamondGradingContainer;
    @BindView(R.id.btn_reservation)
    Button btnReservation;

    /**
     * Fills the rows before loading completes. The early return in bindServices covers the case
     * where data has not arrived yet.
     */
    @Override
    protected void prepareLoad() {
        bindServices();
    }

    @Override
    protected PagerAdapter onLoadComplete() {
        return new WoViewPagerAdapter(getContext(), getWoContentItems());
    }

    /**
     * Walks every loaded service and picks a target row by matching its name exactly against the
     * case labels. A name that matches no label leaves view null, so that service is skipped. Two
     * services with the same name but different certificates reach the same row, and each one
     * fills its own price column.
     */
    public void bindServices() {
        if (data == null) return;
        for (int i = 0; i < data.getApServices().size(); i++) {
            APService service = data.getApServices().get(i);
            View view = null;
            switch (service.getName()) {
                case "无色裸钻鉴定":
                    view = mRowContainer.findViewById(R.id.diamond);
                    break;

                case "镶嵌彩宝类鉴定":
                    view = mRowContainer.findViewById(R.id.setting_gemstone);
                    break;

                case "镶嵌钻石类鉴定":
                    view = mRowContainer.findViewById(R.id.setting_diamond);
                    break;

                case "镶嵌钻石类分级":
                    view = mRowContainer.findViewById(R.id.setting_diamond_grading);
                    break;

                case "0.10ct-0.22ct":
                    view = mDiamondGradingContainer.findViewById(R.id.diamond_grading1);
                    break;

                case "0.23ct-0.49ct":
                    view = mDiamondGradingContainer.findViewById(R.id.diamond_grading2);
                    break;

                case "0.50ct-0.69ct":
                    view = mDiamondGradingContainer.findViewById(R.id.diamond_grading3);
                    break;

                case "0.70ct-0.99ct":
                    view = mDiamondGradingContainer.findViewById(R.id.diamond_grading4);
                    break;

                case "珍珠分级":
                    view = mRowContainer.findViewById(R.id.pearl_grading);
                    break;

                case "素金（未镶嵌宝玉石的贵金属首饰）鉴定":
                    view = mRowContainer.findViewById(R.id.golden);
                    break;
            }

            // The price is passed as Float.toString text, so a unit price of 150 is shown as
            // "150.0".
            if (view != null) {
                bindServiceRow(view,
                        service.getCertificate(),
                        service.getName(),
                        Float.toString(service.getUnitprice()));
            }
        }
    }

    @Override
    public ArrayList<WoContentItem> getWoContentItems() {
        ArrayList<WoContentItem> items = new ArrayList<>();
        items.add(new WoContentItem(0, "bespoke_appraise02.jpg"));

        return items;
    }

    /**
     * Only the reservation button is bound to this handler.
     */
    @OnClick(R.id.btn_reservation)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reservation:
                showFragment(new APServiceSubmitFragment(), null);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appraise_price, null);
    }

    public void bindServiceRow(View row, String certificate, String service, String price) {
        TextView tvCategory = row.findViewById(R.id.tv_category);
        tvCategory.setText(service);
        // The certificate string decides which column gets the price. A certificate equal to
        // neither resource string still sets the category text but leaves both price cells as they
        // are.
        if (certificate.equals(getString(R.string.ap_gd_province_certificate))) {
            TextView tvProvincePrice = row.findViewById(R.id.tv_price_gd_province_certificate);
            tvProvincePrice.setText(price);
        } else if (certificate.equals(getString(R.string.ap_national_certificate))) {
            TextView tvNationalPrice = row.findViewById(R.id.tv_price_national_certificate);
            tvNationalPrice.setText(price);
        }
    }

    @Override
    protected APServiceComplex loadData(int i, Bundle bundle, FragmentActivity fragmentActivity) throws AccountsException, IOException {
        return service.getAPServicesComplex();
    }

    @Override
    protected void onResult(Boolean complete) {

    }

    @Override
    protected String getErrorMessage(Exception e) {
        return getString(R.string.error_home);
    }

    @Override
    protected void onError(Exception e) {

    }

    @Override
    protected boolean fetchData() {
        return false;
    }
}
