/*
 * Picks the image for a business category: its cover when one is set, otherwise its placeholder.
 */
package net.quamera.business.utils

import net.quamera.business.lib.data.cust.Category

class BusinessCategoryUtils {
    companion object {
        @JvmStatic
        fun getCoverOrPlaceholderForCategory(
            categoryId: Int?,
            categories: List<Category>?
        ): String? {
            if (categories == null) return null
            val category = categories.find {
                // A null categoryId matches nothing, so it gives null, just as a null list or an
                // unknown id does.
                categoryId != null && it.id == categoryId
            } ?: return null
            return if (category.cover.isNullOrEmpty()) {
                category.placeholder
            } else {
                category.cover
            }
        }
    }
}
