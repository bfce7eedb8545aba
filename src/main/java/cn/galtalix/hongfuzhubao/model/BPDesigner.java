/*
 * Profile of one designer: id, name, title, resume text, an avatar URL and a Pcate string. Each is
 * mapped to its JSON key and exposed through plain accessors.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BPDesigner implements Serializable {

    /**
     * Primitive int; a missing Id reads as 0.
     */
    @SerializedName("Id")
    private int id;
    @SerializedName("DesignerName")
    private String designerName;
    @SerializedName("DesignerTitle")
    private String designerTitle;
    @SerializedName("Resume")
    private String resume;
    /**
     * The URL is kept as a string; nothing here checks its form or loads it.
     */
    @SerializedName("AvatarUrl")
    private String avatarUrl;
    /**
     * Value kept exactly as received under Pcate; this class attaches no meaning to it.
     */
    @SerializedName("Pcate")
    private String pcate;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDesignerName() {
        return designerName;
    }

    public String getDesignerTitle() {
        return designerTitle;
    }

    public int getId() {
        return id;
    }

    public String getPcate() {
        return pcate;
    }

    public String getResume() {
        return resume;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public void setDesignerTitle(String designerTitle) {
        this.designerTitle = designerTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPcate(String pcate) {
        this.pcate = pcate;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }
}
