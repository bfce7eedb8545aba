/*
 * Fetches all shop advertisements as one wrapper in a single blocking GET.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.wrapper.ShopAdvWrapper;

import retrofit.http.GET;

public interface ShopAdvService {








    public
    @GET("/v1/shop_adv")
    ShopAdvWrapper getShopAdvs();
}
