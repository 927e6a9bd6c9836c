/*
 * Lets tests register a canned ServiceCategoriesRequest with a MockRequestsResolver, so category
 * reads return the given data and any write fails at once.
 */
package net.quamera.business.mvvm.base.mocks.services

import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.business.CategoryOrdering
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.business.services.ServiceTypeCategoryMarketing
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import retrofit2.Call

object MockedServiceCategoriesRequest {

	/**
	 * Call this on the resolver before the code under test fetches the request. Only get is
	 * answered.
	 */
	fun MockRequestsResolver.mockServiceCategoriesRequest(serviceCategories: List<ServiceCategory>, hasBanner: Boolean = false) {
		mockRequest(
			object : ServiceCategoriesRequest {
				// Ignores businessId. Each call copies serviceCategories into a new mutable list,
				// so changes to one response's list reach neither the caller's list nor later
				// responses. The marketing part holds a shown banner only when hasBanner is true
				// and is null otherwise.
				override fun get(businessId: Int): Call<ServiceCategoryResponse> = MockRequestsResolver.SimpleCall(
					response = ServiceCategoryResponse(
						serviceCategories = serviceCategories.toMutableList(),
						serviceTypeMarketing = if (hasBanner) {
							ServiceTypeCategoryMarketing(
								showBanner = true,
							)
						} else {
							null
						}
					)
				)

				// Every writing endpoint throws ShouldNotBeCalledException, so a test fails if the
				// code under test tries to create, edit, delete or reorder a category.
				override fun post(businessId: Int, serviceCategory: ServiceCategory): Nothing = throw ShouldNotBeCalledException()

				override fun put(
					businessId: Int,
					categoryId: Int,
					serviceCategory: ServiceCategory
				): Nothing = throw ShouldNotBeCalledException()

				override fun delete(businessId: Int, serviceCategoryId: Int): Nothing = throw ShouldNotBeCalledException()

				override fun putReorder(businessId: Int, newOrderList: CategoryOrdering): Nothing = throw ShouldNotBeCalledException()
			}
		)
	}
}
