/*
 * Holds one comment record as Gson decodes it. It ties a rate and comment text to a goods id, an
 * order id and ordersn, and an option name, with a reference pair alongside.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopGoodsComment implements Serializable{
	/**
	 * Keys in this class are lowercase except RefTable and RefRecordId. Gson matches keys
	 * case-sensitively, so a payload using Createtime or Id, as ShopGoodsCommentDetail expects,
	 * leaves these fields at 0 or null.
	 */
	@SerializedName("createtime")
	private int createtime;
	@SerializedName("optionname")
	private String optionname;
	@SerializedName("orderid")
	private int orderid;
	@SerializedName("ordersn")
	private String ordersn;
	@SerializedName("comment")
	private String comment;
	@SerializedName("rate")
	private int rate;
	@SerializedName("goodsid")
	private int goodsid;
	@SerializedName("id")
	private int id;
	/**
	 * Read from capitalized keys, unlike the rest of this class. When those keys are absent, this
	 * stays null and refRecordId stays 0.
	 */
	@SerializedName("RefTable")
	private String refTable;
	@SerializedName("RefRecordId")
	private int refRecordId;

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

	public String getOptionname() {
		return optionname;
	}

	public int getOrderid() {
		return orderid;
	}

	public String getOrdersn() {
		return ordersn;
	}

	public int getRate() {
		return rate;
	}

	public int getRefRecordId() {
		return refRecordId;
	}

	public String getRefTable() {
		return refTable;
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

	public void setOptionname(String optionname) {
		this.optionname = optionname;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}

	public void setOrdersn(String ordersn) {
		this.ordersn = ordersn;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setRefRecordId(int refRecordId) {
		this.refRecordId = refRecordId;
	}

	public void setRefTable(String refTable) {
		this.refTable = refTable;
	}
}
