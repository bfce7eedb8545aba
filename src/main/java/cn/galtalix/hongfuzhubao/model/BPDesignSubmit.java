/*
 * Groups a BPDesigner and a DSProduct with two boolean flags under the keys bp_designer,
 * ds_product, Manuscript and Stone, so they travel as one object. Java serialization of this
 * object also serializes both nested objects, and it fails with NotSerializableException if either
 * type is not Serializable.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BPDesignSubmit implements Serializable {

    @SerializedName("bp_designer")
    private BPDesigner bpDesigner;
    @SerializedName("ds_product")
    private DSProduct dsProduct;
    /**
     * Primitive booleans default to false, so after parsing an omitted key looks the same as an
     * explicit false.
     */
    @SerializedName("Manuscript")
    private boolean manuscript;
    @SerializedName("Stone")
    private boolean stone;

    public boolean isManuscript() {
        return manuscript;
    }

    public boolean isStone() {
        return stone;
    }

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

    public void setManuscript(boolean manuscript) {
        this.manuscript = manuscript;
    }

    public void setStone(boolean stone) {
        this.stone = stone;
    }
}
