/*
 * Serializable holder for an API error response, with Gson mapping the JSON keys "code" and
 * "error" onto the two fields. A response missing a key leaves code at 0 or error at null.
 */
package cn.galtalix.hongfuzhubao.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * API error
 */
public class ApiError implements Serializable {

    @SerializedName("code")
    private int code;

    @SerializedName("error")
    private String error;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError(String error) {
        this.error = error;
    }
}
