/*
 * Drives a screen that explains why boost is blocked, unavailable or pending, depending on the
 * Type passed in on entry. start stores that type and posts a matching ViewState to viewState for
 * the view to observe; the ViewState holds an icon, a title, a description and button labels. The
 * two click handlers and backPressed then branch on the stored type. Depending on the type, they
 * open support, go to the payment method screen or finish with an empty result. start must run
 * before either click handler, because type is lateinit and reading it earlier throws.
 */
package net.quamera.business.mvvm.boost

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.SupportHelper
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class BoostBlockedViewModel : BaseViewModel<BoostBlockedViewModel.EntryDataObject>() {

    class EntryDataObject(val type: Type) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.BOOST_BLOCKED)
    class ExitDataObject : BaseExitDataObject()

    enum class Type {
        BLOCKED, NOT_ELIGIBLE, ACTIVATION_PENDING,
    }

    /**
     * The title and button labels are string resource ids for the view to resolve, while the
     * description is already a resolved string because one case formats a value into it; a null
     * secondButtonTextId means there is no second label.
     */
    class ViewState(
        val iconResId: Int,
        val titleTextId: Int,
        val descriptionText: String,
        val firstButtonTextId: Int,
        val secondButtonTextId: Int?,
    )

    val viewState = MutableLiveData<ViewState>()

    private lateinit var type: Type

    override fun start(data: EntryDataObject) {
        type = data.type
        // postValue hands the state to the main thread, so observers see it later rather than
        // during start.
        viewState.postValue(
            when (type) {
                Type.BLOCKED -> ViewState(
                    iconResId = R.drawable.boost_blocked,
                    titleTextId = R.string.boost_blocked_title,
                    descriptionText = getString(R.string.boost_blocked_description),
                    firstButtonTextId = R.string.boost_blocked_update_payments_button,
                    secondButtonTextId = R.string.contact_us_button,
                )

                Type.NOT_ELIGIBLE -> ViewState(
                    iconResId = R.drawable.i_in_gray_circle,
                    titleTextId = R.string.boost_not_eligible_title,
                    descriptionText = StringUtils.formatSafe(
                        getString(R.string.boost_not_eligible_description),
                        SupportHelper.getCsEmail(cacheResolver),
                    ),
                    firstButtonTextId = R.string.boost_not_eligible_customer_success_button,
                    secondButtonTextId = null,
                )

                Type.ACTIVATION_PENDING -> ViewState(
                    iconResId = R.drawable.i_in_gray_circle,
                    titleTextId = R.string.boost_enabled_pending_title,
                    descriptionText = getString(R.string.boost_enabled_pending_description),
                    firstButtonTextId = R.string.got_it,
                    secondButtonTextId = R.string.follow_up,
                )
            }
        )
    }

    fun firstButtonClicked() {
        when (type) {
            Type.BLOCKED -> updatePaymentMethod()
            Type.NOT_ELIGIBLE -> utilsResolver.openSupport()
            Type.ACTIVATION_PENDING -> finishWithResult(ExitDataObject())
        }
    }

    fun secondButtonClicked() {
        when (type) {
            Type.BLOCKED,
            Type.ACTIVATION_PENDING,
                -> utilsResolver.openSupport()

            else -> Unit
        }
    }

    /**
     * Back finishes with the same empty result as the pending case's first button.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    private fun updatePaymentMethod() {
        navigateTo(
            SubscriptionViewModel.EntryDataObject(
                forwardTo = SubscriptionViewModel.BillingForwardTo.PAYMENT_METHOD,
            )
        )
    }

}
