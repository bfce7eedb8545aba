/*
 * Carries one Id/Name/Value entry bound by Gson from JSON; the getters and setters only pass the
 * fields through.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Config implements Serializable {

    @SerializedName("Id")
    private int    id;
    @SerializedName("Name")
    private String name;
    /**
     * Value is raw text: Gson stores a JSON number arriving here as its digits, and any conversion
     * to another type is left to the caller.
     */
    @SerializedName("Value")
    private String value;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
