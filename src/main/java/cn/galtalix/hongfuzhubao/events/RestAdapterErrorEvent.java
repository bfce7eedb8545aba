/*
 * Carries one RetrofitError set by the constructor. With no setter, the getter returns exactly
 * that reference, null included.
 */
package cn.galtalix.hongfuzhubao.events;

import retrofit.RetrofitError;

public class RestAdapterErrorEvent {

    private RetrofitError cause;

    public RestAdapterErrorEvent(RetrofitError cause) {
        this.cause = cause;
    }

    public RetrofitError getCause() {
        return cause;
    }
}
