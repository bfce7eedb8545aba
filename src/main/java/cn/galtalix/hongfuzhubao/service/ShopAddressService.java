/*
 * Create, read, update and delete calls for shop addresses, plus fetching and setting the default
 * address. Update, delete and set-default all put the address id in the URL path.
 */
package cn.galtalix.hongfuzhubao.service;

import cn.galtalix.hongfuzhubao.model.ShopAddress;
import cn.galtalix.hongfuzhubao.wrapper.ShopAddressWrapper;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ShopAddressService {

    @GET("/v1/shop_address")
    public
    ShopAddressWrapper getShopAddresss();

    @GET("/v1/default_shop_address")
    public ShopAddress getDefaultShopAddresss();

    /**
     * Sends only the id, with no body, and gets the address list back as a wrapper.
     */
    public
    @PUT("/v1/setdefaultaddress/{id}")
    ShopAddressWrapper setDefaultAddress(@Path("id") int id);


    @GET("/v1/shop_address")
    public ShopAddressWrapper queryShopAddresses(
            @Query("query") String query,
            @Query("fields") String fields,
            @Query("sortby") String sortby,
            @Query("order") String order,
            @Query("offset") int offset,
            @Query("limit") int limit);

    @POST("/v1/shop_address")
    public ShopAddress createShopAddress(@Body ShopAddress shop_address);

    @PUT("/v1/shop_address/{id}")
    public ShopAddress updateShopAddress(@Path("id") int id, @Body ShopAddress shop_address);

    /**
     * The reply is returned as a String rather than parsed into a model.
     */
    @DELETE("/v1/shop_address/{id}")
    public String deleteShopAddress(@Path("id") int id);
}
