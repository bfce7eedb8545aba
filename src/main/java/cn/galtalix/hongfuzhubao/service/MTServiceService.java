/*
 * Reads MTService records from one path. The bare call returns an MTServiceWrapper, while the
 * filtered, paged call parses the reply from that same path as MTServiceComplex.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.MTServiceComplex;
import cn.galtalix.hongfuzhubao.wrapper.MTServiceWrapper;

import retrofit.http.GET;
import retrofit.http.Query;

public interface MTServiceService {

    @GET("/v1/view_mt_service")
    public MTServiceWrapper getMTServices();


    @GET("/v1/view_mt_service")
    public MTServiceComplex queryMTServices(
            @Query("query") String query,
            @Query("fields") String fields,
            @Query("sortby") String sortby,
            @Query("order") String order,
            @Query("offset") int offset,
            @Query("limit") int limit);



}
