/*
 * Carries the ShopOrderDetail list Gson fills by reflection; getResults hands back that same list,
 * and Java serialization succeeds only if each ShopOrderDetail is Serializable too.
 */
package cn.galtalix.hongfuzhubao.wrapper;

import cn.galtalix.hongfuzhubao.model.ShopOrderDetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Written anew (the wrapper package was missing): a list reply, whose items come under the key
 * "results". The list is null if the key is absent.
 */
public class ShopOrderDetailWrapper implements Serializable {

	@SerializedName("results")
	List<ShopOrderDetail> results;

	public List<ShopOrderDetail> getResults() {
		return results;
	}

}
