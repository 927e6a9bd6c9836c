/*
 * Shows one poll choice as a tappable row with a radio button, a title and an optional
 * description. After assign binds a choice and sets the checked state silently, each change of the
 * radio button reports the bound choice to checkedListener. Tapping anywhere on the row toggles
 * the button, and a RadioButton that is already checked stays checked.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import net.quamera.business.R
import net.quamera.business.lib.data.business.PollChoice

class BoostClaimItemView @JvmOverloads constructor(
        context: Context,
        val attrs: AttributeSet? = null,
        val defStyleAttr: Int = 0
)
    : LinearLayout(context, attrs, defStyleAttr) {

    private var pollChoice: PollChoice? = null
    private val checkedChangeListener: CompoundButton.OnCheckedChangeListener

    var checkedListener: ((pollChoice: PollChoice) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_boost_claim_item, this, true)
        confViews()


        // Fires on both checking and unchecking and passes only the bound choice, so receivers
        // cannot tell which way the state went; with no choice bound, it does nothing.
        checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, _ -> pollChoice?.let { p -> checkedListener?.invoke(p) } }
    }

    private fun confViews() {
        findViewById<RadioButton>(R.id.radioButton).setOnCheckedChangeListener(checkedChangeListener)
        setOnClickListener { findViewById<RadioButton>(R.id.radioButton).toggle() }
    }

    /**
     * A null choice is stored, but the title, description and checked state stay as they were.
     */
    fun assign(pollChoice: PollChoice?, checked: Boolean) {
        this.pollChoice = pollChoice

        pollChoice?.let {
            findViewById<TextView>(R.id.titleView).text = it.choice

            if (it.description.isNullOrEmpty()) {
                findViewById<TextView>(R.id.descriptionView).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.descriptionView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.descriptionView).text = it.description
            }

            setCheckedWithoutNotify(checked)
        }
    }

    /**
     * Detaching the listener first keeps a checked state set in code from being reported as a user
     * choice, for example when a reused row is rebound with checked true.
     */
    private fun setCheckedWithoutNotify(checked: Boolean) {
        findViewById<RadioButton>(R.id.radioButton).setOnCheckedChangeListener(null)
        findViewById<RadioButton>(R.id.radioButton).isChecked = checked
        findViewById<RadioButton>(R.id.radioButton).setOnCheckedChangeListener(checkedChangeListener)
    }

}
