/*
 * Describes a piece of text either as an Integer value with size and style, or as a Spannable.
 * Each constructor fills only its own form and leaves the other null.
 */
package pl.melraro.onboarding.data;

import android.text.Spannable;

import java.io.Serializable;

/**
 * Text parameters
 */
public class TextParams implements Serializable {

    private Integer text;
    /**
     * Transient, so after deserialization only the Integer form survives and this reads null.
     */
    private transient Spannable spannable;
    private Integer textSize;
    private Integer textStyle;

    public TextParams(Integer text, Integer textSize, Integer textStyle) {
        this.text = text;
        this.textSize = textSize;
        this.textStyle = textStyle;
    }

    public TextParams(Spannable spannable) {
        this.spannable = spannable;
    }

    public Integer getText() {
        return text;
    }

    public Spannable getSpannable() {
        return spannable;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public Integer getTextStyle() {
        return textStyle;
    }
}
