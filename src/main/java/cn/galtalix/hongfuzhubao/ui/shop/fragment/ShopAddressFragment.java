/*
 * Shows the signed-in user's delivery addresses in a paged, swipe-refreshable list where each row
 * can be made the default, deleted, edited or, in picker mode, returned to the caller. The mode
 * comes from the target request code read in onCreate, which also picks the toolbar title in
 * onCreateView. Row taps reach onItemClick, which starts one of two background tasks; each task
 * field guards against a second concurrent request and is cleared in onPostExecute. Edits happen
 * in a child ShopAddressEditFragment whose result comes back through onActivityResult.
 */
package cn.galtalix.hongfuzhubao.ui.shop.fragment;

import android.accounts.AccountsException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.core.WoItemClickListener;
import cn.galtalix.hongfuzhubao.core.WoSwipeRecyclerViewFragment;
import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.shop.adapter.ShopAddressRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.util.DividerItemDecoration;
import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.io.IOException;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Description:我的送货地址Fragment
 */

public class ShopAddressFragment  extends WoSwipeRecyclerViewFragment<ShopAddress>
        implements WoItemClickListener {

    /* 设置默认地址异步任务*/
    private SafeAsyncTask<Boolean> defaultAddressTask;

    /* 删除地址异步任务*/
    private SafeAsyncTask<Boolean> deleteAddressTask;

    protected Button addButton;

    /**
     * 请求码
     */
    private int targetRequestCode = 0;
    /**
     * Request code handed to ShopAddressEditFragment for both adding and editing, so
     * onActivityResult can recognise results coming back from that screen.
     */
    private int editRequestCode = 1;

    /**
     * 读取调用者设置的请求码
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Copy the caller's request code once, before onCreateView reads it to choose the title
        // and onItemClick reads it to decide whether a row tap returns an address.
        targetRequestCode = getTargetRequestCode();
    }

    /**
     * Returns null on an empty result so the base class shows the empty text instead of a list;
     * otherwise builds the adapter, a vertical layout manager and a divider.
     */
    @Override
    protected WoRecyclerViewAdapter createAdapter(List<ShopAddress> items) {

        //判断数据是否为空，如不为空则设置显示数据
        if (items == null || items.size() == 0) {
            setEmptyText(R.string.wo_empty);
            return null;
        }

        // The adapter is built over items2, the list that loadData pages into and that the
        // set-default and delete tasks rewrite, not over the items argument.
        WoRecyclerViewAdapter adapter =
                new ShopAddressRecyclerViewAdapter(this.getContext(), items2, 0,
                        R.layout.view_shop_address, 0, -1);

        // 设置布局样式：上下滚动*/
        layoutManager = new LinearLayoutManager(this.getContext());

        // 设置Item子视图监听器
        adapter.itemClickListener = this;

        //添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL_LIST));
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_address, null);

        //获取Toolbar视图容器
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        if (toolbar != null) {

            //设置Toolbar标题
            if (targetRequestCode == 0) {
                // Request code 0 means the screen was opened for managing addresses; any other
                // code shows the selector title.
                toolbar.setTitle(R.string.title_shop_address_manager);
            }else {

                toolbar.setTitle(R.string.title_shop_address_selector);
            }

            // 设置Toolbar为Activity ActionBar
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

            //使左上角图标(返回按钮)有效
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The toolbar back arrow behaves like the system back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    getActivity().onBackPressed();
                }
            });
        }

        addButton = view.findViewById(R.id.btn_add);
        // Adding opens the edit screen with empty arguments; setting this fragment as target makes
        // the saved result arrive in onActivityResult with editRequestCode.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment = new ShopAddressEditFragment();

                Bundle bundle = new Bundle();

                // 为Fragment设置Arguments
                fragment.setArguments(bundle);

                // 启动Fragment
                fragment.setTargetFragment(ShopAddressFragment.this, editRequestCode);
                showFragment(fragment, bundle);
            }
        });

        return view;
    }

    /**
     * 设置默认送货地址
     * @param id
     */
    private void setDefaultAddress2(final int id) {

        // Only one set-default request runs at a time; taps made while one is pending are ignored
        // until onPostExecute clears the field.
        if (defaultAddressTask != null) {

            return;
        }

        defaultAddressTask = new SafeAsyncTask<Boolean>() {
            // Filled on the background thread by call and read later in onResult, so the refreshed
            // list travels between the two without being returned.
            private List<ShopAddress> newItems;

            @Override
            public Boolean call() throws Exception {

                // The service replies with the whole updated address list; a null reply makes the
                // task report failure.
                newItems = serviceProvider.getService(getActivity()).setDefaultAddress(id);
                return newItems != null;
            }

            @Override
            protected void onPostExecute() throws RuntimeException {

                // Clearing the guard here lets the next set-default tap start a new task.
                defaultAddressTask = null;

                adapter.notifyDataSetChanged();
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {

                // Retrofit errors get no toast here; for other exceptions the message of the
                // wrapped cause is shown when there is one, otherwise the exception's own.
                if (!(e instanceof RetrofitError)) {

                    final Throwable cause = e.getCause() != null ? e.getCause() : e;

                    if (cause != null) {

                        Toaster.showLong(getActivity(), cause.getMessage());
                    }
                }
            }

            @Override
            public void onResult(Boolean success) {

                // Replaces the shown rows with the server's list so the new default flag is drawn
                // on the right row, then reports the outcome.
                if (newItems != null) {
                    items2.clear();
                    items2.addAll(newItems);
                    adapter.notifyDataSetChanged();
                }
                showSetDefaultResult(success);
            }
        };

        defaultAddressTask.execute();
    }

    /**
     * Reads an optional "wo_section_query" filter and fetches 30 addresses per call; for example,
     * page 0 gives offset 0, and a later page after 30 rows are loaded gives offset 30.
     */
    @Override
    protected List<ShopAddress> loadData(int page, Bundle args, FragmentActivity activity) throws AccountsException, IOException {

        //从参数中获取查询条件，若为空则为null
        String query = null;
        if (args != null) {

            query = args.getString("wo_section_query");
        }

        //page为0表示第一页，否则根据item的数目确定客户端的搜索位置
        int offset = (page == 0 ? 0 : items2.size());

        //调用服务读取送货地址清单，一次取30个
        return serviceProvider.getService(activity).getShopAddressPage(query, null,
                null, null,offset, 30 );
    }

    /**
     * 显示设置默认地址操作的结果
     * @param success 如成功，返回true
     */
    private void showSetDefaultResult(Boolean success) {

        // Shows a long toast telling whether the set-default request succeeded.
        if (success) {
            Toaster.showLong(getActivity(), "处理成功。");
        } else {
            Toaster.showLong(getActivity(), "处理失败。");
        }
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        return getString(R.string.error_shop_address);
    }

    /**
     * Dispatches on which child view of the row was tapped; position indexes items2.
     */
    @Override
    public void onItemClick(View view, int position, int viewType) {

        Fragment fragment;
        Bundle bundle;
        switch (view.getId()) {

            case R.id.rdo_default_address :

                setDefaultAddress2(items2.get(position).getId());
                break;

            case R.id.tv_delete :

                deleteAddress(items2.get(position));
                break;

            case R.id.address_container :

                // Only when the caller opened this screen with request code 80 does tapping a row
                // hand the chosen address back to the target fragment as RESULT_OK and close this
                // screen; otherwise the tap does nothing.
                if (targetRequestCode == 80) {

                    ShopAddress address = items2.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("shop_address", address);
                    getTargetFragment().onActivityResult(targetRequestCode, Activity.RESULT_OK, intent);
                    getFragmentManager().popBackStack();
                }

                break;

            case R.id.tv_edit :

                // Editing passes the tapped address as "wo_model" and targets this fragment with
                // editRequestCode, the same as adding.
                fragment = new ShopAddressEditFragment();

                bundle = new Bundle();

                //将事件发生的对应内容也放到请求者的Arguments中
                bundle.putSerializable("wo_model", items2.get(position));
                // 为Fragment设置Arguments
                fragment.setArguments(bundle);

                // 启动Fragment
                fragment.setTargetFragment(ShopAddressFragment.this, editRequestCode);

                showFragment(fragment, bundle);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result from the edit screen posts an empty message -1 to messageHandler one second
        // later; results with other codes only reach the base class.
        super.onActivityResult(requestCode, resultCode, data);

        // 判断编辑地址Fragment返回结果
        if (requestCode == editRequestCode) {

            // 延迟1秒发送消息
            messageHandler.sendEmptyMessageDelayed(-1, 1000L);
        }
    }

    /**
     * 删除地址
     * @param address 地址对象
     */
    private void deleteAddress(final ShopAddress address) {

        // Same single-flight guard as for set-default, using its own field, so a delete and a
        // set-default may run together.
        if (deleteAddressTask != null) {

            return;
        }

        deleteAddressTask = new SafeAsyncTask<Boolean>() {

            @Override
            public Boolean call() throws Exception {

                // Success means the service's text reply equals "OK" ignoring case, for example
                // "ok" or "Ok".
                return serviceProvider.getService(getActivity()).getShopAddressText(address.getId()).toUpperCase().equals("OK");
            }

            @Override
            protected void onPostExecute() throws RuntimeException {

                // Clearing the guard here lets the next delete tap start a new task.
                deleteAddressTask = null;
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {

                if (!(e instanceof RetrofitError)) {

                    final Throwable cause = e.getCause() != null ? e.getCause() : e;

                    if (cause != null) {

                        Toaster.showLong(getActivity(), cause.getMessage());
                    }
                }
            }

            @Override
            public void onResult(Boolean success) {

                // Shows the outcome, then removes the address object from items2 by equality and
                // redraws the list.
                showDeleteResult(success);
                items2.remove(address);

                adapter.notifyDataSetChanged();
            }
        };

        deleteAddressTask.execute();
    }

    /**
     * 显示删除地址操作的结果
     * @param success 如成功，返回true
     */
    private void showDeleteResult(Boolean success) {

        // Shows a long toast telling whether the delete request succeeded.
        if (success) {
            Toaster.showLong(getActivity(), "删除成功。");
        } else {
            Toaster.showLong(getActivity(), "删除失败。");
        }
    }
}
