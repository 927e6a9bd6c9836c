package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner

import net.quamera.business.R
import net.quamera.business.databinding.ViewSubscriptionBoxBinding
import net.quamera.business.mvvm.base.BaseViewProcessor
import net.quamera.business.mvvm.base.data.SubscriptionBoxValues
import net.quamera.business.utils.extensions.DataBindingUtils

/**
 * Boxes a subscription summary with an optional collapsible list of detail points; all display
 * state comes from ViewProcessor and is applied by ProcessedDataObserver.
 */
class SubscriptionBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated as a property initializer so the binding already exists when init wires its click
     * listeners.
     */
    val binding: ViewSubscriptionBoxBinding = DataBindingUtils.inflateView(this, R.layout.view_subscription_box)
    /**
     * Created before init runs because init assigns detailsType from the XML attributes.
     */
    internal val viewProcessor = ViewProcessor(context)

    init {
        // Without XML attributes the processor keeps its default, CurrentPlan with the toggle
        // visible.
        attrs?.let {
            val styledAttributes = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.SubscriptionBoxView, 0, 0
            )

            // Index 1 sets whether the show/hide toggle appears; it defaults to visible.
            val showHideDetailsVisible = styledAttributes.getBoolean(1, true)

            // A value of 0 at index 0 (also the default) selects CurrentPlan; any other value
            // selects Boost. Assigning detailsType runs update() through its setter.
            viewProcessor.detailsType =
                when (styledAttributes.getInt(0, 0)) {
                    0 -> DetailsType.CurrentPlan(showHideDetailsVisible)
                    else -> DetailsType.Boost(showHideDetailsVisible)
                }
            // The TypedArray must be recycled once both values are read.
            styledAttributes.recycle()
        }

        binding.showHideDetails.setOnClickListener { viewProcessor.showHideDetailsClicked() }

        binding.rightButton.setOnClickListener { viewProcessor.rightButtonClicked() }

        // The context must be a LifecycleOwner or this cast throws ClassCastException.
        viewProcessor.processedData.observe(context as LifecycleOwner, ProcessedDataObserver(binding, this, context))
    }

    fun assign(subscriptionBoxValues: SubscriptionBoxValues) {
        viewProcessor.update(subscriptionBoxValues)
    }

    fun setRightButtonClickListener(listener: () -> Unit) {
        viewProcessor.rightButtonClickListener = listener
    }

    fun setJumpstartAlertTextClickListener(listener: () -> Unit) {
        viewProcessor.jumpstartAlertTextClickListener = listener
    }

    /**
     * Fixed header and points per box kind; showHideDetailsVisible decides whether the points can
     * be collapsed.
     */
    sealed class DetailsType private constructor(
        @StringRes val headerId: Int,
        val points: List<DetailsPoint>,
        val showHideDetailsVisible: Boolean
    ) {

        class CurrentPlan(showHideDetailsVisible: Boolean = true) : DetailsType(
            headerId = R.string.subscription_box_details_header,
            points = listOf(
                DetailsPoint(
                    textId = R.string.subscription_box_details_point_1,
                    iconId = R.drawable.tick_gray
                ),
                DetailsPoint(
                    textId = R.string.subscription_box_details_point_2,
                    iconId = R.drawable.tick_gray
                ),
                DetailsPoint(
                    textId = R.string.subscription_box_details_point_3,
                    iconId = R.drawable.tick_gray
                ),
                DetailsPoint(
                    textId = R.string.subscription_box_details_point_4,
                    iconId = R.drawable.tick_gray
                ),
                DetailsPoint(
                    textId = R.string.subscription_box_details_point_5,
                    iconId = R.drawable.tick_gray
                ),
                DetailsPoint(
                    textId = R.string.subscription_box_details_point_6,
                    iconId = R.drawable.tick_gray
                ),
                DetailsPoint(
                    textId = R.string.subscription_box_details_point_7,
                    iconId = R.drawable.tick_gray
                ),
                DetailsPoint(
                    textId = R.string.subscription_box_details_point_8,
                    iconId = R.drawable.tick_gray
                )
            ),
            showHideDetailsVisible
        )

        class Boost(showHideDetailsVisible: Boolean = true) : DetailsType(
            headerId = R.string.subscription_box_boost_details_header,
            points = listOf(
                DetailsPoint(
                    textId = R.string.subscription_box_boost_details_point_1,
                    iconId = R.drawable.tick_purple
                ),
                DetailsPoint(
                    textId = R.string.subscription_box_boost_details_point_2,
                    iconId = R.drawable.tick_purple
                ),
                DetailsPoint(
                    textId = R.string.subscription_box_boost_details_point_3,
                    iconId = R.drawable.tick_purple
                ),
                DetailsPoint(
                    textId = R.string.subscription_box_boost_details_point_4,
                    iconId = R.drawable.tick_purple
                ),
                DetailsPoint(
                    textId = R.string.subscription_box_boost_details_point_5,
                    iconId = R.drawable.tick_purple
                )
            ),
            showHideDetailsVisible
        )
    }

    data class DetailsPoint(
        @StringRes val textId: Int,
        @DrawableRes val iconId: Int
    )

    class ViewProcessor(context: Context) :
        BaseViewProcessor<SubscriptionBoxValues, ViewState>(context) {

        /**
         * The setter calls update() so a changed type is reflected in the view.
         */
        var detailsType: DetailsType = DetailsType.CurrentPlan()
            set(value) {
                field = value
                update()
            }
        /**
         * Details start collapsed.
         */
        private var showDetails: Boolean = false
        var rightButtonClickListener: (() -> Unit)? = null
        var jumpstartAlertTextClickListener: (() -> Unit)? = null

        fun showHideDetailsClicked() {
            showDetails = !showDetails
            update()
        }

        fun rightButtonClicked() {
            // The listener fires only when the current state has a right-button text; before any
            // data is assigned, clicks do nothing.
            processedData.value?.subscriptionBoxValues?.rightButtonTextId?.let {
                rightButtonClickListener?.invoke()
            }
        }

        fun jumpstartAlertTextClicked() {
            // Ignored unless the current state shows the jumpstart banner.
            if (processedData.value?.subscriptionBoxValues?.jumpstartBannerVisible == true) {
                jumpstartAlertTextClickListener?.invoke()
            }
        }

        override fun process(data: SubscriptionBoxValues): ViewState {
            return ViewState(
                subscriptionBoxValues = data,
                detailsHeaderTextId = detailsType.headerId,
                detailsPoints = if (detailsType.showHideDetailsVisible && !showDetails) {
                    null
                } else {
                    detailsType.points
                },
                showHideDetails = if (detailsType.showHideDetailsVisible) ShowHideDetails(
                    textId = if (showDetails) R.string.hide_details else R.string.show_details,
                    iconId = if (showDetails) {
                        R.drawable.arrow_top_small_gray
                    } else {
                        R.drawable.arrow_bottom_small_gray
                    }
                ) else null
            )
        }
    }

    data class ViewState(
        val subscriptionBoxValues: SubscriptionBoxValues,
        @StringRes val detailsHeaderTextId: Int,
        val detailsPoints: List<DetailsPoint>?,
        val showHideDetails: ShowHideDetails?
    )

    data class ShowHideDetails(
        @StringRes val textId: Int,
        @DrawableRes val iconId: Int
    )
}
