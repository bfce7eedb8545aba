/*
 * Wraps a single RetrofitError, stored as given with no null check and no setter.
 */
package cn.galtalix.hongfuzhubao.events;

import retrofit.RetrofitError;

public class NetworkErrorEvent {

    private RetrofitError cause;

    public NetworkErrorEvent(RetrofitError cause) {
        this.cause = cause;
    }

    public RetrofitError getCause() {
        return cause;
    }

}
