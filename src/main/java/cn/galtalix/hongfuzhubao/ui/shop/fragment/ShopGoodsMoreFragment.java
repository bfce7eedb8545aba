/*
 * Shows a paged, swipe-refreshable list of trade items filtered by a query taken from arguments,
 * with a toolbar title from arguments and a default when missing. The base class calls loadData
 * for each page and createAdapter to build the list, and tapping a row opens that item's detail
 * screen.
 */
package cn.galtalix.hongfuzhubao.ui.shop.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSwipeRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.ShopGoods;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.adapter.ShopGoodsRecyclerViewAdapter;

import java.io.IOException;
import java.util.List;

/**
 * Description: 交易商品列表Fragment
 */

public class ShopGoodsMoreFragment extends WoSwipeRecyclerViewFragment<ShopGoods>
    implements WoItemClickListener {


    /**
     * The query defaults to an empty string, so the service is always given a non-null filter.
     */
    @Override
    protected List<ShopGoods> loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {

        //查询条件默认值为""
        String query = "";

        if (args != null) {
            //从参数中获取查询条件，若为空设置默认值""
            query = args.getString("wo_section_query", "");
            // When no explicit query is given, one is built from section type and id, for example
            // type "Pcate" and id 7 give "Pcate:7"; an id of 0 or less keeps the empty query.
            if (query.equals("")) {

                int id = args.getInt("wo_section_id", 0);

                if (id > 0) {
                    query = args.getString("wo_section_type") + ":" + id;
                }
            }
        }

        //page为0表示第一页，否则根据item的数目确定客户端的搜索位置
        int offset = (page == 0 ? 0 : items2.size());

        //调用服务读取商品清单，一次取30个
        return service.getShopGoodsPage(query, null,
                null, null,offset, 30 );
    }

    /**
     * Returns null on an empty result so the base class shows the empty text; otherwise rows
     * tapped in the adapter call back into onItemClick.
     */
    @Override
    protected WoRecyclerViewAdapter createAdapter(List<ShopGoods> items) {

        //判断数据是否为空，如不为空则设置显示数据
        if (items == null || items.size() == 0) {
            setEmptyText(R.string.wo_empty);
            return null;
        }

        WoRecyclerViewAdapter adapter =
                new ShopGoodsRecyclerViewAdapter(this.getContext(), items, 0,
                        0, 0, -1);

        // 设置Item子视图监听器
        adapter.itemClickListener = this;

        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflates a layout with its own toolbar, which is made the activity's action bar with a
        // back arrow.
        View view = inflater.inflate(R.layout.fragment_wo_toolbar_swipe_recyclerview, null);

        //获取Toolbar视图容器
        toolbar = view.findViewById(R.id.toolbar);

        if (toolbar != null) {

            //设置Toolbar标题
            String title = getArguments().getString("wo_toolbar_title", "珠宝现货");
            // Falls back to a fixed default title when the caller passes no "wo_toolbar_title".
            toolbar.setTitle(title);

            // 设置Toolbar为Activity ActionBar
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

            //使左上角图标(返回按钮)有效
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            toolbar.setNavigationOnClickListener(view1 -> getActivity().onBackPressed());
        }

        return view;
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_shop_goods);
    }

    @Override
    public void onItemClick(View view, int position, int viewType) {

        // Taps on the row's more icon are ignored here; any other tap opens the detail screen for
        // items2 at position.
        if (view.getId() != R.id.iv_more) {

            //将事件发生的对应内容也放到请求者的Arguments中
            Bundle bundle = new Bundle();
            bundle.putInt("wo_model_id", items2.get(position).getId());
            bundle.putString("wo_toolbar_title", items2.get(position).getTitle());
            bundle.putString("inflate", "ShopGoodsDetailFragment");

            Fragment fragment = new ShopGoodsDetailFragment();
            showFragment(fragment, bundle);
        }
    }


}
