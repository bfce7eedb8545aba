/*
 * Bundles an order, one order-goods line and its attachments into a single object that mirrors a
 * JSON payload with the keys ShopOrder, ShopOrderGoods and BPAttachments. The order part is typed
 * as ShopOrderSubmit under the ShopOrder key, not as this package's ShopOrder class. Java
 * serialization of an instance succeeds only if the nested objects and the list instance are
 * serializable as well. A missing BPAttachments key leaves the list null rather than empty.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopOrderComplex implements Serializable {
    @SerializedName("ShopOrder")
    private ShopOrderSubmit shopOrderSubmit;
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

    public ShopOrderSubmit getShopOrderSubmit() {
        return shopOrderSubmit;
    }

    public void setBpAttachments(List<BPAttachment> bpAttachments) {
        this.bpAttachments = bpAttachments;
    }

    public void setShopOrderGoods(ShopOrderGoods shopOrderGoods) {
        this.shopOrderGoods = shopOrderGoods;
    }

    public void setShopOrderSubmit(ShopOrderSubmit shopOrderSubmit) {
        this.shopOrderSubmit = shopOrderSubmit;
    }

    // The flag is ignored.
    public void setNoUploadImage(boolean noUploadImage) {}
}
