/*
 * Event object pairing a Retrofit failure with its parsed ApiError. The constructor stores both
 * without checks, and with no setters each getter returns exactly what was passed in, null
 * included.
 */
package cn.galtalix.hongfuzhubao.events;

import cn.galtalix.hongfuzhubao.core.ApiError;

import retrofit.RetrofitError;

public class InternalServerErrorEvent {

    private final ApiError apiError;
    private RetrofitError cause;

    public InternalServerErrorEvent(RetrofitError cause, ApiError apiError) {
        this.cause = cause;
        this.apiError = apiError;
    }

    public ApiError getApiError() {
        return apiError;
    }

    public RetrofitError getCause() {
        return cause;
    }

}
