/*
 * Extends WoComplex with one BPDesigner read from the BPDesigner key. Gson also fills whatever
 * fields WoComplex declares, since it walks superclass fields.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BPDesignerComplex extends WoComplex implements Serializable {

    @SerializedName("BPDesigner")
    private BPDesigner bpDesigner;

    public BPDesigner getBpDesigner() {
        return bpDesigner;
    }

    public void setBpDesigner(BPDesigner bpDesigner) {
        this.bpDesigner = bpDesigner;
    }
}
