/*
 * Holds one category row from JSON: its id, name and parentid. Categories link only by that int,
 * and nothing here builds or checks a tree. A missing Parentid reads as 0.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopCategory implements Serializable {
	@SerializedName("Id")
	private int id;
	@SerializedName("Name")
	private String name;
	@SerializedName("Parentid")
	private int parentid;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getParentid() {
		return parentid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentid(int parentid) {
		this.parentid = parentid;
	}
}
