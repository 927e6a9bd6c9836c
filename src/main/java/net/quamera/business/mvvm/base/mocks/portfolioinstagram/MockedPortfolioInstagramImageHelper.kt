package net.quamera.business.mvvm.base.mocks.portfolioinstagram

import net.quamera.business.lib.data.business.portfolioinstagram.PortfolioInstagramImage
import net.quamera.common.base.utils.StringUtils

/**
 * instagramImageUrl is the id alone on the first page; with a page token, id and token are joined
 * with DOT.
 */
object MockedPortfolioInstagramImageHelper {
    fun getPortfolioInstagramImage(
        id: Int,
        pageToken: String? = null,
    ) = PortfolioInstagramImage(
        instagramImageId = id.toLong(),
        instagramImageUrl = if (pageToken == null)
            id.toString()
        else
            StringUtils.format2Values(id.toString(), pageToken, StringUtils.Format2Values.DOT),
    )
}
