/*
 * Lists member paylogs, either whole or as a filtered page, and triggers payment of an order.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.wrapper.MemberPaylogWrapper;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface MemberPaylogService {
    public
    @GET("/v1/member_paylog")
    MemberPaylogWrapper getMemberPaylogs();

    /**
     * The order id travels as a query parameter with no request body, and the reply body is parsed
     * as a boolean.
     */
    @POST("/v1/pay_action")
    boolean payOrder(@Query("orderid") int orderid);


    @GET("/v1/member_paylog")
    public MemberPaylogWrapper queryMemberPaylogs(
            @Query("query") String query,
            @Query("fields") String fields,
            @Query("sortby") String sortby,
            @Query("order") String order,
            @Query("offset") int offset,
            @Query("limit") int limit);

}
