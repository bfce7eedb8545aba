/*
 * Two Retrofit GET calls on the shop category path, both converted into a ShopCategoryWrapper.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.wrapper.ShopCategoryWrapper;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ShopCategoryService {

    // Methods
    @GET("/v1/shop_category")
    ShopCategoryWrapper queryShopCategories(
            @Query("query") String query,
            @Query("fields") String fields,
            @Query("sortby") String sortby,
            @Query("order") String order,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Same path as queryShopCategories but sends no parameters, leaving filter, sort, offset and
     * limit unspecified.
     */
    @GET("/v1/shop_category")
    ShopCategoryWrapper getShopCategorys();

}
