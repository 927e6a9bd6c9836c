/*
 * Gson-mapped category with its id, name and the product count read from products__count.
 */
package net.quamera.business.lib.data.business.warehouse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CommodityCategory(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("products__count")
    val productsCount: Int = 0

) : Serializable
