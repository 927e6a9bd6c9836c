/*
 * Shows a transparent celebration dialog whose title and body come from fragment arguments, and
 * reports which way the user left it. createDialogView builds an anonymous DialogView whose
 * findViews fills the lateinit view fields, then fills in the text and wires the two buttons. Both
 * the close button and the view's close callback end in a plain dialogManager close. The dashboard
 * button closes with RESULT_OK, so the caller can tell the two exits apart.
 */
package net.quamera.business.fragments.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import net.quamera.business.R
import net.quamera.business.views.dialogs.DialogView

class BoostCelebrationMomentDialogFragment : BaseTransparentDialogFragment() {

	/**
	 * Assigned only inside the anonymous DialogView's findViews; reading them before that has run
	 * throws UninitializedPropertyAccessException.
	 */
	private lateinit var titleView: TextView
	private lateinit var textView: TextView
	private lateinit var closeButton: View
	private lateinit var goToBoostDashboardButton: View

	override fun createDialogView(): DialogView {
		val dialogView = object : DialogView(contextActivity) {

			override fun inflate() {
				inflate(R.layout.dialog_boost_celebration_moment)
			}

			override fun findViews() {
				titleView = findViewById(R.id.titleView)
				textView = findViewById(R.id.textView)
				closeButton = findViewById(R.id.closeButton)
				goToBoostDashboardButton = findViewById(R.id.goToBoostDashboardButton)
			}

			override fun onLeftButtonClicked() {}

			override fun onRightButtonClicked() {}

			override fun getEnterAnimationId(): Int? {
				return null
			}

			override fun onCloseClicked() {
				dialogManager.onDialogClose(this@BoostCelebrationMomentDialogFragment)
			}
		}
		// Reading the fields here requires that constructing the DialogView has already called
		// findViews. A missing argument yields null and an empty label.
		titleView.text = arguments?.getString("title")
		textView.text = arguments?.getString("text")
		closeButton.setOnClickListener {
			dialogManager.onDialogClose(this)
		}
		goToBoostDashboardButton.setOnClickListener {
			dialogManager.onDialogCloseWithResult(this, Activity.RESULT_OK, null)
		}
		dialogView.apply {
			hideButtons()
			setTransparentBackground()
			hideCloseTitleView()
			hideTitle()
		}
		return dialogView
	}

	companion object {
		@JvmStatic
		fun newInstance(title: String?, text: String?): BoostCelebrationMomentDialogFragment {
			// Title and text may be null; they are stored under the same keys createDialogView
			// reads back.
			BoostCelebrationMomentDialogFragment().apply {
				setTargetFragment(null, 409)
				val args = Bundle().apply {
					putString("title", title)
					putString("text", text)
				}
				arguments = args
				return this
			}
		}
	}
}
