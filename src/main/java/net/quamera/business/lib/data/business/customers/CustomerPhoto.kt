/*
 * Gson-mapped, Java-serializable record of a customer photo, holding its id, url and name.
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CustomerPhoto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("name")
    val name: String? = null,
) : Serializable
