/*
 * One question-and-answer entry filed under a module and submodule, with two display order numbers
 * and a Guid string, each mapped to its JSON key.
 */
package cn.galtalix.hongfuzhubao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CMQuestionAnswer implements Serializable {

    @SerializedName("Id")
    private int id;
    @SerializedName("Module")
    private String module;
    @SerializedName("SubModule")
    private String subModule;
    //子模块显示顺序
    @SerializedName("SubModuleDisplayOrder")
    private int subModuleDisplayOrder;
    @SerializedName("Question")
    private String question;
    /**
     * The answer text is stored exactly as received; this class neither strips nor renders any
     * markup in it.
     */
    @SerializedName("Answer")
    private String answer;
    /**
     * Separate from SubModuleDisplayOrder. Both are plain ints that read 0 when their key is
     * absent, so entries lacking them tie at 0.
     */
    @SerializedName("DisplayOrder")
    private int displayOrder;
    /**
     * A plain String, with no format check.
     */
    @SerializedName("Guid")
    private String guid;

    public String getAnswer() {
        return answer;
    }

    public int getDisplayOrder() {
        return displayOrder;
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

    public String getQuestion() {
        return question;
    }

    public String getSubModule() {
        return subModule;
    }

    public int getSubModuleDisplayOrder() {
        return subModuleDisplayOrder;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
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

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSubModule(String subModule) {
        this.subModule = subModule;
    }

    public void setSubModuleDisplayOrder(int subModuleDisplayOrder) {
        this.subModuleDisplayOrder = subModuleDisplayOrder;
    }
}
