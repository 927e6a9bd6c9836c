/*
 * A referral key point row that is configured from XML attributes: image, optional arrow, title,
 * description, and compact and bottom-offset flags. When attrs is null nothing is read and the
 * inflated layout keeps its defaults. setDescription lets code replace the description later.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import kotlin.jvm.JvmOverloads
import net.quamera.business.R
import net.quamera.business.databinding.ViewReferralKeyPointBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class ReferralKeyPointView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewReferralKeyPointBinding = DataBindingUtils.inflateView(this, R.layout.view_referral_key_point)

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.ReferralKeyPointView, 0, 0)

            // A missing keyPointImg gives resource id 0, which leaves the image empty.
            binding.image.setImageResource(ta.getResourceId(R.styleable.ReferralKeyPointView_keyPointImg, 0))
            binding.rightArrowView.visibility = if (ta.getBoolean(R.styleable.ReferralKeyPointView_keyPointWithArrow, false)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.title.text = ta.getString(R.styleable.ReferralKeyPointView_keyPointTitle)
            setDescription(ta.getString(R.styleable.ReferralKeyPointView_keyPointDescription))

            val isCompact = ta.getBoolean(R.styleable.ReferralKeyPointView_keyPointIsCompact, false)
            val hasBottomOffset = ta.getBoolean(R.styleable.ReferralKeyPointView_keyPointHasBottomOffset, false)

            // Only the bottom padding can be non-zero, and this call resets the root's other
            // paddings to 0. The bottom is 12dp when hasBottomOffset is set.
            binding.root.setPadding(
                0, 0, 0,
                if (hasBottomOffset) context.resources.getDimensionPixelSize(R.dimen.offset_12dp) else 0
            )

            // Compact mode drops the 6dp top padding of the image and title. The title keeps its
            // 6dp bottom padding either way.
            binding.imageLayout.setPadding(0, if (isCompact) 0 else context.resources.getDimensionPixelSize(R.dimen.offset_6dp), 0, 0)
            binding.title.setPadding(0, if (isCompact) 0 else context.resources.getDimensionPixelSize(R.dimen.offset_6dp), 0, context.resources.getDimensionPixelSize(R.dimen.offset_6dp))

            // With a bottom offset, the image is aligned to the title's top with a 12dp right
            // margin. Replacing its layout params this way requires the image's parent to be a
            // RelativeLayout.
            if (hasBottomOffset) {
                with(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)) {
                    rightMargin = context.resources.getDimensionPixelSize(R.dimen.offset_12dp)
                    addRule(RelativeLayout.ALIGN_TOP, binding.title.id)

                    binding.imageLayout.layoutParams = this
                }
            }

            // The array is obtained and recycled only inside this attrs branch.
            ta.recycle()
        }
    }

    fun setDescription(description: String?) {
        binding.description.text = description
    }
}
