/*
 * Groups account holder settings, here only the nullable "stripe" payment settings, and is
 * Serializable so it can be written through Java serialization.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.pos.StripePaymentSettings

class AccountHolderSettings(
	@SerializedName("stripe") val stripe: StripePaymentSettings? = null
) : Serializable
