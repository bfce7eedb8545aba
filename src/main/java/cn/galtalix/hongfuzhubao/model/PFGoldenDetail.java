/*
 * Holds the detailed record for one gold item. It has the category, title, image, order and price
 * fields of PFGolden plus a goods number, purity, three weights, a name for each category level
 * and a large image. Gson fills it by exact key match, and the accessors neither validate nor
 * derive anything.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PFGoldenDetail implements Serializable {

    @SerializedName("Id")
    private int id;

    /**
     * This field is reachable through both getPCategoryID/setPCategoryID and
     * getpCategoryID/setpCategoryID; all four accessors touch this one value.
     */
    @SerializedName("PCategoryID")
    private int pCategoryId;

    @SerializedName("PpCategoryID")
    private int ppCategoryId;

    @SerializedName("CategoryId")
    private int categoryId;

    @SerializedName("Title")
    private String title;

    @SerializedName("GoodsNo")
    private String goodsNo;

    @SerializedName("GoldType")
    private String goldType;

    /**
     * Kept as text, so no numeric comparison of purity happens here.
     */
    @SerializedName("Purity")
    private String purity;

    /**
     * WeightA, WeightB and WeightC are separate floats. The class does not link any weight to a
     * marketing price.
     */
    @SerializedName("WeightA")
    private float weightA;

    @SerializedName("WeightB")
    private float weightB;

    @SerializedName("WeightC")
    private float weightC;

    @SerializedName("CategoryName")
    private String categoryName;

    /**
     * The category names are separate strings from the id fields, and nothing here checks that a
     * name matches its id.
     */
    @SerializedName("PpCategoryName")
    private String ppCategoryName;

    /**
     * This name has only the lower-case accessor pair getpCategoryName/setpCategoryName, unlike
     * pCategoryId, which also has an upper-case pair.
     */
    @SerializedName("PCategoryName")
    private String pCategoryName;

    @SerializedName("SmallImg")
    private String smallImg;

    /**
     * BigImg and SmallImg are independent, and a null in one does not fall back to the other.
     */
    @SerializedName("BigImg")
    private String bigImg;

    @SerializedName("DisplayOrder")
    private int displayOrder;

    @SerializedName("MarketingPriceA")
    private float marketingPriceA;

    @SerializedName("MarketingPriceB")
    private float marketingPriceB;

    /**
     * A missing key leaves 0.0f, the same as a real zero price.
     */
    @SerializedName("MarketingPriceC")
    private float marketingPriceC;

    public String getBigImg() {
        return bigImg;
    }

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

    public String getGoodsNo() {
        return goodsNo;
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

    public String getPpCategoryName() {
        return ppCategoryName;
    }

    public String getPurity() {
        return purity;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public String getTitle() {
        return title;
    }

    public float getWeightA() {
        return weightA;
    }

    public float getWeightB() {
        return weightB;
    }

    public float getWeightC() {
        return weightC;
    }

    public int getpCategoryID() {
        return pCategoryId;
    }

    /**
     * This is the only getter for pCategoryName.
     */
    public String getpCategoryName() {
        return pCategoryName;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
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

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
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

    public void setPpCategoryName(String ppCategoryName) {
        this.ppCategoryName = ppCategoryName;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeightA(float weightA) {
        this.weightA = weightA;
    }

    public void setWeightB(float weightB) {
        this.weightB = weightB;
    }

    public void setWeightC(float weightC) {
        this.weightC = weightC;
    }

    public void setpCategoryID(int pCategoryID) {
        this.pCategoryId = pCategoryID;
    }

    public void setpCategoryName(String pCategoryName) {
        this.pCategoryName = pCategoryName;
    }
}
