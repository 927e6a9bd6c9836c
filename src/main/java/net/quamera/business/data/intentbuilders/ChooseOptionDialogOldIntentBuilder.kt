/*
 * Collects button texts, styles, icons and dialog texts through chained setters, and build then
 * packs them into an Intent that starts ChooseOptionDialogOldActivity. Each setter writes one or
 * two fields and returns the same builder, so calls can be chained in any order before build.
 * Values left unset go into the Intent as their defaults: null text, zero style or icon, and false
 * for hideCancel.
 */
package net.quamera.business.data.intentbuilders

import android.app.Activity
import android.content.Intent
import net.quamera.business.R
import net.quamera.business.activities.dialogs.ChooseOptionDialogOldActivity

@Deprecated("Use ChooseOptionDialogActivity instead")
class ChooseOptionDialogOldIntentBuilder(val activity: Activity) {

    /**
     * The first button's text and style are set together by firstButton, and its icon is set
     * separately by firstIcon.
     */
    var text1: String? = null
    var style1: Int = 0
    var icon1: Int = 0
    var text2: String? = null
    var style2: Int = 0
    var icon2: Int = 0
    var text3: String? = null
    var style3: Int = 0
    var icon3: Int = 0
    var requestCode: Int = 161
    var title: String? = null
    var description: String? = null
    var customCancelText: String? = null
    var hideCancel: Boolean = false

    /**
     * Sets text and style together. If style is omitted, it becomes MainActionButton, and the icon
     * set by firstIcon is left unchanged.
     */
    fun firstButton(text: String?, style: Int = R.style.MainActionButton): ChooseOptionDialogOldIntentBuilder {
        text1 = text
        style1 = style
        return this
    }

    fun firstIcon(icon: Int): ChooseOptionDialogOldIntentBuilder {
        icon1 = icon
        return this
    }

    fun secondButton(text: String?, style: Int = R.style.MainActionButton): ChooseOptionDialogOldIntentBuilder {
        text2 = text
        style2 = style
        return this
    }

    fun secondIcon(icon: Int): ChooseOptionDialogOldIntentBuilder {
        icon2 = icon
        return this
    }

    fun thirdButton(text: String?, style: Int = R.style.MainActionButton): ChooseOptionDialogOldIntentBuilder {
        text3 = text
        style3 = style
        return this
    }

    fun thirdIcon(icon: Int): ChooseOptionDialogOldIntentBuilder {
        icon3 = icon
        return this
    }

    /**
     * From here on, setters use apply, which returns this just as the explicit returns above do.
     */
    fun requestCode(requestCode: Int): ChooseOptionDialogOldIntentBuilder = this.apply {
        this.requestCode = requestCode
    }

    fun title(title: String?): ChooseOptionDialogOldIntentBuilder = this.apply {
        this.title = title
    }

    fun description(description: String?): ChooseOptionDialogOldIntentBuilder = this.apply {
        this.description = description
    }

    fun customCancelText(customCancelText: String?): ChooseOptionDialogOldIntentBuilder = this.apply {
        this.customCancelText = customCancelText
    }

    fun hideCancel(hideCancel: Boolean): ChooseOptionDialogOldIntentBuilder = this.apply {
        this.hideCancel = hideCancel
    }

    /**
     * Each call makes a new Intent from the current fields, so the builder can be changed and
     * built again.
     */
    fun build(): Intent {
        val intent = Intent(activity, ChooseOptionDialogOldActivity::class.java)

        // Every field is written, even null text or zero ids, so the Intent carries each key
        // whichever setters were called.
        with(intent) {
            putExtra("first_button_text", text1)
            putExtra("first_button_style_id", style1)
            putExtra("second_button_text", text2)
            putExtra("second_button_style_id", style2)
            putExtra("third_button_text", text3)
            putExtra("third_button_style_id", style3)
            putExtra("optional_title_text", title)
            putExtra("optional_dsc_text", description)
            putExtra("hide_cancel", hideCancel)
            putExtra("cancel_button_custom_text", customCancelText)
            putExtra("first_button_icon", icon1)
            putExtra("second_button_icon", icon2)
            putExtra("third_button_icon", icon3)
        }

        return intent
    }
}
