/*
 * Posts goods comments as a multipart body and lists comments; the MultipartTypedOutput goes out
 * unchanged and the reply is read as a String.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.wrapper.ShopGoodsCommentWrapper;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.mime.MultipartTypedOutput;

public interface ShopGoodsCommentService {

    // Methods
    @POST("/v1/shop_goods_comment_multi")
    String postGoodsCommentsMulti(@Body MultipartTypedOutput mto);

    /**
     * Sends no parameters, so nothing in this call narrows the list.
     */
    @GET("/v1/shop_goods_comment")
    ShopGoodsCommentWrapper getShopGoodsComments();

}
