/*
 * Wraps the list of treatment integers held under the treatments JSON key.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ServiceHintsTreatments(
    @SerializedName("treatments")
    val treatments: ArrayList<Int>? = null) : Serializable
