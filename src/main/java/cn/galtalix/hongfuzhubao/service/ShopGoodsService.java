/*
 * Retrofit calls for shop goods: category-grouped goods and the home page as Home, creation of a
 * goods record, and goods search on view_shop_goods.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.Home;
import cn.galtalix.hongfuzhubao.model.ShopGoods;
import cn.galtalix.hongfuzhubao.wrapper.ShopGoodsWrapper;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ShopGoodsService {

    // Methods
    @GET("/v1/shop_category_goodss1")
    Home fetchCategoryGoods(@Query("Categorylimit") int categorylimit);

    /**
     * A variant of fetchCategoryGoods on its own path that also sends Pcate along with the
     * category limit.
     */
    @GET("/v1/shop_category_goodss2")
    Home fetchCategoryGoodsByCate(
            @Query("Categorylimit") int categorylimit,
            @Query("Pcate") int pcate);

    /**
     * The adapter's converter writes the new entity as the request body, and the reply is read
     * back as a ShopGoods.
     */
    @POST("/v1/shop_goods")
    ShopGoods createShopGoods(@Body ShopGoods newEntity);

    @GET("/v1/view_shop_goods")
    ShopGoodsWrapper searchShopGoods(
            @Query("query") String query,
            @Query("fields") String fields,
            @Query("sortby") String sortby,
            @Query("order") String order,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Same /v1/home path as WoHomeService.fetchHome, but this one sends Categorylimit.
     */
    @GET("/v1/home")
    Home fetchHome(@Query("Categorylimit") int categorylimit);

    /**
     * Same path as searchShopGoods with no parameters.
     */
    @GET("/v1/view_shop_goods")
    ShopGoodsWrapper getShopGoodss();

}
