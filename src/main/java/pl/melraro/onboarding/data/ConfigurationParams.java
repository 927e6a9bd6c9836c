package pl.melraro.onboarding.data;

import java.io.Serializable;

/**
 * Configuration parameters
 */
public class ConfigurationParams implements Serializable {

    private Integer pageImage;
    /**
     * Shared, not copied. ButtonConfiguration has setters, so changes made through
     * getButtonConfiguration affect every holder of the same instance.
     */
    private ButtonConfiguration buttonConfiguration;
    private Integer bottomViewColor;
    /**
     * Text built from a Spannable does not survive serialization. Its spannable field is transient
     * and that constructor sets nothing else, so every getter of the deserialized TextParams
     * returns null.
     */
    private TextParams title;
    private TextParams description;
    private TextParams author;
    private BackgroundImage backgroundView;
    private Integer backgroundPage;
    private Integer iconTitle;
    private Integer avatar;
    private StepParams stepParams;

    /**
     * @param pageImage           Image of the page
     * @param buttonConfiguration {@link ButtonConfiguration}
     * @param bottomViewColor     Color of bottom layout
     * @param title               Title text
     * @param description         Description text
     * @param author              Author text
     * @param backgroundView      Background on View {@link BackgroundImage}
     * @param backgroundPage      Background of single page
     * @param iconTitle           Resource for title icon
     * @param avatar              Resource for avatar image
     * @param stepParams          Color params of step line {@link  StepParams}
     */
    public ConfigurationParams(Integer pageImage,
                               ButtonConfiguration buttonConfiguration, Integer bottomViewColor,
                               TextParams title, TextParams description, TextParams author, BackgroundImage backgroundView,
                               Integer backgroundPage, Integer iconTitle, Integer avatar, StepParams stepParams) {

        // No argument is checked. Any field, nested objects included, may be null, and each getter
        // returns it unchanged.
        this.pageImage = pageImage;
        this.buttonConfiguration = buttonConfiguration;
        this.bottomViewColor = bottomViewColor;
        this.title = title;
        this.description = description;
        this.author = author;
        this.backgroundView = backgroundView;
        this.backgroundPage = backgroundPage;
        this.iconTitle = iconTitle;
        this.avatar = avatar;
        this.stepParams = stepParams;
    }

    public Integer getPageImage() {
        return pageImage;
    }

    public ButtonConfiguration getButtonConfiguration() {
        return buttonConfiguration;
    }

    public Integer getBottomViewColor() {
        return bottomViewColor;
    }

    public TextParams getDescription() {
        return description;
    }

    public TextParams getAuthor() {
        return author;
    }

    public TextParams getTitle() {
        return title;
    }

    public BackgroundImage getBackgroundView() {
        return backgroundView;
    }

    public Integer getBackgroundPage() {
        return backgroundPage;
    }

    public Integer getIconTitle() {
        return iconTitle;
    }

    public Integer getAvatar() {
        return avatar;
    }

    public StepParams getStepParams() {
        return stepParams;
    }
}
