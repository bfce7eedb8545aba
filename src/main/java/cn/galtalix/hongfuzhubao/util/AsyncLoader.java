/*
 * Caches the last delivered result, so starting again first hands back the cached data and then
 * reloads only when the content changed or nothing is cached. Subclasses supply loadInBackground.
 * Reset cancels any load in progress and drops the cache.
 */
package cn.galtalix.hongfuzhubao.util;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Loader that loads in the background and keeps its last result, so a restarted screen gets that
 * result again without a new load.
 *
 * @param <D>
 */
public abstract class AsyncLoader<D> extends AsyncTaskLoader<D> {

	private D data;

	public AsyncLoader(Context context) {
		super(context);
	}

	@Override
	public void deliverResult(D data) {
		// A reset loader keeps and delivers nothing.
		if (isReset()) {
			return;
		}

		this.data = data;

		super.deliverResult(data);
	}

	@Override
	protected void onStartLoading() {
		if (data != null) {
			deliverResult(data);
		}

		// Example: with a cached result and no change, that result is delivered and no load runs;
		// if onContentChanged was called while the loader was stopped, the result is delivered and
		// a fresh load starts as well.
		if (takeContentChanged() || data == null) {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		// Attempt to cancel the current load task if possible.
		cancelLoad();
	}

	@Override
	protected void onReset() {
		super.onReset();

		onStopLoading();

		data = null;
	}
}
