/*
 * Member registration, password setting and verify-code calls keyed by mobile number, plus help
 * content as a Config; each call blocks until its reply is converted.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.Config;
import cn.galtalix.hongfuzhubao.model.Member;
import cn.galtalix.hongfuzhubao.model.Regist;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface WoCommonService {

    // Methods
    @POST("/v1/regist")
    Member registMember(@Body Regist regist);

    /**
     * The Member is serialized as the body, and the reply is read as a plain String.
     */
    @POST("/v1/set_parent_openid")
    String setParentOpenid(@Body Member newEntity);

    @GET("/v1/verifycode")
    String sendVerifyCode(@Query("Mobile") String mobile);

    /**
     * Same path as sendVerifyCode with VerifycodeType added; sendVerifyCode sends only Mobile.
     */
    @GET("/v1/verifycode")
    String sendVerifyCodeByType(
            @Query("Mobile") String mobile,
            @Query("VerifycodeType") String verifycodeType);

    /**
     * Sends Mobile, the entered code as Smscontent, and VerifycodeType; the result comes back as a
     * String.
     */
    @GET("/v1/checkverifycode")
    String checkVerifyCode(
            @Query("Mobile") String mobile,
            @Query("Smscontent") String smscontent,
            @Query("VerifycodeType") String verifycodeType);

    @GET("/v1/help")
    Config getHelp();

    @POST("/v1/setpassword")
    Member setPassword(@Body Regist regist);

}
