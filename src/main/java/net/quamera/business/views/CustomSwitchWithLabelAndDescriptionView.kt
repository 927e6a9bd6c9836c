/*
 * Wraps a CustomSwitchWithLabelView with a title and a description, all configured from optional
 * XML attributes. Checked, toggle and enabled calls are forwarded to the inner switch. Changes
 * reported by the inner switch are passed on to the public listener field.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomSwitchWithLabelAndDescriptionBinding

class CustomSwitchWithLabelAndDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: ViewCustomSwitchWithLabelAndDescriptionBinding
    var listener: Listener? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_custom_switch_with_label_and_description,
            this,
            true
        )


        val a = getContext().obtainStyledAttributes(
            attrs,
            R.styleable.CustomSwitchWithLabelAndDescriptionView,
            0,
            0
        )

        // Each attribute is applied only when it is present, so an attribute left out keeps
        // whatever the layout already sets.
        if (a.hasValue(0)) {
            binding.text.text =
                a.getString(0)
        }
        if (a.hasValue(1)) {
            binding.description.text =
                a.getString(1)
        }
        if (a.hasValue(2)) {
            // setLabelChecked and setLabelNotChecked store the text and refresh the inner switch's
            // shown label.
            binding.switchView.setLabelChecked(a.getString(2))
        }
        if (a.hasValue(3)) {
            binding.switchView.setLabelNotChecked(a.getString(3))
        }
        if (a.hasValue(4)) {
            // The fallback of 0 is never used here, because hasValue has already confirmed that
            // the attribute exists.
            binding.switchView.setTrackResource(a.getResourceId(4, 0))
        }

        a.recycle()

        // The adapter reads listener each time an event arrives, so assigning it after
        // construction still works; while listener is null, events are dropped.
        val onCheckListener = object : CustomSwitchWithLabelView.Listener {
            override fun onCheckedChanged(isChecked: Boolean) {
                listener?.onCheckedChanged(isChecked)
            }
        }

        binding.switchView.setOnCheckedChangeListener(onCheckListener)
    }

    /**
     * Delegates to the inner view, which also refreshes its on/off label.
     */
    fun setCheckedWithoutNotification(checked : Boolean) {
        binding.switchView.setCheckedWithoutNotification(checked)
    }

    fun setChecked(checked : Boolean) {
        binding.switchView.setChecked(checked)
    }
    fun isChecked(): Boolean {
        return binding.switchView.isChecked()
    }
    fun toggle() {
        binding.switchView.toggle()
    }

    interface Listener {

        fun onCheckedChanged(isChecked: Boolean)
    }

    /**
     * Calls super so this view's own flag stays correct, then passes the state on to the inner
     * switch, which disables its own CustomSwitchView.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.switchView.setEnabled(enabled)
    }
}
