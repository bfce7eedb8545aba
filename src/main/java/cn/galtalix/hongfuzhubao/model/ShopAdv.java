/*
 * Carries one ShopAdv record decoded by Gson from a JSON object: id, link, thumb, a goods id,
 * display fields and a reference pair. It only stores values and leaves any ordering or filtering
 * to the code that holds these objects.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopAdv implements Serializable {
	@SerializedName("Id")
	private int id;
	@SerializedName("Link")
	private String link;
	@SerializedName("Thumb")
	private String thumb;
	@SerializedName("Goodsid")
	private int goodsid;
	/**
	 * Stored as given. The class does not sort, so any order by this value is applied by whoever
	 * holds a list of these.
	 */
	@SerializedName("Displayorder")
	private int displayorder;
	@SerializedName("Enabled")
	private int enabled;
	/**
	 * RefTable and RefRecordId are read as two separate keys. When the JSON leaves them out,
	 * refTable stays null and refRecordId 0, and that 0 looks the same as a real record id of 0.
	 */
	@SerializedName("RefTable")
	private String refTable;
	@SerializedName("RefRecordId")
	private int refRecordId;

	public int getDisplayorder() {
		return displayorder;
	}

	public int getEnabled() {
		return enabled;
	}

	public int getGoodsid() {
		return goodsid;
	}

	public int getId() {
		return id;
	}

	public String getLink() {
		return link;
	}

	public int getRefRecordId() {
		return refRecordId;
	}

	public String getRefTable() {
		return refTable;
	}

	public String getThumb() {
		return thumb;
	}

	public void setDisplayorder(int displayorder) {
		this.displayorder = displayorder;
	}

	public void setEnabled(int enabled) {
		this.enabled = enabled;
	}

	public void setGoodsid(int goodsid) {
		this.goodsid = goodsid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setRefRecordId(int refRecordId) {
		this.refRecordId = refRecordId;
	}

	public void setRefTable(String refTable) {
		this.refTable = refTable;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
