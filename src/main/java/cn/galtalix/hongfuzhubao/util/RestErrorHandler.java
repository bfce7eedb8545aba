/*
 * Classifies a RetrofitError in order: network failures first, then a 401 or 5xx response, each of
 * which also gets an ApiError from the body, and everything else, including a missing response, as
 * a generic adapter error.
 */
package cn.galtalix.hongfuzhubao.util;

import android.os.Handler;
import android.os.Looper;

import cn.galtalix.hongfuzhubao.core.ApiError;
import cn.galtalix.hongfuzhubao.events.InternalServerErrorEvent;
import cn.galtalix.hongfuzhubao.events.NetworkErrorEvent;
import cn.galtalix.hongfuzhubao.events.RestAdapterErrorEvent;
import cn.galtalix.hongfuzhubao.events.UnAuthorizedErrorEvent;

import com.squareup.otto.Bus;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Turns each failed REST call into its event on the bus, posted on the main thread where the
 * screens subscribe, and hands the error back to the caller.
 */
public class RestErrorHandler implements ErrorHandler {

    private static final int HTTP_UNAUTHORIZED = 401;
    /**
     * Used as a lower bound, so any status from 500 up, such as 503, yields
     * InternalServerErrorEvent, while 404 falls through to RestAdapterErrorEvent.
     */
    private static final int HTTP_INTERNAL_SERVER_ERROR = 500;

    private final Bus bus;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RestErrorHandler(Bus bus) {
        this.bus = bus;
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        Object event;
        if (cause.getKind() == RetrofitError.Kind.NETWORK) {
            event = new NetworkErrorEvent(cause);
        } else if (cause.getResponse() != null && cause.getResponse().getStatus() == HTTP_UNAUTHORIZED) {
            event = new UnAuthorizedErrorEvent(cause, apiError(cause));
        } else if (cause.getResponse() != null && cause.getResponse().getStatus() >= HTTP_INTERNAL_SERVER_ERROR) {
            event = new InternalServerErrorEvent(cause, apiError(cause));
        } else {
            event = new RestAdapterErrorEvent(cause);
        }
        // Posting through the main looper means subscribers run after handleError has returned,
        // whatever thread the failure arrived on.
        mainHandler.post(() -> bus.post(event));
        return cause;
    }

    /**
     * The server's {code, error} body, or an ApiError holding the HTTP reason when there is none.
     */
    private ApiError apiError(RetrofitError cause) {
        ApiError apiError = null;
        try {
            apiError = (ApiError) cause.getBodyAs(ApiError.class);
        } catch (RuntimeException ignored) {
        }
        if (apiError == null) {
            apiError = new ApiError();
            // A body that fails to convert is caught above and leaves null, landing here;
            // getResponse is non-null because apiError is called only from branches that checked
            // it.
            apiError.setError(cause.getResponse().getReason());
        }
        return apiError;
    }
}
