/*
 * Pairs a Commodity with an optional StockLevel, both Java-serializable.
 */
package net.quamera.business.lib.data.business.warehouse

import java.io.Serializable

class CommodityWithStockLevel(

        val commodity: Commodity,

        val stockLevel: StockLevel?

) : Serializable
