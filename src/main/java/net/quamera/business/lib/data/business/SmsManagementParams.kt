/*
 * Holds a serializable paid SMS limit and priority; both fields are private, so outside code
 * cannot read them back.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SmsManagementParams @JvmOverloads constructor(
        @SerializedName("current_limit_paid")
        private val currentLimitPaid: Int? = null,
        @SerializedName("priority")
        private val priority: SmsPriorityType? = null
) : Serializable
