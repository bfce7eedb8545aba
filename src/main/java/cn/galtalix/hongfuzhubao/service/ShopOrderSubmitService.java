/*
 * Submits orders through synchronous POSTs; each MultipartTypedOutput is sent as is, so the caller
 * builds every part.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.ShopOrderListComplex;
import cn.galtalix.hongfuzhubao.model.ShopOrderSubmit;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.MultipartTypedOutput;

public interface ShopOrderSubmitService {

    // Methods
    @POST("/v1/bp_order_submit_list")
    ShopOrderListComplex submitShopOrderList(@Body MultipartTypedOutput mto);

    /**
     * Posts to bp_order_submit instead of the list path and returns a ShopOrderSubmit.
     */
    @POST("/v1/bp_order_submit")
    ShopOrderSubmit submitShopOrder(@Body MultipartTypedOutput mto);

}
