/*
 * Supplies preview view models for the service type assignment screen, each built on a mocked
 * request resolver in place of real network calls. provideValues defines a local helper that asks
 * the factory for a view model supplier. That supplier's resolver answers the service categories
 * endpoint with canned categories from MockedServiceHelper, and its init starts the view model
 * with a default entry object. The three returned suppliers differ only in one extra init step
 * applied after start. Every write call on the categories endpoint throws
 * ShouldNotBeCalledException, so any attempt to create, edit, delete or reorder a category fails
 * loudly.
 */
package net.quamera.business.activities.services

import androidx.compose.runtime.Composable

import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.business.CategoryOrdering
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.services.MockedServiceHelper
import net.quamera.business.mvvm.services.ServiceTypeAssignmentViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.common.base.networking.RequestType

import retrofit2.Call

/**
 * The type argument fixes the view model type that every supplier returned by provideValues must
 * produce.
 */
internal class ServiceTypeAssignmentPreviewProvider : BasePreviewProvider<ServiceTypeAssignmentViewModel>() {

    /**
     * All three getViewModel calls run eagerly as sequenceOf arguments, so the sequence holds
     * suppliers already built, and each yields its view model when invoked in a composable
     * context.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> ServiceTypeAssignmentViewModel> {
        // Each call builds a separate mocked view model. start runs before the optional extra
        // init, so the extra init acts on data that has already been set up.
        fun getViewModel(
            extraViewModelInit: (ServiceTypeAssignmentViewModel.() -> Unit)? = null,
        ) = factory.getMockedViewModelSupplier(
            requestsResolver = object : MockRequestsResolver() {
                // The endpoint is chosen by exact class equality, and any class other than
                // ServiceCategoriesRequest reaches the final return.
                override fun <T> getRequestEndpoint(requestEndpointClass: Class<T>, requestType: RequestType): T {
                    when (requestEndpointClass) {
                        ServiceCategoriesRequest::class.java -> return object : ServiceCategoriesRequest {
                            override fun get(businessId: Int): Call<ServiceCategoryResponse> {
                                // Each get call copies the mocked categories into a new ArrayList,
                                // so every fetch hands the view model its own list instance
                                // wrapped in SimpleCall.
                                return SimpleCall(
                                    response = ServiceCategoryResponse(
                                        serviceCategories = ArrayList(
                                            MockedServiceHelper.getServiceCategories(
                                                withCombo = false,
                                                withMoreServicesInDefaultCategory = true
                                            )
                                        )
                                    )
                                )
                            }

                            // A return type of Nothing tells the compiler these overrides never
                            // return normally.
                            override fun post(businessId: Int, serviceCategory: ServiceCategory): Nothing {
                                throw ShouldNotBeCalledException()
                            }

                            override fun put(
                                businessId: Int,
                                categoryId: Int,
                                serviceCategory: ServiceCategory,
                            ): Nothing {
                                throw ShouldNotBeCalledException()
                            }

                            override fun delete(businessId: Int, serviceCategoryId: Int): Nothing {
                                throw ShouldNotBeCalledException()
                            }

                            override fun putReorder(businessId: Int, newOrderList: CategoryOrdering): Nothing {
                                throw ShouldNotBeCalledException()
                            }
                        } as T
                    }
                    // Callers asking for any unhandled endpoint receive null cast to T.
                    return null as T
                }
            },
            viewModelInit = {
                start(ServiceTypeAssignmentViewModel.EntryDataObject())
                extraViewModelInit?.invoke(this)
            },
        )

        // Three preview states: nothing selected, the save button drawer, and the multi-assign
        // drawer. The multi-assign state needs at least five rows in the mocked data.
        return sequenceOf(
            getViewModel(),
            getViewModel(
                extraViewModelInit = {
                    ComposableSingletonsServiceTypeAssignmentActivityKt.saveButtonLambda(this)
                }
            ),
            getViewModel(
                extraViewModelInit = {
                    ComposableSingletonsServiceTypeAssignmentActivityKt.multiAssignLambda(this)
                }
            ),
        )
    }
}
