/*
 * Retrofit calls for shop orders: a paged detail query, lookups by order id, and three PUT actions
 * by id that return the server reply as a String.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.ShopOrderListComplex;
import cn.galtalix.hongfuzhubao.wrapper.ShopOrderDetailWrapper;

import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ShopOrderDetailService {

    // Methods
    @GET("/v1/shop_order_detail")
    ShopOrderDetailWrapper queryShopOrderDetails(
            @Query("query") String query,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * The id fills the {id} path segment; the delete and cancel actions below follow the same
     * pattern.
     */
    @PUT("/v1/shop_order_confirm_receipt/{id}")
    String confirmReceipt(@Path("id") int id);

    @PUT("/v1/shop_order_delete/{id}")
    String deleteShopOrder(@Path("id") int id);

    @PUT("/v1/shop_order_cancel/{id}")
    String cancelShopOrder(@Path("id") int id);

    /**
     * Unlike fetchShopOrderDetail, this returns the ShopOrderListComplex model rather than the
     * wrapper.
     */
    @GET("/v1/shop_order_list_complex/{id}")
    ShopOrderListComplex fetchShopOrderListComplex(@Path("id") int id);

    @GET("/v1/shop_order_detail/{id}")
    ShopOrderDetailWrapper fetchShopOrderDetail(@Path("id") int id);

}
