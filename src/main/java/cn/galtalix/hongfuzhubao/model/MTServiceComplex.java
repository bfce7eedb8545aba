/*
 * Wraps the JSON array under the lowercase results key into a list of MTService; the list is null
 * when the key is missing.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MTServiceComplex implements Serializable {
    @SerializedName("results")
    private List<MTService> mtServices;

    public List<MTService> getMtServices() {
        return mtServices;
    }

    public void setMtServices(List<MTService> mtServices) {
        this.mtServices = mtServices;
    }
}
