/*
 * Kinds of custom form field, read from and written to JSON as the lowercase names in
 * @SerializedName.
 */
package net.quamera.business.lib.data.business.customforms;

import com.google.gson.annotations.SerializedName;

public enum CustomFormFieldType {
    @SerializedName("text")
    TEXT, // text only

    @SerializedName("input")
    INPUT,

    @SerializedName("checkbox")
    CHECKBOX
}
