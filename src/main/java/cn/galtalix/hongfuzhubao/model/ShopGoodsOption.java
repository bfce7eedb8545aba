/*
 * Holds one purchasable option of a goods item as Gson reads it from JSON. Each field is bound to
 * a capitalised key by its SerializedName annotation, not by the Java name. Getters and setters
 * only read and write their fields. Nothing checks ranges or relates the three prices to each
 * other, so any ordering among them comes only from the data. Keys absent from the JSON leave
 * numeric fields at zero and strings null, so an absent key and a sent zero look the same.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopGoodsOption implements Serializable {
    @SerializedName("Id")
    private int id;
    /**
     * Goodsid is the same key that ShopOrderGoods and ShopOrderDetail read, and all three hold it
     * as an int.
     */
    @SerializedName("Goodsid")
    private int goodsid;
    @SerializedName("Title")
    private String title;
    @SerializedName("Thumb")
    private String thumb;
    /**
     * Product, market and cost prices are floats, so a decimal amount such as 0.1 is held only
     * approximately; keep that in mind when comparing or summing them.
     */
    @SerializedName("Productprice")
    private float productprice;
    @SerializedName("Marketprice")
    private float marketprice;
    @SerializedName("Costprice")
    private float costprice;
    /**
     * Stock, weight and display order are ints, so Gson expects whole numbers for these keys, and
     * a value such as 2.5 fails to parse.
     */
    @SerializedName("Stock")
    private int stock;
    @SerializedName("Weight")
    private int weight;
    @SerializedName("Displayorder")
    private int displayorder;
    /**
     * Specs is kept as one raw string; nothing here splits or parses it.
     */
    @SerializedName("Specs")
    private String specs;

    public float getCostprice() {
        return costprice;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public int getId() {
        return id;
    }

    public float getMarketprice() {
        return marketprice;
    }

    public float getProductprice() {
        return productprice;
    }

    public String getSpecs() {
        return specs;
    }

    public int getStock() {
        return stock;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getWeight() {
        return weight;
    }

    public void setCostprice(float costprice) {
        this.costprice = costprice;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMarketprice(float marketprice) {
        this.marketprice = marketprice;
    }

    public void setProductprice(float productprice) {
        this.productprice = productprice;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
