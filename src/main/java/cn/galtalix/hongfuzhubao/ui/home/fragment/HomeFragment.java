/*
 * Shows the home screen by loading a Home object from the service and turning its goods and
 * advertisements into the data for HomeHSVAdapter. createComplexAdapter calls buildSections, which
 * sorts the goods and splits them into sections and matching goods lists, and toAttachments, which
 * maps advertisements to attachments in their original order. The sections and goodsLists fields
 * are shared by buildSections, the adapter and onItemClick, so click indexes refer to the same
 * lists the rows were bound from. onItemClick maps each clicked view id to a Bundle whose
 * "inflate" entry names the fragment to open, then passes it to startContentActivity.
 */
package cn.galtalix.hongfuzhubao.ui.home.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoComplexViewFragment;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.model.BPAttachment;
import cn.galtalix.hongfuzhubao.model.Home;
import cn.galtalix.hongfuzhubao.model.ShopAdv;
import cn.galtalix.hongfuzhubao.model.ShopGoods;
import cn.galtalix.hongfuzhubao.model.WoSection;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.home.adapter.HomeHSVAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as its own click listener; the adapter passes this fragment to every clickable view in the
 * header, the section rows and the nested goods lists.
 */
public class HomeFragment extends WoComplexViewFragment<ShopAdv, Home> implements WoItemClickListener {
    private Unbinder unbinder;
    protected List<WoSection> sections = new ArrayList<>();
    protected List<List<ShopGoods>> goodsLists = new ArrayList<>();

    public HomeFragment() {
        new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; unbinder is only set there, so
        // this relies on onCreateView having run.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wo_recyclerview, null);
        // Keeps the Unbinder so onDestroyView can release the bindings for this view.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void onDataLoaded() {

    }

    // Sorts the goods by display order and groups each run of equal display order into one section.
    private void buildSections() {
       // On missing data, sections and goodsLists keep whatever they held before, which is the
       // initial empty lists on a first load.
       if (data == null) {
           return;
       }
        if (data.getShopGoodss() == null) {
            return;
        }
        List<ShopGoods> shopGoods = data.getShopGoodss();
        // Sorts the list returned by getShopGoodss in place; Collections.sort is stable, so goods
        // with equal display order keep their relative order, and the subList views taken below
        // are backed by this sorted list.
        Collections.sort(shopGoods, new Comparator<ShopGoods>() {
            @Override
            public int compare(ShopGoods o1, ShopGoods o2) {
                return Integer.compare(o1.getDisplayorder(), o2.getDisplayorder());
            }
        });
        // With no goods, both lists are left untouched rather than cleared.
        int n = shopGoods.size();
        if (n > 0) {
            int index = 0;
            for (int i = 0; i < n; i++) {
                // The first goods item resets both lists and opens the first section; the section
                // type stores the display order as text so later items can be compared against it.
                if (i == 0) {
                    sections = new ArrayList<>();
                    goodsLists = new ArrayList<>();
                    WoSection section = new WoSection();
                    section.setId(shopGoods.get(i).getPcate());
                    section.setSectionTitle(shopGoods.get(i).getCategoryname());
                    section.setSectionMoreButtonText(getString(R.string.section_more));
                    section.setSectionType(Integer.toString(shopGoods.get(i).getDisplayorder()));
                    section.setSectionQuery("Pcate:" + shopGoods.get(i).getPcate());
                    sections.add(section);
                } else {
                    // Reads the current section's display order back from its type string.
                    int sectionType = Integer.parseInt(sections.get((sections.size() - 1)).getSectionType());
                    if (shopGoods.get(i).getDisplayorder() != sectionType) {
                        // A change of display order closes the previous run [index, i) as that
                        // section's goods and starts a new section at i. Section id, title and
                        // query come from the first item of each run only.
                        goodsLists.add(shopGoods.subList(index, i));
                        WoSection section = new WoSection();
                        section.setId(shopGoods.get(i).getPcate());
                        section.setSectionTitle(shopGoods.get(i).getCategoryname());
                        section.setSectionMoreButtonText(getString(R.string.section_more));
                        section.setSectionType(Integer.toString(shopGoods.get(i).getDisplayorder()));
                        section.setSectionQuery("Pcate:" + shopGoods.get(i).getPcate());
                        sections.add(section);
                        index = i;
                    }
                }
                // The last item closes the final run. Example: display orders 1,1,2,3,3 give
                // sublists (0,2) at i=2, (2,3) at i=3 and (3,5) at i=4, so there are three
                // sections and three matching goods lists.
                if (i == (n-1)) {
                    goodsLists.add(shopGoods.subList(index, i + 1));
                }
            }
        }
    }

