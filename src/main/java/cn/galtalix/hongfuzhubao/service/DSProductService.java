/*
 * Reads DSProduct records from three paths and creates one by POST. The reads return a wrapper
 * holding many products; the create returns the single product the server sends back.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.DSProduct;
import cn.galtalix.hongfuzhubao.wrapper.DSProductWrapper;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface DSProductService {
    /**
     * Takes no offset, so callers can set only how many results come back, not where they start.
     */
    @GET("/v1/ds_product_hsv")
    public DSProductWrapper queryDSProductHsv(@Query("query") String query,
                                              @Query("limit") int limit
    );

    @GET("/v1/view_ds_product_diamonds")
    public DSProductWrapper getDSProductDiamonds();

    @GET("/v1/view_ds_product")
    public DSProductWrapper getDSProducts();


    @GET("/v1/view_ds_product")
    public DSProductWrapper queryDSProducts(@Query("query") String query,
                                            @Query("fields") String fields,
                                            @Query("sortby") String sortby,
                                            @Query("order") String order,
                                            @Query("offset") int offset,
                                            @Query("limit") int limit);
    /**
     * The RestAdapter's converter turns the DSProduct into the request body, and the same type is
     * parsed from the reply.
     */
    @POST("/v1/view_ds_product")
    public DSProduct createDSProduct(@Body DSProduct dsProduct);

}
