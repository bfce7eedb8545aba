/*
 * Has the same fields, keys and accessors as BPAttachment, but as a separate type: an attachment
 * URL plus the table name and record id it refers to. The two classes share no supertype, so one
 * cannot be passed where the other is expected, and a change to the JSON keys has to be made in
 * each.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BespokeAttachment implements Serializable {

    /**
     * Primitive int, so an absent Id reads as 0.
     */
    @SerializedName("Id")
    private int id;
    @SerializedName("AttachmentUrl")
    private String attachmentUrl;
    //参考的表
    @SerializedName("RefTable")
    private String refTable;
    //参考表中的Id
    @SerializedName("RefRecordId")
    private int refRecordId;
    //图片类型  文件类型
    @SerializedName("AttachmentType")
    private String attachmentType;

    public String getAttachmentType() {
        return attachmentType;
    }

    /**
     * Returns the URL string exactly as parsed, relative or absolute as the server sent it.
     */
    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public int getId() {
        return id;
    }

    public int getRefRecordId() {
        return refRecordId;
    }

    public String getRefTable() {
        return refTable;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRefRecordId(int refRecordId) {
        this.refRecordId = refRecordId;
    }

    public void setRefTable(String refTable) {
        this.refTable = refTable;
    }
}
