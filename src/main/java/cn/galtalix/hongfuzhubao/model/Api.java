/*
 * Top-level bundle holding an ApkVersion, a list of AppConfig and a Member, each read from its own
 * JSON key.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Api implements Serializable {

	@SerializedName("ApkVersion")
	private ApkVersion apkVersion;
	/**
	 * Null, not empty, when AppConfigs is missing from the JSON, so callers that iterate over it
	 * must check for null first.
	 */
	@SerializedName("AppConfigs")
	private List<AppConfig> appConfigs;	
	@SerializedName("Member")
	private Member member;
	
	public ApkVersion getApkVersion() {
		return apkVersion;
	}
	
	public List<AppConfig> getAppConfigs() {
		return appConfigs;
	}

	public Member getMember() {
		return member;
	}
	
	
	public void setApkVersion(ApkVersion apkVersion2) {
		this.apkVersion = apkVersion2;
	}

	public void setAppConfigs(List<AppConfig> appConfigs) {
		this.appConfigs = appConfigs;
	}

	public void setMember(Member member) {
		this.member = member;
	}
}
