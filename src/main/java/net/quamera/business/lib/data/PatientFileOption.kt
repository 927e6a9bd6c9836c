/*
 * Describes one form field of a patient file: its title, hint, field name and current value, plus
 * an optional list of label/value choices. Every property is mutable and nullable.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PatientFileOption(
        @SerializedName("field_title")
        var fieldTitle: String? = null,
        @SerializedName("hint")
        var hint: String? = null,
        @SerializedName("field_name")
        var fieldName: String? = null,
        @SerializedName("field_value")
        var fieldValue: String? = null,
        @SerializedName("options")
        var options: ArrayList<ValueLabelPair>? = null
) : Serializable
