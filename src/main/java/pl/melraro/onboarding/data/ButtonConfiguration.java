/*
 * Carries the text, background and color settings for a big button, two small buttons, a bottom
 * button and a facebook button. Each of the three constructors fills a different subset, so any
 * field a constructor skips reads back as null for Integer and String fields or 0 for int colors.
 * After construction, only the big button text, the big and small text colors and the small color
 * selector can be changed, through setters.
 */
package pl.melraro.onboarding.data;

import android.content.res.ColorStateList;

import java.io.Serializable;

/**
 * Button configuration parameters
 */
public class ButtonConfiguration implements Serializable {

    private String bigBtnText;
    private String smallLeftBtnText;
    private String smallRightBtnText;
    /**
     * Integer rather than int, so an unset background stays null and can be told apart from a real
     * value, while the int colors fall back to 0.
     */
    private Integer bigBtnBackground;
    private Integer smallBtnBackground;
    // colors
    private int bigTextColor;
    private int smallTextColor;
    // small button colors selector, not kept when the configuration is serialized
    private transient ColorStateList smallColorStateList;
    // bottom button text and text color
    private String bottomBtnText;
    private int bottomBtnTextColor;
    // facebook params
    private Integer fbBackground;
    private Integer fbIcon;
    private String fbButtonText;
    private int fbButtonTextColor;

    /**
     * Only the Big Button
     */
    public ButtonConfiguration(String bigBtnText, Integer bigBtnBackground) {
        // Only the big button text and background are set; the small, bottom and facebook fields
        // stay null and both text colors stay 0.
        this.bigBtnText = bigBtnText;
        this.bigBtnBackground = bigBtnBackground;
    }

    /**
     * Buttons together with bottom button and facebook button
     */
    public ButtonConfiguration(String bigBtnText, String smallLeftBtnText,
                               String smallRightBtnText, Integer bigBtnBackground,
                               Integer smallBtnBackground, String bottomBtnText,
                               int bottomBtnTextColor, Integer fbBackground, Integer fbIcon,
                               String fbButtonText, int fbButtonTextColor) {
        // Sets every button, including bottom and facebook, but not bigTextColor or
        // smallTextColor, which stay 0.
        this.bigBtnText = bigBtnText;
        this.smallLeftBtnText = smallLeftBtnText;
        this.smallRightBtnText = smallRightBtnText;
        this.bigBtnBackground = bigBtnBackground;
        this.smallBtnBackground = smallBtnBackground;
        this.bottomBtnText = bottomBtnText;
        this.bottomBtnTextColor = bottomBtnTextColor;
        this.fbBackground = fbBackground;
        this.fbIcon = fbIcon;
        this.fbButtonText = fbButtonText;
        this.fbButtonTextColor = fbButtonTextColor;
    }

    /**
     * Big and small buttons with text colors
     */
    public ButtonConfiguration(String bigBtnText, String smallLeftBtnText,
                               String smallRightBtnText, Integer bigBtnBackground,
                               Integer smallBtnBackground, int bigTextColor, int smallTextColor) {
        // Covers the big and small buttons with their text colors; the bottom and facebook fields
        // stay null, and their text colors stay 0.
        this.bigBtnText = bigBtnText;
        this.smallLeftBtnText = smallLeftBtnText;
        this.smallRightBtnText = smallRightBtnText;
        this.bigBtnBackground = bigBtnBackground;
        this.smallBtnBackground = smallBtnBackground;
        // set colors
        this.bigTextColor = bigTextColor;
        this.smallTextColor = smallTextColor;
    }

    public String getBigBtnText() {
        return bigBtnText;
    }

    public String getSmallLeftBtnText() {
        return smallLeftBtnText;
    }

    public String getSmallRightBtnText() {
        return smallRightBtnText;
    }

    public Integer getBigBtnBackground() {
        return bigBtnBackground;
    }

    public Integer getSmallBtnBackground() {
        return smallBtnBackground;
    }

    public int getBigTextColor() {
        return bigTextColor;
    }

    public int getSmallTextColor() {
        return smallTextColor;
    }

    /**
     * Can replace the text given to any constructor, including the constructor that sets only the
     * big button.
     */
    public void setBigBtnText(String bigBtnText) {
        this.bigBtnText = bigBtnText;
    }

    public void setBigTextColor(int bigTextColor) {
        this.bigTextColor = bigTextColor;
    }

    public void setSmallTextColor(int smallTextColor) {
        this.smallTextColor = smallTextColor;
    }

    /**
     * The field is transient, so a deserialized copy returns null here until
     * setSmallColorStateList is called on it.
     */
    public ColorStateList getSmallColorStateList() {
        return smallColorStateList;
    }

    public void setSmallColorStateList(ColorStateList smallColorStateList) {
        this.smallColorStateList = smallColorStateList;
    }

    public String getBottomBtnText() {
        return bottomBtnText;
    }

    public int getBottomBtnTextColor() {
        return bottomBtnTextColor;
    }

    public Integer getFbBackground() {
        return fbBackground;
    }

    public Integer getFbIcon() {
        return fbIcon;
    }

    public String getFbButtonText() {
        return fbButtonText;
    }

    public int getFbButtonTextColor() {
        return fbButtonTextColor;
    }
}
