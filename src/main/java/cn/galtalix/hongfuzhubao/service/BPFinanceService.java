/*
 * Fetches every BPFinance record as one wrapper in a single blocking GET.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.wrapper.BPFinanceWrapper;

import retrofit.http.GET;

public interface BPFinanceService {

    @GET("/v1/bp_finance")
    public BPFinanceWrapper getBPFinances();

}
