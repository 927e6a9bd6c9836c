package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * EmailParams Model
 *
 * Encapsulates an email
 *
 * email - The email associated with an account
 *
 */
data class EmailParams(@SerializedName("email") val email: String? = null) : Serializable
