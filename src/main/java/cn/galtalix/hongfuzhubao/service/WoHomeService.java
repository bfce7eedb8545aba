/*
 * Two parameterless GETs for the Home and DSHome models; ShopGoodsService also reaches /v1/home
 * but sends Categorylimit.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.DSHome;
import cn.galtalix.hongfuzhubao.model.Home;

import retrofit.http.GET;

public interface WoHomeService {

    // Methods
    @GET("/v1/home")
    Home fetchHome();

    @GET("/v1/ds_home")
    DSHome getDSHome();

}
