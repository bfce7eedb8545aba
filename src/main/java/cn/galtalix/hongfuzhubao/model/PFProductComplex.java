/*
 * Extends WoComplex with one PFProduct nested under the "PFProduct" JSON key, which is null when
 * the key is absent.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PFProductComplex extends WoComplex implements Serializable {

    @SerializedName("PFProduct")
    private PFProduct pfProduct;

    public PFProduct getPfProduct() { return pfProduct; }

    public void setPfProduct(PFProduct pfProduct) { this.pfProduct = pfProduct; }
}
