package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.PublishablePhoto

open class CustomerMorePhoto(
    /*
     * Represents a customer's more photo
     */
    @SerializedName("order") val order: Int? = null,
) : PublishablePhoto(), Comparable<CustomerMorePhoto?> {

    /**
     * A null other sorts before this. A photo without order sorts before any photo with order,
     * and equal to another one without order.
     */
    override fun compareTo(other: CustomerMorePhoto?): Int {
        if (other == null) return 1
        if (order == null) return if (other.order == null) 0 else -1
        if (other.order == null) return 1
        if (order!! < other.order!!) {
            return -1
        } else if (order!! > other.order!!) {
            return 1
        }
        return 0
    }

}
