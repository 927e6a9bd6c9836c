/*
 * Renders a subscription box from SubscriptionBoxValues, with an optional details section that can
 * be expanded and collapsed. Values passed to assign go to ViewProcessor, which combines them with
 * its own detailsType and showDetails flag into a ViewState. ProcessedDataObserver draws each
 * emitted ViewState onto the inflated binding. Clicks on the toggle, the right button and the
 * jumpstart banner go back into the processor. The processor forwards a click to its listener only
 * when the current state shows the element that was clicked.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.res.stringResource
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import net.quamera.business.R
import net.quamera.business.databinding.ViewSubscriptionBoxBinding
import net.quamera.business.mvvm.base.BaseViewProcessor
import net.quamera.business.mvvm.base.data.SubscriptionBoxValues
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * The context passed in must be a LifecycleOwner. init casts it to one to observe the processor,
 * and the cast throws for any other context.
 */
class SubscriptionBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so binding and
     * viewProcessor already exist when init below uses them.
     */
    val binding: ViewSubscriptionBoxBinding = DataBindingUtils.inflateView(this, R.layout.view_subscription_box)
    internal val viewProcessor = ViewProcessor(context)

    init {
        // When attrs is null, as for a view built in code, detailsType keeps its default
        // CurrentPlan(true).
        attrs?.let {
            val styledAttributes = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.SubscriptionBoxView, 0, 0
            )

            // Index 1 of the styleable array, read as a boolean. It defaults to true when the
            // attribute is absent.
            val showHideDetailsVisible = styledAttributes.getBoolean(1, true)

            // Assigning here goes through the detailsType setter, so the processor calls update()
            // at once.
            viewProcessor.detailsType =
                when (styledAttributes.getInt(0, 0)) {
                    // Only the value 0 selects CurrentPlan, and a missing attribute also reads as
                    // 0. Any other integer, for example 1, selects Boost.
                    0 -> DetailsType.CurrentPlan(showHideDetailsVisible)
                    else -> DetailsType.Boost(showHideDetailsVisible)
                }
            // A TypedArray must be recycled after use. All reads happen above this line.
            styledAttributes.recycle()
        }

        binding.showHideDetails.setOnClickListener { viewProcessor.showHideDetailsClicked() }

        binding.rightButton.setOnClickListener { viewProcessor.rightButtonClicked() }

        // From here on, every state the processor emits is drawn by the observer for as long as
        // the owning lifecycle allows.
        viewProcessor.processedData.observe(context as LifecycleOwner, ProcessedDataObserver(binding, this, context))
    }

    /**
     * This does not touch the views itself. Rendering happens when the processor's processedData
     * emits the resulting ViewState.
     */
    fun assign(subscriptionBoxValues: SubscriptionBoxValues) {
        viewProcessor.update(subscriptionBoxValues)
    }

    /**
     * The listener is stored on the processor. It is called only while the current state has a
     * right button text.
     */
    fun setRightButtonClickListener(listener: () -> Unit) {
        viewProcessor.rightButtonClickListener = listener
    }

    /**
     * The listener is stored on the processor. It is called only while the current state shows the
     * jumpstart banner.
     */
    fun setJumpstartAlertTextClickListener(listener: () -> Unit) {
        viewProcessor.jumpstartAlertTextClickListener = listener
    }

    /**
     * The private constructor limits the details variants to the two nested subclasses. Each one
     * fixes a header and a list of points, and only the toggle flag is left to the caller.
     */
    sealed class DetailsType private constructor(
        @StringRes val headerId: Int,
        val points: List<DetailsPoint>,
        val showHideDetailsVisible: Boolean
    ) {

        /**
         * Eight points, each with the gray tick icon.
         */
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

        /**
         * Five points, each with the purple tick icon.
         */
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

    /**
     * Holds the UI state that does not come from SubscriptionBoxValues: the details type and
     * whether the details are expanded. process() merges both into each ViewState.
     */
    class ViewProcessor(context: Context) :
        BaseViewProcessor<SubscriptionBoxValues, ViewState>(context) {

        /**
         * The setter calls update() after storing the value, the same path the toggle click uses.
         */
        var detailsType: DetailsType = DetailsType.CurrentPlan()
            set(value) {
                field = value
                update()
            }
        /**
         * Starts collapsed and changes only through showHideDetailsClicked. It is not reset by
         * assign or by a new detailsType.
         */
        private var showDetails: Boolean = false
        var rightButtonClickListener: (() -> Unit)? = null
        var jumpstartAlertTextClickListener: (() -> Unit)? = null

        fun showHideDetailsClicked() {
            showDetails = !showDetails
            update()
        }

        /**
         * Does nothing before the first state exists or while rightButtonTextId is null. This
         * matches the observer, which hides the button in that case.
         */
        fun rightButtonClicked() {
            processedData.value?.subscriptionBoxValues?.rightButtonTextId?.let {
                rightButtonClickListener?.invoke()
            }
        }

        /**
         * The banner visibility is checked again here, so a click reaching this method while the
         * banner is hidden is ignored.
         */
        fun jumpstartAlertTextClicked() {
            if (processedData.value?.subscriptionBoxValues?.jumpstartBannerVisible == true) {
                jumpstartAlertTextClickListener?.invoke()
            }
        }

        /**
         * With showHideDetailsVisible true and showDetails false, detailsPoints is null and the
         * toggle reads show_details with a down arrow. After one toggle click it gives the full
         * point list, hide_details and an up arrow. With showHideDetailsVisible false, the points
         * are always present and showHideDetails is null.
         */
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

    /**
     * A null detailsPoints means the details are collapsed. A null showHideDetails means the
     * toggle row is not shown.
     */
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

    /**
     * Applies each processed state to the views. Every view is set on each state, so nothing from
     * an earlier state is left behind.
     */
    private class ProcessedDataObserver(
        private val binding: ViewSubscriptionBoxBinding,
        private val view: SubscriptionBoxView,
        private val context: Context
    ) : Observer<ViewState> {

        /**
         * Each view is given both its visibility and its content, so one state fully replaces the
         * previous one.
         */
        override fun onChanged(value: ViewState) {
            val values = value.subscriptionBoxValues
            binding.titleView.text = values.title
            binding.activeView.isVisible = values.activeState != null
            // activeState is a pair, and its two parts are passed to setState in order.
            values.activeState?.let { binding.activeView.setState(it.first, it.second) }
            binding.rightButton.isVisible = values.rightButtonTextId != null
            values.rightButtonTextId?.let { binding.rightButton.setText(it) }
            binding.descriptionView.setTextAndVisibility(values.descriptionText)

            // The points are hidden while the details are collapsed.
            binding.detailsHeaderView.isVisible = value.detailsPoints != null
            // The header text is set even while the header is hidden, so it is already correct
            // when the details expand.
            binding.detailsHeaderView.setText(value.detailsHeaderTextId)
            binding.detailsPointsLayout.isVisible = value.detailsPoints != null
            // Clearing first stops points from piling up. Without it, expanding, collapsing and
            // expanding CurrentPlan would show 16 rows instead of 8.
            binding.detailsPointsLayout.removeAllViews()
            value.detailsPoints?.forEach { point ->
                binding.detailsPointsLayout.addView(AppCompatTextView(context).apply {
                    setText(point.textId)
                    // The tick icon is placed at the start side of each row, with start and end
                    // following the layout direction.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(point.iconId, 0, 0, 0)
                    compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.offset_8dp)
                })
            }

            binding.showHideDetailsRoot.isVisible = value.showHideDetails != null
            value.showHideDetails?.let {
                binding.showHideDetails.setText(it.textId)
                // The arrow goes at the end side, after the toggle text.
                binding.showHideDetails.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, it.iconId, 0)
            }

            binding.jumpstartBanner.isVisible = values.jumpstartBannerVisible
            if (values.jumpstartBannerVisible) {
                // The content is set again on every state that shows the banner. A hidden banner
                // keeps whatever content it had before.
                binding.jumpstartBanner.setContent {
                    QuameraBizTheme {
                        // Clicks on the clickable span reach JumpstartTagListener. If the tag it
                        // receives contains "clickable", it calls jumpstartAlertTextClicked, which
                        // checks the banner visibility once more.
                        SpannedText(
                            params = SpannedTextParams(
                                text = stringResource(R.string.subscription_box_jumpstart_alert),
                                textProperties = SpannedTextParams.TextProperties(
                                    QuameraColor.ContentPrimary,
                                    QuameraTextStyle.ParagraphS
                                ),
                                clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                                    textProperties = SpannedTextParams.TextProperties(
                                        QuameraColor.ContentPrimary,
                                        QuameraTextStyle.LabelS
                                    ),
                                    underline = true,
                                    onClick = JumpstartTagListener(view)
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
