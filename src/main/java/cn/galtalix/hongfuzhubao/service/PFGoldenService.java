/*
 * Reads PFGolden records as a full list, one by id, a filtered page or an hsv lookup. It creates a
 * record by POST to pf_golden, a different path from the view_pf_golden reads.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.PFGolden;
import cn.galtalix.hongfuzhubao.wrapper.PFGoldenWrapper;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PFGoldenService {
    public
    @GET("/v1/view_pf_golden")
    PFGoldenWrapper getPFGoldens();
    public
    @GET("/v1/view_pf_golden/{id}")
    PFGolden getPFGolden(@Path("id") int id);

    /**
     * All three arguments are ints and so are always sent; for example, pcategoryid=5, level=2 and
     * limit=10 give ?pcategoryid=5&level=2&limit=10.
     */
    @GET("/v1/pf_golden_hsv")
    public PFGoldenWrapper queryPFGoldenHsv(@Query("pcategoryid") int pcategoryid,
                                            @Query("level") int level,
                                            @Query("limit") int limit
    );

    @GET("/v1/view_pf_golden")
    public PFGoldenWrapper queryPFGoldens(@Query("query") String query,
                                          @Query("fields") String fields,
                                          @Query("sortby") String sortby,
                                          @Query("order") String order,
                                          @Query("offset") int offset,
                                          @Query("limit") int limit);
    @POST("/v1/pf_golden")
    public PFGolden createPFGolden(@Body PFGolden pfGolden);
}
