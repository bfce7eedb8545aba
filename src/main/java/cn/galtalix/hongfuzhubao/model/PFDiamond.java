/*
 * Holds one diamond record that Gson fills from a JSON object whose keys match each
 * @SerializedName exactly. The getters and setters only read and write these fields and do no
 * checks. Instances can also pass through Java object serialization.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PFDiamond implements Serializable {

    /**
     * Gson matches this key case-sensitively. Renaming the Java field is harmless, but changing
     * the annotation value changes which JSON key is read and written.
     */
    @SerializedName("CaratWeight")
    private float caratWeight;

    @SerializedName("Clarity")
    private String clarity;

    @SerializedName("Color")
    private String color;

    @SerializedName("CutCode")
    private String cutCode;

    /**
     * The field is named diamondId, but it is keyed "Id" in JSON and exposed through getId and
     * setId.
     */
    @SerializedName("Id")
    private int diamondId;

    /**
     * This is a boxed Float, unlike the primitive caratWeight, so it is null when JSON omits Price
     * or sends null. Unboxing a null here throws NullPointerException.
     */
    @SerializedName("Price")
    private Float price;

    @SerializedName("Shape")
    private String shape;

    @SerializedName("SmallImg")
    private String smallImg;

    @SerializedName("Status")
    private int status;

    public float getCaratWeight() {
        return caratWeight;
    }

    public String getClarity() {
        return clarity;
    }

    public String getColor() {
        return color;
    }

    public String getCutCode() {
        return cutCode;
    }

    public int getId() {
        return diamondId;
    }

    public Float getPrice() {
        return price;
    }

    public String getShape() {
        return shape;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public int getStatus() {
        return status;
    }

    public void setCaratWeight(float caratWeight) {
        this.caratWeight = caratWeight;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCutCode(String cutCode) {
        this.cutCode = cutCode;
    }

    public void setId(int diamondId) {
        this.diamondId = diamondId;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
