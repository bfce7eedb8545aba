/*
 * Appraisal home screen: a toolbar view pager of two fixed images above a list of appraisal
 * categories. loadData asks the service for the category page filtered by "ParentCode:Appraise".
 * createAdapter shows the superclass's items2 list with a BespokeRecyclerViewAdapter and sends
 * clicks back to this fragment. onItemClick maps list positions 0, 1 and 2 to the appraisal form,
 * the verification form and the price screen, passing along the category at that position in
 * super.items2.
 */
package cn.galtalix.hongfuzhubao.ui.appraise.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoApplication;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoToolbarViewPagerFragment;
import cn.galtalix.hongfuzhubao.core.WoViewPagerAdapter;
import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.ui.common.adapter.BespokeRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.entity.WoContentItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class APHomeFragment extends WoToolbarViewPagerFragment<WoCategory> implements WoItemClickListener {
    protected ArrayList<WoCategory> items = new ArrayList<>();
    protected ArrayList<WoCategory> items2 = new ArrayList<>();
    @Override
    protected PagerAdapter createPagerAdapter () {
        return new WoViewPagerAdapter(getContext(), getWoContentItems());
    }

    @Override
    protected List<WoCategory> loadData(int mode, Bundle arguments, FragmentActivity activity) throws AccountsException, IOException {
        return service.getWoCategoryPage("ParentCode:Appraise", "","","",0,100);
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<WoCategory> items) {
        layoutManager = new LinearLayoutManager(getContext());
        int headerViewLayout = R.layout.row_detailiconview;
        // The list shown is super.items2, not the items argument, and onItemClick indexes that
        // same list. The layout passed is view row_detailiconview, placed in the content-layout
        // slot.
        WoRecyclerViewAdapter adapter = new BespokeRecyclerViewAdapter(getContext(), super.items2, 0, headerViewLayout, 0, -1);
        // Setting this fragment as the listener routes every row tap to onItemClick.
        adapter.itemClickListener = this;
        return adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WoApplication.getComponent().inject(this);
        setToolbarText("评估鉴定");
    }

    @Override
    public ArrayList<WoContentItem> getWoContentItems () {
        ArrayList<WoContentItem> woContentItems = new ArrayList<>();
        // Each pager page is a fixed image name, and the order of these calls is the page order.
        woContentItems.add(new WoContentItem(0, "appraise.png"));
        woContentItems.add(new WoContentItem(0, "bespoke_appraise.png"));
        return woContentItems;
    }

    @Override
    protected String getErrorMessage(Exception e) {
        // Every load error shows the same message, whatever the exception.
        return getString(R.string.error_ap_home);
    }

    @Override
    public void onItemClick(View itemView, int position, int viewType) {
        Bundle bundle;
        // Each case passes the tapped category under "wo_model". Positions 0 and 1 also pass a
        // title under "wo_submit_title", which the forms read in onCreate. Position 2 opens the
        // price screen with no title, and any other position does nothing.
        switch (position) {
            case 0:
                bundle = new Bundle();
                bundle.putSerializable("wo_model", super.items2.get(position));
                bundle.putCharSequence("wo_submit_title", getContext().getString(R.string.ap_appraise_appraise));
                showFragment(new APAppraiseSubmitFragment(), bundle);
                break;
            case 1:
                bundle = new Bundle();
                bundle.putSerializable("wo_model", super.items2.get(position));
                bundle.putCharSequence("wo_submit_title", getContext().getString(R.string.ap_appraise_verification));
                showFragment(new APAppraiseVerificationSubmitFragment(), bundle);
                break;
            case 2:
                bundle = new Bundle();
                bundle.putSerializable("wo_model", super.items2.get(position));
                showFragment(new APServicePriceFragment(), bundle);
                break;
        }
    }
}
