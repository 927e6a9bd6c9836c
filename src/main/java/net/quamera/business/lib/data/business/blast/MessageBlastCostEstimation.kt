/*
 * Carries a Gson-mapped cost estimate for a blast: how many receivers there are, the SMS unit and
 * total cost, the SMS recipients and parts per receiver, and the expected SMS and email counts.
 */
package net.quamera.business.lib.data.business.blast

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field defaults to zero or false, and the key estimated_email maps to the plural
 * estimatedEmails.
 */
data class MessageBlastCostEstimation(
    @SerializedName("receivers_amount")
    val receiversAmount: Int = 0,

    @SerializedName("sms_empty")
    val smsEmpty: Boolean = false,

    @SerializedName("sms_cost")
    val smsCost: Double = 0.0,

    @SerializedName("sms_cost_total")
    val smsCostTotal: Double = 0.0,

    @SerializedName("sms_recipients")
    val smsRecipients: Int = 0,

    @SerializedName("sms_parts_per_receiver")
    val smsPartsPerReceiver: Int = 0,

    @SerializedName("estimated_sms")
    val estimatedSms: Int = 0,

    @SerializedName("estimated_email")
    val estimatedEmails: Int = 0
) : Serializable
