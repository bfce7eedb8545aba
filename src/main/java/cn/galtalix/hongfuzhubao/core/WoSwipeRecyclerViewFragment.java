/*
 * Adds pull-to-refresh and load-more to a RecyclerView list. Both gestures post a message to
 * messageHandler after 1000 ms. Message -1 shows the refresh spinner and runs the first loader;
 * message 1 hides it, sets appending and runs the second loader. onScrolled tracks the last
 * visible position, and load-more triggers when scrolling comes to rest on the final item.
 * onLoadFinished stops the spinner before passing results on, and onDestroyView drops pending
 * messages.
 */
package cn.galtalix.hongfuzhubao.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.galtalix.hongfuzhubao.R;

import java.util.List;

/**
 * 内容为RecyclerView，且具备滑动特性的Fragment
 *
 * @param <D>
 */
public abstract class WoSwipeRecyclerViewFragment<D> extends WoRecyclerViewFragment<D> {
    /**
     * SwipeRefreshLayout
     */
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 最后显示的Item位置
     */
    private int lastItemCount;
    /**
     * 滑动消息
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code -1 means refresh from the start and 1 means append; other codes are ignored.
            // The layout is null-checked because it is cleared when the view is destroyed.
            switch (msg.what) {
                case -1:
                    //开始刷新
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    //加载数据
                    loadFirstLoader(getArguments());
                    break;
                case 1:
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    appending = true;// 是否在加载
                    //加载数据
                    loadSecondLoader(getArguments());
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The layout reference is cleared along with the view, and queued messages are removed so
     * no loader starts after it.
     */
    @Override
    public void onDestroyView() {
        messageHandler.removeCallbacksAndMessages(null);
        //取消监听，GC
        swipeRefreshLayout = null;
        super.onDestroyView();
    }

    /**
     * 设置SwipeRefreshLayout与RecyclerView的监听
     */
    private void setupListeners() {
        //设置下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(() ->
                //刷新数据
                messageHandler.sendEmptyMessageDelayed(-1, 1000));
        //设置RecyclerView滑动监听
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only when scrolling stops and the last visible position plus 1
                // equals the item count. With 20 items, position 19 qualifies and position 18 does
                // not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastItemCount + 1) == recyclerView.getAdapter().getItemCount()) {
                    //加载数据
                    messageHandler.sendEmptyMessageDelayed(1, 1000);

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll, so the idle check above sees the latest position.
                lastItemCount = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置刷新
        swipeRefreshLayout = view.findViewById(R.id.wo_swipe_refresh_layout);
        // The layout must contain wo_swipe_refresh_layout, since it is used without a null check.
        // The listeners are attached only after this lookup.
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        setupListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The layout must provide the swipe layout and the list that
        // onViewCreated and setupListeners use.
        View view = inflater.inflate(
                R.layout.fragment_wo_swipe_recyclerview,
                null
        );
        return view;
    }

    @Override
    public void onLoadFinished(Loader<List<D>> loader, List<D> data) {
        //刷新完成
        if (swipeRefreshLayout.isRefreshing()) {
            // The spinner is cleared for refresh and load-more results alike, before the inherited
            // handling receives the data.
            swipeRefreshLayout.setRefreshing(false);
        }
        super.onLoadFinished(loader, data);
    }
}
