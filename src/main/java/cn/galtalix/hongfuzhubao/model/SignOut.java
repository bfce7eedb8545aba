/*
 * Maps three JSON string keys onto fields for Gson: the key updateAt fills updateDate, which
 * getUpdateDate returns as raw text with no date parsing, while message and guid keep their keys'
 * names.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignOut implements Serializable {

    @SerializedName("updateAt")
    private String updateDate;
    @SerializedName("message")
    private String message;
    @SerializedName("guid")
    private String guid;

    public String getGuid() {
        return guid;
    }

    public String getMessage() {
        return message;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
