/*
 * Header that shows the currently selected country through an embedded CountryItemView and
 * forwards that item's country-selection events to an outside Listener. assign records the code
 * and fills the item. The outer listener can be set or replaced at any time, because it is read
 * only when an event arrives.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewSelectCountryHeaderBinding

class SelectCountryHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSelectCountryHeaderBinding
    private var countryCode: String? = null
    var listener: Listener? = null

    init {
        // attachToRoot is true, so the layout's views are added directly under this LinearLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_select_country_header,
            this,
            true,
        )

        // This adapter forwards each selection to the outer listener and does nothing while that
        // listener is null.
        binding.currentCountry.listener = object :
            Listener,
            CountryItemView.Listener {
            override fun onCountrySelected(country: String) {
                listener?.onCountrySelected(country)
            }
        }
    }

    fun assign(countryCode: String, countryName: String) {
        this.countryCode = countryCode
        binding.currentCountry.assign(countryCode, countryName, false)
    }

    interface Listener {
        fun onCountrySelected(country: String)
    }
}
