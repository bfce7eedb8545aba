/*
 * Maps one address JSON object onto plain fields through Gson. Each @SerializedName gives the
 * exact, case-sensitive key to match. The getters and setters only copy values, so nothing here
 * checks or normalizes an address, and a key missing from the JSON leaves a String null or an int
 * 0.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopAddress implements Serializable{
	@SerializedName("Id")
	private int id;
	@SerializedName("Openid")
	private String openid;
	@SerializedName("Realname")
	private String realname;
	@SerializedName("Mobile")
	private String mobile;
	@SerializedName("Province")
	private String province;
	@SerializedName("City")
	private String city;
	@SerializedName("Area")
	private String area;
	@SerializedName("Address")
	private String address;
	/**
	 * Kept as an int, not a boolean, so Gson expects a JSON number here. A JSON true or false
	 * makes the parse fail, and a missing key leaves 0, which cannot be told apart from an
	 * explicit 0.
	 */
	@SerializedName("Isdefault")
	private int isdefault;
	/**
	 * Read in the same numeric form as isdefault, and nothing in this class acts on its value. A
	 * list of these can therefore hold rows with any value here.
	 */
	@SerializedName("Deleted")
	private int deleted;

	public String getAddress() {
		return address;
	}

	public String getArea() {
		return area;
	}

	public String getCity() {
		return city;
	}

	public int getDeleted() {
		return deleted;
	}

	public int getId() {
		return id;
	}

	public int getIsdefault() {
		return isdefault;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOpenid() {
		return openid;
	}

	public String getProvince() {
		return province;
	}

	public String getRealname() {
		return realname;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public void setId(int id) {
		this.id = id;
	}

	public void setIsdefault(int isdefault) {
		this.isdefault = isdefault;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}
}
