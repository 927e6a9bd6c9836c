/*
 * Hosts three fixed ActionButtonView slots in a vertical LinearLayout and fills them from a list
 * of ActionButton. The init block inflates the layout, looks up each slot by id and builds the
 * binding by hand, so it must finish before any other method runs. setActionButtons resets every
 * slot and then shows one slot per button, in order. resetActionButtons hides every slot and
 * restores the no-op click handler.
 */
package ai.priledex.ui.view

import ai.priledex.R
import ai.priledex.obfs.binding.PriledexViewActionButtonsContainerBinding
import ai.priledex.obfs.chat.ActionButton
import ai.priledex.chat.render.NoOpActionButtonClickHandler
import ai.priledex.obfs.widget.setInvisible
import ai.priledex.obfs.widget.setVisible

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.viewbinding.ViewBindings

internal class ActionButtonsContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    var onActionButtonClick: (ActionButton) -> Unit = NoOpActionButtonClickHandler
    internal lateinit var binding: PriledexViewActionButtonsContainerBinding

    /**
     * Rebuilt from binding on each access, in slot order, so index 0 is actionButton1.
     */
    private val actionButtonViews: List<ActionButtonView>
        get() = with(binding) { listOf(actionButton1, actionButton2, actionButton3) }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.priledex_view_action_buttons_container, this)

        val actionButton1 = requireActionButton(R.id.actionButton1)
        val actionButton2 = requireActionButton(R.id.actionButton2)
        val actionButton3 = requireActionButton(R.id.actionButton3)

        binding = PriledexViewActionButtonsContainerBinding(
            this, actionButton1, actionButton2, actionButton3
        )

        // Turning clipping off lets children draw outside their bounds, such as the shadows of the
        // cards' elevation.
        orientation = VERTICAL
        clipChildren = false
        clipToOutline = false
        clipToPadding = false
    }

    private fun requireActionButton(id: Int): ActionButtonView {
        // Fails at once, naming the resource, if the inflated layout lacks this id.
        return ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    fun setActionButtons(actionButtons: List<ActionButton>, invisibleWhenHidden: Boolean) {
        actionButtonViews.forEach {
            when (invisibleWhenHidden) {
                true -> it.setInvisible(false)
                false -> it.setVisible(false)
            }
        }
        // Slots pair with buttons by position. With two buttons, slots 0 and 1 get captions and
        // listeners, and slot 2 keeps its reset state. An empty list leaves every slot reset.
        actionButtons.take(3) /* We're ignoring actionButtons > 3 */ .forEachIndexed { index, button ->
            val actionButtonView = actionButtonViews[index]

            with(actionButtonView) {
                buttonText = button.caption
                // The listener reads onActionButtonClick when the click happens. Reassigning it,
                // or resetting it to the no-op handler, therefore changes what the existing
                // listeners do.
                setOnClickListener { onActionButtonClick(button) }
                setVisible(true)
            }
        }
    }

    fun resetActionButtons() {
        actionButtonViews.forEach { it.setVisible(false) }
        onActionButtonClick = NoOpActionButtonClickHandler
    }

    fun clearActionButtons() = resetActionButtons()
}
