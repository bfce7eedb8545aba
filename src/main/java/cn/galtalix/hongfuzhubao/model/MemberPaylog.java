/*
 * Holds one pay-log entry bound by Gson from JSON, with getters and setters that only pass fields
 * through; missing keys leave Strings null and numbers 0.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberPaylog implements Serializable {

    /**
     * AccountFee and Fee are floats with about seven significant digits, so 123456.78 in the JSON
     * reads back as 123456.78125; nothing here ties the two values together.
     */
    @SerializedName("AccountFee")
    private float  accountFee;
    @SerializedName("Createtime")
    private int    createtime;
    @SerializedName("Fee")
    private float  fee;
    @SerializedName("Id")
    private int    id;
    @SerializedName("Openid")
    private String openid;
    @SerializedName("Remark")
    private String remark;
    /**
     * Type is a free String; no set of allowed values is enforced here.
     */
    @SerializedName("Type")
    private String type;

    public float getAccountFee() {
        return accountFee;
    }

    public int getCreatetime() {
        return createtime;
    }

    public float getFee() {
        return fee;
    }

    public int getId() {
        return id;
    }

    public String getOpenid() {
        return openid;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

    public void setAccountFee(float accountFee) {
        this.accountFee = accountFee;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        this.type = type;
    }
}
