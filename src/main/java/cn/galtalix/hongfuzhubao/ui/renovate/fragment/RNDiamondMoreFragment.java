/*
 * Paged list of diamond products, optionally filtered by a section passed in the arguments.
 * Tapping a product opens the diamond submit screen with that product.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSwipeRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.design.adapter.DSProductRecyclerViewAdapter;

import java.io.IOException;
import java.util.List;

@Deprecated
public class RNDiamondMoreFragment extends WoSwipeRecyclerViewFragment<DSProduct> implements WoItemClickListener {

    @Override
    protected List<DSProduct> loadData(int lastRecordId, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // The filter is null when there are no arguments, type:title when a title is given, and
        // empty otherwise. For example, type ccate_name and title X give ccate_name:X.
        String filter = null;
        if (args != null) {
            String sectionTitle = args.getString("wo_section_title");
            if (sectionTitle != null && !sectionTitle.isEmpty()) {
                filter = args.getString("wo_section_type") + ":" + sectionTitle;
            } else {
                filter = "";
            }
        }
        // The offset is the count already loaded, so pages of 30 follow on: after 60 items the
        // next request starts at 60.
        int srvIndex = items2.size();
        return service.getDSProductPage(filter, "Id,Title,DesignType,SmallImage,MinPrice,MaxPrice", null, null, srvIndex, 30);
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<DSProduct> items2) {
        setEmptyText(R.string.empty_ds_product);
        WoRecyclerViewAdapter adapter = new DSProductRecyclerViewAdapter(getContext(), items2, 0, 0, 0, -1);
        // The fragment registers itself as the adapter's click listener, which is how onItemClick
        // is reached.
        adapter.itemClickListener = this;
        return adapter;
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_rn_diamond);
    }

    @Override
    public void onItemClick(View view, int position, int position2) {
        // Clicks on the more icon do nothing. Any other click passes the tapped product to the
        // submit screen under wo_model.
        switch (view.getId()) {
            case R.id.iv_more:
                break;
            default:
                Bundle args2 = new Bundle();
                args2.putSerializable("wo_model", items2.get(position));
                showFragment(new RNDiamondSubmitFragment(), args2);
                break;
        }
    }
}
