/*
 * Bundles many result lists from one JSON response into one object: each field is a List bound by
 * @SerializedName to its own key, and Gson builds each list from the matching JSON array. Several
 * keys share one element type, such as the six DSProduct lists that differ only by key, so the key
 * decides which list an array lands in. Accessors pass the list references straight through
 * without copying. A key missing from the JSON leaves its list null rather than empty.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WoComplex implements Serializable {

    /**
     * ShopGoodssByPcate and ShopGoodssByCcate keep the doubled s of their keys; changing the
     * annotation, not the field name, is what changes which array is read.
     */
    @SerializedName("ShopGoodssByPcate")
    private List<ShopGoods> shopGoodssByPcate;
    @SerializedName("ShopGoodssByCcate")
    private List<ShopGoods> shopGoodssByCcate;
    @SerializedName("BPAttachments")
    private List<BPAttachment> bpAttachments;
    /**
     * The field is commentDetails but the key and accessors use WoCommentDetails, so search by the
     * accessor name when tracing uses.
     */
    @SerializedName("WoCommentDetails")
    private List<WoCommentDetail> commentDetails;
    /**
     * PFGoldens and PFGoldensByCcatename are two independent lists of the same type; an item in
     * one is neither removed from nor linked to the other.
     */
    @SerializedName("PFGoldens")
    private List<PFGolden> pfGoldens;
    @SerializedName("PFGoldensByCcatename")
    private List<PFGolden> pfGoldensByCcatename;
    @SerializedName("PFDiamonds")
    private List<PFDiamond> pfDiamonds;
    @SerializedName("PFProductsByPcatename")
    private List<PFProduct> pfProductsByPcatename;
    /**
     * The six DSProduct lists pair Manuscripts and Designs with three groupings (ByDesigner,
     * ByPcatename, ByCcatename); since they share a type, calling the wrong getter still compiles
     * but yields the wrong set.
     */
    @SerializedName("DSProductManuscriptsByDesigner")
    private List<DSProduct> dsProductManuscriptsByDesigner;
    @SerializedName("DSProductDesignsByDesigner")
    private List<DSProduct> dsProductDesignsByDesigner;
    @SerializedName("DSProductManuscriptsByPcatename")
    private List<DSProduct> dsProductManuscriptsByPcatename;
    @SerializedName("DSProductDesignsByPcatename")
    private List<DSProduct> dsProductDesignsByPcatename;
    @SerializedName("DSProductManuscriptsByCcatename")
    private List<DSProduct> dsProductManuscriptsByCcatename;
    @SerializedName("DSProductDesignsByCcatename")
    private List<DSProduct> dsProductDesignsByCcatename;
    @SerializedName("BPDesigners")
    private List<BPDesigner> bpDesigners;
    @SerializedName("BPDesignersByPcate")
    private List<BPDesigner> bpDesignersByPcate;

    /**
     * Returns the stored list itself, or null when the key was absent, so callers that iterate
     * must check for null; changes made to the returned list are seen by every holder of this
     * object.
     */
    public List<BPAttachment> getBpAttachments() {
        return bpAttachments;
    }

    public List<BPDesigner> getBpDesigners() {
        return bpDesigners;
    }

    public List<BPDesigner> getBpDesignersByPcate() {
        return bpDesignersByPcate;
    }

    public List<DSProduct> getDsProductDesignsByCcatename() {
        return dsProductDesignsByCcatename;
    }

    public List<DSProduct> getDsProductDesignsByDesigner() {
        return dsProductDesignsByDesigner;
    }

    public List<DSProduct> getDsProductDesignsByPcatename() {
        return dsProductDesignsByPcatename;
    }

    public List<DSProduct> getDsProductManuscriptsByCcatename() {
        return dsProductManuscriptsByCcatename;
    }

    public List<DSProduct> getDsProductManuscriptsByDesigner() {
        return dsProductManuscriptsByDesigner;
    }

    public List<DSProduct> getDsProductManuscriptsByPcatename() {
        return dsProductManuscriptsByPcatename;
    }

    public List<PFDiamond> getPfDiamonds() {
        return pfDiamonds;
    }

    public List<PFGolden> getPfGoldens() {
        return pfGoldens;
    }

    public List<PFGolden> getPfGoldensByCcatename() {
        return pfGoldensByCcatename;
    }

    public List<PFProduct> getPfProductsByPcatename() {
        return pfProductsByPcatename;
    }

    public List<ShopGoods> getShopGoodssByCcate() {
        return shopGoodssByCcate;
    }

    public List<ShopGoods> getShopGoodssByPcate() {
        return shopGoodssByPcate;
    }

    public List<WoCommentDetail> getWoCommentDetails() {
        return commentDetails;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show
     * through this object, and null is accepted.
     */
    public void setBpAttachments(List<BPAttachment> bpAttachments) {
        this.bpAttachments = bpAttachments;
    }

    public void setBpDesigners(List<BPDesigner> bpDesigners) {
        this.bpDesigners = bpDesigners;
    }

    public void setBpDesignersByPcate(List<BPDesigner> bpDesignersByPcate) {
        this.bpDesignersByPcate = bpDesignersByPcate;
    }

    public void setDsProductDesignsByCcatename(List<DSProduct> dsProductDesignsByCcatename) {
        this.dsProductDesignsByCcatename = dsProductDesignsByCcatename;
    }

    public void setDsProductDesignsByDesigner(List<DSProduct> dsProductDesignsByDesigner) {
        this.dsProductDesignsByDesigner = dsProductDesignsByDesigner;
    }

    public void setDsProductDesignsByPcatename(List<DSProduct> dsProductDesignsByPcatename) {
        this.dsProductDesignsByPcatename = dsProductDesignsByPcatename;
    }

    public void setDsProductManuscriptsByCcatename(List<DSProduct> dsProductManuscriptsByCcatename) {
        this.dsProductManuscriptsByCcatename = dsProductManuscriptsByCcatename;
    }

    public void setDsProductManuscriptsByDesigner(List<DSProduct> dsProductManuscriptsByDesigner) {
        this.dsProductManuscriptsByDesigner = dsProductManuscriptsByDesigner;
    }

    public void setDsProductManuscriptsByPcatename(List<DSProduct> dsProductManuscriptsByPcatename) {
        this.dsProductManuscriptsByPcatename = dsProductManuscriptsByPcatename;
    }

    public void setPfDiamonds(List<PFDiamond> pfDiamonds) {
        this.pfDiamonds = pfDiamonds;
    }

    public void setPfGoldens(List<PFGolden> pfGoldens) {
        this.pfGoldens = pfGoldens;
    }

    public void setPfGoldensByCcatename(List<PFGolden> pfGoldensByCcatename) {
        this.pfGoldensByCcatename = pfGoldensByCcatename;
    }

    public void setPfProductsByPcatename(List<PFProduct> pfProductsByPcatename) {
        this.pfProductsByPcatename = pfProductsByPcatename;
    }

    public void setShopGoodssByCcate(List<ShopGoods> shopGoodssByCcate) {
        this.shopGoodssByCcate = shopGoodssByCcate;
    }

    public void setShopGoodssByPcate(List<ShopGoods> shopGoodssByPcate) {
        this.shopGoodssByPcate = shopGoodssByPcate;
    }

    /**
     * Writes commentDetails, the field behind the WoCommentDetails key, so Gson output carries
     * this list under that key.
     */
    public void setWoCommentDetails(List<WoCommentDetail> commentDetails) {
        this.commentDetails = commentDetails;
    }
}
