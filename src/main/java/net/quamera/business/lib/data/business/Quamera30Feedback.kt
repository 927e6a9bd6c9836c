/*
 * Serializable feedback answer: whether the user is enjoying it, false by default, plus optional
 * free-text content.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Quamera30Feedback(
    @SerializedName("is_enjoying")
    val isEnjoying: Boolean = false,
    @SerializedName("feedback_content")
    val feedbackContent: String? = null
) : Serializable
