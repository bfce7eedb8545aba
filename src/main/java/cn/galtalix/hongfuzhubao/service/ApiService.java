/*
 * Fetches an Api object from either of two endpoints, blocking the calling thread until the reply
 * is parsed.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.Api;

import retrofit.http.GET;

public interface ApiService {

    @GET("/v1/api")
    public Api getApi();

    @GET("/v1/loadConfigDataAfterLauncher")
    public Api getLoadConfigDataAfterLauncher();

}
