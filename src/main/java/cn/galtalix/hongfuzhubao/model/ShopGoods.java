/*
 * Holds a short form of a goods record as Gson decodes it: id, category ids and names, title,
 * thumbnail, price and display order. ShopGoodsComplex reuses this type for its TheSameShopGoodss
 * list, so the keys in that list must match these annotations.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopGoods implements Serializable{
	@SerializedName("Id")
	private int id;
	@SerializedName("Categoryname")
	private String categoryname;
	@SerializedName("PcategoryName")
	private String pcategoryName;
	/**
	 * The category name fields are independent strings. Setting pcate or ccate does not update
	 * pcategoryName or ccategoryName, and categoryname is a third, separate field.
	 */
	@SerializedName("CcategoryName")
	private String ccategoryName;
	@SerializedName("Ccate")
	private int ccate;
	@SerializedName("Pcate")
	private int pcate;
	@SerializedName("Title")
	private String title;
	@SerializedName("Thumb")
	private String thumb;
	/**
	 * A double, matching ShopGoodsDetail but not the float price of ShopCartDetail. A JSON value
	 * of 19.99 keeps about sixteen significant digits here, against about seven there.
	 */
	@SerializedName("Marketprice")
	private double marketprice;
	@SerializedName("Displayorder")
	private int displayorder;

	public String getCategoryname() {
		return categoryname;
	}

	public int getCcate() {
		return ccate;
	}

	public String getCcategoryName() {
		return ccategoryName;
	}

	public int getDisplayorder() {
		return displayorder;
	}

	public int getId() {
		return id;
	}

	public double getMarketprice() {
		return marketprice;
	}

	public int getPcate() {
		return pcate;
	}

	public String getPcategoryName() {
		return pcategoryName;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}

	public void setCcate(int ccate) {
		this.ccate = ccate;
	}

	public void setCcategoryName(String ccategoryName) {
		this.ccategoryName = ccategoryName;
	}

	public void setDisplayorder(int displayorder) {
		this.displayorder = displayorder;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMarketprice(double marketprice) {
		this.marketprice = marketprice;
	}

	public void setPcate(int pcate) {
		this.pcate = pcate;
	}

	public void setPcategoryName(String pcategoryName) {
		this.pcategoryName = pcategoryName;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
