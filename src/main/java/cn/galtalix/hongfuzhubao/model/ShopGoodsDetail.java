/*
 * Holds the full goods record Gson decodes for a single item: status and Is fields, category ids,
 * text fields, serial numbers, weight, two prices, counters and time values. Every Is field, and
 * deleted and hasoption, is an int rather than a boolean. A JSON true or false there makes the
 * parse fail, while a missing key reads as 0. The class only stores values. ShopGoodsComplex wraps
 * it with the pictures and comments, and nothing here keeps related fields, such as timestart and
 * timeend or total and sales, consistent with each other.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopGoodsDetail implements Serializable {
	@SerializedName("Isrecommand")
	private int isrecommand;
	/**
	 * Istime is an int kept apart from timestart and timeend. No code here reads the window, so a
	 * timeend earlier than timestart is stored unchanged.
	 */
	@SerializedName("Istime")
	private int istime;
	/**
	 * Both times are ints, so Gson rejects values above 2147483647, and a missing key leaves 0.
	 */
	@SerializedName("Timestart")
	private int timestart;
	@SerializedName("Timeend")
	private int timeend;
	@SerializedName("Viewcount")
	private int viewcount;
	@SerializedName("Remark")
	private String remark;
	@SerializedName("Deleted")
	private int deleted;
	@SerializedName("Isfirst")
	private int isfirst;
	@SerializedName("Isjingping")
	private int isjingping;
	@SerializedName("Isverify")
	private int isverify;
	@SerializedName("Id")
	private int id;
	/**
	 * Pcate and ccate are only ids here. Unlike ShopGoods, this class carries no category names,
	 * so names for them are not part of this record.
	 */
	@SerializedName("Pcate")
	private int pcate;
	@SerializedName("Ccate")
	private int ccate;
	@SerializedName("Type")
	private int type;
	@SerializedName("Status")
	private int status;
	@SerializedName("Displayorder")
	private int displayorder;
	@SerializedName("Title")
	private String title;
	@SerializedName("Thumb")
	private String thumb;
	@SerializedName("Description")
	private String description;
	@SerializedName("Content")
	private String content;
	@SerializedName("Goodssn")
	private String goodssn;
	/**
	 * A double, while ShopCartDetail keeps weight as a float. Copying a value such as 0.1 from
	 * here into that field keeps only about seven correct digits.
	 */
	@SerializedName("Weight")
	private double weight;
	/**
	 * Unit text kept as a separate field. Nothing here converts weight by it, so the number and
	 * the unit travel together only as two values.
	 */
	@SerializedName("Weightunit")
	private String weightunit;
	@SerializedName("Productsn")
	private String productsn;
	/**
	 * Marketprice and productprice are separate doubles with no relation checked, so productprice
	 * may be lower than, equal to or higher than marketprice.
	 */
	@SerializedName("Marketprice")
	private double marketprice;
	@SerializedName("Productprice")
	private double productprice;
	/**
	 * Total, totalcnf and sales are independent ints. Nothing here lowers total when sales grows,
	 * and a missing key leaves any of them at 0.
	 */
	@SerializedName("Total")
	private int total;
	@SerializedName("Totalcnf")
	private int totalcnf;
	@SerializedName("Sales")
	private int sales;
	/**
	 * An int like the other time fields, so a value beyond 2147483647 makes the parse fail.
	 */
	@SerializedName("Createtime")
	private int createtime;
	@SerializedName("Credit")
	private int credit;
	/**
	 * An int, as in ShopCartDetail. A 0 from a missing key cannot be told apart from an explicit
	 * 0.
	 */
	@SerializedName("Hasoption")
	private int hasoption;
	@SerializedName("Isnew")
	private int isnew;
	@SerializedName("Issendfree")
	private int issendfree;
	/**
	 * Ishot, isnew, isdiscount, isrecommand and the other Is fields all follow the same rule. Gson
	 * accepts any int value, and no code here limits them to 0 or 1.
	 */
	@SerializedName("Ishot")
	private int ishot;
	@SerializedName("Isdiscount")
	private int isdiscount;

	public int getCcate() {
		return ccate;
	}

	public String getContent() {
		return content;
	}

	public int getCreatetime() {
		return createtime;
	}

	public int getCredit() {
		return credit;
	}

	public int getDeleted() {
		return deleted;
	}

	public String getDescription() {
		return description;
	}

	public int getDisplayorder() {
		return displayorder;
	}

	public String getGoodssn() {
		return goodssn;
	}

	public int getHasoption() {
		return hasoption;
	}

	public int getId() {
		return id;
	}

	public int getIsdiscount() {
		return isdiscount;
	}

	public int getIsfirst() {
		return isfirst;
	}

	public int getIshot() {
		return ishot;
	}

	public int getIsjingping() {
		return isjingping;
	}

	public int getIsnew() {
		return isnew;
	}

	public int getIsrecommand() {
		return isrecommand;
	}

	public int getIssendfree() {
		return issendfree;
	}

	public int getIstime() {
		return istime;
	}

	public int getIsverify() {
		return isverify;
	}

	public double getMarketprice() {
		return marketprice;
	}

	public int getPcate() {
		return pcate;
	}

	public double getProductprice() {
		return productprice;
	}

	public String getProductsn() {
		return productsn;
	}

	public String getRemark() {
		return remark;
	}

	public int getSales() {
		return sales;
	}

	public int getStatus() {
		return status;
	}

	public String getThumb() {
		return thumb;
	}

	public int getTimeend() {
		return timeend;
	}

	public int getTimestart() {
		return timestart;
	}

	public String getTitle() {
		return title;
	}

	public int getTotal() {
		return total;
	}

	public int getTotalcnf() {
		return totalcnf;
	}

	public int getType() {
		return type;
	}

	public int getViewcount() {
		return viewcount;
	}

	public double getWeight() {
		return weight;
	}

	public String getWeightunit() {
		return weightunit;
	}

	public void setCcate(int ccate) {
		this.ccate = ccate;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatetime(int createtime) {
		this.createtime = createtime;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDisplayorder(int displayorder) {
		this.displayorder = displayorder;
	}

	public void setGoodssn(String goodssn) {
		this.goodssn = goodssn;
	}

	public void setHasoption(int hasoption) {
		this.hasoption = hasoption;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsdiscount(int isdiscount) {
		this.isdiscount = isdiscount;
	}

	public void setIsfirst(int isfirst) {
		this.isfirst = isfirst;
	}

	public void setIshot(int ishot) {
		this.ishot = ishot;
	}

	public void setIsjingping(int isjingping) {
		this.isjingping = isjingping;
	}

	public void setIsnew(int isnew) {
		this.isnew = isnew;
	}

	public void setIsrecommand(int isrecommand) {
		this.isrecommand = isrecommand;
	}

	public void setIssendfree(int issendfree) {
		this.issendfree = issendfree;
	}

	public void setIstime(int istime) {
		this.istime = istime;
	}

	public void setIsverify(int isverify) {
		this.isverify = isverify;
	}

	public void setMarketprice(double marketprice) {
		this.marketprice = marketprice;
	}

	public void setPcate(int pcate) {
		this.pcate = pcate;
	}

	public void setProductprice(double productprice) {
		this.productprice = productprice;
	}

	public void setProductsn(String productsn) {
		this.productsn = productsn;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSales(int sales) {
		this.sales = sales;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTimeend(int timeend) {
		this.timeend = timeend;
	}

	public void setTimestart(int timestart) {
		this.timestart = timestart;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTotalcnf(int totalcnf) {
		this.totalcnf = totalcnf;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setViewcount(int viewcount) {
		this.viewcount = viewcount;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public void setWeightunit(String weightunit) {
		this.weightunit = weightunit;
	}
}
