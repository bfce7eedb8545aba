/*
 * Pairs a BPDesignSubmit and a BPRenovateSubmit under their JSON keys for Gson, and either may be
 * null. Unlike the other models here, it is not Serializable.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

public class RNValuationDiamondSubmit {

    /**
     * The two parts are independent, so setting one does not clear the other.
     */
    @SerializedName("BPDesignSubmit")
    private BPDesignSubmit bpDesignSubmit;

    @SerializedName("BPRenovateSubmit")
    private BPRenovateSubmit bpRenovateSubmit;

    public BPDesignSubmit getBpDesignSubmit() {
        return bpDesignSubmit;
    }

    public BPRenovateSubmit getBpRenovateSubmit() {
        return bpRenovateSubmit;
    }

    public void setBpDesignSubmit(BPDesignSubmit bpDesignSubmit) {
        this.bpDesignSubmit = bpDesignSubmit;
    }

    public void setBpRenovateSubmit(BPRenovateSubmit bpRenovateSubmit) {
        this.bpRenovateSubmit = bpRenovateSubmit;
    }
}
