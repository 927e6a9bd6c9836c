/*
 * Base type for Gson-read objects that carry a numeric id and a codename, with a lookup that finds
 * a list item from one string holding either of them.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class IdWithCodenameObject(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("codename")
    val codename: String? = null
) : Serializable {

    companion object {

        /**
         * Finds a given item on list based on passed String - which can have either ID or codename.
         */
        @JvmStatic
        fun <T : IdWithCodenameObject> getByIdOrCodename(idOrCodename: String?, list: List<T>?): T? {
            if (idOrCodename.isNullOrEmpty() || list.isNullOrEmpty()) {
                return null
            }
            tryGetIntFromString(idOrCodename).let { id ->
                return list.firstOrNull {
                    // A string that parses as an Int is matched only against id, so "12" never
                    // matches the codename "12". Any other string is matched against codename, and
                    // the first match in list order wins.
                    if (id != null) it.id == id else it.codename == idOrCodename
                }
            }
        }

        /**
         * parseInt accepts a leading sign, and digits beyond Int range throw, so such strings fall
         * back to the codename match.
         */
        private fun tryGetIntFromString(str: String): Int? {
            return try {
                Integer.parseInt(str)
            } catch (e: NumberFormatException) {
                null
            }
        }
    }
}
