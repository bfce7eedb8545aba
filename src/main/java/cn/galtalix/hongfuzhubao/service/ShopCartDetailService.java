/*
 * Two synchronous Retrofit GET calls: buy-now data for one goods and option id, and the cart
 * detail; each blocks the calling thread until its reply is converted.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.ShopGoodsBuyComplex;
import cn.galtalix.hongfuzhubao.wrapper.ShopCartDetailWrapper;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ShopCartDetailService {

    // Methods
    @GET("/v1/shop_goods_buy_now")
    ShopGoodsBuyComplex fetchBuyNowGoods(
            @Query("GoodsId") int goodsId,
            @Query("OptionId") int optionId);

    @GET("/v1/shop_cart_detail")
    ShopCartDetailWrapper getShopCartDetails();

}
