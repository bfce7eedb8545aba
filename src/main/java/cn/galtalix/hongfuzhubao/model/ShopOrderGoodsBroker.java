/*
 * Holds one brokerage record that ties an order-goods line to a user openid and a parent openid at
 * a given level. It also carries the brokerage amount, an exchanged code with its time, an avatar
 * and the order number. Gson fills the fields from capitalised keys, and the accessors neither
 * compute nor validate anything. Absent keys leave ints and the float at zero and strings null.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopOrderGoodsBroker implements Serializable {
    @SerializedName("Id")
    private int id;
    /**
     * Ordergoodsid, Orderid and Goodsid together locate the line; nothing checks that they agree
     * with each other.
     */
    @SerializedName("Ordergoodsid")
    private int ordergoodsid;
    @SerializedName("Orderid")
    private int orderid;
    @SerializedName("Goodsid")
    private int goodsid;
    @SerializedName("Openid")
    private String openid;
    @SerializedName("ParentOpenid")
    private String parentOpenid;
    /**
     * ParentLevel is an int with no range check, so any level value the server sends is kept as
     * is.
     */
    @SerializedName("ParentLevel")
    private int parentLevel;
    /**
     * Brokerage is a float, so the amount is an approximate decimal.
     */
    @SerializedName("Brokerage")
    private float brokerage;
    /**
     * Exchanged is an int code, not a boolean, and zero is also what an absent key leaves.
     * Exchangetime beside it is an int time value stored unconverted.
     */
    @SerializedName("Exchanged")
    private int exchanged;
    @SerializedName("Exchangetime")
    private int exchangetime;
    /**
     * Avatar and Ordersn are strings copied as sent, with no format check.
     */
    @SerializedName("Avatar")
    private String avatar;
    @SerializedName("Ordersn")
    private String ordersn;

    public String getAvatar() {
        return avatar;
    }

    public float getBrokerage() {
        return brokerage;
    }

    public int getExchanged() {
        return exchanged;
    }

    public int getExchangetime() {
        return exchangetime;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public int getId() {
        return id;
    }

    public String getOpenid() {
        return openid;
    }

    public int getOrdergoodsid() {
        return ordergoodsid;
    }

    public int getOrderid() {
        return orderid;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public int getParentLevel() {
        return parentLevel;
    }

    public String getParentOpenid() {
        return parentOpenid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrokerage(float brokerage) {
        this.brokerage = brokerage;
    }

    public void setExchanged(int exchanged) {
        this.exchanged = exchanged;
    }

    public void setExchangetime(int exchangetime) {
        this.exchangetime = exchangetime;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOrdergoodsid(int ordergoodsid) {
        this.ordergoodsid = ordergoodsid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public void setParentLevel(int parentLevel) {
        this.parentLevel = parentLevel;
    }

    public void setParentOpenid(String parentOpenid) {
        this.parentOpenid = parentOpenid;
    }
}
