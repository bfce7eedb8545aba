/*
 * Holds the full detail record of one product as bound by Gson, covering the listing fields of
 * DSProduct plus stone, gold, fee and category fields. Each field is filled from the JSON key in
 * its @SerializedName; keys missing from the JSON leave Strings null and numbers 0, and the
 * getters and setters only pass values through.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DSProductDetail implements Serializable {
    /**
     * The assistant stone is described by three fields of different types, with name as String,
     * count as int and size as float, so a fractional count in the JSON fails to bind while a
     * fractional size is kept.
     */
    @SerializedName("AssistantStoneName")
    private String assistantStoneName;
    @SerializedName("AssistantStoneNum")
    private int    assistantStoneNum;
    @SerializedName("AssistantStoneSize")
    private float  assistantStoneSize;
    /**
     * Ccate, Pcate and their ...Name counterparts are separate Strings set independently; nothing
     * here keeps them in step.
     */
    @SerializedName("Ccate")
    private String ccate;
    @SerializedName("CcateName")
    private String ccateName;
    @SerializedName("Description")
    private String description;
    /**
     * DesignDate stays the raw JSON text; no date parsing or format check happens here.
     */
    @SerializedName("DesignDate")
    private String designDate;
    @SerializedName("DesignType")
    private String designType;
    @SerializedName("DesignerId")
    private int    designerId;
    @SerializedName("DesignerName")
    private String designerName;
    /**
     * GoldWeight is an int: a JSON value such as 3.5 makes Gson throw a JsonSyntaxException rather
     * than round it, so the whole detail fails to parse.
     */
    @SerializedName("GoldWeight")
    private int    goldWeight;
    /**
     * Goodssn is kept as a String, so leading zeros or letters in the value survive unchanged.
     */
    @SerializedName("Goodssn")
    private String goodssn;
    @SerializedName("Id")
    private int    id;
    @SerializedName("MainStoneName")
    private String mainStoneName;
    /**
     * MainStoneSize and SecMainStoneSize are Strings while AssistantStoneSize is a float and
     * SecAssistantStoneSize an int, so each size binds by a different rule: 0.5 binds to the float
     * but fails on the int, and callers must parse the String sizes themselves.
     */
    @SerializedName("MainStoneSize")
    private String mainStoneSize;
    /**
     * ManualFee, MaxPrice and MinPrice are ints here, unlike the float prices on DSProduct; a
     * price of 99.5 makes parsing fail, and a value above 2147483647 does not fit the type and
     * also fails.
     */
    @SerializedName("ManualFee")
    private int    manualFee;
    @SerializedName("MaxPrice")
    private int    maxPrice;
    @SerializedName("MinPrice")
    private int    minPrice;
    @SerializedName("Pcate")
    private String pcate;
    @SerializedName("PcateName")
    private String pcateName;
    /**
     * RefProductId defaults to 0 when the key is missing, so 0 cannot be told apart from an absent
     * reference.
     */
    @SerializedName("RefProductId")
    private int    refProductId;
    @SerializedName("SecAssistantStoneNum")
    private int    secAssistantStoneNum;
    @SerializedName("SecAssistantStoneSize")
    private int    secAssistantStoneSize;
    @SerializedName("SecMainStoneSize")
    private String secMainStoneSize;
    @SerializedName("SmallImage")
    private String smallImage;
    /**
     * StarCount is an int with no range check; any whole number in the JSON is stored as given.
     */
    @SerializedName("StarCount")
    private int    starCount;
    @SerializedName("Title")
    private String title;

    public String getAssistantStoneName() {
        return assistantStoneName;
    }

    public int getAssistantStoneNum() {
        return assistantStoneNum;
    }

    public float getAssistantStoneSize() {
        return assistantStoneSize;
    }

    public String getCcate() {
        return ccate;
    }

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

    public int getGoldWeight() {
        return goldWeight;
    }

    public String getGoodssn() {
        return goodssn;
    }

    public int getId() {
        return id;
    }

    public String getMainStoneName() {
        return mainStoneName;
    }

    public String getMainStoneSize() {
        return mainStoneSize;
    }

    public int getManualFee() {
        return manualFee;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public String getPcate() {
        return pcate;
    }

    public String getPcateName() {
        return pcateName;
    }

    public int getRefProductId() {
        return refProductId;
    }

    public int getSecAssistantStoneNum() {
        return secAssistantStoneNum;
    }

    public int getSecAssistantStoneSize() {
        return secAssistantStoneSize;
    }

    public String getSecMainStoneSize() {
        return secMainStoneSize;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public int getStarCount() {
        return starCount;
    }

    public String getTitle() {
        return title;
    }

    public void setAssistantStoneName(String assistantStoneName) {
        this.assistantStoneName = assistantStoneName;
    }

    public void setAssistantStoneNum(int assistantStoneNum) {
        this.assistantStoneNum = assistantStoneNum;
    }

    public void setAssistantStoneSize(float assistantStoneSize) {
        this.assistantStoneSize = assistantStoneSize;
    }

    public void setCcate(String ccate) {
        this.ccate = ccate;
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

    public void setGoldWeight(int goldWeight) {
        this.goldWeight = goldWeight;
    }

    public void setGoodssn(String goodssn) {
        this.goodssn = goodssn;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMainStoneName(String mainStoneName) {
        this.mainStoneName = mainStoneName;
    }

    public void setMainStoneSize(String mainStoneSize) {
        this.mainStoneSize = mainStoneSize;
    }

    public void setManualFee(int manualFee) {
        this.manualFee = manualFee;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setPcate(String pcate) {
        this.pcate = pcate;
    }

    public void setPcateName(String pcateName) {
        this.pcateName = pcateName;
    }

    public void setRefProductId(int refProductId) {
        this.refProductId = refProductId;
    }

    public void setSecAssistantStoneNum(int secAssistantStoneNum) {
        this.secAssistantStoneNum = secAssistantStoneNum;
    }

    public void setSecAssistantStoneSize(int secAssistantStoneSize) {
        this.secAssistantStoneSize = secAssistantStoneSize;
    }

    public void setSecMainStoneSize(String secMainStoneSize) {
        this.secMainStoneSize = secMainStoneSize;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
