/*
 * Same shape as the internal-server-error event: it holds the RetrofitError and ApiError passed
 * in, unchecked, and exposes both through getters with no way to replace them.
 */
package cn.galtalix.hongfuzhubao.events;

import cn.galtalix.hongfuzhubao.core.ApiError;

import retrofit.RetrofitError;

public class UnAuthorizedErrorEvent {

    private final ApiError apiError;
    private RetrofitError cause;

    public UnAuthorizedErrorEvent(RetrofitError cause, ApiError apiError) {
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
