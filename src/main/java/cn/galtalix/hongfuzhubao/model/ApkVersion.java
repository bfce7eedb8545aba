/*
 * Describes one APK release: description, download URL, size text, numeric version code, version
 * name, id and an upgrade flag. The accessor names follow the JSON keys rather than the camel-case
 * fields, and Gson uses the fields directly, so renaming accessors never changes the JSON.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApkVersion implements Serializable {

	@SerializedName("Apkdescription")
	private String apkDescription;
	/**
	 * The key string must stay exactly as written, because it is what the JSON carries.
	 */
	@SerializedName("Apkdownlownurl")
	private String apkDownlownUrl;
	/**
	 * Size arrives as a string, so no number parsing or unit conversion happens here.
	 */
	@SerializedName("Apksize")
	private String apkSize;
	/**
	 * A missing Apkversioncode leaves 0.
	 */
	@SerializedName("Apkversioncode")
	private int apkVersionCode;
	@SerializedName("Apkversionname")
	private String apkVersionName;
	@SerializedName("Id")
	private int id;
	/**
	 * Stored as an int rather than a boolean, so the JSON carries a number here.
	 * getIsmandatoryupgrade returns that raw number and leaves its meaning to callers.
	 */
	@SerializedName("Ismandatoryupgrade")
	private int mandatoryUpgrade;
	
	public String getApkdescription() {
		return apkDescription;
	}
	
	public String getApkdownlownurl() {
		return apkDownlownUrl;
	}
	
	public String getApksize() {
		return apkSize;
	}
	
	public int getApkversioncode() {
		return apkVersionCode;
	}
	
	public String getApkversionname() {
		return apkVersionName;
	}
	
	public int getId() {
		return id;
	}
	
	public int getIsmandatoryupgrade() {
		return mandatoryUpgrade;
	}

	public void setApkdescription(String apkDescription) {
		this.apkDescription = apkDescription;
	}

	public void setApkdownlownurl(String apkDownlownUrl) {
		this.apkDownlownUrl = apkDownlownUrl;
	}

	public void setApksize(String apkSize) {
		this.apkSize = apkSize;
	}

	public void setApkversioncode(int apkVersionCode) {
		this.apkVersionCode = apkVersionCode;
	}

	public void setApkversionname(String apkVersionName) {
		this.apkVersionName = apkVersionName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsmandatoryupgrade(int ismandatoryupgrade) {
		this.mandatoryUpgrade = ismandatoryupgrade;
	}     
}
