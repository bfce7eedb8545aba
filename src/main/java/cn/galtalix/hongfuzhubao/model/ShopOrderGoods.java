/*
 * Holds one line of an order as Gson reads it: which goods and option were bought, the count, the
 * price and price range, plus remark, surcharge, snapshot, weight and credit. It is the type
 * nested under the ShopOrderGoods key in both ShopOrderComplex and ShopOrderGoodsComplex, so a
 * change to its keys affects both payloads. The accessors are plain reads and writes with no
 * derived values.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopOrderGoods implements Serializable {
    @SerializedName("Id")
    private int id;
    /**
     * Orderid ties the line to its order and Goodsid to the goods item; neither is checked against
     * any other record here.
     */
    @SerializedName("Orderid")
    private int orderid;
    @SerializedName("Goodsid")
    private int goodsid;
    @SerializedName("Status")
    private int status;
    /**
     * Content is stored as one raw string and is not parsed.
     */
    @SerializedName("Content")
    private String content;
    /**
     * Price, MinPrice, MaxPrice and DeclarePrice are floats, so decimal amounts are held
     * approximately. No check keeps Price inside the min-to-max range.
     */
    @SerializedName("Price")
    private float price;
    /**
     * Total is an int, and nothing here multiplies it by Price.
     */
    @SerializedName("Total")
    private int total;
    @SerializedName("Optionid")
    private int optionid;
    @SerializedName("Createtime")
    private int createtime;
    @SerializedName("Optionname")
    private String optionname;
    /**
     * Iscomment is an int here, whereas ShopOrderDetail reads the same key as a String; a
     * non-numeric value fails to parse into this class.
     */
    @SerializedName("Iscomment")
    private int iscomment;
    @SerializedName("RefTable")
    private String refTable;
    @SerializedName("RefRecordId")
    private int refRecordId;
    @SerializedName("DeclarePrice")//指导价
    private float declarePrice;
    @SerializedName("Thumb")
    private String thumb;
    @SerializedName("Title")
    private String title;
    @SerializedName("Remark")//备注
    private String remark;
    /**
     * Surcharge is the only boxed field. When its key is missing or null it stays null rather than
     * zero, so test it for null before unboxing to a float; unboxing null throws
     * NullPointerException.
     */
    @SerializedName("Surcharge")//加价
    private Float surcharge;
    /**
     * Snapshot is kept as an opaque string that this class does not parse.
     */
    @SerializedName("Snapshot")//快照
    private String snapshot;
    @SerializedName("MinPrice")
    private float minPrice;
    @SerializedName("MaxPrice")
    private float maxPrice;
    /**
     * Weight is a float here, while ShopGoodsOption reads the Weight key as an int.
     */
    @SerializedName("Weight")
    private float weight;
    /**
     * Credit is an int, so a fractional value for this key fails to parse.
     */
    @SerializedName("Credit")
    private int credit;

    public String getContent() {
        return content;
    }

    public int getCreatetime() {
        return createtime;
    }

    public int getCredit() {
        return credit;
    }

    public float getDeclarePrice() {
        return declarePrice;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public int getId() {
        return id;
    }

    public int getIscomment() {
        return iscomment;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public int getOptionid() {
        return optionid;
    }

    public String getOptionname() {
        return optionname;
    }

    public int getOrderid() {
        return orderid;
    }

    public float getPrice() {
        return price;
    }

    public int getRefRecordId() {
        return refRecordId;
    }

    public String getRefTable() {
        return refTable;
    }

    public String getRemark() {
        return remark;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public int getStatus() {
        return status;
    }

    public Float getSurcharge() {
        return surcharge;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public float getWeight() {
        return weight;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setDeclarePrice(float declarePrice) {
        this.declarePrice = declarePrice;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public void setOptionid(int optionid) {
        this.optionid = optionid;
    }

    public void setOptionname(String optionname) {
        this.optionname = optionname;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRefRecordId(int refRecordId) {
        this.refRecordId = refRecordId;
    }

    public void setRefTable(String refTable) {
        this.refTable = refTable;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurcharge(Float surcharge) {
        this.surcharge = surcharge;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
