/*
 * A LinearLayout that inflates the subscription-trial layout through data binding and fills it
 * from a Params value passed to assign. Callers set the two callback properties, call
 * setupContactUs with an activity, then call assign whenever the data changes. Both select-plan
 * buttons invoke the same callback, and the extend-trial control invokes the other.
 */
package net.quamera.business.views.subscription

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible

import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ViewSubscriptionTrialBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.business.views.ActiveView

class SubscriptionTrialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This is declared before the init block because properties and init blocks run in source
     * order, and init already reads binding.
     */
    val binding = DataBindingUtils.inflateView(this, R.layout.view_subscription_trial)
            as ViewSubscriptionTrialBinding

    fun setupContactUs(activity: BaseActivity) {
        binding.contactUs.setup(activity)
    }

    init {
        with(binding) {
            // Each listener reads the callback property at click time rather than capturing it
            // here, so values assigned after construction take effect.
            selectPlanButton.setOnClickListener { onSelectPlanClicked() }
            selectPlanBottomButton.setOnClickListener { onSelectPlanClicked() }
            extendTrial.setOnClickListener { onExtendTrialClicked() }
        }
    }

    var onSelectPlanClicked: () -> Unit = {}
    var onExtendTrialClicked: () -> Unit = {}

    fun assign(item: Params) {
        binding.active.assign(item.activeParams)
        TextViewUtils.setTextAndVisibility(binding.description, item.description)
        // The next line sets pricing's visibility from subscriptionInformationVisibility, so that
        // flag, not the text, decides whether pricing shows.
        TextViewUtils.setTextAndIsInvisible(binding.pricing, item.pricing)
        binding.pricing.isVisible = item.subscriptionInformationVisibility

        // Both plan buttons are shown or hidden together with pricing by the same flag.
        binding.selectPlanButton.isVisible = item.subscriptionInformationVisibility
        binding.selectPlanBottomButton.isVisible = item.subscriptionInformationVisibility

        TextViewUtils.setTextAndVisibility(binding.extendTrial, item.extendTrialText)
    }

    class Params(
        val activeParams: ActiveView.Params,
        val description: String?,
        val pricing: String?,
        val subscriptionInformationVisibility: Boolean,
        val extendTrialText: String?
    )

}
