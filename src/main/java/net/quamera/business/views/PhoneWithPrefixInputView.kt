/*
 * Phone field split into a tappable flag and prefix, plus an edit box for the local number.
 * confViews uses the views that findViews looks up, and it attaches a formatting watcher.
 * setCountry and setPhone replace that watcher with one for the chosen country, and getPhone joins
 * the prefix and the local text.
 */
package net.quamera.business.views

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.i18n.phonenumbers.PhoneNumberUtil
import net.quamera.business.R
import net.quamera.business.lib.utils.CountryPrefixUtils
import net.quamera.common.base.utils.StringUtils

class PhoneWithPrefixInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : InputWithLabelView(context, attrs, defStyleAttr) {
    private lateinit var flagView: TextView
    private lateinit var prefixView: TextView
    private lateinit var divider: View
    /**
     * Kept as a field so the current watcher can be removed before a new one is added; otherwise
     * several formatters would act on the same text.
     */
    private lateinit var phoneNumberFormattingTextWatcher: PhoneNumberFormattingTextWatcher
    var listener: Listener? = null

    override fun inflate() {
        LayoutInflater.from(context).inflate(R.layout.view_phone_with_prefix_input, this, true)
    }

    override fun findViews() {
        super.findViews()
        flagView = findViewById(R.id.flag)
        prefixView = findViewById(R.id.prefix)
        divider = findViewById(R.id.divider)
    }

    override fun confViews(attrs: AttributeSet?) {
        super.confViews(attrs)
        flagView.setOnClickListener { listener?.onPrefixClicked() }
        prefixView.setOnClickListener { listener?.onPrefixClicked() }
        phoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher()
        mEditText.addTextChangedListener(phoneNumberFormattingTextWatcher)
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        // If elevation is set before findViews has run, the child views are not there yet, so only
        // this view is raised.
        if (!::flagView.isInitialized) return
        ViewCompat.setElevation(flagView, elevation)
        ViewCompat.setElevation(prefixView, elevation)
        ViewCompat.setElevation(divider, elevation)
    }

    fun setCountry(countryCode: String) {
        flagView.text = StringUtils.getUnicodeFlag(countryCode)
        // The prefix lookup and the watcher get the uppercased code, but getUnicodeFlag gets the
        // code as passed.
        prefixView.text = CountryPrefixUtils.getPrefixForCountryCode(countryCode.uppercase())
        mEditText.removeTextChangedListener(phoneNumberFormattingTextWatcher)
        phoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher(countryCode.uppercase())
        mEditText.addTextChangedListener(phoneNumberFormattingTextWatcher)
    }

    fun getPhone(): String {
        val sb = StringBuilder()
        // Example: prefix "+1" and typed "555 0100" give "+1555 0100"; spaces added by the watcher
        // are kept.
        sb.append(prefixView.text).append(mEditText.text)
        return sb.toString()
    }

    fun setPhone(phone: String?) {
        try {
            // With an empty default region, parsing only succeeds when the number starts with +
            // and a country code; otherwise, or on null, it throws and the catch puts the raw
            // string into the field.
            val phoneCodeString = "+" + PhoneNumberUtil.getInstance().parse(phone, "").countryCode
            prefixView.text = phoneCodeString
            // Drops as many leading characters as the prefix has, so "+4912345" with prefix "+49"
            // leaves "12345".
            val phoneNumberString = phone?.substring(phoneCodeString.length)
            val country = CountryPrefixUtils.getCountryCodeForPrefix(phoneCodeString).uppercase()
            // The watcher is swapped before setText, so the new text is formatted for the parsed
            // country.
            mEditText.removeTextChangedListener(phoneNumberFormattingTextWatcher)
            phoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher(country)
            mEditText.addTextChangedListener(phoneNumberFormattingTextWatcher)
            mEditText.setText(phoneNumberString)
            flagView.text = StringUtils.getUnicodeFlag(country)
        } catch (e: Exception) {
            mEditText.setText(phone)
        }
    }

    val isEmpty: Boolean
        get() = TextUtils.isEmpty(prefixView.text) || TextUtils.isEmpty(mEditText.getText())

    interface Listener {
        fun onPrefixClicked()
    }
}
