/*
 * Two GET calls on view_shop_order_goods_broker, both converted into a
 * ShopOrderGoodsBrokerWrapper.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.wrapper.ShopOrderGoodsBrokerWrapper;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ShopOrderGoodsBrokerService {

    // Methods
    @GET("/v1/view_shop_order_goods_broker")
    ShopOrderGoodsBrokerWrapper queryShopOrderGoodsBrokers(
            @Query("query") String query,
            @Query("fields") String fields,
            @Query("sortby") String sortby,
            @Query("order") String order,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Same path as queryShopOrderGoodsBrokers without parameters, so filter, sort, offset and
     * limit are left unspecified.
     */
    @GET("/v1/view_shop_order_goods_broker")
    ShopOrderGoodsBrokerWrapper getShopOrderGoodsBrokers();

}
