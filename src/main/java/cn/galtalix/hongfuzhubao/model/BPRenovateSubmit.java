/*
 * Bundles a nested BPRenovate, carried under bp_renovate, with Name, GoldenType, Purity, Weight
 * and TotalPrice values in one object that Gson maps as a whole.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BPRenovateSubmit implements Serializable {

    @SerializedName("bp_renovate")
    private BPRenovate bpRenovate;
    @SerializedName("Name")
    private String name;
    @SerializedName("GoldenType")
    private String goldenType;
    /**
     * Purity is text, so no numeric range is checked here.
     */
    @SerializedName("Purity")
    private String purity;
    /**
     * Weight and TotalPrice are boxed Floats, so unset values stay null, and Gson leaves null
     * fields out when serializing by default, so the JSON then lacks those keys.
     */
    @SerializedName("Weight")
    private Float weight;
    /**
     * Nothing here derives this from Weight or the nested prices; the object holds whatever the
     * setter or the JSON supplied.
     */
    @SerializedName("TotalPrice")
    private Float totalPrice;

    public BPRenovate getBpRenovate() {
        return bpRenovate;
    }

    public String getGoldenType() {
        return goldenType;
    }

    public String getName() {
        return name;
    }

    public String getPurity() {
        return purity;
    }

    public Float getTotalPrice() {
        return totalPrice;
    }

    public Float getWeight() {
        return weight;
    }

    public void setBpRenovate(BPRenovate bpRenovate) {
        this.bpRenovate = bpRenovate;
    }

    public void setGoldenType(String goldenType) {
        this.goldenType = goldenType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }
}
