/*
 * Pairs one order-goods line with its attachment list, matching a JSON object with the keys
 * ShopOrderGoods and BPAttachments. It is the element type of the goods list in
 * ShopOrderListComplex. When the BPAttachments key is absent the list stays null, not empty, so
 * check it before iterating.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopOrderGoodsComplex implements Serializable {
    @SerializedName("ShopOrderGoods")
    private ShopOrderGoods shopOrderGoods;
    @SerializedName("BPAttachments")
    private List<BPAttachment> bpAttachments;

    public List<BPAttachment> getBpAttachments() {
        return bpAttachments;
    }

    public ShopOrderGoods getShopOrderGoods() {
        return shopOrderGoods;
    }

    public void setBpAttachments(List<BPAttachment> bpAttachments) {
        this.bpAttachments = bpAttachments;
    }

    public void setShopOrderGoods(ShopOrderGoods shopOrderGoods) {
        this.shopOrderGoods = shopOrderGoods;
    }
}
