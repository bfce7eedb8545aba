/*
 * Carries the data for one submission in a single object: a shop address, one item each of several
 * model types, and lists of payments and APService entries. Nothing here says which single-item
 * fields must be present, and any key the JSON leaves out stays null, so readers check each field
 * before use.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WoSubmitDetailComplex implements Serializable {

    @SerializedName("ShopAddress")
    private ShopAddress shopAddress;
    /**
     * The key "Payment" is singular but maps to a list, so the JSON must hold an array there; Gson
     * throws a JsonSyntaxException if it finds a single object instead. The same holds for
     * "APService" below.
     */
    @SerializedName("Payment")
    private List<Payment> payments;

    @SerializedName("PFDiamond")
    private PFDiamond pfDiamond;
    @SerializedName("PFProduct")
    private PFProduct pfProduct;
    @SerializedName("PFGolden")
    private PFGolden pfGolden;
    @SerializedName("BPDesigner")
    private BPDesigner bpDesigner;
    @SerializedName("DSProduct")
    private DSProduct dsProduct;
    @SerializedName("APService")
    private List<APService> apServices;

    public List<APService> getApServices() {
        return apServices;
    }

    public BPDesigner getBpDesigner() {
        return bpDesigner;
    }

    public DSProduct getDsProduct() {
        return dsProduct;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public PFDiamond getPfDiamond() {
        return pfDiamond;
    }

    public PFGolden getPfGolden() {
        return pfGolden;
    }

    public PFProduct getPfProduct() {
        return pfProduct;
    }

    public ShopAddress getShopAddress() {
        return shopAddress;
    }

    public void setApServices(List<APService> apServices) {
        this.apServices = apServices;
    }

    public void setBpDesigner(BPDesigner bpDesigner) {
        this.bpDesigner = bpDesigner;
    }

    public void setDsProduct(DSProduct dsProduct) {
        this.dsProduct = dsProduct;
    }

    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

    public void setPfDiamond(PFDiamond pfDiamond) {
        this.pfDiamond = pfDiamond;
    }

    public void setPfGolden(PFGolden pfGolden) {
        this.pfGolden = pfGolden;
    }

    public void setPfProduct(PFProduct pfProduct) {
        this.pfProduct = pfProduct;
    }

    public void setShopAddress(ShopAddress shopAddress) {
        this.shopAddress = shopAddress;
    }
}
