/*
 * Search calls: an advanced search filtered by keyword, price range, materials and categories, and
 * a paged general search.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.WoSearchAdvanced;
import cn.galtalix.hongfuzhubao.wrapper.WoSearchWrapper;

import retrofit.http.GET;
import retrofit.http.Query;

public interface WoSearchService {

    // Methods
    @GET("/v1/advanced_search")
    WoSearchAdvanced advancedSearch(
            @Query("keyword") String keyword,
            @Query("MinPrice") String minPrice,
            @Query("MaxPrice") String maxPrice,
            @Query("Materials") String materials,
            @Query("Categorys") String categorys);

    /**
     * Takes the same query, fields, sortby, order, offset and limit set as the other list
     * endpoints.
     */
    @GET("/v1/search")
    WoSearchWrapper searchWoItems(
            @Query("query") String query,
            @Query("fields") String fields,
            @Query("sortby") String sortby,
            @Query("order") String order,
            @Query("offset") int offset,
            @Query("limit") int limit);

}
