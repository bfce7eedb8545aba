/*
 * Bean that Gson maps to and from a JSON object using the annotated key names. Its setters fill it
 * by hand, and it can be passed on through Java serialization.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class APAppraise implements Serializable {

	/**
	 * Gson uses the annotation string, not the Java name, so the field can be renamed but this key
	 * must match the JSON exactly, case included. The type is a boxed Float, as is weight, so an
	 * absent key leaves null rather than 0, and unboxing it into a float then throws
	 * NullPointerException.
	 */
	@SerializedName("DeclarePrice")
	private Float declarePrice;
	@SerializedName("Material")
	private String material;
	@SerializedName("Remark")
	private String remark;
	/**
	 * Gson builds this Date from the JSON value using its own date settings, which this class does
	 * not set.
	 */
	@SerializedName("ServiceTime")
	private Date serviceTime;
	@SerializedName("ServiceTitle")
	private String serviceTitle;
	@SerializedName("ServiceType")
	private String serviceType;
	@SerializedName("Unit")
	private String unit;
	@SerializedName("Weight")
	private Float weight;
	
	public Float getDeclarePrice() {
		return declarePrice;
	}
	
	public String getMaterial() {
		return material;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public Date getServiceTime() {
		return serviceTime;
	}
	
	public String getServiceTitle() {
		return serviceTitle;
	}
	
	public String getServiceType() {
		return serviceType;
	}
	
	public String getUnit() {
		return unit;
	}
	
	public Float getWeight() {
		return weight;
	};


	public void setDeclarePrice(Float declarePrice) {
		this.declarePrice = declarePrice;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setServiceTime(Date serviceTime) {
		this.serviceTime = serviceTime;
	}

	public void setServiceTitle(String serviceTitle) {
		this.serviceTitle = serviceTitle;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setWeight(Float waight) {
		this.weight = waight;
	}
}
