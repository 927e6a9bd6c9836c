/*
 * Hosts a one-button confirmation screen opened with the ENABLE_SQUARE start parameter.
 * onCreateWithData inflates the layout through data binding, and confViews then wires the header
 * and ok handlers. Every exit finishes with an ExitDataObject, and only the ok button marks it
 * with applyResultOk.
 */
package net.quamera.business.activities.pos

import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivityPosEnableSquareBinding
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosEnableSquareActivity : BaseControllerActivity<PosEnableSquareActivity.EntryDataObject>() {

    /**
     * Back finishes without applyResultOk, so its result differs from the one the ok button
     * returns.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    private lateinit var binding: ActivityPosEnableSquareBinding

    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity<ActivityPosEnableSquareBinding>(
            this,
            R.layout.activity_pos_enable_square,
        )
        setContentView(binding.root)
        // confViews must run after binding is assigned, because it reads the lateinit field and
        // would throw before that.
        confViews()
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }
        binding.ok.setOnClickListener {
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    /**
     * Links this screen to its start parameter and carries no other entry data.
     */
    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.ENABLE_SQUARE,
    )

    class ExitDataObject : BaseExitDataObject()
}
