/*
 * Lets the user pick a country, either switching the app's current API country among the
 * configured countries or choosing one outside them, chosen by the "for_available_countries"
 * intent extra. initData builds the sorted country list and copies it into filteredCountries. The
 * search listener rebuilds filteredCountries from that list and refreshes the adapter.
 * CountriesAdapter reads filteredCountries, selectedCountry and the live search text to decide
 * positions and view types, so all three must agree whenever it is notified.
 */
package net.quamera.business.activities.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityOnboardingSelectCountryBinding
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.business.views.CountryItemView
import net.quamera.business.views.SearchView
import net.quamera.business.views.SelectCountryHeaderView

/**
 * Activity enabling starting business opening by the selecting country for business.
 */
class OnBoardingSelectCountryActivity : BaseActivity() {

    /**
     * View binding class for this activity.
     */
    private lateinit var binding: ActivityOnboardingSelectCountryBinding

    /**
     * Adapter for the returned countries
     */
    private lateinit var adapter: CountriesAdapter

    /**
     * Flag if we are listing supported countries or interesting ones
     */
    var forAvailableCountries = true

    /**
     * Currently selected country
     */
    private lateinit var selectedCountry: Pair<String, String>

    /**
     * List of all countries.
     */
    private var countries = ArrayList<Pair<String, String>>()

    /**
     * List of filtered countries based on search
     */
    private var filteredCountries = ArrayList<Pair<String, String>>()


    /**
     * initData must run before confViews, because the adapter and search listener read the
     * lateinit selectedCountry and the filled lists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_onboarding_select_country,
            null,
            false
        )
        setContentView(binding.root)

        // Init data
        initData()

        // Configure views with current data
        confViews()
    }


    /**
     * Init data from intent and config
     */
    private fun initData() {
        val tempCountries = ArrayList<Pair<String, String>>()
        intent?.let {
            // Without the extra, or without an intent, the activity stays in the
            // available-countries mode.
            forAvailableCountries = it.getBooleanExtra("for_available_countries", true)
        }

        // Holds the current API country code with its name in the app locale; it is shown in the
        // header rather than in the list.
        selectedCountry =
            Pair(
                QuameraApplication.getApiCountry(), Locale(
                    "",
                    QuameraApplication.getApiCountry()
                ).getDisplayCountry(QuameraApplication.getLocale())
            )
        QuameraApplication.getConfig()?.countries?.let {
            for (country in it) {
                // In available mode the current country is skipped so it is not listed twice: once
                // in the header and once as an item.
                if (forAvailableCountries && country == QuameraApplication.getApiCountry()) {
                    continue
                }
                val lang = Locale("", country)
                tempCountries.add(Pair(country, lang.getDisplayCountry(QuameraApplication.getLocale())))
            }
        }
        if (forAvailableCountries) {
            // Example: config [CZ, SK, DE] with API country CZ gives SK and DE here.
            countries = tempCountries
        } else {
            // List all ISO countries except the ones from config
            for (country in Locale.getISOCountries()) {
                // In the other mode tempCountries holds every configured country, the current one
                // included, so the result is all ISO countries outside the config, compared
                // case-insensitively.
                if (tempCountries.none { it.first.equals(country, ignoreCase = true) }) {
                    val lang = Locale("", country)
                    countries.add(Pair(country, lang.getDisplayCountry(QuameraApplication.getLocale())))
                }
            }
        }

        // Sort countries
        if (countries.size > 1) {
            // Sorted by the localized display name, not by country code, so the order follows
            // QuameraApplication.getLocale().
            countries.sortBy { it.second }
        }

        // Starts unfiltered so the first layout shows every country before any search.
        filteredCountries.addAll(countries)
    }


    /**
     * Correctly configure all the view including layout, listeners etc.
     */
    private fun confViews() {
        binding.header.setListener { onBackPressed() }

        // Conf recycler
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)

        adapter = CountriesAdapter()
        binding.recyclerView.adapter = adapter

        // Conf search
        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onSearch(text: String?, onClick: Boolean) {
                if (text.isNullOrEmpty()) {
                    filteredCountries.clear()
                    filteredCountries.addAll(countries)
                } else {
                    filteredCountries.clear()
                    // While searching the header is hidden, so a matching current country is added
                    // as a plain item instead.
                    if (forAvailableCountries && (selectedCountry.first.contains(text, ignoreCase = true) ||
                        selectedCountry.second.contains(text, ignoreCase = true))
                    ) {
                        filteredCountries.add(selectedCountry)
                    }
                    for (country in countries) {
                        if (country.first.contains(text, ignoreCase = true) ||
                            country.second.contains(text, ignoreCase = true)
                        ) {
                            filteredCountries.add(country)
                        }
                    }

                    // Sort countries
                    if (filteredCountries.size > 1) {
                        // Sorting by display name places the current country among the others, not
                        // necessarily first.
                        filteredCountries.sortBy { it.second }
                    }

                }
                // A full refresh is needed because the item count and header/footer presence
                // change with the query as well as the list.
                adapter.notifyDataSetChanged()
            }

