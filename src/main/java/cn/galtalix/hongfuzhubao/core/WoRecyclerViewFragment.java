/*
 * A base fragment that shows loader results in a RecyclerView and switches between a progress bar,
 * the list and an empty view. onViewCreated finds the views. onActivityCreated shows progress and
 * starts loader 0. Each onLoadFinished either builds the adapter from the first result or merges
 * later results into items2, then calls setContentShown. items2 is the list the adapter displays,
 * so merges change it in place instead of swapping it. Subclasses set appending before loading a
 * further page.
 */
package cn.galtalix.hongfuzhubao.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalix.hongfuzhubao.R;
import cn.galtalix.hongfuzhubao.ui.common.adapter.WoRecyclerViewAdapter;

import java.util.Collections;
import java.util.List;

/**
 * @Description: RecyclerView列表类Fragment
 */
public abstract class WoRecyclerViewFragment<D> extends WoListFragment<D> {

    /**
     * The adapter stays null until the first successful load. Whether it exists decides if a
     * result builds the adapter or merges into it.
     */
    protected WoRecyclerViewAdapter<D> adapter;
    protected RecyclerView recyclerView;
    private TextView emptyView;
    private ProgressBar progressBar5;
    /**
     * This starts as an immutable empty list. The first load replaces it with the loader's list,
     * which later merges mutate, so that list must allow changes.
     */
    protected List<D> items2 = Collections.<D>emptyList();
    /**
     * One flag per instance, so each fragment tracks its own append; it is cleared after one
     * append.
     */
    boolean appending;
    /**
     * A subclass may set this before setupRecyclerView runs; otherwise a vertical grid with 3
     * columns is used.
     */
    protected LinearLayoutManager layoutManager;
    /**
     * Records which state is on screen, so setContentShown only animates real changes.
     */
    private boolean contentShown;

    @Override
    protected void onDataLoaded() {
        setContentShown(true, isResumed());
    }

    /**
     * This needs recyclerView to exist. It is called from onViewCreated when an adapter survived
     * view recreation, or from the first load.
     */
    protected void setupRecyclerView() {
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(getContext(), 3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressBar5.setVisibility(View.VISIBLE);
        getActivity().setProgressBarIndeterminateVisibility(true);
        // Items kept across view recreation are shown at once, without animation.
        if (items2 != null && !items2.isEmpty()) {
            setContentShown(true, false);
        }

        // If loader 0 already exists, it is reused and may deliver its last result again.
        // onLoadFinished treats that result as no change.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        contentShown = false;
        emptyView = null;
        progressBar5 = null;
        // Detaching the layout manager lets it be attached to the next view's RecyclerView, since
        // a layout manager can belong to only one RecyclerView.
        recyclerView.setLayoutManager(null);
        recyclerView = null;
        super.onDestroyView();
    }

    /**
     * This does nothing before the view exists. It returns this for chaining.
     */
    protected WoRecyclerViewFragment<D> setEmptyText(final int resId) {
        if (emptyView != null) {
            emptyView.setText(resId);
        }
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.wo_recycler_view);
        progressBar5 = (ProgressBar) view.findViewById(R.id.wo_progressbar);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        if (adapter != null) {
            setupRecyclerView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wo_recyclerview, null);
    }

    @Override
    public void onLoadFinished(Loader<List<D>> loader, List<D> items) {
        getActivity().setProgressBarIndeterminateVisibility(false);
        Exception e = getLoaderException(loader);
        // On error the current items stay as they are, and the list or empty view is still shown
        // instead of the spinner.
        if (e != null) {
            showToast(getErrorMessage(e));
            onDataLoaded();
            return;
        }

        // The first result builds the adapter. With appending set, later results go after the
        // current items; otherwise a new first page (a refresh) replaces them in place, since the
        // adapter holds items2. A result that is items2 itself (delivered again) changes nothing.
        if (adapter == null) {
            // items2 and the inherited items are one list: subclasses read either name.
            this.items = items2 = items;
            adapter = createAdapter(items);
            setupRecyclerView();
        } else {
            if (appending) {
                // Inserting at size() appends the new items. For example, 20 shown items plus a
                // page of 10 gives 30.
                items2.addAll(items2.size(), items);
                onItemsLoaded(items2);
                adapter.notifyDataSetChanged();
                appending = false;
            } else if (items != items2) {
                items2.clear();
                items2.addAll(items);
                onItemsLoaded(items2);
                adapter.notifyDataSetChanged();
            }
        }

        onDataLoaded();
    }

    protected abstract WoRecyclerViewAdapter<D> createAdapter(List<D> items);

    /**
     * A hook that runs after each merge and before the adapter is notified. It does not run on the
     * first load.
     */
    protected void onItemsLoaded(List<D> items2) {
    }

    @Override
    protected void restartLoader(int id, Bundle bundle) {
        super.restartLoader(id, bundle);
        if (getActivity() != null) {
            getActivity().setProgressBarIndeterminateVisibility(true);
        }
    }

    /**
     * Returns early when the fragment has no activity.
     */
    public WoRecyclerViewFragment<D> setContentShown(boolean shown, boolean animate) {
        if (!hasActivity()) {
            return this;
        }
        // With the state unchanged, only the list and empty view are swapped. For example, if a
        // refresh empties items2 while content is shown, the list is hidden and the empty view
        // appears.
        if (shown == contentShown) {
            if (shown) {
                if (items2.isEmpty()) {
                    hideView(recyclerView).showView(emptyView);
                } else {
                    hideView(emptyView).showView(recyclerView);
                }
            }

            return this;
        }
        contentShown = shown;
        if (shown) {
            if (!items2.isEmpty()) {
                hideView(progressBar5).hideView(emptyView).fadeView(recyclerView, animate).showView(recyclerView);
            } else {
                hideView(progressBar5).hideView(recyclerView).fadeView(emptyView, animate).showView(emptyView);
            }
        } else {
            // Hiding content brings the progress bar back, which is the state used while loading.
            hideView(recyclerView).hideView(emptyView).fadeView(progressBar5, animate).showView(progressBar5);
        }

        return this;
    }
}
