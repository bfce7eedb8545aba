/*
 * Reads PFDiamond records in three ways (all, one by id, or a filtered page) and creates one. The
 * reads use the view_pf_diamond path while creation posts to pf_diamond, so keep the two apart
 * when editing paths.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.PFDiamond;
import cn.galtalix.hongfuzhubao.wrapper.PFDiamondWrapper;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PFDiamondService {
    public
    @GET("/v1/view_pf_diamond")
    PFDiamondWrapper getPFDiamonds();

    public
    @GET("/v1/view_pf_diamond/{id}")
    PFDiamond getPFDiamond(@Path("id") int id);


    @GET("/v1/view_pf_diamond")
    PFDiamondWrapper queryPFDiamonds(@Query("query") String query, @Query("fields") String fields,
                                     @Query("sortby") String sortby, @Query("order") String order,
                                     @Query("offset") int offset, @Query("limit") int limit);

    @POST("/v1/pf_diamond")
    public PFDiamond createPFDiamond(@Body PFDiamond pfDiamond);

}
