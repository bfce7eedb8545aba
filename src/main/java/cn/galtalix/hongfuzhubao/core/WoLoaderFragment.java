/*
 * Base for screens whose data comes from a single loader that starts, with no arguments, when the
 * activity is created. The loader runs the subclass's loadData. onLoadFinished then either shows
 * the subclass's error text or stores the list in items and calls onDataLoaded. It differs from
 * WoListFragment in passing a null bundle to the first load, having no restart helpers, hiding the
 * window's progress indicator on finish and skipping onDataLoaded after an error.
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
 * 载入器基类
 *
 * @param <D> 载入器数据
 */
public abstract class WoLoaderFragment<D> extends WoFragment implements LoaderManager.LoaderCallbacks<List<D>> {

    /**
     * 列表数据
     */
    protected List<D> items = Collections.emptyList();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bundle is null, so loadData receives null args for the first load.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Loader<List<D>> onCreateLoader(int id, Bundle args) {
        final int loaderId = id;
        final Bundle arguments = args;
        // Snapshot of the items held when the loader is created, returned when the account
        // operation is cancelled.
        final List<D> current = items;
        return new ThrowableLoader<List<D>>(getActivity(), items) {
            @Override
            public List<D> loadData() throws Exception {

                try {
                    List<D> data = null;
                    if (getActivity() != null) {
                        data = WoLoaderFragment.this.loadData(loaderId, arguments, getActivity());
                    }
                    // A null result, or no attached activity, becomes an empty list.
                    if (data != null) {
                        return data;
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

    /**
     * 显示错误信息
     *
     * @param message 错误信息
     */
    protected void showToast(final String message) {
        Toaster.showLong(getActivity(), message);
    }

    /**
     * 获取载入器异常
     *
     * @param loader 载入器
     * @return Exception 异常
     */
    protected Exception getLoaderException(Loader<List<D>> loader) {
        // Only a ThrowableLoader can carry an exception; other loaders count as error-free.
        if (loader instanceof ThrowableLoader) {
            final Exception exception = ((ThrowableLoader<?>) loader)
                    .takeException();
            return exception;
        } else {
            return null;
        }
    }

    /**
     * 数据加载完成，在该方法中实现，与界面进行交互处理
     *
     * @param loader 载入器
     * @param items 返回列表值
     */
    @Override
    public void onLoadFinished(Loader<List<D>> loader, List<D> items) {
        // Runs before the error check, so the indeterminate progress is hidden on success and
        // failure alike; an activity has to be attached here.
        getActivity().setProgressBarIndeterminateVisibility(false);

        final Exception exception = getLoaderException(loader);

        // After an error items keeps its previous value and onDataLoaded is not called, so the
        // subclass only hears about successful loads.
        if (exception != null) {
            showToast(getErrorMessage(exception));

            return;
        }

        this.items = items;
        onDataLoaded();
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
     *
     * @param id      载入器ID
     * @param bundle  携带的参数，如果给定为{@code null}，必须检查{@code bundle}是否
     *                为{@code null}
     * @param activity 活动宿主
     * @return 列表数据
     * @throws AccountsException 账号校验错误异常
     * @throws IOException       IO发生错误异常
     */
    public abstract List<D> loadData(int id, Bundle bundle, FragmentActivity activity)
            throws AccountsException, IOException;

}
