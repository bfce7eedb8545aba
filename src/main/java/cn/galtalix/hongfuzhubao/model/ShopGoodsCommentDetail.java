/*
 * Holds one comment as Gson decodes it, together with the avatar, mobile and realname of the
 * person who posted it. It is the element type of the comment list in ShopGoodsComplex.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopGoodsCommentDetail implements Serializable{
	/**
	 * Keys here are capitalized, unlike the lowercase keys of ShopGoodsComment, so the two classes
	 * cannot read the same JSON objects interchangeably. As an int, createtime also rejects values
	 * above 2147483647.
	 */
	@SerializedName("Createtime")
	private int createtime;
	@SerializedName("Comment")
	private String comment;
	@SerializedName("Goodsid")
	private int goodsid;
	@SerializedName("Id")
	private int id;
	/**
	 * Rate accepts any int and no range is enforced. A 0 from a missing key looks the same as a
	 * real rate of 0.
	 */
	@SerializedName("Rate")
	private int rate;
	@SerializedName("Openid")
	private String openid;
	@SerializedName("Avatar")
	private String avatar;
	@SerializedName("Mobile")
	private String mobile;
	@SerializedName("Realname")
	private String realname;

	public String getAvatar() {
		return avatar;
	}

	public String getComment() {
		return comment;
	}

	public int getCreatetime() {
		return createtime;
	}

	public int getGoodsid() {
		return goodsid;
	}

	public int getId() {
		return id;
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

	public String getRealname() {
		return realname;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCreatetime(int createtime) {
		this.createtime = createtime;
	}

	public void setGoodsid(int goodsid) {
		this.goodsid = goodsid;
	}

	public void setId(int id) {
		this.id = id;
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

	public void setRealname(String realname) {
		this.realname = realname;
	}
}
