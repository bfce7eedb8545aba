/*
 * Holds one member record as bound by Gson from JSON, with the same fields and JSON keys as Member
 * plus Depth. It does not extend Member, so the two are separate types: code that accepts a Member
 * cannot take one of these, and any key change must be made in both. Getters and setters only read
 * or write fields; missing keys leave Strings null and numbers 0.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so the JVM derives one from the fields, and adding or
 * retyping a field breaks reading of copies serialized before the change.
 */
public class MemberChildren implements Serializable {

    @SerializedName("AlipayOpenid")
    private String alipayOpenid;
    @SerializedName("Avatar")
    private String avatar;
    /**
     * Createtime is an int and accepts whole numbers up to 2147483647; a larger value or a
     * fraction in the JSON fails the parse.
     */
    @SerializedName("Createtime")
    private int    createtime;
    @SerializedName("Credit")
    private int    credit;
    /**
     * Depth is an int that defaults to 0 when the key is missing, so a record without Depth cannot
     * be told apart from one sent with 0; nothing here checks its range.
     */
    @SerializedName("Depth")
    private int    depth;
    @SerializedName("Email")
    private String email;
    @SerializedName("Experience")
    private int    experience;
    /**
     * Gold and Outgold are doubles, so a JSON value like 12.5 keeps its fraction, unlike the int
     * fields around them.
     */
    @SerializedName("Gold")
    private double gold;
    @SerializedName("Guid")
    private String guid;
    /**
     * Id is a String, matching Member; Gson accepts a JSON string or number here, storing a number
     * as its text.
     */
    @SerializedName("Id")
    private String id;
    @SerializedName("Istemplate")
    private int    istemplate;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("NickName")
    private String nickName;
    @SerializedName("Outgold")
    private double outgold;
    @SerializedName("Outgoldinfo")
    private String outgoldinfo;
    /**
     * ParentOpenid is stored as given; nothing here checks it against any other record's ids.
     */
    @SerializedName("ParentOpenid")
    private String parentOpenid;
    @SerializedName("Pwd")
    private String pwd;
    @SerializedName("Realname")
    private String realname;
    /**
     * RecommendCode is kept as a String, so leading zeros or letters in it survive unchanged.
     */
    @SerializedName("RecommendCode")
    private String recommendCode;
    @SerializedName("Status")
    private int    status;
    @SerializedName("WeixinOpenid")
    private String weixinOpenid;

    public String getAlipayOpenid() {
        return alipayOpenid;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCreatetime() {
        return createtime;
    }

    public int getCredit() {
        return credit;
    }

    public int getDepth() {
        return depth;
    }

    public String getEmail() {
        return email;
    }

    public int getExperience() {
        return experience;
    }

    public double getGold() {
        return gold;
    }

    public String getGuid() {
        return guid;
    }

    public String getId() {
        return id;
    }

    public int getIstemplate() {
        return istemplate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public double getOutgold() {
        return outgold;
    }

    public String getOutgoldinfo() {
        return outgoldinfo;
    }

    public String getParentOpenid() {
        return parentOpenid;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRealname() {
        return realname;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public int getStatus() {
        return status;
    }

    public String getWeixinOpenid() {
        return weixinOpenid;
    }

    public void setAlipayOpenid(String alipayOpenid) {
        this.alipayOpenid = alipayOpenid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIstemplate(int istemplate) {
        this.istemplate = istemplate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOutgold(double outgold) {
        this.outgold = outgold;
    }

    public void setOutgoldinfo(String outgoldinfo) {
        this.outgoldinfo = outgoldinfo;
    }

    public void setParentOpenid(String parentOpenid) {
        this.parentOpenid = parentOpenid;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWeixinOpenid(String weixinOpenid) {
        this.weixinOpenid = weixinOpenid;
    }

}
