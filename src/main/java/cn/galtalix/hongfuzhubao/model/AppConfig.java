/*
 * One name/value setting with its own Id and an Appid. Values are kept as strings, so any number
 * or flag in them must be parsed by whoever reads it.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppConfig implements Serializable {

	@SerializedName("Appid")
	private int appid;
	@SerializedName("Id")
	private int id;
	@SerializedName("Name")
	private String name;
	@SerializedName("Value")
	private String value;

	public int getAppid() {
		return appid;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
