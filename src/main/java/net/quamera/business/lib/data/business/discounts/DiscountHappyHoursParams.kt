/*
 * Wraps the list of per-day happy hours under its JSON key for Gson.
 */
package net.quamera.business.lib.data.business.discounts

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DiscountHappyHoursParams(@SerializedName("happy_hours") val happyHours: java.util.ArrayList<DiscountHappyHoursPerDay>) : Serializable {

}
