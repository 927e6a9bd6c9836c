/*
 * Holds a serializable customer reference whose mode records how the customer was identified. The
 * create factory chooses the mode from which of id and name are present. createForWalkIn builds a
 * walk-in reference with no id or name. Phone and email are serialized but have private setters.
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.utils.StringUtils
import java.io.Serializable

/**
 * Customer reference with three modes: customer card, manual and walk-in.
 */
data class CustomerMultiMode(@SerializedName("mode")
                             val mode: CustomerMultiModeType? = null,
                             @SerializedName("id")
                             val id: Int? = null,
                             @SerializedName("name")
                             val name: String? = null) : Serializable {

    @SerializedName("phone")
    var phone: String? = null
        private set

    @SerializedName("email")
    var email: String? = null
        private set

    companion object {
        @JvmStatic
        fun create(id: Int? = null, name: String? = null): CustomerMultiMode = CustomerMultiMode(
                mode = if (id != null) {
                    CustomerMultiModeType.CUSTOMER_CARD
                } else if (!name.isNullOrEmpty()) {
                    CustomerMultiModeType.MANUAL
                } else {
                    CustomerMultiModeType.WALK_IN
                },
                id = id,
        name = StringUtils.letNotEmpty(name) { it })

        @JvmStatic
        fun createForWalkIn(): CustomerMultiMode = CustomerMultiMode(CustomerMultiModeType.WALK_IN)
    }
}
