/*
 * One message record: id, title, subtitle, body, image and link URLs, a module name and module id,
 * a creation time, a message type string, and two integer codes, ActionType and Status. All are
 * mapped by their annotated keys and exposed through accessors that do no conversion.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CMMessage implements Serializable {

    @SerializedName("Id")
    private int id;
    @SerializedName("Title")
    private String title;
    /**
     * The key is Subtitle with a lowercase t, and Gson matches it exactly.
     */
    @SerializedName("Subtitle")
    private String subtitle;
    @SerializedName("Body")
    private String body;
    @SerializedName("Module")
    private String module;
    @SerializedName("ModuleId")
    private int moduleId;
    /**
     * Held as a long, so values beyond the int range fit. The unit is whatever the server sends,
     * and a missing key reads as 0.
     */
    @SerializedName("CreateTime")
    private long createTime;
    @SerializedName("MessageType")
    private String messageType;
    @SerializedName("LinkUrl")
    private String linkUrl;
    /**
     * A raw integer code whose meanings this class does not define; callers get the number as
     * sent, or 0 if absent.
     */
    @SerializedName("ActionType")
    private int actionType;
    @SerializedName("ImgUrl")
    private String imgUrl;
    /**
     * Like ActionType, a raw int that reads 0 when absent.
     */
    @SerializedName("Status")
    private int status;

    public int getActionType() {
        return actionType;
    }

    public String getBody() {
        return body;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getModule() {
        return module;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The accessor is spelled SubTitle while the key is Subtitle. Gson uses the field and its
     * annotation, so the accessor name does not affect parsing.
     */
    public String getSubTitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subtitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
