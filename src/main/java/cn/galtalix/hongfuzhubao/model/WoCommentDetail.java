/*
 * Holds one comment for Gson: a person's real name, avatar, mobile and openid, an int rating, the
 * text, a creation time, and a Reftable and Refrecordid pair naming the record the comment is
 * attached to. The Id key is stored in commentId and read through getId.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WoCommentDetail implements Serializable {

    @SerializedName("Id")
    private int commentId;
    /**
     * Reftable and Refrecordid use a lower-case t and r, unlike RefTable and RefRecordId in
     * WoCategory; Gson matches keys case-sensitively, so each class reads only its own spelling.
     */
    @SerializedName("Reftable")
    private String refTable;
    @SerializedName("Refrecordid")
    private int refRecordId;
    @SerializedName("Realname")
    private String realName;
    @SerializedName("Avatar")
    private String avatar;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("Openid")
    private String openid;
    /**
     * Rate is an int here, while WoCategory keeps its Rate as a double, so a fractional rating in
     * JSON fails to parse into this field.
     */
    @SerializedName("Rate")
    private int rate;
    @SerializedName("Comment")
    private String comment;
    @SerializedName("Createtime")
    private int createTime;

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public int getCreatetime() {
        return createTime;
    }

    public int getId() {
        return commentId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpenid() {
        return openid;
    }

    public int getRate() {
        return rate;
    }

    /**
     * getRealname and setRealname follow the key's casing, not the realName field's.
     */
    public String getRealname() {
        return realName;
    }

    public int getRefrecordid() {
        return refRecordId;
    }

    public String getReftable() {
        return refTable;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreatetime(int createTime) {
        this.createTime = createTime;
    }

    public void setId(int commentId) {
        this.commentId = commentId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRealname(String realName) {
        this.realName = realName;
    }

    public void setRefrecordid(int refRecordId) {
        this.refRecordId = refRecordId;
    }

    public void setReftable(String refTable) {
        this.refTable = refTable;
    }
}
