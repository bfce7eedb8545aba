/*
 * Reads CMGuide records from one path, either all at once or as a filtered, sorted page. Each call
 * blocks until Retrofit has parsed the body.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.wrapper.CMGuideWrapper;

import retrofit.http.GET;
import retrofit.http.Query;

public interface CMGuideService {
    @GET("/v1/cm_guide")
    CMGuideWrapper getCMGuides();
    /**
     * Each argument goes out as a query parameter under the name in its annotation.
     */
    public
    @GET("/v1/cm_guide")
    CMGuideWrapper queryCMGuides(@Query("query") String query,
                                 @Query("fields") String fields,
                                 @Query("sortby") String sortby,
                                 @Query("order") String order,
                                 @Query("offset") int offset,
                                 @Query("limit") int limit);


}
