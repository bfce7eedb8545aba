/*
 * Two GET calls on /v1/wo_terms, both returning a WoTermsWrapper.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.wrapper.WoTermsWrapper;

import retrofit.http.GET;
import retrofit.http.Query;

public interface WoTermsService {

    // Methods
    @GET("/v1/wo_terms")
    WoTermsWrapper queryWoTerms(
            @Query("query") String query,
            @Query("fields") String fields,
            @Query("sortby") String sortby,
            @Query("order") String order,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Parameterless form of queryWoTerms on the same path, leaving filter, sort and paging
     * unspecified.
     */
    @GET("/v1/wo_terms")
    WoTermsWrapper getWoTermss();

}
