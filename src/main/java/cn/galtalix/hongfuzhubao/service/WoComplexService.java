/*
 * One synchronous GET that fetches a ShopGoodsComplex for the goods id placed in the path.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.ShopGoodsComplex;

import retrofit.http.GET;
import retrofit.http.Path;

public interface WoComplexService {

    // Methods
    @GET("/v1/shop_goods_complex/{id}")
    ShopGoodsComplex fetchShopGoodsComplex(@Path("id") int id);

}
