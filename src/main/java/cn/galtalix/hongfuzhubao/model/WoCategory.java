/*
 * Holds one category record for Gson, with fields filled directly from capitalised JSON keys and
 * accessors named after those keys, so getId returns categoryId. Its parent is kept only as
 * ParentId, ParentName and ParentCode copied from the JSON. The class holds no child list and
 * never resolves ParentId to another instance, so building a hierarchy means matching each
 * ParentId against another record's Id. No method computes anything; every value reads back as
 * parsed or set.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WoCategory implements Serializable {

    @SerializedName("Id")
    private int categoryId;
    @SerializedName("Name")
    private String name;
    @SerializedName("BigImage")
    private String bigImage;
    @SerializedName("SmallImage")
    private String smallImage;
    @SerializedName("Description")
    private String description;
    /**
     * DisplayOrder is only stored; the class does not sort, so callers that order categories must
     * compare it themselves, placing 1 before 2.
     */
    @SerializedName("DisplayOrder")
    private int displayOrder;
    /**
     * Deleted and Enabled are int flags kept as sent rather than booleans; the JSON must carry
     * numbers, not true or false, for Gson to parse them, and a check such as getEnabled() == 1
     * rests on a convention the class does not enforce.
     */
    @SerializedName("Deleted")
    private int deleted;
    @SerializedName("Enabled")
    private int enabled;
    @SerializedName("FullName")
    private String fullName;
    /**
     * RefTable and RefRecordId name a record elsewhere by table and id; nothing here fetches or
     * checks it.
     */
    @SerializedName("RefTable")
    private String refTable;
    @SerializedName("RefRecordId")
    private int refRecordId;
    @SerializedName("Code")
    private String code;
    @SerializedName("FullCode")
    private String fullCode;
    @SerializedName("ParentId")
    private int parentId;
    @SerializedName("ParentName")
    private String parentName;
    @SerializedName("ParentCode")
    private String parentCode;
    /**
     * ExternalCode and ExternalParentCode sit beside Code and ParentCode as an independent pair;
     * the class never maps one pair to the other.
     */
    @SerializedName("ExternalCode")
    private String externalCode;
    @SerializedName("ExternalParentCode")
    private String externalParentCode;
    /**
     * WeightMarketingPrice, WeightProductPrice and Rate are doubles, which keep about 15
     * significant digits; the class computes nothing from them, so no price is ever multiplied by
     * Rate here.
     */
    @SerializedName("WeightMarketingPrice")
    private double weightMarketingPrice;
    @SerializedName("WeightProductPrice")
    private double weightProductPrice;
    @SerializedName("Rate")
    private double rate;

    public String getBigImage() {
        return bigImage;
    }

    public String getCode() {
        return code;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDescription() {
        return description;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getExternalCode() {
        return externalCode;
    }

    public String getExternalParentCode() {
        return externalParentCode;
    }

    public String getFullCode() {
        return fullCode;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public int getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public double getRate() {
        return rate;
    }

    public int getRefRecordId() {
        return refRecordId;
    }

    public String getRefTable() {
        return refTable;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public double getWeightMarketingPrice() { return weightMarketingPrice; }

    public double getWeightProductPrice() { return weightProductPrice; }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setExternalCode(String externalCode) {
        this.externalCode = externalCode;
    }

    public void setExternalParentCode(String externalParentCode) {
        this.externalParentCode = externalParentCode;
    }

    public void setFullCode(String fullCode) {
        this.fullCode = fullCode;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRefRecordId(int refRecordId) {
        this.refRecordId = refRecordId;
    }

    public void setRefTable(String refTable) {
        this.refTable = refTable;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    /**
     * These one-line setters store the value without range checks, so negative prices or rates are
     * accepted.
     */
    public void setWeightMarketingPrice(double weightMarketingPrice) { this.weightMarketingPrice = weightMarketingPrice; }

    public void setWeightProductPrice(double weightProductPrice) { this.weightProductPrice = weightProductPrice; }
}
