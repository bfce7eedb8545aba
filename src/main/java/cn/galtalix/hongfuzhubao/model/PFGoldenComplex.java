/*
 * Extends WoComplex with one nested PFGoldenDetail read from the "PFGoldenDetail" JSON key, which
 * is null when the key is absent.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PFGoldenComplex extends WoComplex implements Serializable {

    @SerializedName("PFGoldenDetail")
    private PFGoldenDetail pfGoldenDetail;

    public PFGoldenDetail getPfGoldenDetail() {
        return pfGoldenDetail;
    }

    public void setPfGoldenDetail(PFGoldenDetail pfGoldenDetail) {
        this.pfGoldenDetail = pfGoldenDetail;
    }
}
