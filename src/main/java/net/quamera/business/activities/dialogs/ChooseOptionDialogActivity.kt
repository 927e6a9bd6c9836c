/*
 * Shows a choice dialog built from an entry object: an optional hint, a header with title and
 * description, up to three caller-supplied buttons and an optional cancel button, stacked
 * vertically. Each supplied button's click handler is replaced so that it finishes the screen with
 * the slot that was chosen. Cancel, a tap on the root view and backPressed all finish with no
 * selection. The caller's request code is stored in onCreateWithData and returned in every result,
 * so that method must run before any finish path.
 */
package net.quamera.business.activities.dialogs

import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.DialogChooseOptionBinding
import net.quamera.business.lib.data.walkthrough.WalkthroughHint
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.business.views.ActionButtonWithImage
import net.quamera.business.views.WalkthroughHintView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ChooseOptionDialogActivity :
    BaseControllerActivity<ChooseOptionDialogActivity.EntryDataObject>() {
    private lateinit var binding: DialogChooseOptionBinding
    /**
     * Stays null when the caller gives none, and is then returned as null.
     */
    private var customRequestCode: Int? = null

    /**
     * Treated as a dismissal, so the result has the request code and a null selection.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject(customRequestCode))
    }

    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity<DialogChooseOptionBinding>(
            this,
            R.layout.dialog_choose_option
        )
        setContentView(binding.root)

        // A tap on the root view that no child handles dismisses the dialog the same way as back.
        binding.root.setOnClickListener { backPressed() }

        customRequestCode = data.customRequestCode

        data.hint?.let {
            binding.hint.assign(params = WalkthroughHintView.Params.create(hint = it))
        }

        TextViewUtils.setTextAndVisibility(binding.titleView, data.title)
        TextViewUtils.setTextAndVisibility(binding.description, data.description)

        // Header is shown only when there is a title or a description to display
        binding.header.visibility =
            if (data.title.isNullOrEmpty().not() || data.description.isNullOrEmpty().not()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Buttons are appended in slot order, and copy replaces any caller onClick. If only
        // secondButton is given, it appears first on screen but still reports SECOND.
        data.firstButton?.let {
            addButton(it.copy(onClick = { finishWithSelected(ExitDataObject.Selected.FIRST) }))
        }
        data.secondButton?.let {
            addButton(it.copy(onClick = { finishWithSelected(ExitDataObject.Selected.SECOND) }))
        }

        data.thirdButton?.let {
            addButton(it.copy(onClick = { finishWithSelected(ExitDataObject.Selected.THIRD) }))
        }

        if (!data.hideCancel) {
            // A null or empty custom text both fall back to the cancel string, so "" never shows a
            // blank button.
            val cancelText = data.customCancelText?.let {
                it.ifEmpty { getString(R.string.cancel) }
            } ?: run { getString(R.string.cancel) }

            addButton(
                ActionButtonWithImage.Params(
                    text = cancelText,
                    styleId = R.style.SecondActionButton,
                    onClick = { backPressed() }
                )
            )
        }
    }

    /**
     * Each button fills the width and gets a bottom margin; call order decides its position in the
     * container.
     */
    private fun addButton(params: ActionButtonWithImage.Params) {
        binding.content.addView(
            ActionButtonWithImage.create(
                this,
                params
            ),
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.offset_12dp)
            }
        )
    }

    private fun finishWithSelected(selected: ExitDataObject.Selected) = finishWithResult(
        ExitDataObject(
            customRequestCode = customRequestCode,
            selected = selected
        )
    )

    /**
     * With every default, the dialog shows only the cancel button and hides the header.
     */
    data class EntryDataObject(
        val firstButton: ActionButtonWithImage.Params? = null,
        val secondButton: ActionButtonWithImage.Params? = null,
        val thirdButton: ActionButtonWithImage.Params? = null,
        val title: String? = null,
        val description: String? = null,
        val customCancelText: String? = null,
        val hideCancel: Boolean = false,
        val hint: WalkthroughHint? = null,
        val customRequestCode: Int? = null
    ) :
        BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.CHOOSE_OPTION_DIALOG)

    /**
     * selected is set only by the three slot buttons; every dismissal leaves it null.
     */
    class ExitDataObject(val customRequestCode: Int?, val selected: Selected? = null) :
        BaseExitDataObject() {
        enum class Selected {
            FIRST, SECOND, THIRD
        }
    }
}
