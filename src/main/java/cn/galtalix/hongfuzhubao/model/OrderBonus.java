/*
 * Holds one bonus row bound by Gson from JSON, kept in the list that OrderBonusCommission carries;
 * the getters and setters only pass fields through.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderBonus implements Serializable {

    @SerializedName("Avatar")
    private String avatar;
    /**
     * Bonus is a float, so amounts keep a fraction but only about seven significant digits; a
     * missing key reads as 0.
     */
    @SerializedName("Bonus")
    private float  bonus;
    /**
     * Depth is an int defaulting to 0 when absent; nothing here checks its range.
     */
    @SerializedName("Depth")
    private int    depth;
    @SerializedName("Mobile")
    private String mobile;
    @SerializedName("Ordersn")
    private String ordersn;
    @SerializedName("Realname")
    private String realname;

    public String getAvatar() {
        return avatar;
    }

    public float getBonus() {
        return bonus;
    }

    public int getDepth() {
        return depth;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getRealname() {
        return realname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBonus(float bonus) {
        this.bonus = bonus;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
