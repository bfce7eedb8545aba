/*
 * Loader results arrive in onLoadFinished, which drops them if the hosting activity is gone and
 * sends a loader exception to onLoadFailed. Otherwise it stores the same object in data, item and
 * model before calling prepareLoad through onDataLoaded. Submission runs fetchData off the main
 * thread through SafeAsyncTask and passes its boolean to the subclass's onResult. The wo_model_id
 * argument read in onCreate also becomes pageIndex.
 */
package cn.galtalix.hongfuzhubao.core;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import cn.galtalix.hongfuzhubao.util.SafeAsyncTask;

import java.io.IOException;

/**
 * 单个对象的页面基类：载入器在后台通过 loadData 取得数据，完成后调用 prepareLoad 填充界面；
 * 提交时 startLoading 先经 shouldStartLoading 校验，再在后台执行 fetchData，结果交给 onResult，
 * 异常交给 onError。
 *
 * @param <D> 页面数据
 */
public abstract class WoSimpleFragment<D> extends WoSingleFragment<D> {

    /**
     * 载入完成的数据，与 data 为同一对象
     */
    protected D item;
    /**
     * 载入完成的数据，与 data 为同一对象
     */
    protected D model;
    /**
     * 参数 "wo_model_id"
     */
    protected int modelId;
    /**
     * 提交按钮，由子类在 onCreateView 中赋值
     */
    protected Button submitButton;
    /**
     * 子类 ViewStub 载入的内容布局
     */
    protected View contentView;

    /**
     * 提交数据，在后台线程执行
     *
     * @return 是否成功
     * @throws AccountsException
     * @throws IOException
     */
    protected abstract boolean fetchData() throws AccountsException, IOException;

    /**
     * 数据载入完成后填充界面
     */
    protected abstract void prepareLoad();

    /**
     * 提交完成
     *
     * @param result fetchData 的结果
     */
    protected abstract void onResult(Boolean result);

    /**
     * 提交出错
     *
     * @param e 异常
     */
    protected void onError(Exception e) {
        showToast(getErrorMessage(e));
    }

    /**
     * 载入出错
     *
     * @param exception 异常
     */
    protected void onLoadFailed(Exception exception) {
        showToast(getErrorMessage(exception));
    }

    /**
     * 提交前的校验，返回 false 不提交
     */
    protected boolean shouldStartLoading() {
        return true;
    }

    /**
     * 校验通过后提交
     */
    protected void startLoading() {
        // Subclasses can stop a submit by overriding shouldStartLoading; the default always
        // submits.
        if (shouldStartLoading()) {
            submit();
        }
    }

    /**
     * 在后台执行 fetchData，并在主线程回调 onResult 或 onError
     */
    protected void submit() {
        new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return fetchData();
            }

            @Override
            protected void onResult(Boolean result) {
                WoSimpleFragment.this.onResult(result);
            }

            @Override
            protected void handleException(Exception e) throws RuntimeException {
                // The base handling runs before onError, so both take effect; by default onError
                // shows a toast with the error message.
                super.handleException(e);
                onError(e);
            }
        }.execute();
    }

    /**
     * 打开下一个页面，当前页面进入返回栈
     */
    protected void startFragment(Fragment fragment, Bundle args) {
        showFragment(fragment, args);
    }

    @Override
    protected void onDataLoaded() {
        prepareLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key reads as 0, so modelId and pageIndex are 0 when the argument is
            // absent.
            modelId = args.getInt("wo_model_id");
            pageIndex = modelId;
        }
    }

    @Override
    public void onLoadFinished(Loader<D> loader, D data) {
        final Exception exception = getLoaderException(loader);

        // In that case no callback runs at all, neither onLoadFailed nor prepareLoad.
        if (getActivity() == null || getActivity().isFinishing()) {
            // 登录被取消时页面已关闭，不再填充界面
            return;
        }
        if (exception != null) {
            onLoadFailed(exception);
        } else {
            // All three fields point at one object, so a subclass that changes item also changes
            // model and data.
            this.data = data;
            this.item = data;
            this.model = data;
            onDataLoaded();
        }
    }
}
