/*
 * Five synchronous GETs, each fetching a detail model by id from its own path; the id fills the
 * {id} segment and the reply is converted into the matching Complex type.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.BPDesignerComplex;
import cn.galtalix.hongfuzhubao.model.DSProductComplex;
import cn.galtalix.hongfuzhubao.model.PFDiamondComplex;
import cn.galtalix.hongfuzhubao.model.PFGoldenComplex;
import cn.galtalix.hongfuzhubao.model.PFProductComplex;

import retrofit.http.GET;
import retrofit.http.Path;

public interface WoDetailService {

    // Methods
    @GET("/v1/pf_diamond_detail/{id}")
    PFDiamondComplex fetchPFDiamondDetail(@Path("id") int id);

    /**
     * Unlike the pf_ and bp_ paths, this one reads from a view_-prefixed path.
     */
    @GET("/v1/view_ds_product_detail/{id}")
    DSProductComplex fetchDSProductDetail(@Path("id") int id);

    @GET("/v1/pf_product_detail/{id}")
    PFProductComplex fetchPFProductDetail(@Path("id") int id);

    @GET("/v1/bp_designer_detail/{id}")
    BPDesignerComplex fetchBPDesignerDetail(@Path("id") int id);

    @GET("/v1/pf_golden_detail/{id}")
    PFGoldenComplex fetchPFGoldenDetail(@Path("id") int id);

}
