/*
 * Holds one gold-item listing that Gson fills from JSON: three levels of category id, a title and
 * image, a display order and three marketing prices A, B and C. The class only stores these
 * values. It neither chooses among the three prices nor sorts by displayOrder.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PFGolden implements Serializable {

    @SerializedName("Id")
    private int id;

    /**
     * One field backs two getter/setter pairs, getPCategoryID/setPCategoryID and
     * getpCategoryID/setpCategoryID, so a write through either pair shows through both.
     */
    @SerializedName("PCategoryID")
    private int pCategoryId;

    @SerializedName("PpCategoryID")
    private int ppCategoryId;

    @SerializedName("CategoryId")
    private int categoryId;

    @SerializedName("Title")
    private String title;

    @SerializedName("GoldType")
    private String goldType;

    @SerializedName("CategoryName")
    private String categoryName;

    @SerializedName("SmallImg")
    private String smallImg;

    /**
     * A plain int; this class applies no ordering by it.
     */
    @SerializedName("DisplayOrder")
    private int displayOrder;

    /**
     * The three prices are independent floats. A missing key leaves 0.0f, which reads the same as
     * a real zero price.
     */
    @SerializedName("MarketingPriceA")
    private float marketingPriceA;

    @SerializedName("MarketingPriceB")
    private float marketingPriceB;

    @SerializedName("MarketingPriceC")
    private float marketingPriceC;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getGoldType() {
        return goldType;
    }

    public int getId() {
        return id;
    }

    public float getMarketingPriceA() {
        return marketingPriceA;
    }

    public float getMarketingPriceB() {
        return marketingPriceB;
    }

    public float getMarketingPriceC() {
        return marketingPriceC;
    }

    public int getPCategoryID() {
        return pCategoryId;
    }

    public int getPpCategoryID() {
        return ppCategoryId;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same field as getPCategoryID.
     */
    public int getpCategoryID() {
        return pCategoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setGoldType(String goldType) {
        this.goldType = goldType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMarketingPriceA(float marketingPriceA) {
        this.marketingPriceA = marketingPriceA;
    }

    public void setMarketingPriceB(float marketingPriceB) {
        this.marketingPriceB = marketingPriceB;
    }

    public void setMarketingPriceC(float marketingPriceC) {
        this.marketingPriceC = marketingPriceC;
    }

    public void setPCategoryID(int pCategoryID) {
        this.pCategoryId = pCategoryID;
    }

    public void setPpCategoryID(int ppCategoryID) {
        this.ppCategoryId = ppCategoryID;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes the same field as setPCategoryID.
     */
    public void setpCategoryID(int pCategoryID) {
        this.pCategoryId = pCategoryID;
    }
}