            override fun onFocusChanged(hasFocus: Boolean) {

            }
        })
    }


    /**
     * Changes country.
     * @param selectedCountry Selected country.
     */
    fun changeCountry(selectedCountry: String) {
        // Report change country on onboarding
        RealAnalyticsResolver.getInstance().reportOnBoardingCountrySelection(selectedCountry)

        // Selecting a different country is handled by a logout of type CountryChange carrying the
        // new code, after the choice is reported to analytics.
        LogoutUtils.logout(this, LogoutUtils.Type.CountryChange("change_country", selectedCountry))
    }

    inner class CountriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var TYPE_HEADER = 0
        private val TYPE_ITEM = 1
        private val TYPE_FOOTER = 2


        /**
         * The view type decides the layout: header, country item, or the "not listed" footer text
         * view.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Create view holder based on type
            return if (viewType == TYPE_HEADER) {
                val view = SelectCountryHeaderView(this@OnBoardingSelectCountryActivity)
                view.listener = object : SelectCountryHeaderView.Listener {
                    override fun onCountrySelected(country: String) {
                        // The header only exists in available mode; tapping it keeps the current
                        // country and just goes back.
                        if (forAvailableCountries) {
                            onBackPressed()
                        }
                    }
                }
                HeaderViewHolder(view)
            } else if (viewType == TYPE_ITEM) {
                val view = CountryItemView(this@OnBoardingSelectCountryActivity)
                view.listener = object : CountryItemView.Listener {
                    override fun onCountrySelected(country: String) {
                        if (forAvailableCountries) {
                            // The current country can appear as an item only during a search;
                            // picking it changes nothing and goes back.
                            if (country != QuameraApplication.getApiCountry()) {
                                changeCountry(country)
                            } else {
                                onBackPressed()
                            }
                        } else {
                            // In the other mode the choice is returned to the caller under
                            // "selected_country" instead of changing the app country.
                            val resultIntent = Intent()
                            // Add result (a selected country) to intent
                            resultIntent.putExtra("selected_country", country)
                            NavigationUtilsOld.finishWithResult(
                                this@OnBoardingSelectCountryActivity, Activity.RESULT_OK, resultIntent
                            )
                        }
                    }
                }
                CountryViewHolder(view)
            } else {
                val view = AppCompatTextView(
                    ContextThemeWrapper(
                        this@OnBoardingSelectCountryActivity, R.style.Option
                    )
                )
                view.setText(R.string.onboarding_select_country_not_listed)
                view.setOnClickListener {
                    val countries = ArrayList<String>()
                    for (country in this@OnBoardingSelectCountryActivity.countries) {
                        countries.add(country.second)
                    }
                    // The footer opens the country-not-available screen.
                    NavigationUtilsOld.CountryNotAvailable.startActivity(this@OnBoardingSelectCountryActivity, true)
                }
                FooterViewHolder(view)
            }
        }

        /**
         * Example with config [CZ, SK, DE], API country CZ and empty query: position 0 binds the
         * header with CZ, positions 1 and 2 bind filteredCountries[0] and [1], and position 3 is
         * the footer, which needs no binding. With a query, or in the other mode, there is no
         * header, so position maps directly to the index.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderViewHolder) {
                val view = holder.itemView as SelectCountryHeaderView
                val country = selectedCountry
                view.assign(country.first, country.second)
            } else if (holder is CountryViewHolder) {
                val query = binding.search.text

                // If user is searching or we are listing interesting countries we want to list
                // item always on first position because we do not have header
                val count = if (query.isNullOrEmpty() && forAvailableCountries) position - 1 else position
                val view = holder.itemView as CountryItemView
                val country = filteredCountries[count]
                view.assign(country.first, country.second, true)
            }
        }

        /**
         * The count must match getItemViewType and onBindViewHolder: available mode with an empty
         * query gives 2 + 2 = 4 rows for two countries, with a query matching "sk" gives 1 + 1 =
         * 2, and the other mode gives only the countries.
         */
        override fun getItemCount(): Int {
            // Return correct number of elements for the list
            return if (forAvailableCountries) {
                val query = binding.search.text
                if (query.isNullOrEmpty()) {
                    // We have a header and footer if query is empty
                    filteredCountries.size + 2
                } else {
                    // We have footer only
                    filteredCountries.size + 1
                }
            } else {
                filteredCountries.size
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Get correct view type
            return if (position == 0 && forAvailableCountries && binding.search.text.isNullOrEmpty()) {
                TYPE_HEADER
            } else {
                // The footer is always the last row in available mode, so with a query "sk" row 0
                // is the SK item and row 1 the footer.
                if (forAvailableCountries && position == itemCount - 1) TYPE_FOOTER else TYPE_ITEM
            }
        }

        private inner class HeaderViewHolder(itemView: SelectCountryHeaderView) : RecyclerView.ViewHolder(itemView)

        private inner class CountryViewHolder(itemView: CountryItemView) : RecyclerView.ViewHolder(itemView)

        private inner class FooterViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView)
    }
}
