/*
 * Maps a minimal id, title, subtitle and icon record for Gson, with the JSON key Id stored in
 * commonId and read through getId. Icon is kept as the string sent, with no resolution, and an
 * absent key leaves a field null or 0.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WoCommon implements Serializable {

    @SerializedName("Id")
    private int commonId;
    @SerializedName("Title")
    private String title;
    @SerializedName("SubTitle")
    private String subTitle;
    @SerializedName("Icon")
    private String icon;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return commonId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int commonId) {
        this.commonId = commonId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
