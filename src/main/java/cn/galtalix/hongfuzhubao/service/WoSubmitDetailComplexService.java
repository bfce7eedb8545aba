/*
 * Fetches a WoSubmitDetailComplex from one path per prefix: five calls put an id in the path,
 * three take no arguments, and all share one response type.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.WoSubmitDetailComplex;

import retrofit.http.GET;
import retrofit.http.Path;

public interface WoSubmitDetailComplexService {

    // Methods
    @GET("/v1/pf_golden_submit_detail_complex/{id}")
    WoSubmitDetailComplex fetchPFGoldenSubmitDetail(@Path("id") int id);

    @GET("/v1/bp_designer_submit_detail_complex/{id}")
    WoSubmitDetailComplex fetchBPDesignerSubmitDetail(@Path("id") int id);

    @GET("/v1/ds_product_submit_detail_complex/{id}")
    WoSubmitDetailComplex fetchDSProductSubmitDetail(@Path("id") int id);

    @GET("/v1/pf_product_submit_detail_complex/{id}")
    WoSubmitDetailComplex fetchPFProductSubmitDetail(@Path("id") int id);

    @GET("/v1/pf_diamond_submit_detail_complex/{id}")
    WoSubmitDetailComplex fetchPFDiamondSubmitDetail(@Path("id") int id);

    /**
     * This call and the two below send no id or query parameters, so only the path selects what
     * the server returns.
     */
    @GET("/v1/ap_service_submit_detail_complex")
    WoSubmitDetailComplex getAPServiceSubmitDetailComplex();

    @GET("/v1/default_submit_detail_complex")
    WoSubmitDetailComplex getDefaultSubmitDetailComplex();

    @GET("/v1/rn_valuation_diamond_submit_detail_complex")
    WoSubmitDetailComplex getRNValuationDiamondSubmitDetailComplex();

}
