/*
 * Carries one shop order as a flat Gson-mapped record: each private field is bound by
 * @SerializedName to a capitalised JSON key, and Gson reads and writes those fields directly. The
 * getters and setters play no part in the JSON form. They are named after the JSON keys rather
 * than the fields, so getAddressProvince reads province and getId reads orderId. Renaming a field
 * therefore changes neither the wire format nor the accessor names. No method checks, converts or
 * relates one value to another, so totals, paid amounts and flags hold exactly what was parsed or
 * set.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A key absent from the JSON leaves its field at the Java default, null for the strings and 0 for
 * the int and float fields, so a value of 0 cannot be told apart from a key that was never sent;
 * for example an order parsed without Isverify reads back 0 from getIsverify.
 */
public class ShopOrderSubmit implements Serializable {

    /**
     * The address parts, real name and mobile are separate strings mapped from separate Address*
     * keys; nothing here joins or validates them, so a caller that shows one full address must
     * concatenate province, city, area and address in its own order.
     */
    @SerializedName("AddressProvince")
    private String province;
    @SerializedName("AddressArea")
    private String area;
    @SerializedName("AddressCity")
    private String city;
    @SerializedName("AddressMobile")
    private String addressMobile;
    @SerializedName("AddressAddress")
    private String address;
    @SerializedName("AddressRealname")
    private String realName;
    @SerializedName("Remark")
    private String remark;
    /**
     * Isrest and the other int fields parse only from JSON whole numbers: Gson rejects a value
     * such as 1.5, a number beyond the 32-bit range, or a JSON true or false for an int field, and
     * the whole fromJson call then throws, not just this field.
     */
    @SerializedName("Isrest")
    private int isRest;
    /**
     * No constants or enum bound Status, so any int the JSON carries is accepted, negatives
     * included, and its meaning is decided by the code that reads it.
     */
    @SerializedName("Status")
    private int status;
    @SerializedName("Rsreson")
    private String rsreson;
    /**
     * The JSON key Id lands in orderId, while getId and setId keep the key's name; Ordersn is a
     * separate string, so the numeric id and the order number are independent and neither is
     * derived from the other.
     */
    @SerializedName("Id")
    private int orderId;
    @SerializedName("Ordersn")
    private String orderSn;
    @SerializedName("OrderLog")
    private String orderLog;
    @SerializedName("Openid")
    private String openid;
    /**
     * Paytype is numeric while Paytypecode and Paytypename are strings; the three are stored
     * independently and nothing here keeps them consistent, so setting Paytype alone leaves the
     * old code and name in place.
     */
    @SerializedName("Paytype")
    private int payType;
    @SerializedName("Transid")
    private String transId;
    @SerializedName("Paytypecode")
    private String payTypeCode;
    @SerializedName("Paytypename")
    private String payTypeName;
    @SerializedName("Sendtype")
    private int sendType;
    @SerializedName("OrderType")
    private int orderType;
    /**
     * Price, Goodsprice and Dispatchprice are separate floats and the class never adds them up, so
     * with Goodsprice 100 and Dispatchprice 10, getPrice still returns whatever Price was parsed
     * or set, not 110.
     */
    @SerializedName("Price")
    private float price;//订单总价
    @SerializedName("Goodsprice")
    private float goodsPrice;//商品价格
    @SerializedName("Dispatchprice")
    private float dispatchPrice;//物流价格
    /**
     * Dispatchexpress and Expresscom carry the same inline note but map to separate keys and
     * fields; writing one leaves the other unchanged.
     */
    @SerializedName("Dispatchexpress")
    private String dispatchExpress;//物流公司
    @SerializedName("Expresscom")
    private String expressCom;//物流公司
    @SerializedName("Expresssn")
    private String expressSn;//物流编号
    @SerializedName("Dispatch")
    private int dispatch;
    /**
     * Addressid names an address record by number while the Address* strings hold its text; the
     * class does not look one up from the other, so the two can disagree if only one is set.
     */
    @SerializedName("Addressid")
    private int addressId;
    /**
     * The three Clientexpress* strings are stored apart from Expresscom, Expresssn and Express, so
     * setting the Clientexpress* details never overwrites the others.
     */
    @SerializedName("Clientexpresscom")
    private String clientExpressCom;
    @SerializedName("Clientexpresssn")
    private String clientExpressSn;
    @SerializedName("Clientexpress")
    private String clientExpress;
    /**
     * Paytime, Createtime and Updatetime are plain ints; the class neither formats nor compares
     * them, and any conversion to a date is left to callers.
     */
    @SerializedName("Paytime")
    private int payTime;
    /**
     * Bonusprice is an int while the other amounts are floats, so a JSON value such as 5.5 fails
     * to parse here instead of being rounded; Hasbonus is a separate int and is not derived from
     * Bonusprice.
     */
    @SerializedName("Bonusprice")
    private int bonusPrice;
    @SerializedName("Hasbonus")
    private int hasBonus;
    @SerializedName("Createtime")
    private int createTime;
    @SerializedName("Updatetime")
    private int updateTime;
    @SerializedName("Express")
    private String express;
    /**
     * The Verify* accessors keep the JSON key spellings, so getVerifyShopvname returns
     * verifyShopName and getVerifyShopvid returns verifyShopId; match the accessor to the key, not
     * the field, when reading these.
     */
    @SerializedName("VerifyShopvname")
    private String verifyShopName;
    @SerializedName("VerifyOpenid")
    private String verifyOpenid;
    @SerializedName("VerifyShopvid")
    private int verifyShopId;
    @SerializedName("Isverify")
    private int isVerify;
    @SerializedName("Credit")
    private int credit;
    @SerializedName("OrderConfirmStaff")
    private String orderConfirmStaff;
    @SerializedName("OrderConfirmDatetime")
    private int orderConfirmDatetime;
    @SerializedName("IsSiteService")
    private int isSiteService;
    @SerializedName("ServiceTime")
    private int serviceTime;
    /**
     * Surcharge is held beside its text in SurchargeDescription and is not added to Price by this
     * class, so any total that includes it must be computed by the caller.
     */
    @SerializedName("Surcharge")
    private float surcharge;
    @SerializedName("SurchargeDescription")
    private String surchargeDescription;
    @SerializedName("RemarkBusiness")
    private String remarkBusiness;
    @SerializedName("BespokeModule")
    private String bespokeModule;
    @SerializedName("BespokeType")
    private String bespokeType;
    /**
     * Each planned amount (Deposit, DownPayment, FinalPayment) has a Paid* counterpart, but
     * nothing compares them; for example DepositAmount 200 with PaidDeposit 50 is stored as is,
     * and the outstanding 150 has to be worked out by the caller.
     */
    @SerializedName("DepositAmount")
    private float depositAmount;
    @SerializedName("DownPaymentAmount")
    private float downPaymentAmount;
    @SerializedName("FinalPaymentAmount")
    private float finalPaymentAmount;
    @SerializedName("PaidDeposit")
    private float paidDeposit;
    @SerializedName("PaidDownPayment")
    private float paidDownPayment;
    @SerializedName("PaidFinalPayment")
    private float paidFinalPayment;
    /**
     * PaidAmount is stored on its own and never summed from the three Paid* fields, so with
     * PaidDeposit 50, PaidDownPayment 100 and PaidFinalPayment 0, getPaidAmount still returns the
     * value parsed or set, not 150.
     */
    @SerializedName("PaidAmount")
    private float paidAmount;
    /**
     * MinPrice and MaxPrice are stored without any check that MinPrice does not exceed MaxPrice,
     * and BespokePrice is not clamped into that range.
     */
    @SerializedName("MinPrice")
    private float minPrice;
    @SerializedName("MaxPrice")
    private float maxPrice;
    @SerializedName("BespokePrice")
    private float bespokePrice;
    /**
     * ConfirmOrderPrice is an int, unlike the float prices above, so it holds whole numbers only.
     */
    @SerializedName("ConfirmOrderPrice")
    private int confirmOrderPrice;

