/*
 * Builds a pair of contact buttons, one that opens support and one that dials the configured
 * customer service phone. Styles and layout mode are read once from XML attributes in init. The
 * isForDialog attribute chooses between a vertical stack of full-width buttons and a horizontal
 * row of equal-weight buttons, and addButton applies the margins for that mode. Clicks only open
 * support or dial once setup has supplied an activity; the extra callbacks run either way.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.lib.data.config.Config
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.SupportHelper
import net.quamera.business.utils.TelephoneUtils
import net.quamera.common.base.utils.StringUtils

class ContactUsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var supportButton: ActionButton
    private var callButton: ActionButton
    private var isForDialog: Boolean = false
    var additionalCallCallback: (() -> Unit)? = null
    var additionalSupportCallback: (() -> Unit)? = null

    /**
     * Read once at construction, so the call button's visibility and label are fixed then and do
     * not follow later config changes.
     */
    private var config: Config? = QuameraApplication.getConfig()
    /**
     * Stays null until setup is called; click handlers then skip opening support or dialing but
     * still invoke the additional callbacks.
     */
    private var activity: BaseActivity? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ContactUsView, 0, 0)

        isForDialog = a.getBoolean(R.styleable.ContactUsView_isForDialog, false)
        orientation = if (isForDialog) VERTICAL else HORIZONTAL

        // The style comes from the supportButtonStyle attribute, defaulting to SecondActionButton,
        // and is applied by wrapping the context in a ContextThemeWrapper.
        supportButton = ActionButton(ContextThemeWrapper(context, a.getResourceId(R.styleable.ContactUsView_supportButtonStyle, R.style.SecondActionButton)))
        supportButton.text = context.getString(R.string.contact_us_button)
        supportButton.setOnClickListener {
            activity?.let { SupportHelper.openSupport(it) }
            additionalSupportCallback?.invoke()
        }

        callButton = ActionButton(ContextThemeWrapper(context, a.getResourceId(R.styleable.ContactUsView_callButtonStyle, R.style.SecondActionButton)))
        // With no configured phone the call button is GONE, yet it is still added to the layout
        // below.
        callButton.visibility = if (config?.customerServicePhone != null) View.VISIBLE else View.GONE
        callButton.setOnClickListener {
            activity?.let {
                config?.customerServicePhone?.call?.let { phone ->
                    TelephoneUtils.contactBy(it, TelephoneUtils.Type.Phone(phone))
                }
            }
            additionalCallCallback?.invoke()
        }
        // In dialog mode the label embeds the display number, which is null here when no phone is
        // configured.
        callButton.text = if (isForDialog)
            StringUtils.formatSafe(callButton.resources.getString(R.string.contact_us_button_call_formatted), config?.customerServicePhone?.display)
        else
            callButton.resources.getString(R.string.call_us)

        // The support button goes first, so it receives the first-button margins in addButton.
        addButton(supportButton, true)
        addButton(callButton, false)

        // Recycled only after the last attribute read above.
        a.recycle()
    }

    private fun addButton(button: View, firstButton: Boolean) {
        // Dialog mode uses full width and wrapped height; row mode uses zero width with weight 1
        // below, so both buttons split the row equally.
        val params = LayoutParams(if (isForDialog) LayoutParams.MATCH_PARENT else 0, if (isForDialog) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT)

        // Row mode gives support 16dp left, then call 12dp left and 16dp right; dialog mode gives
        // both buttons 16dp on each side and gives call 12dp on top.
        params.leftMargin = if (firstButton || isForDialog) resources.getDimensionPixelSize(R.dimen.offset_16dp) else resources.getDimensionPixelSize(R.dimen.offset_12dp)
        if (!firstButton)
            params.rightMargin = resources.getDimensionPixelSize(R.dimen.offset_16dp)

        if (isForDialog) {
            if (firstButton)
                params.rightMargin = resources.getDimensionPixelSize(R.dimen.offset_16dp)
            else
                params.topMargin = resources.getDimensionPixelSize(R.dimen.offset_12dp)
        } else {
            params.weight = 1f
        }

        addView(button, params)
    }

    /**
     * Must be called before clicks can reach support or the dialer.
     */
    fun setup(activity: BaseActivity?) {
        this.activity = activity
    }

    /**
     * Text appearance and background are switched as a pair; setSupportButtonSecondActionStyle
     * restores the pair.
     */
    fun setSupportButtonMainActionStyle() {
        ContextUtils.setTextAppearance(supportButton, context, R.style.MainActionButton)
        ContextUtils.setBackgroundResource(supportButton, R.drawable.main_action_background)
    }

    fun setSupportButtonSecondActionStyle() {
        ContextUtils.setTextAppearance(supportButton, context, R.style.SecondActionButton)
        ContextUtils.setBackgroundResource(supportButton, R.drawable.second_action_background)
    }
}
