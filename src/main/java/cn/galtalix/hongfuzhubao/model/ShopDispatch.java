/*
 * Describes one ShopDispatch option decoded by Gson. It pairs the region text fields with two
 * weight and price pairs, an express string and display settings. The class computes nothing: any
 * charge derived from the first and second price and weight values is worked out by code that
 * reads these getters.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopDispatch implements Serializable{
	@SerializedName("Id")
	private int id;
	@SerializedName("Dispatchname")
	private String dispatchname;
	@SerializedName("Sendtype")
	private int sendtype;
	/**
	 * The prices are floats while the weights beside them are ints. A fractional weight such as
	 * 500.5 in the JSON therefore fails the parse instead of being rounded.
	 */
	@SerializedName("Firstprice")
	private float firstprice;
	@SerializedName("Secondprice")
	private float secondprice;
	/**
	 * The key is spelled Provance, and the getter and setter follow that spelling. Renaming the
	 * field alone changes nothing for Gson, but changing the annotation value stops Gson from
	 * finding the key, and the field then stays null.
	 */
	@SerializedName("Provance")
	private String provance;
	@SerializedName("City")
	private String city;
	@SerializedName("Area")
	private String area;
	@SerializedName("Firstweight")
	private int firstweight;
	@SerializedName("Secondweight")
	private int secondweight;
	@SerializedName("Express")
	private String express;
	/**
	 * Kept as an int that this class never reads. Rows with any value here still come through in
	 * any list Gson builds.
	 */
	@SerializedName("Deleted")
	private int deleted;
	@SerializedName("Displayorder")
	private int displayorder;

	public String getArea() {
		return area;
	}

	public String getCity() {
		return city;
	}

	public int getDeleted() {
		return deleted;
	}

	public String getDispatchname() {
		return dispatchname;
	}

	public int getDisplayorder() {
		return displayorder;
	}

	public String getExpress() {
		return express;
	}

	public float getFirstprice() {
		return firstprice;
	}

	public int getFirstweight() {
		return firstweight;
	}

	public int getId() {
		return id;
	}

	public String getProvance() {
		return provance;
	}

	public float getSecondprice() {
		return secondprice;
	}

	public int getSecondweight() {
		return secondweight;
	}

	public int getSendtype() {
		return sendtype;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	public void setDispatchname(String dispatchname) {
		this.dispatchname = dispatchname;
	}

	public void setDisplayorder(int displayorder) {
		this.displayorder = displayorder;
	}

	public void setExpress(String express) {
		this.express = express;
	}

	public void setFirstprice(float firstprice) {
		this.firstprice = firstprice;
	}

	public void setFirstweight(int firstweight) {
		this.firstweight = firstweight;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setProvance(String provance) {
		this.provance = provance;
	}

	public void setSecondprice(float secondprice) {
		this.secondprice = secondprice;
	}

	public void setSecondweight(int secondweight) {
		this.secondweight = secondweight;
	}

	public void setSendtype(int sendtype) {
		this.sendtype = sendtype;
	}
}
