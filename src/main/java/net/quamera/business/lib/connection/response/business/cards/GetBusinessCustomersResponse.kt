/*
 * Paged customer list shared by the customer list requests. It carries page counts, flags for an
 * import or re-invite in progress, and the letters used for an alphabet index.
 */
package net.quamera.business.lib.connection.response.business.cards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.customers.CustomerCompacted

/**
 * The class and its properties are open so a subclass can extend it. Gson fills them by JSON name,
 * and absent fields keep their zero, false or null defaults.
 */
open class GetBusinessCustomersResponse(
    @SerializedName("count")
    open val count: Int = 0,
    @SerializedName("per_page")
    open val perPage: Int? = null,
    @SerializedName("customers")
    open val customers: List<CustomerCompacted>? = null,
    @SerializedName("page")
    open val page: Int? = null,
    @SerializedName("import_in_progress")
    open val importInProgress: Boolean = false,
    @SerializedName("invite_again_in_progress")
    open val inviteAgainInProgress: Boolean = false,
    @SerializedName("available_letters")
    open val availableLetters: List<String?>? = null,
    @SerializedName("count_customers_from_beginning")
    open val countCustomersFromBeginning: Int = 0,
): BaseResponse()
