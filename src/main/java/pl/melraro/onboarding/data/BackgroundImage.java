/*
 * Groups a background resource, its placement type and a list of animation images into one
 * serializable value that is set once by the constructor.
 */
package pl.melraro.onboarding.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Background Image parameters
 */
public class BackgroundImage implements Serializable {

    private Integer image;
    private BackgroundType backgroundType;
    /**
     * Declared as ArrayList, which is Serializable where List as a type does not promise it. The
     * getter hands back this same list rather than a copy, so changes made by callers show up
     * here.
     */
    private ArrayList<AnimationImage> animateImages;

    public BackgroundImage(Integer image,
                           BackgroundType backgroundType,
                           ArrayList<AnimationImage> animateImages) {
        this.image = image;
        this.backgroundType = backgroundType;
        this.animateImages = animateImages;
    }

    public Integer getImage() {
        return image;
    }

    public BackgroundType getBackgroundType() {
        return backgroundType;
    }

    public List<AnimationImage> getAnimateImages() {
        return animateImages;
    }

    /**
     * Background type
     */
    public enum BackgroundType {
        WHOLE_VIEW, BELOW_TITLE, BETWEEN_TITLE_DESC;
    }
}
