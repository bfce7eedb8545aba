/*
 * Flattens one ordered item and its order into a single record read from JSON. It carries order
 * identity and totals, the goods line with its option and prices, shipping company and tracking
 * number, and the design surcharge. It also holds on-site service data and the delivery address,
 * copied into separate fields. Each getter and setter only reads or writes its own field, so no
 * value is derived from another. Keys missing from the JSON leave ints and floats at zero and
 * strings null, so an absent key and a sent zero cannot be told apart.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopOrderDetail implements Serializable {

    @SerializedName("Id")
    private int id;
    /**
     * Openid and Ordersn are kept as strings exactly as sent; no format is checked.
     */
    @SerializedName("Openid")
    private String openid;
    @SerializedName("Ordersn")
    private String ordersn;
    /**
     * These are order-level totals: TotalPrice plus a min and max range, all floats. Nothing here
     * checks that min is at most max.
     */
    @SerializedName("TotalPrice")
    private float totalPrice;
    @SerializedName("TotalMinPrice")
    private float totalMinPrice;
    @SerializedName("TotalMaxPrice")
    private float totalMaxPrice;
    @SerializedName("Status")
    private int status;
    @SerializedName("Title")
    private String title;
    @SerializedName("Thumb")
    private String thumb;
    /**
     * Total is an int, unlike the float price fields beside it. Nothing here multiplies it by a
     * price or checks it against TotalPrice.
     */
    @SerializedName("Total")
    private int total;
    @SerializedName("Price")
    private float price;
    @SerializedName("MinPrice")
    private float minPrice;
    @SerializedName("MaxPrice")
    private float maxPrice;
    @SerializedName("Goodsid")
    private int goodsid;
    @SerializedName("Optionid")
    private int optionid;
    @SerializedName("Optionname")
    private String optionname;
    @SerializedName("Dispatchname")  //物流公司
    private String dispatchname;
    @SerializedName("Expresssn")   //物流单号
    private String expresssn;
    /**
     * Surcharge is an int here but a nullable Float in ShopOrderGoods. A fractional surcharge
     * therefore fails to parse into this class while the other accepts it, so keep the two types
     * in step when changing either.
     */
    @SerializedName("Surcharge") //二次设计加价
    private int surcharge;
    @SerializedName("SurchargeDescription") //二次设计加价描述
    private String surchargeDescription;
    /**
     * Iscomment is a String here but an int in ShopOrderGoods. Gson reads a JSON number into a
     * String field as its text, so comparisons on this field must use strings.
     */
    @SerializedName("Iscomment") //是否评论
    private String iscomment;
    @SerializedName("Createtime") //下单时间
    private int createtime;
    /**
     * RefTable and RefRecordId together name another record by table name and id; this class only
     * stores them and resolves nothing.
     */
    @SerializedName("RefTable") //关联表名
    private String refTable;
    @SerializedName("RefRecordId") //关联记录Id
    private int refRecordId;
    @SerializedName("Sendtype")
    private int sendtype; //发货类型 物流 上门服务 定制
    /**
     * ServiceTime is an int time value like Createtime. No date conversion is done here, and an
     * absent key leaves zero.
     */
    @SerializedName("ServiceTime") //上门服务时间
    private int serviceTime;  //上门服务时间
    /**
     * BespokeModule and BespokeType are free strings stored as sent, with no check on their
     * values.
     */
    @SerializedName("BespokeModule")
    private String bespokeModule;
    @SerializedName("BespokeType")
    private String bespokeType;
    /**
     * Zero, which an absent key leaves, counts as not on-site. Nothing here keeps this flag
     * consistent with Sendtype, which also covers on-site service.
     */
    @SerializedName("IsSiteService") //上门服务 1：代表上门服务  其他不是
    private int isSiteService;
    @SerializedName("Remark") //定制说明
    private String remark;

    /**
     * OrderType is a raw int code read from the same key as in ShopOrder.
     */
    @SerializedName("OrderType")
    private int orderType;
    /**
     * Dispatchexpress is declared as a String although it holds an id, so it is not parsed as a
     * number here.
     */
    @SerializedName("Dispatchexpress") //收货地址id
    private String dispatchexpress;
    /**
     * The address parts arrive as separate keys and stay separate; nothing here joins them into
     * one line or checks that any of them is present.
     */
    @SerializedName("AddressArea") //收货地址区
    private String addressArea;
    @SerializedName("AddressProvince") //收货地址省
    private String addressProvince;
    @SerializedName("AddressCity")//收货地址市
    private String addressCity;
    @SerializedName("AddressAddress") //收货地址地址
    private String addressAddress;
    @SerializedName("AddressRealname")  //收货地址名字
    private String addressRealname;
    @SerializedName("AddressMobile")   //收货地址手机
    private String addressMobile;

    public String getAddressAddress() {
        return addressAddress;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressMobile() {
        return addressMobile;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public String getAddressRealname() {
        return addressRealname;
    }

    public String getBespokeModule() {
        return bespokeModule;
    }

    public String getBespokeType() {
        return bespokeType;
    }

    public int getCreatetime() {
        return createtime;
    }

    public String getDispatchexpress() {
        return dispatchexpress;
    }

    public String getDispatchname() {
        return dispatchname;
    }

    public String getExpresssn() {
        return expresssn;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public int getId() {
        return id;
    }

    public int getIsSiteService() {
        return isSiteService;
    }

    public String getIscomment() {
        return iscomment;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public String getOpenid() {
        return openid;
    }

    public int getOptionid() {
        return optionid;
    }

    public String getOptionname() {
        return optionname;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public float getPrice() {
        return price;
    }

    public int getRefRecordId() {
        return refRecordId;
    }

    public String getRefTable() {
        return refTable;
    }

    public String getRemark() {
        return remark;
    }

    public int getSendtype() {
        return sendtype;
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public int getStatus() {
        return status;
    }

    public int getSurcharge() {
        return surcharge;
    }

    public String getSurchargeDescription() {
        return surchargeDescription;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public float getTotalMaxPrice() {
        return totalMaxPrice;
    }

    public float getTotalMinPrice() {
        return totalMinPrice;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setAddressAddress(String addressAddress) {
        this.addressAddress = addressAddress;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressMobile(String addressMobile) {
        this.addressMobile = addressMobile;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public void setAddressRealname(String addressRealname) {
        this.addressRealname = addressRealname;
    }

    public void setBespokeModule(String bespokeModule) {
        this.bespokeModule = bespokeModule;
    }

    public void setBespokeType(String bespokeType) {
        this.bespokeType = bespokeType;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setDispatchexpress(String dispatchexpress) {
        this.dispatchexpress = dispatchexpress;
    }

    public void setDispatchname(String dispatchname) {
        this.dispatchname = dispatchname;
    }

    public void setExpresssn(String expresssn) {
        this.expresssn = expresssn;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSiteService(int isSiteService) {
        this.isSiteService = isSiteService;
    }

    public void setIscomment(String iscomment) {
        this.iscomment = iscomment;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOptionid(int optionid) {
        this.optionid = optionid;
    }

    public void setOptionname(String optionname) {
        this.optionname = optionname;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRefRecordId(int refRecordId) {
        this.refRecordId = refRecordId;
    }

    public void setRefTable(String refTable) {
        this.refTable = refTable;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurcharge(int surcharge) {
        this.surcharge = surcharge;
    }

    public void setSurchargeDescription(String surchargeDescription) {
        this.surchargeDescription = surchargeDescription;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalMaxPrice(float totalMaxPrice) {
        this.totalMaxPrice = totalMaxPrice;
    }

    public void setTotalMinPrice(float totalMinPrice) {
        this.totalMinPrice = totalMinPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }
}
