/*
 * Read-only help center endpoints for a business: the category list, one category by id and one
 * article by id. All are GET requests that carry their ids only in the path.
 */
package net.quamera.business.lib.connection.request.business.helpcenter

import net.quamera.business.lib.connection.response.business.helpcenter.HelpCenterArticleResponse
import net.quamera.business.lib.connection.response.business.helpcenter.HelpCenterCategoriesResponse
import net.quamera.business.lib.connection.response.business.helpcenter.HelpCenterCategoryDetailsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface HelpCenterRequest {

    @GET("me/businesses/{id}/help_center/categories/")
    fun getCategories(@Path("id") businessId: Int): Call<HelpCenterCategoriesResponse>

    /**
     * Both ids are path segments, so category 7 of business 12 requests
     * me/businesses/12/help_center/categories/7/.
     */
    @GET("me/businesses/{id}/help_center/categories/{category_id}/")
    fun getCategory(@Path("id") businessId: Int,
                    @Path("category_id") categoryId: Int): Call<HelpCenterCategoryDetailsResponse>

    @GET("me/businesses/{id}/help_center/articles/{article_id}/")
    fun getArticle(@Path("id") businessId: Int,
                       @Path("article_id") articleId: Int): Call<HelpCenterArticleResponse>

}
