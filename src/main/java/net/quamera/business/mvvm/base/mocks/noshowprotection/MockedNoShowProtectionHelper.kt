/*
 * Builds fixed no-show-protection test data and installs fake request handlers on a
 * MockRequestsResolver. A few shared rules, one template service and a list of cancel-time options
 * live in this singleton. createServiceCategory copies the template service into a category whose
 * services carry chosen rules, and getResponse or mockPosNoShowProtection wraps such categories in
 * a PosNoShowProtectionResponse. The resolver extensions register anonymous request objects: get
 * and post return a SimpleCall whose status comes from HttpStatusUtils.getStatus and an error
 * flag, and the remaining endpoints throw ShouldNotBeCalledException, so a test fails on any call
 * it did not expect.
 */
package net.quamera.business.mvvm.base.mocks.noshowprotection

import net.quamera.business.lib.connection.request.business.pos.PosNoShowProtectionRequest
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.business.CategoryOrdering
import net.quamera.business.lib.data.business.FormattedPrice
import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.lib.data.business.pos.PosNoShowProtection
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionAllServicesParams
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionParams
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object MockedNoShowProtectionHelper {

    const val NO_SHOW_POLICY = "NO_SHOW_POLICY"
    const val DEFAULT_DEPOSIT_VALUE = 25.00
    const val MINIMAL_PAY_BY_APP_AMOUNT = 5.00
    const val MAXIMAL_PAY_BY_APP_AMOUNT = 400.00
    const val IS_AUTO_CHARGE_CANCELLATION_FEE = true
    /**
     * The label is built from the Double's string form, so 25.00 becomes "$25.0" and not "$25.00";
     * the same holds for the two pay-by-app prices below.
     */
    val defaultDepositFormattedPrice = FormattedPrice(DEFAULT_DEPOSIT_VALUE, "\$$DEFAULT_DEPOSIT_VALUE")
    val minimalPayByAppPayment = FormattedPrice(MINIMAL_PAY_BY_APP_AMOUNT, "\$$MINIMAL_PAY_BY_APP_AMOUNT")
    val maximalPayByAppPayment = FormattedPrice(MAXIMAL_PAY_BY_APP_AMOUNT, "\$$MAXIMAL_PAY_BY_APP_AMOUNT")

    /**
     * Positional arguments are amount first, then fee type, the same order the named arguments
     * below use.
     */
    val ppRule1 = PosNoShowProtection(5.00, PosNoShowProtectionFeeType.PREPAYMENT)
    val ppRule2 = PosNoShowProtection(100.00, PosNoShowProtectionFeeType.PREPAYMENT)
    val cfRule1 = PosNoShowProtection(25.00, PosNoShowProtectionFeeType.CANCELLATION_FEE)
    val cfRule2 = PosNoShowProtection(100.00, PosNoShowProtectionFeeType.CANCELLATION_FEE)
    val ppFixedAmountRule = PosNoShowProtection(type = PosNoShowProtectionFeeType.PREPAYMENT, amount = 13.00)
    val cfFixedAmountRule = PosNoShowProtection(type = PosNoShowProtectionFeeType.CANCELLATION_FEE, amount = 25.00)
    val variant = Variant(duration = 60, price = 39.00, type = VariantType.FIXED_PRICE)
    val variants = mutableListOf(variant)
    /**
     * Template that createServiceCategory copies for every generated service; its default rule is
     * ppRule1 and its price is 39.00.
     */
    val service = Service(id = 0, noShowProtection = ppRule1, servicePrice = "$39.00", variants = variants)

    /**
     * Index 0 is 1 hour, 1 is 4 hours, 2 is 8 hours, 3 is 1 day, 4 is 2 days and 5 is 3 days;
     * getResponse and mockPosNoShowProtection index into this list, so indices outside 0..5 throw
     * IndexOutOfBoundsException.
     */
    val cancelTimeOptions = listOf(
            createTimeDelta(1),
            createTimeDelta(4),
            createTimeDelta(8),
            createTimeDelta(days = 1),
            createTimeDelta(days = 2),
            createTimeDelta(days = 3))

    /**
     * The getter rebuilds the list on every read: 4 ppRule2, 1 cfRule1 and 2 cfRule2 services with
     * ids 100 to 106, in a category named "CategoryName7".
     */
    val initialServiceCategory: List<ServiceCategory>
        get() = createServiceCategories(0, 4, 1, 2)

    /**
     * Wraps exactly one category and passes only the four basic counts, so fixed-amount and random
     * rules are never produced here.
     */
    fun createServiceCategories(
            ppRule1Count: Int = 0,
            ppRule2Count: Int = 0,
            cfRule1Count: Int = 0,
            cfRule2Count: Int = 0
    ) = listOf(createServiceCategory(ppRule1Count, ppRule2Count, cfRule1Count, cfRule2Count))

    fun createServiceCategory(
            ppRule1Count: Int = 0,
            ppRule2Count: Int = 0,
            cfRule1Count: Int = 0,
            cfRule2Count: Int = 0,
            ppFixedAmountRuleCount: Int = 0,
            cfFixedAmountRuleCount: Int = 0,
            randomPPRuleCount: Int = 0,
            randomCFRuleCount: Int = 0,
            baseServiceId: Int = 100
    ): ServiceCategory {
        // Only the four basic counts go into the name, so createServiceCategory(1,
        // randomPPRuleCount = 3) still yields "CategoryName1".
        val categoryName = "CategoryName${(ppRule1Count + ppRule2Count + cfRule1Count + cfRule2Count)}"
        val serviceList = mutableListOf<Service>()
        // Each service gets the current id, while its name uses the next one
        var i = baseServiceId
        // Blocks run in a fixed order (ppRule1, ppRule2, ppFixedAmount, cfRule1, cfRule2, random
        // PP, random CF, cfFixedAmount) that does not follow the parameter order, and ids are
        // handed out consecutively in that order.
        repeat(ppRule1Count) {
            i++
            serviceList.add(service.copy(
                    id = i - 1,
                    name = "name$i",
                    noShowProtection = ppRule1,
                    variants = mutableListOf(variant.copy(price = 10.00)),
                    servicePrice = "$10.00"))
        }
        // These services keep the template's 39.00 variant and price text, unlike the ppRule1 and
        // cfRule2 services, which are priced at 10.00.
        repeat(ppRule2Count) {
            i++
            serviceList.add(service.copy(
                    id = i - 1,
                    name = "name$i",
                    noShowProtection = ppRule2))
        }
        // The amount mixes the loop index with the running id: with baseServiceId 100 and no
        // earlier services, the first service gets id 100 and amount 0 + 101 = 101.0, and the
        // second gets id 101 and amount 1 + 102 = 103.0.
        repeat(ppFixedAmountRuleCount) {
            i++
            serviceList.add(service.copy(
                    id = i - 1,
                    name = "ppFixedAmountRule$i",
                    noShowProtection = ppFixedAmountRule.copy(amount = it + i.toDouble())))
        }
        repeat(cfRule1Count) {
            i++
            serviceList.add(service.copy(
                    id = i - 1,
                    name = "name$i",
                    noShowProtection = cfRule1))
        }
        repeat(cfRule2Count) {
            i++
            serviceList.add(service.copy(
                    id = i - 1,
                    name = "name$i",
                    noShowProtection = cfRule2,
                    variants = mutableListOf(variant.copy(price = 10.00)),
                    servicePrice = "$10.00"))
        }
        // Amounts depend only on the loop index, giving 1.0, 2.0, 3.0 and so on, whatever the
        // service ids are.
        repeat(randomPPRuleCount) {
            i++
            serviceList.add(service.copy(
                    id = i - 1,
                    name = "namePREPAYMENT$i",
                    noShowProtection = PosNoShowProtection(
                            it.toDouble() + 1,
                            PosNoShowProtectionFeeType.PREPAYMENT)))
        }
        repeat(randomCFRuleCount) {
            i++
            serviceList.add(service.copy(
                    id = i - 1,
                    name = "nameCANCELLATION_FEE$i",
                    noShowProtection = PosNoShowProtection(
                            it.toDouble() + 1,
                            PosNoShowProtectionFeeType.CANCELLATION_FEE)))
        }
        // Runs last, so its ids and amounts follow every other block; the amount formula matches
        // the prepayment fixed-amount block above.
        repeat(cfFixedAmountRuleCount) {
            i++
            serviceList.add(service.copy(
                    id = i - 1,
                    name = "cfFixedAmountRule$i",
                    noShowProtection = cfFixedAmountRule.copy(amount = it + i.toDouble())))
        }

        return ServiceCategory(name = categoryName, services = serviceList)
    }

    /**
     * apply returns the receiver, so calls can be chained on the resolver; only get is supported,
     * and withGetError changes the status that HttpStatusUtils.getStatus reports.
     */
    fun MockRequestsResolver.mockServiceCategories(
            serviceCategories: List<ServiceCategory> = listOf(),
            withGetError: Boolean = false
    ) = apply {
        mockRequest(object : ServiceCategoriesRequest {
            override fun get(businessId: Int) = MockRequestsResolver.SimpleCall(
                    response = ServiceCategoryResponse(serviceCategories),
                    responseCode = HttpStatusUtils.getStatus(withGetError))

            override fun post(businessId: Int, serviceCategory: ServiceCategory): Nothing {
                throw ShouldNotBeCalledException()
            }

            override fun put(businessId: Int, categoryId: Int, serviceCategory: ServiceCategory): Nothing {
                throw ShouldNotBeCalledException()
            }

            override fun delete(businessId: Int, serviceCategoryId: Int): Nothing {
                throw ShouldNotBeCalledException()
            }

            override fun putReorder(businessId: Int, newOrderList: CategoryOrdering): Nothing {
                throw ShouldNotBeCalledException()
            }
        })
    }

    /**
     * Builds a settled (not first-run) response for comparing against screen state;
     * cancelTimeIndex selects the deposit cancel time from cancelTimeOptions, and the categories
     * default to a fresh initialServiceCategory.
     */
    fun getResponse(
            isAutoChargeCancellationFee: Boolean = IS_AUTO_CHARGE_CANCELLATION_FEE,
            cancelTimeIndex: Int = 0,
            serviceCategories: List<ServiceCategory> = initialServiceCategory
    ) = PosNoShowProtectionResponse(
            isFirstRun = false,
            serviceCategories = serviceCategories,
            depositCancelTime = cancelTimeOptions[cancelTimeIndex],
            cancelTimeOptions = cancelTimeOptions,
            noShowProtectionPolicy = NO_SHOW_POLICY,
            minimalPayByAppPayment = minimalPayByAppPayment,
            maximalPayByAppPayment = maximalPayByAppPayment,
            defaultDepositFixedValue = defaultDepositFormattedPrice,
            isAutoChargeCancellationFee = isAutoChargeCancellationFee)

    /**
     * The get and post answers are set separately: the auto-charge flag can differ between the
     * two, and each has its own error flag.
     */
    fun MockRequestsResolver.mockPosNoShowProtection(
            noShowProtectionPolicy: String? = NO_SHOW_POLICY,
            serviceCategories: List<ServiceCategory> = listOf(),
            selectedCancelTimeOptionIndex: Int = 0,
            isFirstRun: Boolean = false,
            isAutoChargeCancellationFeeFromGetResponse: Boolean = IS_AUTO_CHARGE_CANCELLATION_FEE,
            isAutoChargeCancellationFeeFromPostResponse: Boolean = IS_AUTO_CHARGE_CANCELLATION_FEE,
            withInvalidAmount: Boolean = false,
            withGetError: Boolean = false,
            withPostError: Boolean = false
    ) = apply {
        mockRequest(object : PosNoShowProtectionRequest {
            // withInvalidAmount leaves minimalPayByAppPayment as null in the get answer only; the
            // post answer always includes it.
            override fun get(businessId: Int) = MockRequestsResolver.SimpleCall(
                    response = PosNoShowProtectionResponse(
                            isFirstRun = isFirstRun,
                            serviceCategories = serviceCategories,
                            depositCancelTime = cancelTimeOptions[selectedCancelTimeOptionIndex],
                            cancelTimeOptions = cancelTimeOptions,
                            noShowProtectionPolicy = noShowProtectionPolicy,
                            minimalPayByAppPayment = if (withInvalidAmount) null else minimalPayByAppPayment,
                            maximalPayByAppPayment = maximalPayByAppPayment,
                            defaultDepositFixedValue = defaultDepositFormattedPrice,
                            isAutoChargeCancellationFee = isAutoChargeCancellationFeeFromGetResponse),
                    responseCode = HttpStatusUtils.getStatus(withGetError))

            // Echoes the posted cancel time and policy back, and reports a first run when no
            // services were posted; the categories are the ones captured when the mock was set up,
            // not values taken from params.
            override fun post(businessId: Int, params: PosNoShowProtectionParams) = MockRequestsResolver.SimpleCall(
                    response = PosNoShowProtectionResponse(
                            isFirstRun = params.services.isEmpty(),
                            serviceCategories = serviceCategories,
                            depositCancelTime = params.noShowCancelTimeOption,
                            cancelTimeOptions = cancelTimeOptions,
                            noShowProtectionPolicy = params.noShowProtectionPolicy,
                            minimalPayByAppPayment = minimalPayByAppPayment,
                            maximalPayByAppPayment = maximalPayByAppPayment,
                            defaultDepositFixedValue = defaultDepositFormattedPrice,
                            isAutoChargeCancellationFee = isAutoChargeCancellationFeeFromPostResponse),
                    responseCode = HttpStatusUtils.getStatus(withPostError))

            // Posting to all services is not expected in flows that use this mock, so a call
            // throws at once.
            override fun postAllServices(businessId: Int, params: PosNoShowProtectionAllServicesParams): Nothing {
                throw ShouldNotBeCalledException()
            }
        })
    }

    /**
     * Only the arguments that are given are written, so createTimeDelta(1) sets hours alone and
     * createTimeDelta(days = 2) sets days alone, leaving the other field at TimeDelta's default.
     */
    private fun createTimeDelta(hours: Int? = null, days: Int? = null): TimeDelta {
        val timeDelta = TimeDelta()
        hours?.let { timeDelta.hours = it }
        days?.let { timeDelta.days = it }
        return timeDelta
    }
}
