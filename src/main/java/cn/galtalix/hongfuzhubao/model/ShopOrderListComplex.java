/*
 * Represents one order in a list response. It holds the order under the ShopOrder key as a
 * ShopOrderSubmit, its goods lines each with their own attachments, and attachments for the order
 * as a whole. Unlike ShopOrderComplex it carries a list of goods lines instead of one. Its
 * order-level attachments sit under ShopOrderAttachment rather than BPAttachments. Missing keys
 * leave the lists null rather than empty.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopOrderListComplex implements Serializable {
    @SerializedName("ShopOrder")
    private ShopOrderSubmit shopOrderSubmit;
    /**
     * The field name differs from its key. Only the annotation decides which JSON key fills the
     * field, so renaming the field leaves parsing unchanged, while changing the key string does
     * not.
     */
    @SerializedName("ShopOrderGoodsComplex")
    private List<ShopOrderGoodsComplex> shopOrderGoodsComplices;
    @SerializedName("ShopOrderAttachment")
    private List<BPAttachment> shopOrderAttachment;

    public List<BPAttachment> getShopOrderAttachment() {
        return shopOrderAttachment;
    }

    public List<ShopOrderGoodsComplex> getShopOrderGoodsComplices() {
        return shopOrderGoodsComplices;
    }

    public ShopOrderSubmit getShopOrderSubmit() {
        return shopOrderSubmit;
    }

    public void setShopOrderAttachment(List<BPAttachment> shopOrderAttachment) {
        this.shopOrderAttachment = shopOrderAttachment;
    }

    public void setShopOrderGoodsComplices(List<ShopOrderGoodsComplex> shopOrderGoodsComplices) {
        this.shopOrderGoodsComplices = shopOrderGoodsComplices;
    }

    public void setShopOrderSubmit(ShopOrderSubmit shopOrderSubmit) {
        this.shopOrderSubmit = shopOrderSubmit;
    }

    // The flag is ignored.
    public void setNoUploadImage(boolean noUploadImage) {}
}
