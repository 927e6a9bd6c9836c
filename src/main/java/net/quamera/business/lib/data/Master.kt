/*
 * Gson model holding one optional domain string, Java-serializable with a fixed serialVersionUID.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Master(

    @SerializedName("domain")
    val domain: String? = null

) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 2860515682965967176L
    }
}
