/*
 * Reads BPRenovate records from one path, either all at once or as a page narrowed by query,
 * fields, sort field and direction, offset and limit.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.wrapper.BPRenovateWrapper;

import retrofit.http.GET;
import retrofit.http.Query;

public interface BPRenovateService {

    @GET("/v1/view_bp_renovate")
    public BPRenovateWrapper queryBPRenovates(@Query("query") String query, @Query("fields") String fields, @Query("sortby") String sortby, @Query("order") String order, @Query("offset") int offset, @Query("limit") int limit);


    @GET("/v1/view_bp_renovate")
    public BPRenovateWrapper getBPRenovates();
}
