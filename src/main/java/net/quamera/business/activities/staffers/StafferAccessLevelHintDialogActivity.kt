/*
 * Shows a hint dialog comparing staff access levels, with one pager page per level. Each page
 * marks the first few rows of a shared feature list as available, using the per-level count in
 * ACCESS_LEVELS. onCreate reads the requested level from the intent, inflates the layout, then
 * sets up the close helper, tabs and pager and jumps to that level's page. Every page is created
 * and measured up front, and the pager grows to the tallest one so switching tabs never resizes
 * the dialog.
 */
package net.quamera.business.activities.staffers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.DialogStafferAccessLevelHintBinding
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.utils.HintDialogCloseHelper
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class StafferAccessLevelHintDialogActivity : BaseActivity() {

    companion object {
        /**
         * Number of leading feature rows shown as available for each level. Rows past this count
         * are grayed.
         */
        private const val FEATURES_AVAILABLE_STAFF = 1
        private const val FEATURES_AVAILABLE_ADVANCED = 4
        private const val FEATURES_AVAILABLE_RECEPTION = 6
        private const val FEATURES_AVAILABLE_MANAGER = 11
        /**
         * The order here is the page and tab order, and the indexOfFirst lookup in confViews
         * depends on it.
         */
        private val ACCESS_LEVELS = listOf<Pair<AccessLevel, Int>>(
            AccessLevel.STAFF to FEATURES_AVAILABLE_STAFF,
            AccessLevel.ADVANCED to FEATURES_AVAILABLE_ADVANCED,
            AccessLevel.RECEPTION to FEATURES_AVAILABLE_RECEPTION,
            AccessLevel.MANAGER to FEATURES_AVAILABLE_MANAGER
        )
    }

    private lateinit var binding: DialogStafferAccessLevelHintBinding

    private var entryAccessLevel: AccessLevel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before confViews, which reads entryAccessLevel to pick the starting page.
        initData()

        binding = DataBindingUtils.inflateActivity(this, R.layout.dialog_staffer_access_level_hint)
        setContentView(binding.root)

        confViews()
    }

    private fun initData() {
        // as? yields null when the extra is absent or is not an AccessLevel, and the pager then
        // stays on its first page.
        entryAccessLevel = intent.getSerializableExtra("entry_access_level") as? AccessLevel
    }

    private fun confViews() {
        HintDialogCloseHelper.confCloseListeners(
            binding.root,
            binding.content,
            binding.collapse
        ) {
            onBackPressedAction()
        }

        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.viewPager.adapter = Adapter(this)
        // With 4 levels, a limit of 4 keeps every page alive. Each page is therefore instantiated
        // and measured at once, and pagerSize ends at the tallest.
        binding.viewPager.offscreenPageLimit = ACCESS_LEVELS.size
        entryAccessLevel?.let { entryAccessLevel ->
            binding.viewPager.setCurrentItem(ACCESS_LEVELS.indexOfFirst { it.first == entryAccessLevel }, false)
        }
    }

    private inner class Adapter(
        private val context: Context
    ): PagerAdapter() {

        private var pagerSize = 0

        override fun getCount(): Int = ACCESS_LEVELS.size

        /**
         * instantiateItem returns the page view itself as its key.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(context).inflate(R.layout.view_staffer_access_level_hint_item, container, false)

            val (accessLevel, pointsAvailable) = ACCESS_LEVELS[position]

            val accessLevelTitleView = view.findViewById<TextView>(R.id.accessLevelTitle)
            val pointsLayout = view.findViewById<ViewGroup>(R.id.pointsLayout)

            accessLevelTitleView.text = TextUtils.translateEnum(view.context, accessLevel)
            for (i in 0 until pointsLayout.childCount) {
                // For ADVANCED (4), rows 0 to 3 get the dark green dot and dark text, and row 4
                // onward gets gray.
                val (pointDrawable, pointTextColor) = if (i < pointsAvailable) {
                    R.drawable.dot_green_very_dark to R.color.gray_very_dark
                } else {
                    R.drawable.dot_gray_light to R.color.gray
                }

                (pointsLayout.getChildAt(i) as TextView).run {
                    setCompoundDrawablesWithIntrinsicBounds(pointDrawable, 0, 0, 0)
                    setTextColor(ContextCompat.getColor(context, pointTextColor))
                }
            }

            container.addView(view)

            // Width is fixed to the screen width and height is left unconstrained, so
            // measuredHeight is the page's natural height.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(UiUtils.getScreenWidth(view.context), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // The height only grows: pages measuring 300, 420 and 380 set it to 300, then 420, and
            // it stays at 420.
            if (view.measuredHeight > pagerSize) {
                pagerSize = view.measuredHeight
                binding.viewPager.layoutParams = binding.viewPager.layoutParams.apply {
                    height = pagerSize
                }
            }

            return view
        }
    }

}
