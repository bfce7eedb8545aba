/*
 * JSON-mapped record for one service entry. Each field is read and written under its
 * @SerializedName key, and the getters and setters copy values in and out with no checks or
 * conversion.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class APService implements Serializable {

    /**
     * Primitive int: a missing or null Id in the JSON leaves 0, which cannot be told apart from a
     * real id of 0.
     */
    @SerializedName("Id")
    private int id;
    @SerializedName("Certificate")
    private String certificate;
    @SerializedName("Name")
    private String name;
    @SerializedName("Unit")
    private String unit;
    /**
     * The key is spelled Unitprice with a lowercase p, and Gson matches key names
     * case-sensitively, so UnitPrice in the JSON would leave this field at 0.
     */
    @SerializedName("Unitprice")
    private float unitprice;
    /**
     * Primitive like id, so entries lacking Displayorder all read 0.
     */
    @SerializedName("Displayorder")
    private int displayorder;
    @SerializedName("Code")
    private String code;
    @SerializedName("CodeName")
    private String codeName;
    @SerializedName("Description")
    private String description;
    @SerializedName("Remark")
    private String remark;
    @SerializedName("FullName")
    private String fullName;

    public String getCertificate() {
        return certificate;
    }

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

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Returned as a float, so a price such as 0.1 is held only approximately, and adding up many
     * of them can drift by small amounts.
     */
    public float getUnitprice() {
        return unitprice;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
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
