/*
 * Gson-mapped record carrying an id, name, brand, stock label, photo and gross price, plus a list
 * of per-warehouse StockLevel entries; CommodityWithStockLevel pairs it with one of those levels.
 */
package net.quamera.business.lib.data.business.warehouse

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.SimpleImage

/**
 * Only stockLevels has no default, so Kotlin callers must always pass it.
 */
class Commodity(

        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("brand_name")
        val brandName: String? = null,

        @SerializedName("remaining_stock_short_label")
        val remainingStockShortLabel: String? = null,

        @SerializedName("photo")
        val photo: SimpleImage? = null,

        @SerializedName("gross_price")
        val grossPrice: Double? = null,

        @SerializedName("stock_levels")
        val stockLevels: ArrayList<StockLevel>

) : Serializable
