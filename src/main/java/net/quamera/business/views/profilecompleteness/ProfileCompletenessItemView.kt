/*
 * Shows one profile completeness tier as a card with a title, a status line, an icon, a progress
 * bar and reward rows. Params.create turns a ProfileCompletenessTier into resource IDs, texts and
 * flags for one of three states: completed, active or locked. assign then copies one Params onto
 * the inflated binding. assign can be called again on the same view, so it sets every view on each
 * call. Reward rows are rebuilt only when their texts change.
 */
package net.quamera.business.views.profilecompleteness

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import net.quamera.business.R
import net.quamera.business.databinding.ViewProfileCompletenessItemBinding
import net.quamera.business.lib.data.business.profilecompleteness.ProfileCompletenessReward
import net.quamera.business.lib.data.business.profilecompleteness.ProfileCompletenessTier
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.InflaterUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class ProfileCompletenessItemView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewProfileCompletenessItemBinding = DataBindingUtils.inflateView(
        this,
        R.layout.view_profile_completeness_item
    )

    init {
        // Clipping to the outline keeps child views inside the root background's shape, such as
        // rounded corners.
        binding.root.apply {
            clipToOutline = true
        }
    }

    fun assign(params: Params) {
        with(binding) {
            // The listener is set on this view itself, not on a child, so the whole card is
            // clickable; each call replaces the previous listener.
            setOnClickListener { params.onClick.invoke() }

            nameView.apply {
                text = params.nameText
                setTextColor(ContextCompat.getColor(context, params.nameColor))
            }

            secondTextView.apply {
                text = params.secondText
            }

            iconView.apply {
                setImageResource(params.iconResId)
            }

            // Inside this FrameLayout subclass, LayoutParams means FrameLayout.LayoutParams.
            // Assigning the object back through the setter applies the new gravity; changing the
            // field alone would not request a new layout.
            iconView.layoutParams = (iconView.layoutParams as LayoutParams).apply {
                gravity = params.iconGravity
            }

            iconLayout.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, params.iconBackgroundTint)
            )

            topLayout.apply {
                // Only the bottom padding changes; the other three keep their current values. The
                // dimension resource becomes whole pixels.
                setPadding(paddingLeft, paddingTop, paddingRight, context.resources.getDimensionPixelSize(params.topLayoutPaddingBottom))
            }

            bottomLayout.visibility = if (params.bottomLayoutVisibility) View.VISIBLE else View.GONE
            // Setup alpha
            bottomLayout.alpha = params.alpha

            progressBar.visibility = if (params.progress != null) View.VISIBLE else View.GONE
            // A null progress hides the bar and also resets it to 0.
            progressBar.progress = params.progress ?: 0

            // Reward rows are re-inflated only when their number or their texts differ from the
            // list. A null rewardTexts counts as empty, so it removes every row.
            if (rewardsLayout.childCount != params.rewardTexts.orEmpty().size ||
                params.rewardTexts.orEmpty().withIndex().any { (index, rewardText) ->
                    (rewardsLayout.getChildAt(index) as TextView).text.toString() != rewardText
                }
            ) {
                rewardsLayout.removeAllViews()
                params.rewardTexts.orEmpty().forEach { rewardText ->
                    rewardsLayout.addView(
                        InflaterUtils.inflateView(
                            context,
                            R.layout.view_profile_completeness_item_expanded_reward
                        ).apply {
                            // The reward row layout must have a TextView as its root; the
                            // comparison above casts existing rows the same way.
                            this as TextView
                            text = rewardText
                        }
                    )
                }
            }
        }
    }

    // The private constructor, with copy kept just as private, means instances come only from
    // create.
    @ConsistentCopyVisibility
    data class Params private constructor(
        override val viewType: Int,
        override val onClick: ItemViewParamsOnClickListener,
        val nameText: String,
        @ColorRes
        val nameColor: Int,
        val secondText: String,
        @DrawableRes
        val iconResId: Int,
        @ColorRes
        val iconTint: Int,
        @ColorRes
        val iconBackgroundTint: Int,
        val iconGravity: Int,
        val alpha: Float,
        val progress: Int? = null,
        val rewardTexts: List<String>? = null,
        val bottomLayoutVisibility: Boolean,
        @DimenRes
        val topLayoutPaddingBottom: Int
    ) : AdapterItemViewParams() {
        companion object {

            const val TRANSLUCENT_ALPHA = 0.4f
            const val OPAQUE_ALPHA = 1f

            /**
             * Completed takes precedence over active. Completed gives gray text, a tick, a green
             * background, centred icon, alpha 0.4, no progress, no rewards, hidden bottom part.
             * Active but not completed, for example 2 of 5 steps, gives dark text, the step
             * template filled with 2 and 5, a right-aligned chevron, a white background, full
             * alpha, progress 40, reward rows and the bottom part shown. Any other tier is locked:
             * gray text, a lock icon, a secondary background, alpha 0.4 and a 4dp bottom padding
             * instead of 16dp.
             */
            fun create(
                viewType: Int,
                profileCompletenessTier: ProfileCompletenessTier,
                onClick: () -> Unit,
                resourcesResolver: ResourcesResolver
            ) = (profileCompletenessTier.active == true).let { isActive ->
                (profileCompletenessTier.completed == true).let { isCompleted ->
                    Params(
                        viewType = viewType,
                        onClick = ItemViewParamsOnClickListener { onClick() },
                        nameText = profileCompletenessTier.title.orEmpty(),
                        nameColor = R.color.black_light.takeIf { !isCompleted && isActive } ?: R.color.gray,
                        secondText =
                        if (isCompleted) {
                            // A null active or completed flag counts as false, as in the lets
                            // above.
                            resourcesResolver.getString(R.string.completed)
                        } else if (isActive) {
                            // Missing step counts are filled in as 0.
                            StringUtils.formatSafe(
                                resourcesResolver.getString(R.string.profile_completeness_completed_template),
                                profileCompletenessTier.stepsCountCompleted ?: 0,
                                profileCompletenessTier.stepsCount ?: 0
                            )
                        } else {
                            // In this branch, progress still comes from getProgress. That is null
                            // only when active is explicitly false; a null active still produces a
                            // number.
                            resourcesResolver.getString(R.string.locked)

                        },
                        iconResId =  R.drawable.tick_new.takeIf { isCompleted } ?: (R.drawable.chevron_right.takeIf { isActive } ?: R.drawable.locker),
                        iconTint = R.color.green_status.takeIf { isCompleted } ?: R.color.black_light,
                        iconBackgroundTint = R.color.green_status_background.takeIf { isCompleted } ?: (R.color.background_secondary.takeIf { !isActive } ?: R.color.white),
                        iconGravity = (Gravity.CENTER_VERTICAL or Gravity.RIGHT).takeIf { !isCompleted && isActive } ?: Gravity.CENTER,
                        alpha = OPAQUE_ALPHA.takeIf { isActive && !isCompleted } ?: TRANSLUCENT_ALPHA,
                        progress = getProgress(profileCompletenessTier = profileCompletenessTier).takeIf { !isCompleted },
                        rewardTexts = profileCompletenessTier.rewards?.map(ProfileCompletenessReward::title)?.map { it.orEmpty() }.orEmpty().takeIf { !isCompleted },
                        bottomLayoutVisibility = !isCompleted,
                        topLayoutPaddingBottom = R.dimen.offset_4dp.takeIf { !isCompleted && !isActive } ?: R.dimen.offset_16dp
                    )
                }
            }

            /**
             * Integer division is avoided by using floats, and the result is truncated: 1 of 3
             * gives 33, 2 of 5 gives 40. A tier with no steps gives 0 rather than dividing by
             * zero.
             */
            private fun getProgress(profileCompletenessTier: ProfileCompletenessTier): Int? {
                val allSteps = profileCompletenessTier.stepsCount ?: 0
                val doneSteps = profileCompletenessTier.stepsCountCompleted ?: 0
                return when {
                    profileCompletenessTier.active == false -> null
                    allSteps == 0 -> 0
                    else -> ((doneSteps.toFloat() / allSteps.toFloat()) * 100).toInt()
                }
            }

        }
    }

}
