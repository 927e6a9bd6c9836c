/*
 * Parses an error response body into a list of Error objects. The private constructor means
 * instances come only from Gson inside getErrors.
 */
package net.quamera.business.lib.data.utils

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.error.Error

class ErrorsUtils private constructor() : Serializable {

    companion object {
        /**
         * Always returns a list, never null. A null or empty content makes fromJson return null,
         * so !! throws. That exception, like any other parse failure, is caught and replaced by an
         * empty ArrayList. A body without an errors key also yields an empty list.
         */
        fun getErrors(content: String?): List<Error> {
            return try {
                Gson()
                    .fromJson(content, ErrorsUtils::class.java)!!
                    .errors
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: ArrayList()
        }
    }

    /**
     * Gson fills this by reflection from the errors key, and it stays null when the key is absent.
     */
    @SerializedName("errors")
    private var errors: ArrayList<Error>? = null
}
