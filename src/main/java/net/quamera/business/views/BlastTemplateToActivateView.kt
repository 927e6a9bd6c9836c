/*
 * Shows one message blast template as a checkable row and reports the user's check changes to an
 * optional listener. The row layout is inflated with data binding and attached to this FrameLayout
 * when the view is built. The init block then hooks the row's checked-change callback to forward
 * each new state. Callers fill the row through assign with the template's name and description,
 * plus a selection state that they track themselves.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewBlastTemplateToActivateBinding
import net.quamera.business.lib.data.business.blast.MessageBlastTemplate

class BlastTemplateToActivateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is read on every check change, so it can be set or replaced after construction. While
     * it is null, check changes are dropped.
     */
    var listener: Listener? = null

    interface Listener {
        /**
         * Only the new checked state is passed, not the template, so the caller must know which
         * row this listener belongs to.
         */
        fun onTemplateSelected(selected: Boolean)
    }

    // region INITIALISATION ------------------------------------------------------------------------------------------------------------------------------
    private val binding = DataBindingUtil.inflate<ViewBlastTemplateToActivateBinding>(
        LayoutInflater.from(context), R.layout.view_blast_template_to_activate, this, true
    )

    init {
        binding.template.setOnCheckedChangeListener { _, isChecked ->
            listener?.onTemplateSelected(isChecked)
        }
    }
    // endregion ------------------------------------------------------------------------------------------------------------------------------------------

    // region METHODS -------------------------------------------------------------------------------------------------------------------------------------
    fun assign(template: MessageBlastTemplate, selected: Boolean) {
        binding.template.setText(template.name)
        binding.template.setDescription(template.description)
        // The checked state comes from the caller's selected flag and not from the template.
        binding.template.setCheckedWithoutNotify(selected)
    }
    // endregion ------------------------------------------------------------------------------------------------------------------------------------------
}
