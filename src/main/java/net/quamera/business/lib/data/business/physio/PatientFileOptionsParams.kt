/*
 * Wraps a list of patient file options read or written under the JSON key fields; the list itself
 * is required.
 */
package net.quamera.business.lib.data.business.physio

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.PatientFileOption

data class PatientFileOptionsParams(
    @SerializedName("fields")
    val mPatientFileOptions: ArrayList<PatientFileOption>
) : Serializable
