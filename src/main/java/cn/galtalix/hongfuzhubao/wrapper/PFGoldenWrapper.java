/*
 * Carries the PFGolden list Gson fills by reflection; getResults hands back that same list, and
 * Java serialization succeeds only if each PFGolden is Serializable too.
 */
package cn.galtalix.hongfuzhubao.wrapper;

import cn.galtalix.hongfuzhubao.model.PFGolden;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Written anew (the wrapper package was missing): a list reply, whose items come under the key
 * "results". The list is null if the key is absent.
 */
public class PFGoldenWrapper implements Serializable {

	@SerializedName("results")
	List<PFGolden> results;

	public List<PFGolden> getResults() {
		return results;
	}

}
