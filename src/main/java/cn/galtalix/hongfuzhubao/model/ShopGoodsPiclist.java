/*
 * Holds one picture entry for a goods item, mapping the JSON keys Id, Goodid and Picurl onto plain
 * fields with accessors.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopGoodsPiclist implements Serializable {
    @SerializedName("Id")
    private int id;
    /**
     * The key is spelled Goodid, not Goodsid as in ShopGoodsOption. The annotation must match the
     * server's spelling exactly, or the field stays zero.
     */
    @SerializedName("Goodid")
    private int goodid;
    @SerializedName("Picurl")
    private String picurl;

    public int getGoodid() {
        return goodid;
    }

    public int getId() {
        return id;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setGoodid(int goodid) {
        this.goodid = goodid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
