package cn.galtalix.hongfuzhubao.core;

import android.accounts.AccountsException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import cn.galtalix.hongfuzhubao.util.ThrowableLoader;
import cn.galtalix.hongfuzhubao.util.Toaster;

import java.io.IOException;

public abstract class WoSingleFragment<D> extends WoFragment implements LoaderManager.LoaderCallbacks<D>{
	
	protected D data;
	protected int pageIndex;
	
	/**
     * Create thread that will load items
     *
     * @param id
     * @param args
     * @return loader
     */
    @Override
    public Loader<D> onCreateLoader(final int id, final Bundle args) {
        // Snapshot of the data at loader creation, so a cancelled load hands back the previous
        // data instead of null.
        final D current = data;

        return new ThrowableLoader<D>(getActivity(), data) {

            @Override
            public D loadData() throws Exception {
                try {
                    // Returns null while detached from an activity; with no exception,
                    // onLoadFinished then stores that null into data.
                    return getActivity() != null ? WoSingleFragment.this.loadData(id, args, getActivity()) : null;
                } catch (OperationCanceledException e) {
                    Activity activity = getActivity();
                    if (activity != null) {
						activity.finish();
					}
                    return current;
                }
            }
        };
    }

    /**
     * Load the data. Throwing an {@link OperationCanceledException} finishes
     * the hosting activity.
     * 
     * @param id
     * @param args
     * @param activity
     * @return data
     * @throws AccountsException
     * @throws IOException
     */
    protected abstract D loadData(int id, Bundle args, FragmentActivity activity) throws AccountsException, IOException;

    /**
     * Called when the load has finished
     */
    protected abstract void onDataLoaded();

    /**
     * Get error message to display for given exception
     * 
     * @param exception
     * @return message
     */
    protected abstract String getErrorMessage(Exception exception);

    @Override
    public void onLoadFinished(final Loader<D> loader, final D data) {
        // onDataLoaded runs on both paths so subclasses always refresh. On error, data keeps its
        // earlier value and a toast shows the message.
        final Exception exception = getLoaderException(loader);

        if (exception != null) {
            showToast(getErrorMessage(exception));
            onDataLoaded();
        } else {
            this.data = data;
            onDataLoaded();
        }
    }

    @Override
    public void onLoaderReset(final Loader<D> loader) {
        // Intentionally left blank
    }

    /**
     * Get exception from a loader
     * 
     * @param loader
     * @return exception or null
     */
    Exception getLoaderException(final Loader<D> loader) {
        // Loaders other than ThrowableLoader never report an error here.
        if (loader instanceof ThrowableLoader) {
            ThrowableLoader<D> throwableLoader = (ThrowableLoader<D>) loader;
            return throwableLoader.takeException();
        } else
            return null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // Starts the loader with the fragment arguments
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        getLoaderManager().initLoader(0, args, this);
    }
	
    /**
     * Show toast on UI thread
     * 
     * @param message
     */
    void showToast(final String message) {
        Toaster.showLong(getActivity(), message);
    }
	
}
