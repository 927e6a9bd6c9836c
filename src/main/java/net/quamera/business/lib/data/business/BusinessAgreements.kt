package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Business Agreements Model
 *
 * Encapsulates the info needed to present agreements.
 *
 * agreements - The list of toggleable agreements
 */
class BusinessAgreements(@SerializedName("business_agreements") val agreements: List<Agreement>) : Serializable
