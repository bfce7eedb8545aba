/*
 * Describes one payment method that Gson maps from JSON: a code, name, description, config string
 * and integer flags. The class stores the raw values and neither interprets the flags nor parses
 * the config.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Payment implements Serializable {

    @SerializedName("Id")
    private int id;

    @SerializedName("Code")
    private String code;

    @SerializedName("Name")
    private String name;

    @SerializedName("Desc")
    private String desc;

    /**
     * An int read from the "Order" key; this class does not sort by it.
     */
    @SerializedName("Order")
    private int order;

    /**
     * Arrives as one string, and any structure inside it is left for the caller to parse.
     */
    @SerializedName("Configs")
    private String configs;

    /**
     * Enabled, Iscod and Online are ints rather than booleans, so a missing key reads as 0.
     */
    @SerializedName("Enabled")
    private int enabled;

    @SerializedName("Iscod")
    private int iscod;

    @SerializedName("Online")
    private int online;

    public String getCode() {
        return code;
    }

    public String getConfigs() {
        return configs;
    }

    public String getDesc() {
        return desc;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getId() {
        return id;
    }

    public int getIscod() {
        return iscod;
    }

    public String getName() {
        return name;
    }

    public int getOnline() {
        return online;
    }

    public int getOrder() {
        return order;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConfigs(String configs) {
        this.configs = configs;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIscod(int iscod) {
        this.iscod = iscod;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
