/*
 * A header with a back button, a title and a labelled switch. Back and switch events go to one
 * optional Listener, which is read when each event happens, so it can be set at any time. XML
 * attributes can set the title, switch labels, track and background. The height starts from a
 * dimension resource and grows by the top window inset passed to applyWindowInsetTop.
 * setSwitchChecked changes the switch without notifying the Listener.
 */
package net.quamera.business.views.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.HeaderWithSwitchBinding
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.DebugPanelTriggerer
import net.quamera.business.views.CustomSwitchWithLabelView

class HeaderWithSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: Listener? = null

    private val binding = DataBindingUtil.inflate<HeaderWithSwitchBinding>(
        LayoutInflater.from(context),
        R.layout.header_with_switch,
        this, true
    )

    private val debugPanelTriggerListener = DebugPanelTriggerer(context)

    // viewHeight is set up in init to the value from dimens. After adjustments for window insets are made it is used to set the final view height.
    private var viewHeight: Int = 0

    init {
        // Set height from dimens.
        viewHeight = resources.getDimensionPixelOffset(R.dimen.header_view_height)
        setHeight(viewHeight)

        binding.switchView.setOnCheckedChangeListener(object : CustomSwitchWithLabelView.Listener {
            override fun onCheckedChanged(isChecked: Boolean) {
                // With no listener set, the change is dropped without any error.
                listener?.onRightSwitchCheckChanged(isChecked)
            }
        })
        binding.back.setOnClickListener { listener?.onBackClicked() }
        // used to activate debug panel
        setOnTouchListener(debugPanelTriggerListener)

        // Views built in code have no attrs, so the layout's own title, labels, track and
        // background stay unchanged.
        if (attrs != null) {
            val styledAttrs =
                context.obtainStyledAttributes(attrs, R.styleable.HeaderWithSwitchView, 0, 0)

            // Styleable indexes used here: 0 background, 1 title, 2 checked label, 3 unchecked
            // label, 4 track.
            if (styledAttrs.hasValue(1)) {
                binding.title.text =
                    styledAttrs.getString(1)
            }

            if (styledAttrs.hasValue(2)) {
                binding.switchView.setLabelChecked(
                    styledAttrs.getString(2))
            }

            if (styledAttrs.hasValue(3)) {
                binding.switchView.setLabelNotChecked(
                    styledAttrs.getString(3))
            }

            // The fallback id 0 is never used, because the hasValue check runs first.
            if (styledAttrs.hasValue(4)) {
                binding.switchView.setTrackResource(
                    styledAttrs.getResourceId(
                        4,
                        0
                    )
                )
            }

            if (styledAttrs.hasValue(0)) {
                ContextUtils.setBackgroundResource(
                    binding.root,
                    styledAttrs.getResourceId(
                        0,
                        0
                    )
                )
            }

            // Recycling happens inside the null check because the TypedArray is only obtained
            // there.
            styledAttrs.recycle()
        }
    }

    /**
     * Reads the state straight from the switch, so it also reflects changes made by
     * setSwitchChecked.
     */
    fun isSwitchChecked() = binding.switchView.isChecked

    /**
     * @param checked [Boolean]
     *
     * Sets switch to the [checked] value without trigerring callback set by [setListener]
     */
    fun setSwitchChecked(checked: Boolean) = binding.switchView.setCheckedWithoutNotification(checked)

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    fun setTrackResource(@DrawableRes trackResource: Int) {
        binding.switchView.setTrackResource(trackResource)
    }

    /**
     * Allows switch to "disable" [binding.switchView]. Value of [enabled] determines whether
     *
     * view is enabled or not
     *
     * @param enabled [Boolean] - true enables view and it's interactions
     *
     */
    fun setSwitchEnabled(enabled: Boolean) {
        binding.switchView.isEnabled = enabled
    }

    private fun setHeight(height: Int) {
        val layoutParams = binding.root.layoutParams
        // If the root has no layout params yet, the height change is skipped without notice.
        layoutParams?.apply {
            this.height = height
            // The params are assigned again so the view requests a new layout with the new height.
            binding.root.layoutParams = this
        }
    }

    /**
     * The base viewHeight itself never changes, so repeated calls do not add up. With a base of
     * 56px and an inset of 24, the height becomes 80 and the top padding 24, which keeps 56px for
     * the content below the status bar.
     */
    fun applyWindowInsetTop(insetTop: Int) {
        setHeight(viewHeight + insetTop)
        binding.root.setPadding(
            binding.root.paddingLeft,
            insetTop,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )
    }

    fun setSwitchVisibility(isVisible: Boolean) {
        binding.switchView.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setSwitchLabels(checkedLabel: String, notCheckedLabel: String? = null) {
        binding.switchView.apply {
            setLabelChecked(checkedLabel)
            // When notCheckedLabel is omitted, both states show the same label. For example,
            // setSwitchLabels("On") shows "On" whether the switch is checked or not.
            setLabelNotChecked(notCheckedLabel?: checkedLabel)
        }
    }

    /**
     * Returns 0 before the title has been laid out, so read it after layout.
     */
    fun getHeaderLineCount(): Int = binding.title.lineCount

    interface Listener {
        fun onBackClicked()
        fun onRightSwitchCheckChanged(checked: Boolean)
    }
}
