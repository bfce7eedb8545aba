/*
 * Holds the values Gson reads from or writes to a JSON object under the keys Mobile, Pwd and Guid.
 * The class has no logic, and any key missing from the JSON leaves its field null.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Regist implements Serializable{
	@SerializedName("Mobile")
	private String mobile;
	@SerializedName("Pwd")
	private String pwd;
	@SerializedName("Guid")
	private String guid;

	public String getGuid() {
		return guid;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPwd() {
		return pwd;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
