/*
 * Each constant stores its wire name twice, once in SerializedName for Gson and once in apiName
 * for toString.
 */
package net.quamera.business.lib.data.business.boost

import com.google.gson.annotations.SerializedName

enum class BoostClientType(private val apiName: String) {
    @SerializedName("new")
    NEW("new"),
    
    @SerializedName("returning")
    RETURNING("returning"),
    
    @SerializedName("claimed")
    CLAIMED("claimed");
    
    /**
     * Returns the lowercase API value rather than the constant name, so RETURNING prints as
     * returning.
     */
    override fun toString(): String {
        return apiName
    }
}
