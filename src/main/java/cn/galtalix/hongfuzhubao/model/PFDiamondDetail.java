/*
 * Holds the full record for one diamond, filled by Gson from a JSON object whose keys match each
 * @SerializedName exactly. Apart from the plain getters and setters, getNo is the only member that
 * derives a value: it builds a string from two fields. Numbers arrive in mixed types: price is a
 * nullable Float, caratWeight and the three discounts are double, backPoint is float, and depth,
 * wideRatio and profit are kept as strings. Nothing converts or validates values after parsing, so
 * callers see exactly what the JSON held.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PFDiamondDetail implements Serializable {

    /**
     * A primitive int keeps 0 when the key is missing or the JSON sends null, so 0 cannot be told
     * apart from an absent value.
     */
    @SerializedName("Id")
    private int id;

    /**
     * Gson reads this key as an int. A JSON number with a fractional part, or non-numeric text,
     * makes deserialization fail rather than truncate.
     */
    @SerializedName("ChannelCode")
    private int channelCode;

    /**
     * Kept as a String, unlike the int id fields, so identifiers pass through exactly as sent.
     */
    @SerializedName("CustomerId")
    private String customerId;

    /**
     * This is the middle part of the string built by getNo, so a null or changed value here
     * changes that result.
     */
    @SerializedName("CustomerName")
    private String customerName;

    @SerializedName("Sid")
    private String sid;

    /**
     * This is the tail of the string built by getNo.
     */
    @SerializedName("CertNo")
    private String certNo;

    @SerializedName("CertType")
    private String certType;

    /**
     * Boxed Float, so it is null when Price is absent or null in the JSON. Check it before using
     * it in arithmetic, or unboxing throws NullPointerException.
     */
    @SerializedName("Price")
    private Float price;

    @SerializedName("Shape")
    private String shape;

    @SerializedName("CutCode")
    private String cutCode;

    @SerializedName("Color")
    private String color;

    @SerializedName("Clarity")
    private String clarity;

    /**
     * This is a double, while PFDiamond stores the same "CaratWeight" key as float, so copying a
     * value from here into PFDiamond needs a narrowing cast.
     */
    @SerializedName("CaratWeight")
    private double caratWeight;

    /**
     * Stored as one unparsed string; splitting it into separate dimensions is left to the caller.
     */
    @SerializedName("Measurements")
    private String measurements;

    /**
     * Discount, customerDiscount and showDiscount are three separate doubles. Nothing here relates
     * them, so setting one leaves the others unchanged.
     */
    @SerializedName("Discount")
    private double discount;

    /**
     * Held as text, as depth is below, so comparing or sorting on it is textual unless the caller
     * parses it first.
     */
    @SerializedName("WideRatio")
    private String wideRatio;

    @SerializedName("Depth")
    private String depth;

    @SerializedName("Tone")
    private String tone;

    @SerializedName("Lot")
    private String lot;

    /**
     * This is a float, while the discounts are double, so a value with more precision than float
     * is rounded when Gson parses it.
     */
    @SerializedName("BackPoint")
    private float backPoint;

    /**
     * A primitive double, so a missing DollarPrice reads as 0.0, whereas a missing Price reads as
     * null.
     */
    @SerializedName("DollarPrice")
    private double dollarPrice;

    @SerializedName("Polish")
    private String polish;

    @SerializedName("Symmetry")
    private String symmetry;

    @SerializedName("Remarks")
    private String remarks;

    @SerializedName("Location")
    private String location;

    @SerializedName("CustomerDiscount")
    private double customerDiscount;

    @SerializedName("PartialColor")
    private String partialColor;

    @SerializedName("ColorCertType")
    private String colorCertType;

    @SerializedName("Strength")
    private String strength;

    @SerializedName("Coffee")
    private String coffee;

    /**
     * Read as an int. A fractional JSON number for this key makes Gson throw rather than truncate.
     */
    @SerializedName("Rap")
    private int rap;

    /**
     * Kept as text, not a number, so the caller must parse it before any arithmetic.
     */
    @SerializedName("Profit")
    private String profit;

    @SerializedName("MileColor")
    private String mileColor;

    @SerializedName("EyeClean")
    private String eyeClean;

    @SerializedName("Green")
    private String green;

    @SerializedName("ClarityCharacteristics")
    private String clarityCharacteristics;

    /**
     * Counts and Scope are ints where the default 0 and a real 0 look the same.
     */
    @SerializedName("Counts")
    private int counts;

    @SerializedName("Scope")
    private int scope;

    @SerializedName("ShowDiscount")
    private double showDiscount;

    @SerializedName("FluorescenceIntensity")
    private String fluorescenceIntensity;

    /**
     * A raw int code; this class does not map it to any name or enum.
     */
    @SerializedName("Status")
    private int status;

    /**
     * Kept as the raw JSON string; no date parsing or time-zone handling happens here.
     */
    @SerializedName("ModifyTime")
    private String modifyTime;

    /**
     * The Color-prefixed fields from here down are separate strings from clarity, symmetry, shape,
     * cutCode, polish, color and fluorescenceIntensity. The class does not keep the two sets in
     * sync.
     */
    @SerializedName("ColorClarity")
    private String colorClarity;

    @SerializedName("ColorSymmetry")
    private String colorSymmetry;

    @SerializedName("ColorShape")
    private String colorShape;

    @SerializedName("ColorCutCode")
    private String colorCutCode;

    @SerializedName("ColorPolish")
    private String colorPolish;

    @SerializedName("ColorColor")
    private String colorColor;

    @SerializedName("ColorFluorescenceIntensity")
    private String colorFluorescenceIntensity;

    public float getBackPoint() {
        return backPoint;
    }

    public double getCaratWeight() {
        return caratWeight;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertType() {
        return certType;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public String getClarity() {
        return clarity;
    }

    public String getClarityCharacteristics() {
        return clarityCharacteristics;
    }

    public String getCoffee() {
        return coffee;
    }

    public String getColor() {
        return color;
    }

    public String getColorCertType() {
        return colorCertType;
    }

    public String getColorClarity() {
        return colorClarity;
    }

    public String getColorColor() {
        return colorColor;
    }

    public String getColorCutCode() {
        return colorCutCode;
    }

    public String getColorFluorescenceIntensity() {
        return colorFluorescenceIntensity;
    }

    public String getColorPolish() {
        return colorPolish;
    }

    public String getColorShape() {
        return colorShape;
    }

    public String getColorSymmetry() {
        return colorSymmetry;
    }

    public int getCounts() {
        return counts;
    }

    public double getCustomerDiscount() {
        return customerDiscount;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCutCode() {
        return cutCode;
    }

    public String getDepth() {
        return depth;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    public String getEyeClean() {
        return eyeClean;
    }

    public String getFluorescenceIntensity() {
        return fluorescenceIntensity;
    }

    public String getGreen() {
        return green;
    }

    public int getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getLot() {
        return lot;
    }

    public String getMeasurements() {
        return measurements;
    }

    public String getMileColor() {
        return mileColor;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    /**
     * Built on every call and not stored, so Gson, which works on fields, neither writes nor reads
     * it. It concatenates the literal "36", customerName and certNo with no separator. For
     * example, customerName "AB" and certNo "1234" give "36AB1234", and a null part becomes the
     * text "null", as in "36null1234". The boundary between name and cert number cannot be
     * recovered from the result.
     */
    public String getNo() {
        return "36" + getCustomerName() + getCertNo();
    }

    public String getPartialColor() {
        return partialColor;
    }

    public String getPolish() {
        return polish;
    }

    public Float getPrice() {
        return price;
    }

    public String getProfit() {
        return profit;
    }

    public int getRap() {
        return rap;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getScope() {
        return scope;
    }

    public String getShape() {
        return shape;
    }

    public double getShowDiscount() {
        return showDiscount;
    }

    public String getSid() {
        return sid;
    }

    public int getStatus() {
        return status;
    }

    public String getStrength() {
        return strength;
    }

    public String getSymmetry() {
        return symmetry;
    }

    public String getTone() {
        return tone;
    }

    public String getWideRatio() {
        return wideRatio;
    }

    public void setBackPoint(float backPoint) {
        this.backPoint = backPoint;
    }

    /**
     * No range check is made, so a zero or negative weight is stored as given.
     */
    public void setCaratWeight(double caratWeight) {
        this.caratWeight = caratWeight;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setChannelCode(int channelCode) {
        this.channelCode = channelCode;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public void setClarityCharacteristics(String clarityCharacteristics) {
        this.clarityCharacteristics = clarityCharacteristics;
    }

    public void setCoffee(String coffee) {
        this.coffee = coffee;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorCertType(String colorCertType) {
        this.colorCertType = colorCertType;
    }

    public void setColorClarity(String colorClarity) {
        this.colorClarity = colorClarity;
    }

    public void setColorColor(String colorColor) {
        this.colorColor = colorColor;
    }

    public void setColorCutCode(String colorCutCode) {
        this.colorCutCode = colorCutCode;
    }

    public void setColorFluorescenceIntensity(String colorFluorescenceIntensity) {
        this.colorFluorescenceIntensity = colorFluorescenceIntensity;
    }

    public void setColorPolish(String colorPolish) {
        this.colorPolish = colorPolish;
    }

    public void setColorShape(String colorShape) {
        this.colorShape = colorShape;
    }

    public void setColorSymmetry(String colorSymmetry) {
        this.colorSymmetry = colorSymmetry;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setCustomerDiscount(double customerDiscount) {
        this.customerDiscount = customerDiscount;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCutCode(String cutCode) {
        this.cutCode = cutCode;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public void setEyeClean(String eyeClean) {
        this.eyeClean = eyeClean;
    }

    public void setFluorescenceIntensity(String fluorescenceIntensity) {
        this.fluorescenceIntensity = fluorescenceIntensity;
    }

    public void setGreen(String green) {
        this.green = green;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }

    public void setMeasurements(String measurements) {
        this.measurements = measurements;
    }

    public void setMileColor(String mileColor) {
        this.mileColor = mileColor;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPartialColor(String partialColor) {
        this.partialColor = partialColor;
    }

    public void setPolish(String polish) {
        this.polish = polish;
    }

    /**
     * Accepts null, and getPrice then returns it unchanged.
     */
    public void setPrice(Float price) {
        this.price = price;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setRap(int rap) {
        this.rap = rap;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setShowDiscount(double showDiscount) {
        this.showDiscount = showDiscount;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public void setSymmetry(String symmetry) {
        this.symmetry = symmetry;
    }

    public void setTone(String tone) {
        this.tone = tone;
    }

    public void setWideRatio(String wideRatio) {
        this.wideRatio = wideRatio;
    }
}
