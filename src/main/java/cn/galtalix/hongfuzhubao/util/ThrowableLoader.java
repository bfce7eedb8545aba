/*
 * A loader whose loadInBackground never throws an Exception. Instead, it records the failure and
 * returns the fallback data given to the constructor. Callers read the failure with getException,
 * or with takeException, which also clears it.
 */
package cn.galtalix.hongfuzhubao.util;

import android.content.Context;

import timber.log.Timber;

/**
 * Helper class for loading data specifically for exceptions
 * 
 * @param <D>
 */
public abstract class ThrowableLoader<D> extends AsyncLoader<D> {

	private final D data;

	private Exception exception;

	public ThrowableLoader(Context context, D data) {
		super(context);

		this.data = data;
	}

	/**
	 * @return exception
	 */
	public Exception getException() {
		return exception;
	}

	@Override
	public D loadInBackground() {
		// Cleared first so a stale failure from an earlier load does not outlive a successful one.
		exception = null;

		try {
			return loadData();
		} catch (Exception e) {
			Timber.d(e, "Exception loading data");

			exception = e;
			return data;
		}
	}

	/**
	 * @return data
	 * @throws Exception
	 */
	public abstract D loadData() throws Exception;
	
	public Exception takeException() {
		final Exception ex = exception;
		// Reset so that a second takeException call returns null until another load fails.
		exception = null;
		return ex;
	}
}
