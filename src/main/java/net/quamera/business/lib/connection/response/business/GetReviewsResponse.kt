/*
 * Carries one page of reviews with its summary figures, such as count, page number, page size,
 * stars and rank, while SerializedName maps each snake_case JSON key onto a property.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.ReviewNumPerRank
import net.quamera.business.lib.data.business.review.ReviewDetails
import net.quamera.common.base.networking.response.BaseResponse

class GetReviewsResponse(

	@SerializedName("reviews")
	val reviews: List<ReviewDetails> = emptyList(),

	@SerializedName("reviews_count")
	val reviewsCount: Int = 0,

	@SerializedName("reviews_page")
	val reviewsPage: Int = 0,

	@SerializedName("reviews_per_page")
	val reviewsPerPage: Int = 0,

	@SerializedName("reviews_stars")
	val reviewsStars: Int = 0,

	@SerializedName("reviews_rank")
	val reviewsRank: Double = 0.0,

	@SerializedName("num_reviews_per_rank")
	val reviewNumPerRank: ReviewNumPerRank? = null

) : BaseResponse()
