/*
 * Account states of a business, each read by Gson from a one-letter server code.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every constant must keep a SerializedName, because code reads it by reflection and its !! throws
 * NullPointerException for a constant without one; for example, PAID.code is "P".
 */
enum class BusinessStatus : Serializable {
    @SerializedName("S")
    SETUP,

    @SerializedName("T")
    TRIAL,

    @SerializedName("F")
    TRIAL_BLOCKED,

    @SerializedName("P")
    PAID,

    @SerializedName("O")
    PAYMENT_OVERDUE,

    @SerializedName("L")
    BLOCKED_PAYMENT_OVERDUE,

    @SerializedName("B")
    BLOCKED,

    @SerializedName("D")
    DEMO,

    @SerializedName("M")
    DEMO_TEMPLATE,

    @SerializedName("R")
    CHURNED;

    /** The one-letter code the server uses, read from the constant's SerializedName. */
    val code: String
        get() = BusinessStatus::class.java.getField(name).getAnnotation(SerializedName::class.java)!!.value
}
