/*
 * Describes one ShopCartDetail entry as Gson decodes it: goods id and type, title, chosen option,
 * quantity, unit price, stock, weight and credit. Numbers go into primitive fields, so a missing
 * or null key reads back as 0 rather than null. A fractional value sent for an int field, such as
 * 2.5 for Total, makes Gson fail the whole parse instead of rounding.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopCartDetail implements Serializable{
	@SerializedName("Id")
	private int id;
	@SerializedName("Goodsid")
	private int goodsid;
	@SerializedName("Goodstype")
	private int goodstype;
	@SerializedName("SessionId")
	private String sessionId;
	@SerializedName("Title")
	private String title;
	@SerializedName("Total")
	private int total;
	/**
	 * An int rather than a boolean. Optionid and optionName are plain fields with no check tying
	 * them to this value, so they may be filled while this is 0.
	 */
	@SerializedName("Hasoption")
	private int hasoption;
	@SerializedName("Optionid")
	private int optionid;
	@SerializedName("OptionName")
	private String optionName;
	/**
	 * A float keeps about seven significant digits, so 19.99 is held as about 19.98999977.
	 * Float.toString still prints 19.99, but adding many such prices can drift in the last cent,
	 * unlike the double prices in ShopGoods and ShopGoodsDetail.
	 */
	@SerializedName("Marketprice")
	private float marketprice;
	/**
	 * Stock and total are separate ints with no comparison here, so a total above stock is stored
	 * exactly as given.
	 */
	@SerializedName("Stock")
	private int stock;
	@SerializedName("Totalcnf")
	private int totalcnf;
	@SerializedName("Thumb")
	private String thumb;
	/**
	 * Also a float, while ShopGoodsDetail keeps weight as a double. Copying a weight from there
	 * into this field loses every digit beyond about seven.
	 */
	@SerializedName("Weight")
	private float weight;
	@SerializedName("Issendfree")
	private int issendfree;
	@SerializedName("Credit")
	private int credit;

	public int getCredit() {
		return credit;
	}

	public int getGoodsid() {
		return goodsid;
	}

	public int getGoodstype() {
		return goodstype;
	}

	public int getHasoption() {
		return hasoption;
	}

	public int getId() {
		return id;
	}

	public int getIssendfree() {
		return issendfree;
	}

	public float getMarketprice() {
		return marketprice;
	}

	public String getOptionName() {
		return optionName;
	}

	public int getOptionid() {
		return optionid;
	}

	public String getSessionId() {
		return sessionId;
	}

	public int getStock() {
		return stock;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public int getTotal() {
		return total;
	}

	public int getTotalcnf() {
		return totalcnf;
	}

	public float getWeight() {
		return weight;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public void setGoodsid(int goodsid) {
		this.goodsid = goodsid;
	}

	public void setGoodstype(int goodstype) {
		this.goodstype = goodstype;
	}

	public void setHasoption(int hasoption) {
		this.hasoption = hasoption;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIssendfree(int issendfree) {
		this.issendfree = issendfree;
	}

	public void setMarketprice(float marketprice) {
		this.marketprice = marketprice;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public void setOptionid(int optionid) {
		this.optionid = optionid;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTotalcnf(int totalcnf) {
		this.totalcnf = totalcnf;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}
}
