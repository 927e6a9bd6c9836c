/*
 * Carries business-detail fields, sent as JSON under the snake_case keys from @SerializedName.
 * Every property is nullable and defaults to null, so a caller names only the fields it sets; with
 * Gson at default settings, null fields are left out of the output. The properties are private, so
 * other Kotlin code can't read them back, while Gson reads and writes them by reflection.
 */
package net.quamera.business.lib.data.business.details

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.lib.data.business.appointment.BusinessBookingMode

/**
 * Java serialization throws NotSerializableException if a non-null TimeInterval,
 * BusinessBookingMode or Location value, or the categories list object, isn't itself Serializable;
 * null fields pass.
 */
data class BusinessDetailsParamsNew(
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("phone")
    private val phone: String? = null,
    @SerializedName("public_email")
    private val publicEmail: String? = null,
    @SerializedName("subdomain")
    private val subdomain: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("instagram_link")
    private val instagramLink: String? = null,
    @SerializedName("facebook_link")
    private val facebookLink: String? = null,
    @SerializedName("website")
    private val website: String? = null,
    @SerializedName("ecommerce_link")
    private val ecommerceLink: String? = null,
    @SerializedName("booking_min_lead_time")
    private val bookingMinLeadTime: TimeInterval? = null,
    @SerializedName("booking_max_lead_time")
    private val bookingMaxLeadTime: TimeInterval? = null,
    @SerializedName("booking_max_modification_time")
    private val bookingMaxModificationTime: TimeInterval? = null,
    @SerializedName("booking_mode")
    private val bookingMode: BusinessBookingMode? = null,
    @SerializedName("time_slots_optimization")
    private val timeSlotsOptimization: Boolean? = null,
    @SerializedName("categories")
    private val categories: List<Int>? = null,
    @SerializedName("primary_category")
    private val primaryCategory: Int? = null,
    @SerializedName("is_gdpr_first_run")
    private val isGDPRFirstRun: Boolean? = null,
    @SerializedName("location")
    private val location: Location? = null
) : Serializable
