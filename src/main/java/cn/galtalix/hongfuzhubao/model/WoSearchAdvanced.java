/*
 * Groups the results of one search by kind: each "...BySearch" key in the JSON maps to a list of a
 * different model type, and Gson fills only the keys the response holds. A kind absent from the
 * response leaves its list null rather than empty, so callers must null-check before iterating
 * over or sizing it. The setters store the list reference they are given, so later changes to that
 * list show through the getters.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WoSearchAdvanced implements Serializable {

    @SerializedName("PFProductsBySearch")
    private List<PFProduct> pfProducts;
    @SerializedName("PFGoldensBySearch")
    private List<PFGolden> pfGoldens;
    /**
     * Manuscripts and designs share the element type DSProduct; which list an item lands in
     * depends only on the JSON key it came under.
     */
    @SerializedName("DSProductManuscriptsBySearch")
    private List<DSProduct> dsProductManuscripts;
    @SerializedName("DSProductDesignsBySearch")
    private List<DSProduct> dsProductDesigns;
    @SerializedName("PFDiamondsBySearch")
    private List<PFDiamond> pfDiamonds;
    @SerializedName("BPDesignersBySearch")
    private List<BPDesigner> bpDesigners;
    @SerializedName("ShopGoodsBySearch")
    private List<ShopGoods> shopGoods;

    public List<BPDesigner> getBpDesigners() {
        return bpDesigners;
    }

    public List<DSProduct> getDsProductDesigns() {
        return dsProductDesigns;
    }

    public List<DSProduct> getDsProductManuscripts() {
        return dsProductManuscripts;
    }

    public List<PFDiamond> getPfDiamonds() {
        return pfDiamonds;
    }

    public List<PFGolden> getPfGoldens() {
        return pfGoldens;
    }

    public List<PFProduct> getPfProducts() {
        return pfProducts;
    }

    public List<ShopGoods> getShopGoods() {
        return shopGoods;
    }

    public void setBpDesigners(List<BPDesigner> bpDesigners) {
        this.bpDesigners = bpDesigners;
    }

    public void setDsProductDesigns(List<DSProduct> dsProductDesigns) {
        this.dsProductDesigns = dsProductDesigns;
    }

    public void setDsProductManuscripts(List<DSProduct> dsProductManuscripts) {
        this.dsProductManuscripts = dsProductManuscripts;
    }

    public void setPfDiamonds(List<PFDiamond> pfDiamonds) {
        this.pfDiamonds = pfDiamonds;
    }

    public void setPfGoldens(List<PFGolden> pfGoldens) {
        this.pfGoldens = pfGoldens;
    }

    public void setPfProducts(List<PFProduct> pfProducts) {
        this.pfProducts = pfProducts;
    }

    public void setShopGoods(List<ShopGoods> shopGoods) {
        this.shopGoods = shopGoods;
    }


}
