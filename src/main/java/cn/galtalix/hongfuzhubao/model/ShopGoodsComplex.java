/*
 * Groups a goods detail record with its picture list, a list of other ShopGoods and a list of
 * comment details, each read by Gson under its own key. Gson also binds the fields declared in the
 * WoComplex superclass, so one JSON object fills both levels. Any list whose key is absent stays
 * null rather than empty.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopGoodsComplex extends WoComplex implements Serializable {
	@SerializedName("ShopGoodsDetail")
	private ShopGoodsDetail shopGoodsDetail;
	@SerializedName("ShopGoodsPiclists")
	private List<ShopGoodsPiclist> shopGoodsPiclists;
	@SerializedName("TheSameShopGoodss")
	private List<ShopGoods> theSameShopGoodss;
	@SerializedName("ShopGoodsComments")
	private List<ShopGoodsCommentDetail> shopGoodsComments;

	public List<ShopGoodsCommentDetail> getShopGoodsComments() {
		return shopGoodsComments;
	}

	public ShopGoodsDetail getShopGoodsDetail() {
		return shopGoodsDetail;
	}

	public List<ShopGoodsPiclist> getShopGoodsPiclists() {
		return shopGoodsPiclists;
	}

	public List<ShopGoods> getTheSameShopGoodss() {
		return theSameShopGoodss;
	}

	public void setShopGoodsComments(List<ShopGoodsCommentDetail> shopGoodsComments) {
		this.shopGoodsComments = shopGoodsComments;
	}

	public void setShopGoodsDetail(ShopGoodsDetail shopGoodsDetail) {
		this.shopGoodsDetail = shopGoodsDetail;
	}

	public void setShopGoodsPiclists(List<ShopGoodsPiclist> shopGoodsPiclists) {
		this.shopGoodsPiclists = shopGoodsPiclists;
	}

	public void setTheSameShopGoodss(List<ShopGoods> theSameShopGoodss) {
		this.theSameShopGoodss = theSameShopGoodss;
	}
}
