/*
 * Keeps an overdue subscription's raw due_date string and parses it to a Date each time it is
 * read.
 */
package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

data class SubscriptionOverdueDetails(
        @SerializedName("due_date") private val dueDate: String? = null
) : Serializable {

    /**
     * Null when due_date is absent; otherwise DateFormatUtils.formatAsDate parses it.
     */
    val dueDateAsDate: Date? get() {
        return if (dueDate != null) DateFormatUtils.formatAsDate(dueDate) else null
    }
}
