/*
 * Both calls GET the same path. The bare call parses the whole reply as APServiceWrapper; the
 * paged call sends offset and limit and parses the reply into APServiceComplex.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.APServiceComplex;
import cn.galtalix.hongfuzhubao.wrapper.APServiceWrapper;

import retrofit.http.GET;
import retrofit.http.Query;

public interface APServiceService {


    @GET("/v1/view_ap_service")
    public APServiceWrapper getAPServices();


    @GET("/v1/view_ap_service")
    public APServiceComplex queryApServices(@Query("offset") int offset, @Query("limit") int limit);



}
