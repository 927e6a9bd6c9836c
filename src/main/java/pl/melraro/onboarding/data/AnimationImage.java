/*
 * Holds the settings of one animated image, all fixed by the constructor and only read back
 * through getters. Every field is an Integer, an enum or a boolean, so the whole object
 * serializes.
 */
package pl.melraro.onboarding.data;

import java.io.Serializable;

/**
 * Animation Image parameters
 */
public class AnimationImage implements Serializable {

    private Integer image;
    private ImageGravityEnum gravity;
    private Integer time;
    private Integer delay;
    private boolean belowText;

    public AnimationImage(Integer res, ImageGravityEnum gravity, Integer time,
                          Integer delay, boolean belowText) {
        this.image = res;
        this.gravity = gravity;
        this.time = time;
        this.delay = delay;
        this.belowText = belowText;
    }

    public Integer getImage() {
        return image;
    }

    public ImageGravityEnum getGravity() {
        return gravity;
    }

    public Integer getTime() {
        return time;
    }

    public Integer getDelay() {
        return delay;
    }

    public boolean isBelowText() {
        return belowText;
    }

    /**
     * Gravity of Image on View
     */
    public enum ImageGravityEnum {
        /**
         * The three placements a gravity value can take; the constructor also accepts a null
         * gravity.
         */
        LEFT, RIGHT, CENTER
    }
}
