/*
 * Dialog-styled activity that shows up to three text options taken from intent extras. When an
 * option is tapped, it finishes with RESULT_OK and puts the option's zero-based index in the
 * "option_selected" extra. A tap on the root view or on the close button calls
 * onBackPressedAction. The close button becomes visible only when "show_close" is true. If
 * "menu_visible" is also true, the close button is lifted by the menu height.
 */
package net.quamera.business.activities.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.DialogChooseOptionOverlayBinding
import net.quamera.business.utils.NavigationUtilsOld

class ChooseOptionOverlayDialogActivity : BaseActivity() {

    private lateinit var binding: DialogChooseOptionOverlayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_choose_option_overlay, null, false)
        setContentView(binding.root)
        confViews()
    }

    private fun confViews() {
        binding.root.setOnClickListener { onBackPressedAction() }
        binding.close.setOnClickListener { onBackPressedAction() }

        // Any of these extras can be null. The first option's text is set anyway and its
        // visibility never changes.
        val firstOption = intent.getStringExtra("first_option")
        val secondOption = intent.getStringExtra("second_option")
        val thirdOption = intent.getStringExtra("third_option")

        binding.apply {
            this.firstOption.text = firstOption
            this.secondOption.text = secondOption
            this.thirdOption.text = thirdOption

            // Each divider follows the option below it, so with no third option the second divider
            // is hidden too.
            this.secondOption.isVisible = !secondOption.isNullOrEmpty()
            this.firstDivider.isVisible = !secondOption.isNullOrEmpty()

            this.thirdOption.isVisible = !thirdOption.isNullOrEmpty()
            this.secondDivider.isVisible = !thirdOption.isNullOrEmpty()

            // The indices are 0, 1 and 2 in view order, and they are sent through the intent
            // extra, not the result code.
            this.firstOption.setOnClickListener { closeWithResult(0) }
            this.secondOption.setOnClickListener { closeWithResult(1) }
            this.thirdOption.setOnClickListener { closeWithResult(2) }

        }

        // "menu_visible" is checked only inside this block, so it does nothing when the close
        // button is hidden.
        if (intent.getBooleanExtra("show_close", false)) {
            binding.close.isVisible = true
            // The menu height is added to the existing bottom margin rather than replacing it. For
            // example, a 16px margin plus a 56px menu height gives 72px.
            if (intent.getBooleanExtra("menu_visible", false)) {
                (binding.close.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin +=
                    resources.getDimensionPixelSize(R.dimen.menu_height)
            }
        }
    }

    private fun closeWithResult(option: Int) {
        val intent = Intent()
        intent.putExtra("option_selected", option)
        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent)
    }
}
