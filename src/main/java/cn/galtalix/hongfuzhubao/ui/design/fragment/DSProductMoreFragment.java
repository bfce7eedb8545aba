/*
 * Shows a paged, pull-to-refresh list of design products for one section or a search keyword,
 * under its own toolbar with back navigation. loadData chooses the query in this order: a keyword
 * search, then the section query passed in by DSProducFragment, then "type:title" built from the
 * section type and title, and finally an empty query. Each page requests 30 products, starting at
 * the number already loaded, and asks only for the fields shown in the list. Tapping a product
 * opens DSProductDetailFragment with that product's id and title.
 */
package cn.galtalix.hongfuzhubao.ui.design.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSwipeRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.design.adapter.DSProductRecyclerViewAdapter;

import java.io.IOException;
import java.util.List;

/**
 * 设计样品更多
 */
public class DSProductMoreFragment extends WoSwipeRecyclerViewFragment<DSProduct> implements WoItemClickListener {


    public DSProductMoreFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a layout that contains its own toolbar; it is inflated without a parent container.
        View rootView = inflater.inflate(R.layout.fragment_wo_toolbar_swipe_recyclerview, null);

        toolbar = rootView.findViewById(R.id.toolbar);

        if (toolbar != null) {
            // The title falls back to "" when the key is missing, but getArguments() itself must
            // be non-null.
            String title = getArguments().getString("wo_toolbar_title", "");

            toolbar.setTitle(title);

            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The navigation icon behaves like the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }
        return rootView;
    }

    @Override
    protected WoRecyclerViewAdapter createAdapter(List<DSProduct> dsProducts) {
        setEmptyText(R.string.empty_ds_product);

        WoRecyclerViewAdapter adapter = new DSProductRecyclerViewAdapter(getContext(), dsProducts, 0, 0, 0, -1);

        // Setting the listener routes item taps to onItemClick below.
        adapter.itemClickListener = this;

        return adapter;
    }

    //MARK: - 接口实现
    /**
     * 加载数据，返回的结果中不要进行复杂的数据处理
     */
    @Override
    protected List<DSProduct> loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {
        // Page 0 starts at offset 0; later pages continue after the items already loaded. For
        // example, with 30 products shown the next request starts at 30.
        int start = (page == 0 ? 0 : items2.size());

        String query = null;

        if (args != null){
            // 如果有关键字，使用关键字搜索否则使用条件搜索
            String keyword = args.getString("wo_search_keyword");

            if (keyword != null && !keyword.isEmpty()){
                // A keyword takes priority over any section data: "ring" becomes
                // "Title__contains:ring".
                query = "Title__contains:" + keyword;
            }else{
                // Set by the section "more" button in DSProducFragment.
                query = args.getString("wo_section_query");

                if (query == null || query.isEmpty()){
                    String age = args.getString("wo_section_title");

                    if (age == null || age.isEmpty()){
                        query = "";
                    }else{
                        // Used when no section query was given. For example, type "CcateName" with
                        // title "Rings" gives "CcateName:Rings".
                        String curKey = args.getString("wo_section_type") + ":" + age;

                        query = curKey;
                    }
                }
            }
        }

        // Only the fields the list rows use are requested.
        String select = "Id,Title,DesignType,SmallImage,MinPrice,MaxPrice";

        // query is still null if no arguments were passed.
        return service.getDSProductPage(query, select, null, null, start, 30);
    }

    /**
     * 执行 loadData() 过程中抛出异常时的错误信息
     */
    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_ds_product);
    }

    /**
     * 响应回调
     *
     * @param position 在适配器中的位置
     */
    @Override
    public void onItemClick(View v, int position, int view_id) {
        switch (v.getId()) {
            case R.id.iv_more:
                break;

            default: {
                Bundle args = new Bundle();
                // position indexes items2 directly, since this list has no grouping.
                args.putInt("wo_model_id", items2.get(position).getId());
                args.putString("wo_toolbar_title", items2.get(position).getTitle());
                showFragment(new DSProductDetailFragment(), args);
                break;
            }
        }
    }
}
