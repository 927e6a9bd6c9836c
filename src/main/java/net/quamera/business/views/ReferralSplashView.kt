/*
 * Shows a referral splash made of a background image, an optional round photo, a title, a message,
 * a date line, an optional reward line and a button. assign passes ReferralSplashData and a click
 * callback to the nested ViewProcessor. Its process method maps the data to an immutable
 * ViewState, and the observer registered in init renders each state it receives. Button clicks go
 * through the processor to whichever Runnable was assigned last.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import net.quamera.business.R
import net.quamera.business.data.ReferralSplashData
import net.quamera.business.databinding.ViewReferralSplashBinding
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.base.BaseViewProcessor
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.extensions.inflateView

class ReferralSplashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewReferralSplashBinding = this.inflateView(R.layout.view_referral_splash)
    private val viewProcessor: ViewProcessor

    init {
        viewProcessor = ViewProcessor(context)

        // The callback is read at click time, so a click before assign does nothing and a later
        // assign replaces the callback.
        binding.button.setOnClickListener {
            viewProcessor.buttonClicked()
        }

        // The context must be a LifecycleOwner, or this cast throws while the view is being
        // constructed.
        viewProcessor.processedData.observe(context as LifecycleOwner) { state ->
            when (state.backgroundPhoto) {
                is BackgroundPhoto.IntroScreen -> {
                    GlideModule.loadWithThumbnail(
                        context,
                        state.backgroundPhoto.photoUrl,
                        binding.backgroundImage
                    )
                }
                is BackgroundPhoto.Placeholder -> {
                    binding.backgroundImage.setImageResource(state.backgroundPhoto.placeholderResId)
                }
            }

            when (state.circlePhoto) {
                is CirclePhotoState.Photo -> {
                    binding.photo.isVisible = true
                    binding.photo.setImage(state.circlePhoto.photoUrl)
                }
                is CirclePhotoState.NoPhoto -> {
                    binding.photo.isVisible = false
                }
            }

            // The top padding of the text block comes from the resource carried by circlePhoto, so
            // the text is pushed further down when the round photo is shown than when it is
            // hidden.
            binding.contentLayout.apply {
                setPadding(
                    paddingLeft,
                    resources.getDimensionPixelOffset(state.circlePhoto.textPaddingResId),
                    paddingRight,
                    paddingBottom,
                )
            }

            binding.titleView.text = state.titleText
            binding.messageView.text = state.messageText
            binding.dateView.text = state.dateText

            // A null or empty reward hides the row instead of showing a blank line.
            if (!state.rewardText.isNullOrEmpty()) {
                binding.rewardView.isVisible = true
                binding.rewardView.text = state.rewardText
            } else {
                binding.rewardView.isVisible = false
            }
        }
    }

    /**
     * The callback is stored before the data is handed over, and calling assign again replaces
     * both.
     */
    fun assign(referralSplashData: ReferralSplashData, buttonListener: Runnable) {
        viewProcessor.buttonListener = buttonListener
        viewProcessor.update(referralSplashData)
    }

    class ViewProcessor(context: Context) :
            BaseViewProcessor<ReferralSplashData, ViewState>(context) {

        var buttonListener: Runnable? = null

        fun buttonClicked() {
            buttonListener?.run()
        }

        /**
         * Empty or null URLs fall back: a missing backgroundUrl gives the intro_1 drawable
         * placeholder, and a missing photoUrl gives NoPhoto with the smaller padding.
         */
        override fun process(data: ReferralSplashData): ViewState {
            val backgroundPhoto =
                if (!data.backgroundUrl.isNullOrEmpty()) BackgroundPhoto.IntroScreen(data.backgroundUrl)
                else BackgroundPhoto.Placeholder(R.drawable.intro_1)

            val circlePhoto =
                if (!data.photoUrl.isNullOrEmpty()) CirclePhotoState.Photo(data.photoUrl, R.dimen.offset_104dp)
                else CirclePhotoState.NoPhoto(R.dimen.offset_20dp)

            // A null name is formatted as an empty string, so the template still produces a title.
            val title = String.formatSafe(
                resourcesResolver.getString(R.string.referral_splash_title_template),
                data.name ?: ""
            )

            val rewardFormatted = data.rewardFormatted
            // The message variant depends only on whether a reward exists. For example, a null
            // rewardFormatted selects the single-value message and also leaves reward null below,
            // which hides the reward row.
            val messageId = if (!rewardFormatted.isNullOrEmpty()) R.string.referral_splash_message_both
                else R.string.referral_splash_message_one
            val message = resourcesResolver.getString(messageId)

            // Name and today's date, joined with a dot
            val date = StringUtils.format2ValuesWithDot(data.name ?: "",
                localizationHelperResolver.formatLongDate(
                    localizationHelperResolver.getCalendarInstance().time
                ))

            // This uses the same emptiness test as messageId, so the message variant and the
            // reward row always agree.
            val reward: String? = if (!rewardFormatted.isNullOrEmpty()) {
                String.formatSafe(
                    resourcesResolver.getString(R.string.referral_splash_reward_template),
                    rewardFormatted
                )
            } else null

            return ViewState(
                backgroundPhoto,
                circlePhoto,
                title,
                message,
                date,
                reward
            )
        }
    }

    /**
     * Holds everything the observer renders, and a null rewardText means the reward row is hidden.
     */
    data class ViewState(
        val backgroundPhoto: BackgroundPhoto,
        val circlePhoto: CirclePhotoState,
        val titleText: String,
        val messageText: String,
        val dateText: String,
        val rewardText: String?,
    )

    sealed class BackgroundPhoto {
        data class IntroScreen(val photoUrl: String) : BackgroundPhoto()
        data class Placeholder(@DrawableRes val placeholderResId: Int) : BackgroundPhoto()
    }

    /**
     * Each variant carries its own top-padding resource, so the renderer applies it without
     * branching on the variant.
     */
    sealed class CirclePhotoState(@DimenRes val textPaddingResId: Int) {
        class Photo(val photoUrl: String, @DimenRes textPaddingResId: Int) : CirclePhotoState(textPaddingResId)
        class NoPhoto(@DimenRes textPaddingResId: Int) : CirclePhotoState(textPaddingResId)
    }
}
