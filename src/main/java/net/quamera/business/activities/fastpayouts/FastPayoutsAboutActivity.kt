/*
 * Shows the fast payouts explanation screen and passes its view events to
 * FastPayoutsAboutViewModel: header back, scroll position, the get-started button and taps on
 * links in the sliding footer. The view model answers through two LiveData values. Rates text is
 * copied straight into a view. isSlideFooterUp drives slideFooter, which animates the footer in or
 * out, so the scroll listener's bottom check is what ends up showing or hiding it.
 */
package net.quamera.business.activities.fastpayouts

import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.widget.NestedScrollView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityFastPayoutsAboutBinding
import net.quamera.business.views.ClickableSpanTextView
import net.quamera.business.mvvm.fastpayouts.FastPayoutsAboutViewModel

class FastPayoutsAboutActivity : BaseBindingViewModelActivity<FastPayoutsAboutViewModel, ActivityFastPayoutsAboutBinding>() {

    override fun layoutRes() = R.layout.activity_fast_payouts_about

    override fun confViews() {
        with(binding) {
            header.setListener { viewModel.backPressed() }

            // The bottom counts as reached once offset plus visible height plus footer height
            // reaches the content's bottom, so text covered by the footer still counts as unseen;
            // e.g. y=500, height 1000, footer 200 against a bottom of 1700 gives true.
            scroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, y, _, _ ->
                viewModel.bottomReached(y + scroll.height + footer.height >= scroll.getChildAt(0).bottom)
            })

            getStarted.setOnClickListener { viewModel.onGetStartedClicked() }

            slidingFooter.listener = ClickableSpanTextView.Listener { viewModel.onSpanClicked(it) }
        }
    }

    override fun observeViewModel() {
        viewModel.isSlideFooterUp.observe(this) { slideFooter(it) }
        viewModel.rates.observe(this) {
            binding.rates.text = it
        }
    }

    private fun slideFooter(shouldSlideFooterUp: Boolean){
        with(binding.slidingFooter) {
            // Made visible before the slide up starts so the movement can be seen; hiding waits
            // until the slide down ends.
            if (shouldSlideFooterUp) visibility = View.VISIBLE
            animate().apply {
                if (!shouldSlideFooterUp) withEndAction {
                    // The value is read again when the animation ends because a slide up may have
                    // been requested meanwhile; hiding without this check could leave a footer
                    // that should be up set to GONE.
                    if (viewModel.isSlideFooterUp.value == false) visibility = View.GONE
                }
                translationY(
                    if (shouldSlideFooterUp) 0f else resources.getDimensionPixelSize(R.dimen.offset_12dp) + binding.slidingFooter.height.toFloat()
                )
                duration = resources.getInteger(R.integer.animation_duration).toLong()
                interpolator = AnimationUtils.loadInterpolator(this@FastPayoutsAboutActivity, R.anim.quamera_interpolator)
            }
        }
    }

}
