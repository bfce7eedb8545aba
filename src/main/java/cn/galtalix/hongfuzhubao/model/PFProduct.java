/*
 * Holds one product listing that Gson fills from JSON: descriptive strings, a weight and a price
 * each with a min and max, and thumbnail and full image URLs. The accessors store and return
 * values as given, so nothing checks that a value lies between its min and max or that a URL is
 * well formed. The key "Perferable" and its accessors must keep that exact spelling to match the
 * JSON.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PFProduct implements Serializable {

    @SerializedName("Id")
    private int id;

    @SerializedName("Perferable")
    private String perferable;

    @SerializedName("Name")
    private String name;

    @SerializedName("Varieties")
    private String varieties;

    @SerializedName("Category")
    private String category;

    @SerializedName("Shape")
    private String shape;

    @SerializedName("Color")
    private String color;

    /**
     * Weight, minWeight and maxWeight are independent floats with no order kept between them, and
     * a missing key leaves 0.0f.
     */
    @SerializedName("Weight")
    private float weight;

    @SerializedName("MinWeight")
    private float minWeight;

    @SerializedName("MaxWeight")
    private float maxWeight;

    @SerializedName("Technics")
    private String technics;

    @SerializedName("Cut")
    private String cut;

    @SerializedName("Spec")
    private String spec;

    /**
     * A primitive float, unlike the nullable Float prices in the diamond classes, so an absent
     * Price reads as 0.0f rather than null.
     */
    @SerializedName("Price")
    private float price;

    @SerializedName("MinPrice")
    private float minPrice;

    @SerializedName("MaxPrice")
    private float maxPrice;

    @SerializedName("Flaws")
    private String flaws;

    @SerializedName("Kind")
    private String kind;

    @SerializedName("Origin")
    private String origin;

    @SerializedName("Cert")
    private String cert;

    @SerializedName("Remark")
    private String remark;

    /**
     * An unstructured string that this class does not parse.
     */
    @SerializedName("More")
    private String more;

    /**
     * ThumbUrl and ImageUrl are separate, and neither falls back to the other when null.
     */
    @SerializedName("ThumbUrl")
    private String thumbUrl;

    @SerializedName("ImageUrl")
    private String imageUrl;

    public String getCategory() {
        return category;
    }

    public String getCert() {
        return cert;
    }

    public String getColor() {
        return color;
    }

    public String getCut() {
        return cut;
    }

    public String getFlaws() {
        return flaws;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getKind() {
        return kind;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public float getMaxWeight() {
        return maxWeight;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public float getMinWeight() {
        return minWeight;
    }

    public String getMore() {
        return more;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPerferable() {
        return perferable;
    }

    public float getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getShape() {
        return shape;
    }

    public String getSpec() {
        return spec;
    }

    public String getTechnics() {
        return technics;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getVarieties() {
        return varieties;
    }

    public float getWeight() {
        return weight;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCut(String cut) {
        this.cut = cut;
    }

    public void setFlaws(String flaws) {
        this.flaws = flaws;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * No check against minWeight is made; each bound is stored as given.
     */
    public void setMaxWeight(float maxWeight) {
        this.maxWeight = maxWeight;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public void setMinWeight(float minWeight) {
        this.minWeight = minWeight;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPerferable(String perferable) {
        this.perferable = perferable;
    }

    /**
     * Takes an int although the field is a float, so the value is widened on assignment and this
     * setter can only store whole numbers. For example, setPrice(1999) stores 1999.0f. Gson writes
     * the field directly and can store fractions. Ints above 16777216 may round when widened to
     * float.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setTechnics(String technics) {
        this.technics = technics;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setVarieties(String varieties) {
        this.varieties = varieties;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
