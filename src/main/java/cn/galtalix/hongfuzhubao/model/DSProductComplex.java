/*
 * Wraps one BPDesigner and one DSProduct, bound by Gson from the BPDesigner and DSProduct keys.
 * Gson also binds the fields inherited from WoComplex, so a single JSON object fills both levels
 * of the class.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DSProductComplex extends WoComplex implements Serializable {
    @SerializedName("BPDesigner")
    private BPDesigner bpDesigner;
    @SerializedName("DSProduct")
    private DSProduct  dsProduct;

    public BPDesigner getBpDesigner() {
        return bpDesigner;
    }

    public DSProduct getDsProduct() {
        return dsProduct;
    }

    public void setBpDesigner(BPDesigner bpDesigner) {
        this.bpDesigner = bpDesigner;
    }

    public void setDsProduct(DSProduct dsProduct) {
        this.dsProduct = dsProduct;
    }
}
