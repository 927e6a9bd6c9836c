/*
 * Carries the patient file options that Gson reads from the reply's "fields" array, kept as a
 * nullable ArrayList.
 */
package net.quamera.business.lib.connection.response.business.physio

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.PatientFileOption
import net.quamera.common.base.networking.response.BaseResponse

class PatientFileOptionsResponse(
	@SerializedName("fields") val mPatientFileOptions: ArrayList<PatientFileOption>? = null
) : BaseResponse()
