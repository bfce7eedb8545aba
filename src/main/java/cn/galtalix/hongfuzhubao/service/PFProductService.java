/*
 * Reads PFProduct records from view_pf_product (one by the id placed in the path, all of them, or
 * a filtered page) and creates one by POST to pf_product. Each call blocks until Retrofit has
 * converted the body.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.PFProduct;
import cn.galtalix.hongfuzhubao.wrapper.PFProductWrapper;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PFProductService {
    public
    @GET("/v1/view_pf_product/{id}")
    PFProduct getPFProduct(@Path("id") int id);

    public
    @GET("/v1/view_pf_product")
    PFProductWrapper getPFProducts();

    @GET("/v1/view_pf_product")
    public PFProductWrapper queryPFProducts(@Query("query") String query, @Query("fields") String fields,
                                            @Query("sortby") String sortby, @Query("order") String order,
                                            @Query("offset") int offset, @Query("limit") int limit);
    @POST("/v1/pf_product")
    public PFProduct createPFProduct(@Body PFProduct pfProduct);
}
