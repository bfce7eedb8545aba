/*
 * Pages through messages, and registers or replaces the device's push token.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.UMengDeviceToken;
import cn.galtalix.hongfuzhubao.wrapper.MessageWrapper;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface MessageService {

    /**
     * Unlike the other query calls in these services, limit comes before offset, so callers
     * passing arguments by position must keep this order.
     */
    @GET("/v1/cm_message")
    public MessageWrapper queryMessages(
            @Query("fields") String fields,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("sortby") String sortby,
            @Query("order") String order
    );

    @POST("/v1/device_token")
    public UMengDeviceToken registerDeviceToken(@Body UMengDeviceToken deviceTokenBody);


    /**
     * The old token goes in the URL path and the new one in the body, so the server can find the
     * record to replace.
     */
    @PUT("/v1/rdt/{old_token}")
    public String updateDeviceToken(@Path("old_token") String old_token, @Body UMengDeviceToken deviceTokenBody);
}
