/*
 * Base for list screens that get their data through loaders. Loader 0 starts when the activity is
 * created, using the fragment arguments; loadFirstLoader and loadSecondLoader restart loader 0 or
 * 1. Each loader calls the subclass's loadData. Its result or error comes back through
 * onLoadFinished, which stores the list in items, or shows an error, and then calls onDataLoaded.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.AccountsException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import cn.galtalix.hongfuzhubao.util.ThrowableLoader;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 列表基类
 *
 * @param <D> 列表数据
 */
public abstract class WoListFragment<D> extends WoFragment implements
        LoaderManager.LoaderCallbacks<List<D>> {

    /**
     * 列表数据
     */
    protected List<D> items = Collections.emptyList();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment arguments become the first load's bundle, so loadData sees them for loader
        // 0 until a restart supplies another bundle.
        getLoaderManager().initLoader(0, getArguments(), this);
    }

    /**
     * 显示错误信息
     *
     * @param message 错误信息
     */
    protected void showToast(final String message) {
        Toaster.showLong(getActivity(), message);
    }

    /**
     * 启动第一个载入器
     *
     * @param bundle 携带的参数，如果给定为{@code null}，必须检查{@code args}是否
     *               为{@code null}
     */
    protected void loadFirstLoader(Bundle bundle) {
        restartLoader(0, bundle);
    }

    /**
     * 启动第二个载入器
     *
     * @param bundle 携带的参数，如果给定为{@code null}，必须检查{@code args}是否
     *               为{@code null}
     */
    protected void loadSecondLoader(Bundle bundle) {
        restartLoader(1, bundle);
    }

    @Override
    public Loader<List<D>> onCreateLoader(int id, Bundle args) {
        final int loaderId = id;
        final Bundle arguments = args;
        // Snapshot of the items held when the loader is created; a cancelled load returns this
        // list.
        final List<D> current = items;
        return new ThrowableLoader<List<D>>(getActivity(), items) {
            @Override
            public List<D> loadData() throws Exception {

                try {
                    List<D> list = null;
                    if (getActivity() != null) {
                        list = WoListFragment.this.loadData(loaderId, arguments,
                                getActivity());
                    }
                    // A null result from the subclass, or no attached activity, becomes an empty
                    // list, so this path hands back a non-null list.
                    if (list != null) {
                        return list;
                    }
                    return Collections.emptyList();
                } catch (final OperationCanceledException e) {
                    final Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return current;
                }
            }
        };
    }

    protected void restartLoader(int id, Bundle bundle) {
        // When hasActivity reports false the restart is skipped and no load happens.
        if (!hasActivity()) {
            return;
        }
        getLoaderManager().restartLoader(id, bundle, this);
    }

    @Override
    public void onLoadFinished(Loader<List<D>> loader, List<D> items) {
        final Exception exception = getLoaderException(loader);

        // On error the toast text comes from the subclass's getErrorMessage and items keeps its
        // old value, but onDataLoaded still runs, unlike in WoLoaderFragment.
        if (exception != null) {
            showToast(getErrorMessage(exception));
            onDataLoaded();

            return;
        }

        // Results from loader 0 and loader 1 both land here and replace items alike; nothing tells
        // them apart.
        this.items = items;
        onDataLoaded();
    }

    /**
     * 获取载入器异常
     *
     * @param loader 载入器
     * @return Exception 异常
     */
    protected Exception getLoaderException(Loader<List<D>> loader) {
        // Only a ThrowableLoader can report an exception; any other loader type is treated as
        // error-free.
        if (loader instanceof ThrowableLoader) {
            final Exception exception = ((ThrowableLoader<?>) loader)
                    .takeException();
            return exception;
        } else {
            return null;
        }
    }

    @Override
    public void onLoaderReset(Loader<List<D>> loader) {
    }

    /**
     * 数据载入完成之后回调此方法
     */
    protected abstract void onDataLoaded();

    /**
     * 获取错误消息
     *
     * @param exception 异常
     * @return 错误文字消息
     */
    protected abstract String getErrorMessage(Exception exception);

    /**
     * 数据载入方法，需要重写此方法用于提供实际数据
     * @param id       载入器ID
     * @param args 携带的参数，如果为{@code null}则需要检查
     * @param activity 活动宿主
     * @return 列表数据
     * @throws AccountsException 账号校验错误异常
     * @throws IOException       IO发生错误异常
     */
    protected abstract List<D> loadData(int id, Bundle args, FragmentActivity activity)
            throws AccountsException, IOException;
}
