/*
 * Wraps the JSON results array as a list of APService. A response without results leaves the list
 * null.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class APServiceComplex implements Serializable {

	@SerializedName("results")
	List<APService> apServices;

	public List<APService> getApServices() {
		return apServices;
	}

	public void setApServices(List<APService> apServices) {
		this.apServices = apServices;
	}
	
}
