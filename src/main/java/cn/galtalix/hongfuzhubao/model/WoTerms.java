/*
 * Holds one terms entry, an id with a title and text, read by Gson from the "Id", "Title" and
 * "Descriptions" keys; a missing Id reads as 0.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WoTerms implements Serializable {

    @SerializedName("Id")
    private int id;
    @SerializedName("Title")
    private String title;
    /**
     * The JSON key is plural, so a key sent as "Description" would not be read into this field.
     */
    @SerializedName("Descriptions")
    private String descriptions;

    public String getDescriptions() {
        return descriptions;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
