/*
 * Carries the APService list Gson fills by reflection; getResults hands back that same list, and
 * Java serialization succeeds only if each APService is Serializable too.
 */
package cn.galtalix.hongfuzhubao.wrapper;

import cn.galtalix.hongfuzhubao.model.APService;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Written anew (the wrapper package was missing): a list reply, whose items come under the key
 * "results". The list is null if the key is absent.
 */
public class APServiceWrapper implements Serializable {

	@SerializedName("results")
	List<APService> results;

	public List<APService> getResults() {
		return results;
	}

}
