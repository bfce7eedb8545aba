/*
 * Extends WoComplex with one nested PFDiamondDetail read from the "PFDiamondDetail" JSON key,
 * which is null when the key is absent.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PFDiamondComplex extends WoComplex implements Serializable {

    @SerializedName("PFDiamondDetail")
    private PFDiamondDetail pfDiamondDetail;

    public PFDiamondDetail getPfDiamondDetail() {
        return pfDiamondDetail;
    }

    public void setPfDiamondDetail(PFDiamondDetail pfDiamondDetail) {
        this.pfDiamondDetail = pfDiamondDetail;
    }
}
