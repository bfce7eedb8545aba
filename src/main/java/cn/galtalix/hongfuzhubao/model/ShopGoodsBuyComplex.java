/*
 * Bundles what Gson reads from one response object: an address, plus lists of dispatch options,
 * payments and cart details, each under its own key.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopGoodsBuyComplex implements Serializable{
	@SerializedName("ShopAddress")
	private ShopAddress shopAddress;
	/**
	 * Gson fills declared List fields with ArrayList instances. A missing key leaves the list null
	 * rather than empty, so callers need a null check before iterating.
	 */
	@SerializedName("ShopDispatch")
	private List<ShopDispatch> shopDispatches;
	@SerializedName("Payment")
	private List<Payment> payments;
	@SerializedName("ShopCartDetail")
	private List<ShopCartDetail> shopCartDetails;

	public List<Payment> getPayments() {
		return payments;
	}

	public ShopAddress getShopAddress() {
		return shopAddress;
	}

	public List<ShopCartDetail> getShopCartDetails() {
		return shopCartDetails;
	}

	public List<ShopDispatch> getShopDispatches() {
		return shopDispatches;
	}

	public void setPayments(List<Payment> payments) {
		this.payments = payments;
	}

	public void setShopAddress(ShopAddress shopAddress) {
		this.shopAddress = shopAddress;
	}

	public void setShopCartDetails(List<ShopCartDetail> shopCartDetails) {
		this.shopCartDetails = shopCartDetails;
	}

	public void setShopDispatches(List<ShopDispatch> shopDispatches) {
		this.shopDispatches = shopDispatches;
	}
}
