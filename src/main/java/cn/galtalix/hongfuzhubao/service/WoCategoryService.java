/*
 * Retrofit calls for WoCategory records: fetch one by id, create one, and list them as a
 * WoCategoryWrapper, with or without query parameters.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.WoCategory;
import cn.galtalix.hongfuzhubao.wrapper.WoCategoryWrapper;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface WoCategoryService {

    // Methods
    @GET("/v1/wo_category/{id}")
    WoCategory fetchWoCategory(@Path("id") int id);

    /**
     * The adapter's converter writes the entity as the request body, and the reply is read back as
     * a WoCategory.
     */
    @POST("/v1/wo_category")
    WoCategory createWoCategory(@Body WoCategory newEntity);

    @GET("/v1/wo_category")
    WoCategoryWrapper queryWoCategories(
            @Query("query") String query,
            @Query("fields") String fields,
            @Query("sortby") String sortby,
            @Query("order") String order,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Parameterless form of queryWoCategories on the same path.
     */
    @GET("/v1/wo_category")
    WoCategoryWrapper getWoCategorys();

}
