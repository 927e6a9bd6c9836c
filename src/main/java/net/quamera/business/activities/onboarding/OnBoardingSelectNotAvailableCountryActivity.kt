/*
 * Lets the user pick a country from the ISO countries that are not in the app config's country
 * list, narrow the list with a search box, and send the chosen code back to the calling activity.
 * initData builds the full list once, sorted by display name, and copies it into
 * filteredCountries. On each query the search listener rebuilds filteredCountries from countries
 * and redraws CountriesAdapter, which reads only filteredCountries. Tapping a row finishes the
 * activity with RESULT_OK and the code under "selected_country".
 */
package net.quamera.business.activities.onboarding

import android.app.Activity
import android.os.Bundle
import android.content.Intent
import android.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityOnboardingSelectNotAvailableCountryBinding
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.CountryItemView
import net.quamera.business.views.SearchView
import android.view.ViewGroup

class OnBoardingSelectNotAvailableCountryActivity : BaseActivity() {

    private lateinit var binding : ActivityOnboardingSelectNotAvailableCountryBinding
    /**
     * ISO countries absent from the config, as (code, name in the app locale) pairs, filled once
     * in initData and never changed afterwards.
     */
    private val countries = ArrayList<Pair<String, String>>()
    /**
     * Rows the adapter shows; it holds the same entries as countries whenever the search text is
     * empty.
     */
    private val filteredCountries = ArrayList<Pair<String, String>>()
    private lateinit var adapter : CountriesAdapter
    /**
     * Current API country with its localized name; the search adds it as a match only when
     * countries does not contain it.
     */
    private lateinit var selectedCountry : Pair<String, String>

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_onboarding_select_not_available_country, null, false)
        this.setContentView(binding.root)

        // initData must run first so that filteredCountries is filled before the adapter is
        // attached in confViews.
        initData()
        confViews()
    }

    private fun initData() {
        selectedCountry = Pair(QuameraApplication.getApiCountry(), Locale("", QuameraApplication.getApiCountry()).getDisplayCountry(QuameraApplication.getLocale()))
        val availableCountries = ArrayList<Pair<String, String>>()
        val config = QuameraApplication.getConfig()
        // If the config or its country list is null, nothing is excluded and every ISO country is
        // listed.
        config?.countries?.let {
            for (country in it) {
                var displayName = Locale("", country).getDisplayCountry(QuameraApplication.getLocale())
                availableCountries.add(Pair(country, displayName))
            }
        }
        // Only ISO countries that are not among the configured ones are listed
        for (countryCode in Locale.getISOCountries()) {
            var isInList = false
            for (item in availableCountries) {
                // The match ignores case, so a configured "us" still excludes "US".
                if (item.first.equals(countryCode, ignoreCase = true)) {
                    isInList = true
                }
            }
            if (!isInList) {
                var displayName = Locale("", countryCode).getDisplayCountry(QuameraApplication.getLocale())
                countries.add(Pair(countryCode, displayName))
            }
        }
        // Sorted by display name with plain String ordering, which is case-sensitive and not
        // locale-collated.
        countries.sortBy { it.second }
        filteredCountries.addAll(countries)
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        adapter = CountriesAdapter()
        binding.recyclerView.adapter = adapter
        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onSearch(text: String?, onClick: Boolean) {
                if (text.isNullOrEmpty()) {
                    filteredCountries.clear()
                    filteredCountries.addAll(countries)
                } else {
                    filteredCountries.clear()
                    // The API country is added only if countries lacks it, so it can never appear
                    // twice; with API country "DE" configured (and so excluded), typing "de" still
                    // shows it because its code matches.
                    if (countries.none { it.first.equals(selectedCountry.first, ignoreCase = true) } &&
                        (selectedCountry.first.contains(text, ignoreCase = true) || selectedCountry.second.contains(text, ignoreCase = true))) {
                        filteredCountries.add(selectedCountry)
                    }
                    for (pair in countries) {
                        // Substring match on code or name, so "an" keeps every country whose code
                        // or localized name contains those letters.
                        if (pair.first.contains(text, ignoreCase = true) || pair.second.contains(text, ignoreCase = true)) {
                            filteredCountries.add(pair)
                        }
                    }
                    // Sorted again so the possibly prepended API country lands in name order.
                    filteredCountries.sortBy { it.second }
                }
                adapter.notifyDataSetChanged()
            }

            override fun onFocusChanged(hasFocus: Boolean) {}
        })
    }

    inner class CountriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : RecyclerView.ViewHolder {
            // Each row view gets its own listener, and any selection ends the activity with the
            // code that the view reports.
            val view = CountryItemView(this@OnBoardingSelectNotAvailableCountryActivity).apply {
                listener = object : CountryItemView.Listener {
                    override fun onCountrySelected(country : String) {
                        val intent = Intent().apply {
                            putExtra("selected_country", country)
                        }
                        NavigationUtilsOld.finishWithResult(this@OnBoardingSelectNotAvailableCountryActivity, Activity.RESULT_OK, intent)
                    }
                }
            }
            return CountryViewHolder(view)
        }

        override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
            if (holder is CountryViewHolder) {
                val item = holder.itemView as CountryItemView
                val countryCode = filteredCountries[position].first
                val countryName = filteredCountries[position].second
                item.assign(countryCode, countryName, true)
            }
        }

        override fun getItemCount() : Int {
            return filteredCountries.size
        }

        /**
         * Adds nothing to the base holder; onBindViewHolder reaches the row through itemView.
         */
        private inner class CountryViewHolder(itemView : CountryItemView) : RecyclerView.ViewHolder(itemView)
    }
}
