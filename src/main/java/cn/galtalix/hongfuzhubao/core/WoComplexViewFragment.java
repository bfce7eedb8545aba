/*
 * Fragment base that shows loader results in a three-column vertical grid and switches among a
 * progress bar, an empty-text view and the list. onActivityCreated shows progress and starts
 * loader 0 with this fragment as its callbacks. onLoadFinished builds the adapter from the first
 * result, and refreshView then picks the visible view by whether the inherited data field is null.
 * onDestroyView drops the view references so the next onViewCreated rebinds them.
 */
package cn.galtalix.hongfuzhubao.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoComplexRecyclerViewAdapter;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;

/**
 * @description: 列表界面管理Fragment的父类，用于简化实现单页列表展示功能的代码
 */
public abstract class WoComplexViewFragment<H, D> extends WoSingleFragment<D> {

    protected ProgressBar progressBar2;
    protected TextView emptyView;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected WoComplexRecyclerViewAdapter<H, D> adapter;
    /**
     * 是否已经显示正文内容
     */
    private boolean showingContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wo_recyclerview, null);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.wo_recycler_view);
        progressBar2 = view.findViewById(R.id.wo_progressbar);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        // After the view is recreated, an adapter kept from an earlier load is reattached here,
        // since onLoadFinished sets up the adapter only while it is null.
        if (adapter != null) {
            setUpRecyclerView();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        progressBar2.setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        activity.setProgressBarIndeterminateVisibility(true);

        // Data kept from an earlier load shows the content at once, without animation, rather than
        // waiting for the loader.
        if (data != null) {
            switchState(true, false);
        }
        // initLoader reuses loader 0 if it already exists, so a recreated view gets the last
        // result redelivered instead of starting a new load.
        getLoaderManager().initLoader(0, null, this);
    }

    protected WoComplexViewFragment<H, D> setEmptyText(int res) {
        if (emptyView != null) {
            emptyView.setText(res);
        }
        return this;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        // Resetting the flag makes the next switchState treat the new views as not yet shown, so
        // it runs the full hide-and-show path.
        showingContent = false;
        emptyView = null;
        progressBar2 = null;
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
        recyclerView = null;

        super.onDestroyView();
    }

    @Override
    public void onLoadFinished(Loader<D> loader, D items) {
        FragmentActivity activity = getActivity();
        activity.setProgressBarIndeterminateVisibility(false);
        Exception exception = getLoaderException(loader);
        // On a loader error, the message is shown as a toast and the view is refreshed; if data is
        // still null, the empty view is shown.
        if (exception != null) {
            showToast(getErrorMessage(exception));
            refreshView();
            return;
        }

        // Only the first successful result is stored and turned into an adapter; later results
        // change neither data nor the adapter here.
        if (adapter == null) {
            data = items;
            createAdapter(items);
            adapter = createComplexAdapter(items);
            setUpRecyclerView();
        }

        refreshView();
    }


    protected abstract WoRecyclerViewAdapter createAdapter(D items);

    protected abstract WoComplexRecyclerViewAdapter createComplexAdapter(D items);


    /**
     * 在RecyclerView第一次构造和加载完数据之后执行
     */
    protected void setUpRecyclerView() {
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(getContext(), 3);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    protected void refreshView() {
        // Always asks for content; the fade animates only while the fragment is resumed.
        switchState(true, isResumed());
    }

    private WoComplexViewFragment<H, D> switchState(boolean showingContent, boolean animate) {
        if (!hasActivity())
            return this;

        // When the state is unchanged, only the content case is rechecked, swapping the list and
        // the empty view if data has become null or non-null since; no fade runs.
        if (showingContent == this.showingContent) {
            if (showingContent) {
                if (data == null)
                    hideView(recyclerView).showView(emptyView);
                else
                    hideView(emptyView).showView(recyclerView);
            }
            return this;
        }

        this.showingContent = showingContent;
        if (showingContent)
            if (data != null)
                hideView(progressBar2).hideView(emptyView)
                        .fadeView(recyclerView, animate).showView(recyclerView);
            else
                hideView(progressBar2).hideView(recyclerView)
                        .fadeView(emptyView, animate).showView(emptyView);
        else
            hideView(recyclerView).hideView(emptyView)
                    .fadeView(progressBar2, animate).showView(progressBar2);

        return this;
    }
}
