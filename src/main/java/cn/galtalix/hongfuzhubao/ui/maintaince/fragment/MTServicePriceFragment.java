/*
 * Shows the price sheet for one maintenance category. onCreate reads a serialized WoCategory from
 * the "wo_model" argument and titles the toolbar with its name, loadData fetches an
 * MTServiceComplex filtered by that category's code, and prepareLoad then lays out the price rows
 * and the scope, standard and remark texts. The category name picks the layout in both
 * setupViewPager and fillServiceTexts, so both dereference category and need it set before data
 * arrives. The header pager always gets one fixed image, and the reservation button opens
 * MTServiceSubmitListFragment.
 */
package cn.galtalix.hongfuzhubao.ui.maintaince.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoTVPSimpleFragment;
import cn.galtalix.hongfuzhubao.core.WoViewPagerAdapter;
import cn.galtalix.hongfuzhubao.model.MTService;
import cn.galtalix.hongfuzhubao.model.MTServiceComplex;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.ui.common.entity.WoContentItem;
import cn.galtalix.hongfuzhubao.ui.maintaince.adapter.MTServicePriceAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class MTServicePriceFragment extends WoTVPSimpleFragment<MTServiceComplex> {
    @BindView(R.id.row_container)
    LinearLayout mRowContainer;
    @BindView(R.id.btn_reservation)
    Button btnReservation;
    @BindView(R.id.recycler_view_price)
    RecyclerView recyclerViewPrice;
    /**
     * Set once in onCreate from the fragment arguments; its name drives every layout switch here
     * and its code filters the loaded services.
     */
    private WoCategory category;
    /**
     * Created only for the categories shown as a table; the other categories leave it null.
     */
    private MTServicePriceAdapter priceAdapter;

    @Override
    protected void prepareLoad() {
        // Nothing is laid out until loaded data exists. setupViewPager runs before
        // fillServiceTexts, which later writes the remark into the table row that setupViewPager
        // makes visible.
        if (data != null) {
            setupViewPager();
            fillServiceTexts();
        }
    }

    @Override
    protected PagerAdapter onLoadComplete() {
        return new WoViewPagerAdapter(getContext(), getWoContentItems());
    }

    @Override
    protected void onResult(Boolean isEmpty) {
    }

    @Override
    protected void onError(Exception e) {
    }

    /**
     * Matches each loaded service by its exact name to one of nine fixed rows inside mRowContainer
     * and writes its name and price there. Names with no matching case leave itemView null and are
     * skipped, and if two services share a name the later one overwrites that row. Example: a
     * service named "黄金" with unitprice 20 and unit "件" fills gold_item_gold with the price text
     * "20元/件".
     */
    public void setupGoldItems() {
        View itemView = null;
        for (int i = 0; i < data.getMtServices().size(); i++) {
            MTService mtService = data.getMtServices().get(i);
            // Reset on every pass so a service with no matching row does not write into the
            // previous service's row.
            itemView = null;
            switch (mtService.getName()) {
                case "K金":
                    itemView = mRowContainer.findViewById(R.id.gold_item_k18);
                    break;
                case "铂金":
                    itemView = mRowContainer.findViewById(R.id.gold_item_pt);
                    break;
                case "黄金":
                    itemView = mRowContainer.findViewById(R.id.gold_item_gold);
                    break;
                case "戒指":
                    itemView = mRowContainer.findViewById(R.id.gold_item_ring);
                    break;
                case "手链":
                    itemView = mRowContainer.findViewById(R.id.gold_item_handchain);
                    break;
                case "项链":
                    itemView = mRowContainer.findViewById(R.id.gold_item_necklace);
                    break;
                case "耳饰":
                    itemView = mRowContainer.findViewById(R.id.gold_item_earrings);
                    break;
                case "手镯":
                    itemView = mRowContainer.findViewById(R.id.gold_item_bracelet);
                    break;
                case "吊坠":
                    itemView = mRowContainer.findViewById(R.id.gold_item_pendant);
                    break;
            }
            if (itemView != null) {
                setNameAndPrice(itemView, mtService.getName(), mtService.getUnitprice() + "元/" + mtService.getUnit());
            }
        }
    }

    /**
     * Chooses one of two price layouts by category name. The first four names show the fixed
     * per-metal rows; the other seven show row_synthesized_price with a RecyclerView table; a name
     * in neither group shows no price section. The table header defaults to "种类".
     */
    public void setupViewPager() {
        String title = category.getName();
        String treeTitle = "种类";
        switch (title) {
            case "清洗":
            case "抛光":
            case "电镀":
            case "整型":
                // 下面是金基转换和单价的话 显示
                mRowContainer.findViewById(R.id.row_price).setVisibility(View.VISIBLE);
                setupGoldItems();
                break;
            // No break here: this case only changes the table header, then falls through to share
            // the table setup of the next two cases.
            case "补石":
                // 镶嵌钻石大小
                treeTitle = "镶嵌钻石大小";
            case "加固":
            case "刻字":
                // 新的表格样式
                mRowContainer.findViewById(R.id.row_synthesized_price).setVisibility(View.VISIBLE);
                // 设置树状表格
                LinearLayoutManager priceLayoutManager = new LinearLayoutManager(getActivity());
                recyclerViewPrice.setLayoutManager(priceLayoutManager);
                recyclerViewPrice.setHasFixedSize(true);
                // Passes 2 where the other table group passes 3, together with the chosen header
                // and the whole loaded service list.
                priceAdapter = new MTServicePriceAdapter(getContext(), 2, treeTitle, data.getMtServices());
                recyclerViewPrice.setAdapter(priceAdapter);
                break;
            case "修改尺寸":
            case "锻炼焊接":
            case "深度保养":
            case "综合维护":
                // 新的表格样式
                mRowContainer.findViewById(R.id.row_synthesized_price).setVisibility(View.VISIBLE);
                // 设置树状表格
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerViewPrice.setLayoutManager(layoutManager);
                recyclerViewPrice.setHasFixedSize(true);
                priceAdapter = new MTServicePriceAdapter(getContext(), 3, treeTitle, data.getMtServices());
                recyclerViewPrice.setAdapter(priceAdapter);
                break;
        }
    }

    /**
     * Looks up the scope, standard and optional remark strings for the category. Each stays empty
     * when the category has none, and an empty string leaves its output untouched. Example: for
     * "整型" only scope and standard are set, so no remark is written.
     */
    public void fillServiceTexts() {
        String remark = "";
        String scope = "";
        String standard = "";
        String title = category.getName();
        switch (title) {
            case "清洗":
                scope = getString(R.string.bespoke_service_scope_clean);
                standard = getString(R.string.bespoke_service_standard_clean);
                break;
            case "抛光":
                scope = getString(R.string.bespoke_service_scope_polishing);
                standard = getString(R.string.bespoke_service_standard_polishing);
                break;
            case "电镀":
                scope = getString(R.string.bespoke_service_scope_electroplating);
                standard = getString(R.string.bespoke_service_standard_electroplating);
                break;
            case "刻字":
                scope = getString(R.string.bespoke_service_scope_lettering);
                standard = getString(R.string.bespoke_service_standard_lettering);
                remark = getString(R.string.bespoke_service_remark_lettering);
                break;
            case "补石":
                scope = getString(R.string.bespoke_service_scope_add_stone);
                standard = getString(R.string.bespoke_service_standard_add_stone);
                remark = getString(R.string.bespoke_service_remark_add_stone);
                break;
            case "加固":
                scope = getString(R.string.bespoke_service_scope_reinforce);
                standard = getString(R.string.bespoke_service_standard_reinforce);
                remark = getString(R.string.bespoke_service_remark_reinforce);
                break;
            case "修改尺寸":
                scope = getString(R.string.bespoke_service_scope_modify_size);
                standard = getString(R.string.bespoke_service_standard_modify_size);
                remark = getString(R.string.bespoke_service_remark_modify_size);
                break;
            case "整型":
                scope = getString(R.string.bespoke_service_scope_coning);
                standard = getString(R.string.bespoke_service_standard_coning);
                break;
            case "深度保养":
                scope = getString(R.string.bespoke_service_scope_deepmaintaince);
                standard = getString(R.string.bespoke_service_standard_deepmaintaince);
                remark = getString(R.string.bespoke_service_remark);
                break;
            case "综合维护":
                scope = getString(R.string.bespoke_service_scope_general);
                standard = getString(R.string.bespoke_service_standard_general);
                remark = getString(R.string.bespoke_service_remark);
                break;
            case "锻炼焊接":
                scope = getString(R.string.bespoke_service_scope_exercise_welding);
                standard = getString(R.string.bespoke_service_standard_exercise_welding);
                remark = getString(R.string.bespoke_service_remark);
                break;
        }
        // rowView is reused: it first holds the scope row, then the standard row, then the row
        // that carries the remark.
        View rowView = mRowContainer.findViewById(R.id.row_service_scope);
        // The scope and standard rows are made visible only when they have text; otherwise they
        // keep the layout's own visibility.
        if (scope.length() > 0) {
            rowView.setVisibility(View.VISIBLE);
            setTitleAndDescription(rowView, getString(R.string.bespoke_service_scope), scope);
        }
        if (standard.length() > 0) {
            rowView = mRowContainer.findViewById(R.id.row_service_standard);
            rowView.setVisibility(View.VISIBLE);
            setTitleAndDescription(rowView, getString(R.string.bespoke_service_standard), standard);
        }
        // The remark goes into the table row, which setupViewPager makes visible for every
        // category that sets a remark here.
        if (remark.length() > 0) {
            rowView = mRowContainer.findViewById(R.id.row_synthesized_price);
            setRemark(rowView, remark);
        }
    }

    public void setTitleAndDescription(View view, String title, String description) {
        TextView titleView = view.findViewById(R.id.title);
        titleView.setText(title);
        TextView descriptionView = view.findViewById(R.id.description);
        descriptionView.setText(description);
    }

    @Override
    protected MTServiceComplex loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // The filter string is "Code:" followed by the category code, or empty when no category
        // was passed; the remaining arguments are fixed.
        MTServiceComplex mTServiceComplex;
        String code = "";
        if (this.category != null) {
            code = "Code:" + category.getCode();
        }
        mTServiceComplex = service.getMTServiceComplex(code, "", "", "", 0, 100);
        return mTServiceComplex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the category and sets the toolbar text before calling super.onCreate; a missing
        // category leaves the toolbar text unset and the later filter empty.
        category = (WoCategory) getArguments().getSerializable("wo_model");
        if (category != null) {
            setToolbarText(category.getName());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getErrorMessage(Exception e) {
        return getString(R.string.error_mt_service);
    }

    @Override
    protected boolean fetchData() {
        return false;
    }

    @Override
    public ArrayList<WoContentItem> getWoContentItems() {
        ArrayList<WoContentItem> viewPagerList = new ArrayList<>();
        viewPagerList.add(new WoContentItem(0, "bespoke_maintaince04.jpg"));
        return viewPagerList;
    }

    /**
     * Bound through the binding class, which forwards clicks with a debounce; the id check keeps
     * any other view from opening the submit screen.
     */
    @OnClick(R.id.btn_reservation)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reservation) {
            showFragment(new MTServiceSubmitListFragment(), null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mt_service_price, null);
    }

    /**
     * Expects v to contain tv_name and tv_price, as each gold item row does.
     */
    public void setNameAndPrice(View v, final String name, final String price) {
        TextView textName = v.findViewById(R.id.tv_name);
        textName.setText(name);
        TextView textPrice = v.findViewById(R.id.tv_price);
        textPrice.setText(price);
    }

    /**
     * Also makes tv_remark visible, since the remark view is shown only when a remark exists.
     */
    public void setRemark(View v, final String remark) {
        TextView textName = v.findViewById(R.id.tv_remark);
        textName.setVisibility(View.VISIBLE);
        textName.setText(remark);
    }
}
