/*
 * Wraps the member account calls: login, profile reads and updates, bonus and recommendation data,
 * the children listing, and the sign-out exchange. Each call blocks until its reply is parsed into
 * the return type.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.Member;
import cn.galtalix.hongfuzhubao.model.OrderBonusCommission;
import cn.galtalix.hongfuzhubao.model.RecommendCode;
import cn.galtalix.hongfuzhubao.model.SignOut;
import cn.galtalix.hongfuzhubao.wrapper.MemberChildrenWrapper;
import cn.galtalix.hongfuzhubao.wrapper.OrderBonusWrapper;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;

public interface MemberService {
    public
    @GET("/v2/signOut")
    SignOut signOut();


    /**
     * Takes a SignOut body, the same type that signOut above returns.
     */
    @POST("/v2/logout")
    String logout(@Body SignOut signOut);

    @GET("/v1/memberinfo")
    Member getMemberInfo();

    @GET("/v1/order_bonus_by_order_sn")
    OrderBonusCommission getOrderBonusByOrderSn(@Query("ordersn") String ordersn);

    @GET("/v1/recommend_code")
    public RecommendCode getRecommendCode();

    @GET("/v1/check_is_dealer")
    public String checkIsDealer();

    @GET("/v1/member_order_bonus")
    public OrderBonusWrapper getOrderBonus();

    @GET("/v1/member_children_info")
    public MemberChildrenWrapper queryMemberChildren(
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * The capitalised query names must match what the server expects, and all four values go into
     * the URL query string.
     */
    @GET("/v1/login")
    Member login(@Query("Mobile") String Mobile, @Query("Password") String Password,
                 @Query("DeviceToken") String DeviceToken, @Query("DeviceTokenOs") String DeviceTokenOs);

    /**
     * The caller adds the file and any text parts to the MultipartTypedOutput before the call, and
     * Retrofit sends it as the body.
     */
    @POST("/v1/upload_avatar")
    public String uploadAvatar(@Body MultipartTypedOutput avatar);

    @POST("/v1/set_member_info")
    public String setMemberInfo(@Body MultipartTypedOutput avatar);

}
