/*
 * Reads BPDesigner records through Retrofit in three ways: all of them, one by the id placed in
 * the URL path, or a page filtered and sorted by query strings. Each call blocks its thread until
 * the body is parsed.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.BPDesigner;
import cn.galtalix.hongfuzhubao.wrapper.BPDesignerWrapper;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface BPDesignerService {

    public
    @GET("/v1/bp_designer")
    BPDesignerWrapper getBPDesigners();


    public
    @GET("/v1/bp_designer/{id}")
    BPDesigner getBPDesigner(@Path("id") int id);



    /**
     * The int offset and limit are always sent, even when 0.
     */
    public
    @GET("/v1/bp_designer")
    BPDesignerWrapper queryBPDesigners(
            @Query("query") String query,
            @Query("fields") String fields,
            @Query("sortby") String sortby, @Query("order") String order,
            @Query("offset") int offset, @Query("limit") int limit);



}
