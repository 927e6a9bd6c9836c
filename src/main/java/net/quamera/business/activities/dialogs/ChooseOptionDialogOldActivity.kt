/*
 * Dialog-styled activity that builds a vertical list of buttons from intent extras and finishes
 * with the tapped button's number as the result code. onCreate reads every extra into fields
 * through initData, then inflates the layout, then confViews adds the buttons from those fields.
 * That order matters because confViews only reads the fields. The option buttons return 1, 2 and 3
 * and the cancel button returns 0. Tapping the root view calls onBackPressedAction.
 */
package net.quamera.business.activities.dialogs

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.view.isVisible

import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.DialogChooseOptionBinding
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.extensions.getCastedSerializable
import net.quamera.business.utils.extensions.inflateActivity
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.business.views.ActionButtonWithImage

/**
 * Creating activity which consists of 3 options to choose with design aka dialog
 */

@Deprecated("Use ChooseOptionDialogActivity instead")
class ChooseOptionDialogOldActivity : BaseActivity() {

    /**
     * These hold intent extras read in initData, and each stays null when its extra is missing.
     */
    private var optionalTitleText: String? = null
    private var optionalDescriptionText: String? = null
    private var firstButtonText: String? = null
    /**
     * The style ids come from getIntExtra with a default of 0, so a missing extra gives 0 rather
     * than null whenever an intent exists.
     */
    @StyleRes
    private var firstButtonStyleId: Int? = null

    /**
     * The icons are read as a Serializable Int, and a null value means the button shows no right
     * image.
     */
    @DrawableRes
    private var firstButtonIcon: Int? = null

    private var secondButtonText: String? = null
    @StyleRes
    private var secondButtonStyleId: Int? = null

    @DrawableRes
    private var secondButtonIcon: Int? = null

    private var thirdButtonText: String? = null
    @StyleRes
    private var thirdButtonStyleId: Int? = null

    @DrawableRes
    private var thirdButtonIcon: Int? = null

    /**
     * initData replaces a missing extra with R.string.cancel.
     */
    private var cancelButtonCustomText: String? = null
    private var hideCancel: Boolean = false

    /**
     * The binding is set only in onCreate, so any access before that throws.
     */
    lateinit var binding: DialogChooseOptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData has to run before confViews, because the buttons and the header are built from
        // the fields it fills.
        initData()
        binding = inflateActivity(R.layout.dialog_choose_option)
        setContentView(binding.root)
        confViews()
    }

    private fun initData() {
        firstButtonText = intent?.getStringExtra("first_button_text")
        firstButtonStyleId = intent?.getIntExtra("first_button_style_id", 0)
        firstButtonIcon = intent?.getCastedSerializable<Int>("first_button_icon")

        secondButtonText = intent?.getStringExtra("second_button_text")
        secondButtonStyleId = intent?.getIntExtra("second_button_style_id", 0)
        secondButtonIcon = intent?.getCastedSerializable<Int>("second_button_icon")

        thirdButtonText = intent?.getStringExtra("third_button_text")
        thirdButtonStyleId = intent?.getIntExtra("third_button_style_id", 0)
        thirdButtonIcon = intent?.getCastedSerializable<Int>("third_button_icon")

        optionalTitleText = intent?.getStringExtra("optional_title_text")
        optionalDescriptionText = intent?.getStringExtra("optional_dsc_text")

        cancelButtonCustomText = intent?.getStringExtra("cancel_button_custom_text") ?: getString(R.string.cancel)
        // The elvis operator gives false when the intent itself is null.
        hideCancel = intent?.getBooleanExtra("hide_cancel", false) ?: false
    }

    private fun confViews() {
        // A tap on the root view, outside the buttons, closes the dialog the same way as back.
        binding.root.setOnClickListener { onBackPressedAction() }
        // The header is visible if either text is non-empty. For example, a null title with
        // description "x" shows the header, hides titleView and shows the description.
        binding.header.isVisible = !optionalTitleText.isNullOrEmpty() || !optionalDescriptionText.isNullOrEmpty()
        binding.titleView.setTextAndVisibility(optionalTitleText)
        binding.description.setTextAndVisibility(optionalDescriptionText)
        // The first button is always added, even with null text. The second and third buttons need
        // non-empty text.
        addButton(firstButtonText, firstButtonStyleId, firstButtonIcon, 1)
        if (!secondButtonText.isNullOrEmpty() && secondButtonStyleId != null) {
            addButton(secondButtonText, secondButtonStyleId, secondButtonIcon, 2)
        }
        if (!thirdButtonText.isNullOrEmpty() && thirdButtonStyleId != null) {
            addButton(thirdButtonText, thirdButtonStyleId, thirdButtonIcon, 3)
        }
        if (!hideCancel) {
            // The cancel button is added last, so it sits at the bottom, with the
            // SecondActionButton style and result code 0.
            addButton(cancelButtonCustomText, R.style.SecondActionButton, null, 0)
        }
    }

    /**
     * The button's context is wrapped in a ContextThemeWrapper built from styleId, so the style is
     * applied when the view is constructed. The button is then appended to content at full width.
     */
    private fun addButton(text: String?, @StyleRes styleId: Int?, @DrawableRes icon: Int?, resultCode: Int) {
        binding.content.addView(
            ActionButtonWithImage(ContextThemeWrapper(this, styleId
                ?: 0)).apply {
                setText(text)
                setOnClickListener {
                    closeWithSelectedOption(resultCode)
                }
                // The right image is shown only when an icon resource was given.
                if (icon != null) {
                    showRightImage(icon)
                }
            },
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Each button gets a 12dp bottom margin, so the cancel button also has one below
                // it.
                bottomMargin = resources.getDimensionPixelOffset(R.dimen.offset_12dp)
            }
        )
    }

    /**
     * The choice is carried only in the result code, and no data intent is returned.
     */
    private fun closeWithSelectedOption(resultCode: Int) {
        NavigationUtilsOld.finishWithResult(this, resultCode, null)
    }
}
