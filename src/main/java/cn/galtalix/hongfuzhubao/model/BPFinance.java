/*
 * One price row: an id, varieties and name, the newest value as a double, and the update time,
 * source, data URL and remark as strings. Gson fills every field from its annotated key.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BPFinance implements Serializable {

    @SerializedName("Id")
    private int id;
    @SerializedName("Varieties")
    private String varieties;
    @SerializedName("Name")
    private String name;
    /**
     * This is a double, unlike the float prices in the other models, so it keeps about 15 to 16
     * significant digits. A missing key leaves 0.0, which looks the same as a real zero.
     */
    @SerializedName("Newest")
    private double newest;
    /**
     * Kept as a string rather than a Date, so no time parsing happens on read and whatever format
     * the server sends passes through unchanged.
     */
    @SerializedName("UpdateTime")
    private String updateTime;
    @SerializedName("DataSource")
    private String dataSource;
    /**
     * A plain string; nothing here validates or opens it.
     */
    @SerializedName("DataUrl")
    private String dataUrl;
    @SerializedName("Remark")
    private String remark;

    public String getDataSource() {
        return dataSource;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getNewest() {
        return newest;
    }

    public String getRemark() {
        return remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVarieties() {
        return varieties;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewest(double newest) {
        this.newest = newest;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVarieties(String varieties) {
        this.varieties = varieties;
    }
}
