/*
 * Carries a recommend code and its share text, each a String mapped from the "RecommendCode" and
 * "RecommendCodeShareText" JSON keys. Either stays null when its key is missing, and the setters
 * store values without checks.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecommendCode implements Serializable {

    @SerializedName("RecommendCode")
    private String recommendCode;

    @SerializedName("RecommendCodeShareText")
    private String recommendCodeShareText;

    public String getRecommendCode() {
        return recommendCode;
    }

    public String getRecommendCodeShareText() {
        return recommendCodeShareText;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public void setRecommendCodeShareText(String recommendCodeShareText) {
        this.recommendCodeShareText = recommendCodeShareText;
    }
}
