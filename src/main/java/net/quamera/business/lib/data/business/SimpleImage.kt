/*
 * Pairs an image id with an optional url.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The class and both properties are open, so subclasses can override them.
 */
open class SimpleImage(@SerializedName("id") open val id: Int = 0,
                       @SerializedName("url") open val url: String? = null) : Serializable
