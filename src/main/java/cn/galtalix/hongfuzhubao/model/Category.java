/*
 * Holds one category record bound from JSON by Gson: each field is filled from the key in its
 * @SerializedName, and the getters and setters only read and write those fields. Keys absent from
 * the JSON leave the Strings null and the ints 0.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("Code")
    private String code;
    @SerializedName("Id")
    private int    id;
    @SerializedName("ParentCode")
    private String parentCode;
    /**
     * ParentId is an int and reads as 0 when its key is missing, so an absent parent and a parent
     * id of 0 look the same here, while ParentCode alone stays null in that case.
     */
    @SerializedName("ParentId")
    private int    parentId;
    @SerializedName("Title")
    private String title;
    @SerializedName("WoSectionQuery")
    private String woSectionQuery;

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getParentCode() {
        return parentCode;
    }

    public int getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getWoSectionQuery() {
        return woSectionQuery;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWoSectionQuery(String woSectionQuery) {
        this.woSectionQuery = woSectionQuery;
    }
}