    @Override
    protected WoComplexRecyclerViewAdapter createComplexAdapter(Home data) {
        // buildSections reads the data field rather than the data parameter, and must run before
        // the adapter is built so the adapter receives the new lists.
        buildSections();
        // toAttachments calls size() on this list, so a null advertisement list throws
        // NullPointerException.
        List<ShopAdv> advs = data.getShopAdvs();
        List<BPAttachment> advAttachments = toAttachments(advs);
        layoutManager = new LinearLayoutManager(getContext());
        WoComplexRecyclerViewAdapter adapter = new HomeHSVAdapter(getContext(), advAttachments, sections, goodsLists, this);
        return adapter;
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(Home data) {
        return null;
    }

    @Override
    protected Home loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException {

        // Any AccountsException or IOException from the service propagates to the caller;
        // getErrorMessage maps every exception to one fixed message string.
        Home home = service.getHome();
        return home;
    }

    @Override
    protected String getErrorMessage(Exception e) {
        return getString(R.string.error_home);
    }

    @Override
    public void onItemClick(View view, int id, int parentId) {
        // The meaning of id and parentId depends on which view was clicked, so each case reads
        // them differently.
        switch (view.getId()) {
            case R.id.bespoke_maintaince:
            case R.id.iv_bespoke_maintaince:
                Bundle maintainceArgs = new Bundle();
                maintainceArgs.putString("inflate", "MTServiceFragment");
                startContentActivity(maintainceArgs);
                break;
            case R.id.iv_slider_item_image:
                // Here id is the advertisement index; it matches data.getShopAdvs() because
                // toAttachments keeps that list's order.
                ShopAdv shopAdv = data.getShopAdvs().get(id);
                Bundle advArgs = new Bundle();
                advArgs.putString("inflate", getFragmentNameForAdv(shopAdv));
                startContentActivity(advArgs);
                break;
            case R.id.iv_more:
                Bundle goodsArgs = new Bundle();
                ShopGoods goods = goodsLists.get(parentId).get(id);
                break;
            case R.id.tv_section_more:
                // The id is one more than the section index: id 3 opens sections.get(2), and any
                // id outside the range opens nothing.
                int sectionIndex = id - 1;
                if ((sectionIndex >= 0) && (sectionIndex < sections.size())) {
                    WoSection section = sections.get(sectionIndex);
                    Bundle moreArgs = new Bundle();
                    moreArgs.putInt("wo_section_id", section.getId());
                    moreArgs.putString("wo_section_title", section.getSectionTitle());
                    moreArgs.putString("wo_toolbar_title", section.getSectionTitle());
                    moreArgs.putString("wo_section_query", section.getSectionQuery());
                    moreArgs.putString("inflate", "ShopGoodsMoreFragment");
                    startContentActivity(moreArgs);
                }
                break;
            case R.id.wo_card_view:
                Bundle detailArgs = new Bundle();
                // parentId is the section index and id is the goods index within that section's
                // list.
                detailArgs.putInt("wo_model_id", goodsLists.get(parentId).get(id).getId());
                detailArgs.putString("wo_toolbar_title", goodsLists.get(parentId).get(id).getTitle());
                detailArgs.putString("inflate", "ShopGoodsDetailFragment");
                startContentActivity(detailArgs);
                break;
            case R.id.bespoke_appraise:
            case R.id.iv_bespoke_appraise:
                Bundle aphArgs = new Bundle();
                aphArgs.putString("inflate", "APHomeFragment");
                startContentActivity(aphArgs);
                break;
            case R.id.bespoke_design:
            case R.id.iv_bespoke_design:
                Bundle dshArgs = new Bundle();
                dshArgs.putString("inflate", "DSHomeFragment");
                startContentActivity(dshArgs);
                break;
            case R.id.bespoke_perferably:
            case R.id.iv_bespoke_perferable:
                Bundle pfhArgs = new Bundle();
                pfhArgs.putString("inflate", "PFHomeFragment");
                startContentActivity(pfhArgs);
                break;
            case R.id.bespoke_renovate:
            case R.id.iv_bespoke_renovate:
                Bundle rnhArgs = new Bundle();
                rnhArgs.putString("inflate", "RNHomeFragment");
                startContentActivity(rnhArgs);
                break;

            case R.id.iv_shop_goods:
            case R.id.shop_goods:
                Bundle smhArgs = new Bundle();
                smhArgs.putString("inflate", "ShopGoodsSTLFragment");
                startContentActivity(smhArgs);
                break;

        }
    }

    /**
     * Copies each advertisement into an attachment in the same order, storing the advertisement's
     * link as the attachment type.
     */
    public List<BPAttachment> toAttachments(List<ShopAdv> shopAdvs) {
        List<BPAttachment> advAttachments = new ArrayList<>();
        int advertCount = shopAdvs.size();
        for (int i = 0; i < advertCount; i++) {
            ShopAdv shopAdv = shopAdvs.get(i);
            BPAttachment advAttachment = new BPAttachment();
            advAttachment.setId(shopAdv.getId());
            advAttachment.setAttachmentUrl(shopAdv.getThumb());
            advAttachment.setRefRecordId(shopAdv.getRefRecordId());
            advAttachment.setRefTable(shopAdv.getRefTable());
            advAttachment.setAttachmentType(shopAdv.getLink());
            advAttachments.add(advAttachment);
        }
        return advAttachments;
    }

    private String getFragmentNameForAdv(ShopAdv shopAdv) {
        String fragmentName = "";
        String refTable = shopAdv.getRefTable();
        // Switching on a null refTable throws NullPointerException; a table not listed here yields
        // an empty fragment name, which onItemClick still passes to startContentActivity.
        switch (refTable) {
            case "bp_maintaince":
                fragmentName = "MTServiceFragment";
                break;
            case "bp_appraise":
                fragmentName = "APHomeFragment";
                break;
            case "bp_design":
                fragmentName = "DSHomeFragment";
                break;
            case "bp_perferable":
                fragmentName = "PFHomeFragment";
                break;
            case "bp_renovate":
                fragmentName = "RNHomeFragment";
                break;
        }
        return fragmentName;
    }
}
