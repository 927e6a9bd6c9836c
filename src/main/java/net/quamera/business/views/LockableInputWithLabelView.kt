/*
 * Extends the labelled input so it can show a locked value. Passing INPUT_LOCKED_TEXT to setText
 * displays a masked placeholder and a show button whose taps go to onShowClicked. The inflate,
 * findViews and confViews overrides hook into InputWithLabelView, and findViews must assign show
 * before setText reads it.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import net.quamera.business.R

class LockableInputWithLabelView @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0) : InputWithLabelView(context, attrs, defStyleAttr) {

    private lateinit var show: View

    var onShowClicked = {}

    override fun inflate() {
        LayoutInflater.from(context).inflate(R.layout.view_lockable_input_with_label, this, true)
    }

    override fun findViews() {
        super.findViews()

        show = findViewById(R.id.show)
    }

    override fun confViews(attrs: AttributeSet) {
        super.confViews(attrs)

        show.setOnClickListener {
            onShowClicked()
        }
    }

    /**
     * For example, setText("LOCKED") puts the mask in the field, shows the button and makes the
     * view non-focusable. setText("abc") shows abc and hides the button.
     */
    override fun setText(text: String?) {

        val isLockString = text == INPUT_LOCKED_TEXT
        super.setText(if (isLockString) PASSWORD_MASKED_TEXT else text)

        show.visibility = if (isLockString) View.VISIBLE else View.GONE

        isFocusable = !isLockString
    }

    override fun getText(): String? {
        // Returns null while the field holds the mask, so callers never get the placeholder back
        // as a value.
        return if (mEditText.text.toString() == PASSWORD_MASKED_TEXT) {
            null
        } else {
            super.getText()
        }
    }

    companion object {
        private const val PASSWORD_MASKED_TEXT = "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022"
        const val INPUT_LOCKED_TEXT = "LOCKED"
    }
}
