/*
 * A checkable row that pairs a CustomSwitchView with a label showing one of two texts, depending
 * on whether the switch is checked. Both texts default to the enabled/disabled strings and can be
 * overridden by XML attributes or by the setters. The setters, setCheckedWithoutNotification and
 * the switch's change listener all call confLabel so the label matches the state. The Checkable
 * methods delegate to the inner switch.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomSwitchWithLabelBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class CustomSwitchWithLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), Checkable {

    private val binding: ViewCustomSwitchWithLabelBinding =
        DataBindingUtils.inflateView(this, R.layout.view_custom_switch_with_label)

    private var listener: Listener? = null

    private var labelChecked: String? = null
    private var labelNotChecked: String? = null

    init {
        // Defaults are set before the attributes are read, so an attribute that is left out keeps
        // the default string.
        labelChecked = context.getString(R.string.enabled)
        labelNotChecked = context.getString(R.string.disabled)

        val a =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomSwitchWithLabelView,
                0,
                0
            )

        if (a.hasValue(0)) {
            labelChecked = a.getString(0)
        }
        if (a.hasValue(1)) {
            labelNotChecked = a.getString(1)
            // confLabel below overwrites this with the text for the current state.
            binding.label.text = labelNotChecked
        }
        if (a.hasValue(2)) {
            setTrackResource(a.getResourceId(2, 0))
        }

        a.recycle()

        // Runs after all attributes are read, so the first label shown reflects the final texts
        // and the switch's starting state.
        confLabel()

        binding.switchView.setOnCheckedChangeListener(
            CustomSwitchView.OnCheckedChangeListener { _, isChecked ->
                listener?.onCheckedChanged(isChecked)
                // The listener runs before this refresh, so inside the callback the label still
                // shows the previous text.
                confLabel()
            }
        )
    }

    /**
     * Sets the inner switch's own text, which is separate from the on/off label.
     */
    fun setText(text: String?) {
        binding.switchView.text = text
    }

    fun setLabelChecked(labelChecked: String?) {
        // This stores the text and refreshes the shown label.
        this.labelChecked = labelChecked
        confLabel()
    }

    fun setLabelNotChecked(labelNotChecked: String?) {
        this.labelNotChecked = labelNotChecked
        confLabel()
    }

    fun setTrackResource(@DrawableRes trackResource: Int) {
        binding.switchView.setTrackResource(trackResource)
    }

    /**
     * A null text leaves the label showing empty text.
     */
    private fun confLabel() {
        if (binding.switchView.isChecked) {
            binding.label.text = labelChecked
        } else {
            binding.label.text = labelNotChecked
        }
    }

    /**
     * Refreshes the label here directly, without relying on the change listener.
     */
    fun setCheckedWithoutNotification(checked: Boolean) {
        binding.switchView.setCheckedWithoutNotification(checked)
        confLabel()
    }

    /**
     * Only one listener is kept, and each new call replaces the previous one.
     */
    fun setOnCheckedChangeListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * No confLabel call here, so the label changes only if the switch's change listener fires.
     */
    override fun setChecked(checked: Boolean) {
        binding.switchView.isChecked = checked
    }

    override fun isChecked(): Boolean {
        return binding.switchView.isChecked
    }

    override fun toggle() {
        binding.switchView.toggle()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.switchView.isEnabled = enabled
    }

    fun interface Listener {
        fun onCheckedChanged(isChecked: Boolean)
    }

}
