/*
 * Holds one search result as Gson reads it from a JSON object. Each field is filled from the
 * capitalised key named in its @SerializedName annotation, so renaming a Java field leaves the
 * wire format alone, while editing an annotation string changes it. Gson writes the private fields
 * by reflection, so the setters serve only code that builds or edits a result by hand. A key
 * missing from the JSON leaves its number at 0 and its string at null. Every field is a primitive
 * or a String, so a whole result can be stored with Java serialization.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WoSearch implements Serializable {
    /**
     * A missing or null Id reads as 0, so 0 cannot be told apart from an absent id.
     */
    @SerializedName("Id")
    private int id;
    @SerializedName("Title")
    private String title;
    @SerializedName("SubTitle")
    private String subTitle;
    /**
     * The three prices are floats with about seven significant digits, so a sent value of
     * 1234567.89 is held as 1234567.875. Nothing here checks that MinPrice <= Price <= MaxPrice.
     */
    @SerializedName("Price")
    private float price;
    @SerializedName("MinPrice")
    private float minPrice;
    @SerializedName("MaxPrice")
    private float maxPrice;
    @SerializedName("SmallImage")
    private String smallImage;
    @SerializedName("Description")
    private String description;
    /**
     * Kept as the raw text the server sends; no date parsing happens here.
     */
    @SerializedName("CreateDatetime")
    private String createDatetime;
    @SerializedName("CcateName")
    private String ccateName;
    @SerializedName("PcateName")
    private String pcateName;
    @SerializedName("Ccate")
    private String ccate;
    @SerializedName("Pcate")
    private String pcate;
    @SerializedName("Module")
    private String module;
    @SerializedName("ModuleCode")
    private String moduleCode;

    public String getCcate() {
        return ccate;
    }

    public String getCcateName() {
        return ccateName;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getDescription() {
        return description;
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

    public String getModule() {
        return module;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getPcate() {
        return pcate;
    }

    public String getPcateName() {
        return pcateName;
    }

    public float getPrice() {
        return price;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setCcate(String ccate) {
        this.ccate = ccate;
    }

    public void setCcateName(String ccateName) {
        this.ccateName = ccateName;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setModule(String module) {
        this.module = module;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setPcate(String pcate) {
        this.pcate = pcate;
    }

    public void setPcateName(String pcateName) {
        this.pcateName = pcateName;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
