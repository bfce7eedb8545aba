/*
 * Groups two lists from one JSON response, bound by Gson under the BPDesigners and DSProducts
 * keys.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DSHome implements Serializable {
    @SerializedName("BPDesigners")
    private List<BPDesigner> bpDesigners;
    @SerializedName("DSProducts")
    private List<DSProduct>  dsProducts;

    /**
     * Each getter returns the stored List itself, so a caller that edits it changes this object; a
     * missing key leaves the list null.
     */
    public List<BPDesigner> getBpDesigners() {
        return bpDesigners;
    }

    public List<DSProduct> getDsProducts() {
        return dsProducts;
    }

    public void setBpDesigners(List<BPDesigner> bpDesigners) {
        this.bpDesigners = bpDesigners;
    }

    public void setDsProducts(List<DSProduct> dsProducts) {
        this.dsProducts = dsProducts;
    }
}
