/*
 * Describes one entry of the list carried by MTServiceComplex, bound by Gson from JSON with each
 * field filled from its @SerializedName key. The getters and setters only read and write fields;
 * missing keys leave Strings null and numbers 0.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTService implements Serializable {
    @SerializedName("Code")
    private String code;
    @SerializedName("CodeName")
    private String codeName;
    @SerializedName("Description")
    private String description;
    /**
     * Displayorder is only stored; nothing here sorts by it, so any ordering is up to the code
     * that reads the list.
     */
    @SerializedName("Displayorder")
    private int    displayorder;
    @SerializedName("FullName")
    private String fullName;
    @SerializedName("Id")
    private int    id;
    /**
     * Ispure is an int rather than a boolean, so a JSON true or false here makes parsing fail; it
     * must arrive as a whole number.
     */
    @SerializedName("Ispure")
    private int    ispure;
    @SerializedName("Name")
    private String name;
    @SerializedName("Remark")
    private String remark;
    @SerializedName("Unit")
    private String unit;
    /**
     * Unitprice is a float, good to about seven significant digits: for example 123456.78 reads
     * back as 123456.78125, and a missing key reads as 0.
     */
    @SerializedName("Unitprice")
    private float  unitprice;

    public String getCode() {
        return code;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getDescription() {
        return description;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    public int getIspure() {
        return ispure;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getUnit() {
        return unit;
    }

    public float getUnitprice() {
        return unitprice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIspure(int ispure) {
        this.ispure = ispure;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitprice(float unitprice) {
        this.unitprice = unitprice;
    }
}
