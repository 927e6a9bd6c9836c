/*
 * Bundles an Instagram image with a list of integer category ids and an image category for Gson
 * serialization. The category falls back to INSPIRATION when the caller gives none.
 */
package net.quamera.business.lib.data.business.portfolioinstagram

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.ImageCategory

data class PortfolioInstagramImageParams(
    @SerializedName("image")
    private val image: PortfolioInstagramImage,
    @SerializedName("inspiration_categories")
    private val inspirationCategories: List<Int>,
    @SerializedName("category")
    private val category: ImageCategory = ImageCategory.INSPIRATION,
) : Serializable
