/*
 * Pairs two colors for step indicators, one for the normal state and one for the selected state.
 * Both are fixed at construction and may be null.
 */
package pl.melraro.onboarding.data;

import java.io.Serializable;

/**
 * Step color parameters
 */
public class StepParams implements Serializable {

    private Integer color;
    private Integer colorSelected;

    public StepParams(Integer color, Integer colorSelected) {
        this.color = color;
        this.colorSelected = colorSelected;
    }

    public Integer getColor() {
        return color;
    }

    public Integer getColorSelected() {
        return colorSelected;
    }
}
