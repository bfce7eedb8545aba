/*
 * Describes one listed product as bound by Gson from JSON, with each field filled from its
 * @SerializedName key and getters and setters that only read or write the fields. It appears both
 * in DSHome's product list and inside DSProductComplex, so changing a key or a type here changes
 * how both of those parse.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DSProduct implements Serializable {
    @SerializedName("CcateName")
    private String ccateName;
    /**
     * DesignDate is kept as the raw String from the JSON; no parsing into a date or format check
     * happens here.
     */
    @SerializedName("DesignDate")
    private String designDate;
    @SerializedName("DesignType")
    private String designType;
    /**
     * DesignerId and DesignerName are stored side by side, and nothing here checks that they agree
     * with each other.
     */
    @SerializedName("DesignerId")
    private int    designerId;
    @SerializedName("DesignerName")
    private String designerName;
    @SerializedName("Description")
    private String description;
    @SerializedName("Id")
    private int    id;
    /**
     * Prices are floats, which hold about seven significant digits: for example 123456.78 in the
     * JSON reads back as 123456.78125. Missing keys leave both at 0, and nothing checks that
     * MinPrice is not above MaxPrice.
     */
    @SerializedName("MaxPrice")
    private float  maxPrice;
    @SerializedName("MinPrice")
    private float  minPrice;
    @SerializedName("PcateName")
    private String pcateName;
    @SerializedName("SmallImage")
    private String smallImage;
    @SerializedName("Title")
    private String title;

    public String getCcateName() {
        return ccateName;
    }

    public String getDescription() {
        return description;
    }

    public String getDesignDate() {
        return designDate;
    }

    public String getDesignType() {
        return designType;
    }

    public int getDesignerId() {
        return designerId;
    }

    public String getDesignerName() {
        return designerName;
    }

    public int getId() {
        return id;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public String getPcateName() {
        return pcateName;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getTitle() {
        return title;
    }

    public void setCcateName(String ccateName) {
        this.ccateName = ccateName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDesignDate(String designDate) {
        this.designDate = designDate;
    }

    public void setDesignType(String designType) {
        this.designType = designType;
    }

    public void setDesignerId(int designerId) {
        this.designerId = designerId;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public void setPcateName(String pcateName) {
        this.pcateName = pcateName;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
