/*
 * Describes one section by its title, more-button text, type and query strings, plus an int id.
 * Unlike the annotated models, it has no @SerializedName, so Gson with its default naming only
 * fills a field from a JSON key spelled exactly like that field, such as "sectionTitle".
 */
package cn.galtalix.hongfuzhubao.model;

import java.io.Serializable;

public class WoSection implements Serializable {
    private int id;
    private String sectionTitle;
    private String sectionMoreButtonText;
    /**
     * The type and query are free strings; nothing here limits which values are allowed.
     */
    private String sectionType;
    private String sectionQuery;

    public int getId() {
        return id;
    }

    public String getSectionMoreButtonText() {
        return sectionMoreButtonText;
    }

    public String getSectionQuery() {
        return sectionQuery;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getSectionType() {
        return sectionType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSectionMoreButtonText(String sectionMoreButtonText) {
        this.sectionMoreButtonText = sectionMoreButtonText;
    }

    public void setSectionQuery(String sectionQuery) {
        this.sectionQuery = sectionQuery;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }





}
