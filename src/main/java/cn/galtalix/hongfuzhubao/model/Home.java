/*
 * Groups the ShopAdvs and ShopGoodss lists from one JSON response, bound by Gson; each list stays
 * null when its key is absent, and an empty JSON array gives an empty list.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Home implements Serializable {
    @SerializedName("ShopAdvs")
    private List<ShopAdv>   shopAdvs;
    @SerializedName("ShopGoodss")
    private List<ShopGoods> shopGoodss;

    public List<ShopAdv> getShopAdvs() {
        return shopAdvs;
    }

    public List<ShopGoods> getShopGoodss() {
        return shopGoodss;
    }

    public void setShopAdvs(List<ShopAdv> shopAdvs) {
        this.shopAdvs = shopAdvs;
    }

    public void setShopGoodss(List<ShopGoods> shopGoodss) {
        this.shopGoodss = shopGoodss;
    }

}
