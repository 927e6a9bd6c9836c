package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.categories

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Query
import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.categories.CategoriesResponse

/** A Business Categories request */
interface CategoriesRequest {
    /**
     * Gets categories list
     */
    @GET("categories/")
    suspend fun get(
        @Query("categories_page") page: Int,
        @Query("categories_per_page") perPage: Int,
    ): BaseResponse<CategoriesResponse>
}
