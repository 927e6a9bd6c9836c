/*
 * Gson-mapped stock entry for one warehouse: its integer id, its name from warehouse_name and a
 * remaining-stock label; Commodity holds a list of these.
 */
package net.quamera.business.lib.data.business.warehouse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StockLevel(

        @SerializedName("warehouse")
        val warehouse: Int = 0,

        @SerializedName("warehouse_name")
        val name: String? = null,

        @SerializedName("remaining_stock_label")
        val remainingStockLabel: String? = null

) : Serializable
