/*
 * Mutable question-and-answer pair stored under the short JSON keys q and a; both fields stay null
 * until Gson or the setters fill them.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class holding a service question and its answer
 */

public class ServiceQuestion implements Serializable {

    @SerializedName("q")
    private String mQuestion;
    @SerializedName("a")
    private String mAnswer;

    public String getQuestion() {
        return mQuestion;
    }

    public String getAnswer() {
        return mAnswer;
    }

    /**
     * Stores the value as given, including null.
     */
    public void setAnswer(String answer) {
        this.mAnswer = answer;
    }

    public void setQuestion(String question) {
        this.mQuestion = question;
    }
}
