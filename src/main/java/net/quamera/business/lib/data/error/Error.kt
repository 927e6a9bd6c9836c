package net.quamera.business.lib.data.error

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Model of an error
 */
data class Error(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("field")
    val field: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("errors")
    val errors: List<Error>? = null,
    @SerializedName("notices")
    val notices: ErrorNotices? = null,
    @SerializedName("data")
    val data: ErrorData? = null
) : Serializable {
    /**
     * A null description is returned as an empty string.
     */
    fun getDescription() = description.orEmpty()

    // Falls back to the first nested error's description when this one has none
    override fun toString(): String = if (description.isNullOrEmpty()) {
        // Reads the nested error's raw description, not its toString, so the fallback goes only
        // one level deep.
        errors?.getOrNull(0)?.description.orEmpty()
    } else {
        description.orEmpty()
    }
}
