/*
 * Holds the summary of an order as Gson reads it: an id, a price, a minimum and maximum total, a
 * status code, an order type and a creation time, each bound to its JSON key. The accessors
 * neither validate nor derive anything. Nothing ensures totalMinPrice is at most totalMaxPrice, or
 * that price lies between them. Absent keys leave every field at zero.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopOrder implements Serializable {
    @SerializedName("Id")
    private int id;
    @SerializedName("Price")
    private float price;
    @SerializedName("TotalMinPrice")
    private float totalMinPrice;
    @SerializedName("TotalMaxPrice")
    private float totalMaxPrice;
    /**
     * Status and order type are raw int codes; this class does not define their meanings.
     */
    @SerializedName("Status")
    private int status;
    @SerializedName("OrderType")
    private int orderType;
    /**
     * Createtime is an int holding a whole-number time value as sent; this class does no
     * conversion to a date.
     */
    @SerializedName("Createtime")
    private int createtime;

    public int getCreatetime() {
        return createtime;
    }

    public int getId() {
        return id;
    }

    public int getOrderType() {
        return orderType;
    }

    public float getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public float getTotalMaxPrice() {
        return totalMaxPrice;
    }

    public float getTotalMinPrice() {
        return totalMinPrice;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalMaxPrice(float totalMaxPrice) {
        this.totalMaxPrice = totalMaxPrice;
    }

    public void setTotalMinPrice(float totalMinPrice) {
        this.totalMinPrice = totalMinPrice;
    }
}
