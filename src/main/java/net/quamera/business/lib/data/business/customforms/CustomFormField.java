/*
 * One field of a custom form. Its type and label are fixed at construction, and a string or
 * boolean value is set afterwards.
 */
package net.quamera.business.lib.data.business.customforms;

import java.io.Serializable;

public class CustomFormField implements Serializable {

    private CustomFormFieldType type;
    private String label;
    private String valueString;
    /**
     * Defaults to false until setValueBoolean is called.
     */
    private boolean valueBoolean;

    public CustomFormField(CustomFormFieldType type, String label) {
        super();
        this.type = type;
        this.label = label;
    }

    public CustomFormFieldType getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getValueString() {
        return valueString;
    }

    public boolean getValueBoolean() {
        return valueBoolean;
    }

    public void setValueString(String value) {
        this.valueString = value;
    }

    /**
     * The Boolean is unboxed into a primitive, so passing null throws NullPointerException.
     */
    public void setValueBoolean(Boolean value) {
        this.valueBoolean = value;
    }
}