    /**
     * Gson reads and writes the fields directly, so logic added to any of these getters or setters
     * never runs while JSON is parsed or produced; it only affects code that calls the accessors.
     */
    public String getAddressProvince() {
        return province;
    }

    public void setAddressProvince(String province) {
        this.province = province;
    }

    public String getAddressArea() {
        return area;
    }

    public void setAddressArea(String area) {
        this.area = area;
    }

    public String getAddressCity() {
        return city;
    }

    public void setAddressCity(String city) {
        this.city = city;
    }

    public String getAddressMobile() {
        return addressMobile;
    }

    public void setAddressMobile(String addressMobile) {
        this.addressMobile = addressMobile;
    }

    public String getAddressAddress() {
        return address;
    }

    public void setAddressAddress(String address) {
        this.address = address;
    }

    public String getAddressRealname() {
        return realName;
    }

    public void setAddressRealname(String realName) {
        this.realName = realName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsrest() {
        return isRest;
    }

    public void setIsrest(int isRest) {
        this.isRest = isRest;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRsreson() {
        return rsreson;
    }

    public void setRsreson(String rsreson) {
        this.rsreson = rsreson;
    }

    public int getId() {
        return orderId;
    }

    public void setId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrdersn() {
        return orderSn;
    }

    public void setOrdersn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderLog() {
        return orderLog;
    }

    public void setOrderLog(String orderLog) {
        this.orderLog = orderLog;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getPaytype() {
        return payType;
    }

    public void setPaytype(int payType) {
        this.payType = payType;
    }

    public String getTransid() {
        return transId;
    }

    public void setTransid(String transId) {
        this.transId = transId;
    }

    public String getPaytypecode() {
        return payTypeCode;
    }

    public void setPaytypecode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPaytypename() {
        return payTypeName;
    }

    public void setPaytypename(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public int getSendtype() {
        return sendType;
    }

    public void setSendtype(int sendType) {
        this.sendType = sendType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Returns the float unrounded; a decimal amount such as 0.1 has no exact float form, so code
     * that shows or compares prices should format or round it first.
     */
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getGoodsprice() {
        return goodsPrice;
    }

    public void setGoodsprice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public float getDispatchprice() {
        return dispatchPrice;
    }

    public void setDispatchprice(float dispatchPrice) {
        this.dispatchPrice = dispatchPrice;
    }

    public String getDispatchexpress() {
        return dispatchExpress;
    }

    public void setDispatchexpress(String dispatchExpress) {
        this.dispatchExpress = dispatchExpress;
    }

    public String getExpresscom() {
        return expressCom;
    }

    public void setExpresscom(String expressCom) {
        this.expressCom = expressCom;
    }

    public String getExpresssn() {
        return expressSn;
    }

    public void setExpresssn(String expressSn) {
        this.expressSn = expressSn;
    }

    public int getDispatch() {
        return dispatch;
    }

    public void setDispatch(int dispatch) {
        this.dispatch = dispatch;
    }

    public int getAddressid() {
        return addressId;
    }

    public void setAddressid(int addressId) {
        this.addressId = addressId;
    }

    public String getClientexpresscom() {
        return clientExpressCom;
    }

    public void setClientexpresscom(String clientExpressCom) {
        this.clientExpressCom = clientExpressCom;
    }

    public String getClientexpresssn() {
        return clientExpressSn;
    }

    public void setClientexpresssn(String clientExpressSn) {
        this.clientExpressSn = clientExpressSn;
    }

    public String getClientexpress() {
        return clientExpress;
    }

    public void setClientexpress(String clientExpress) {
        this.clientExpress = clientExpress;
    }

    public int getPaytime() {
        return payTime;
    }

    public void setPaytime(int payTime) {
        this.payTime = payTime;
    }

    public int getBonusprice() {
        return bonusPrice;
    }

    public void setBonusprice(int bonusPrice) {
        this.bonusPrice = bonusPrice;
    }

    public int getHasbonus() {
        return hasBonus;
    }

    public void setHasbonus(int hasBonus) {
        this.hasBonus = hasBonus;
    }

    public int getCreatetime() {
        return createTime;
    }

    public void setCreatetime(int createTime) {
        this.createTime = createTime;
    }

    public int getUpdatetime() {
        return updateTime;
    }

    public void setUpdatetime(int updateTime) {
        this.updateTime = updateTime;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getVerifyShopvname() {
        return verifyShopName;
    }

    public void setVerifyShopvname(String verifyShopName) {
        this.verifyShopName = verifyShopName;
    }

    public String getVerifyOpenid() {
        return verifyOpenid;
    }

    public void setVerifyOpenid(String verifyOpenid) {
        this.verifyOpenid = verifyOpenid;
    }

    public int getVerifyShopvid() {
        return verifyShopId;
    }

    public void setVerifyShopvid(int verifyShopId) {
        this.verifyShopId = verifyShopId;
    }

    public int getIsverify() {
        return isVerify;
    }

    public void setIsverify(int isVerify) {
        this.isVerify = isVerify;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getOrderConfirmStaff() {
        return orderConfirmStaff;
    }

    public void setOrderConfirmStaff(String orderConfirmStaff) {
        this.orderConfirmStaff = orderConfirmStaff;
    }

    public int getOrderConfirmDatetime() {
        return orderConfirmDatetime;
    }

    public void setOrderConfirmDatetime(int orderConfirmDatetime) {
        this.orderConfirmDatetime = orderConfirmDatetime;
    }

    public int getIsSiteService() {
        return isSiteService;
    }

    public void setIsSiteService(int isSiteService) {
        this.isSiteService = isSiteService;
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    public float getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(float surcharge) {
        this.surcharge = surcharge;
    }

    public String getSurchargeDescription() {
        return surchargeDescription;
    }

    public void setSurchargeDescription(String surchargeDescription) {
        this.surchargeDescription = surchargeDescription;
    }

    public String getRemarkBusiness() {
        return remarkBusiness;
    }

    public void setRemarkBusiness(String remarkBusiness) {
        this.remarkBusiness = remarkBusiness;
    }

    public String getBespokeModule() {
        return bespokeModule;
    }

    public void setBespokeModule(String bespokeModule) {
        this.bespokeModule = bespokeModule;
    }

    public String getBespokeType() {
        return bespokeType;
    }

    public void setBespokeType(String bespokeType) {
        this.bespokeType = bespokeType;
    }

    public float getDepositAmount() {
        return depositAmount;
    }

    /**
     * Like every setter here it stores the value unchecked, so negative or zero amounts are
     * accepted.
     */
    public void setDepositAmount(float depositAmount) {
        this.depositAmount = depositAmount;
    }

    public float getDownPaymentAmount() {
        return downPaymentAmount;
    }

    public void setDownPaymentAmount(float downPaymentAmount) {
        this.downPaymentAmount = downPaymentAmount;
    }

    public float getFinalPaymentAmount() {
        return finalPaymentAmount;
    }

    public void setFinalPaymentAmount(float finalPaymentAmount) {
        this.finalPaymentAmount = finalPaymentAmount;
    }

    public float getPaidDeposit() {
        return paidDeposit;
    }

    public void setPaidDeposit(float paidDeposit) {
        this.paidDeposit = paidDeposit;
    }

    public float getPaidDownPayment() {
        return paidDownPayment;
    }

    public void setPaidDownPayment(float paidDownPayment) {
        this.paidDownPayment = paidDownPayment;
    }

    public float getPaidFinalPayment() {
        return paidFinalPayment;
    }

    public void setPaidFinalPayment(float paidFinalPayment) {
        this.paidFinalPayment = paidFinalPayment;
    }

    public float getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(float paidAmount) {
        this.paidAmount = paidAmount;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public float getBespokePrice() {
        return bespokePrice;
    }

    public void setBespokePrice(float bespokePrice) {
        this.bespokePrice = bespokePrice;
    }

    public int getConfirmOrderPrice() {
        return confirmOrderPrice;
    }

    /**
     * Stores any int unchecked, including negatives; no other field is updated alongside it.
     */
    public void setConfirmOrderPrice(int confirmOrderPrice) {
        this.confirmOrderPrice = confirmOrderPrice;
    }
}
