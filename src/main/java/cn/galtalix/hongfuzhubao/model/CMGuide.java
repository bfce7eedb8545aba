/*
 * One guide entry with an id, a title, description text, a Guid string and the module and
 * submodule names it is filed under. Each field is mapped to its JSON key and copied by plain
 * accessors.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CMGuide implements Serializable {

    @SerializedName("Id")
    private int id;
    @SerializedName("Title")
    private String title;
    /**
     * The key is Descriptions, plural, and the JSON must use that exact spelling or the field
     * stays null.
     */
    @SerializedName("Descriptions")
    private String descriptions;
    /**
     * Held as a plain String, so no format check or UUID parsing happens here.
     */
    @SerializedName("Guid")
    private String guid;
    /**
     * Module and SubModule are free strings; any grouping by them is done by the code that reads
     * these objects.
     */
    @SerializedName("Module")
    private String module;
    @SerializedName("SubModule")
    private String subModule;

    public String getDescriptions() {
        return descriptions;
    }

    public String getGuid() {
        return guid;
    }

    public int getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public String getSubModule() {
        return subModule;
    }

    public String getTitle() {
        return title;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSubModule(String subModule) {
        this.subModule = subModule;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
