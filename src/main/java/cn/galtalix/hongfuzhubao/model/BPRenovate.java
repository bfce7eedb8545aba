/*
 * Price record for one variety: its latest price and an integer service price, a separate group of
 * GoldenExchange fields with their own price, update time, name and data URL, and two extra
 * numbers, Param1 and Param2. Every field is mapped by @SerializedName, and the accessors copy
 * values without conversion.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BPRenovate implements Serializable {

    @SerializedName("Id")
    private int id;
    @SerializedName("Varieties")
    private String varieties;
    @SerializedName("Name")
    private String name;
    @SerializedName("LatestPrice")
    private float latestPrice;
    /**
     * An integer, unlike the float prices beside it, so a JSON value with a fraction such as 12.5
     * does not fit, and Gson fails with a syntax error instead of rounding it.
     */
    @SerializedName("ServicePrice")
    private int servicePrice;
    /**
     * A float holds about 7 significant digits, so a value sent as 1234.5678 is stored as the
     * nearest float and prints back as 1234.5677.
     */
    @SerializedName("GoldenExchangeLatestPrice")
    private float goldenExchangeLatestPrice;
    /**
     * The update time stays a string with no date parsing, so comparing two of these compares
     * text, not instants.
     */
    @SerializedName("GoldenExchangeUpdateTime")
    private String goldenExchangeUpdateTime;
    @SerializedName("GoldenExchangeName")
    private String goldenExchangeName;
    @SerializedName("GoldenExchangeDataUrl")
    private String goldenExchangeDataUrl;
    /**
     * Param1 is a float and Param2 an int, so the same JSON number with a fraction is accepted for
     * one and rejected for the other.
     */
    @SerializedName("Param1")
    private float param1;
    @SerializedName("Param2")
    private int param2;

    public String getGoldenExchangeDataUrl() {
        return goldenExchangeDataUrl;
    }

    public float getGoldenExchangeLatestPrice() {
        return goldenExchangeLatestPrice;
    }

    public String getGoldenExchangeName() {
        return goldenExchangeName;
    }

    public String getGoldenExchangeUpdateTime() {
        return goldenExchangeUpdateTime;
    }

    public int getId() {
        return id;
    }

    public float getLatestPrice() {
        return latestPrice;
    }

    public String getName() {
        return name;
    }

    public float getParam1() {
        return param1;
    }

    public int getParam2() {
        return param2;
    }

    public int getServicePrice() {
        return servicePrice;
    }

    public String getVarieties() {
        return varieties;
    }

    public void setGoldenExchangeDataUrl(String goldenExchangeDataUrl) {
        this.goldenExchangeDataUrl = goldenExchangeDataUrl;
    }

    public void setGoldenExchangeLatestPrice(float goldenExchangeLatestPrice) {
        this.goldenExchangeLatestPrice = goldenExchangeLatestPrice;
    }

    public void setGoldenExchangeName(String goldenExchangeName) {
        this.goldenExchangeName = goldenExchangeName;
    }

    public void setGoldenExchangeUpdateTime(String goldenExchangeUpdateTime) {
        this.goldenExchangeUpdateTime = goldenExchangeUpdateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatestPrice(float latestPrice) {
        this.latestPrice = latestPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParam1(float param1) {
        this.param1 = param1;
    }

    public void setParam2(int param2) {
        this.param2 = param2;
    }

    public void setServicePrice(int servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setVarieties(String varieties) {
        this.varieties = varieties;
    }
}
