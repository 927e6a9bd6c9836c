/*
 * Shows a searchable list of countries with their dialing prefixes and returns the picked
 * lowercase country code to the caller as the "country" extra with RESULT_OK. initData builds the
 * full list once, and confViews attaches an inner adapter that reads a filtered copy of it. Each
 * search callback rebuilds that copy and refreshes the list. While the search text is empty, the
 * adapter puts a header row for the API country first, so adapter positions are shifted by one
 * against the filtered list.
 */
package net.quamera.business.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.Triple
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityPhonePrefixBinding
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.PhonePrefixHeaderView
import net.quamera.business.views.PhonePrefixItemView
import net.quamera.business.views.SearchView
import net.quamera.business.lib.utils.CountryPrefixUtils

class PhonePrefixActivity : BaseActivity() {

    private lateinit var binding: ActivityPhonePrefixBinding

    private lateinit var adapter: CountriesAdapter

    private var title: String? = null
    /**
     * Each entry holds the lowercase ISO code, the country name in the app locale and the dialing
     * prefix. Countries whose prefix is empty are never added.
     */
    private var countryCodes: ArrayList<Triple<String, String, String>> = ArrayList()
    /**
     * The subset currently shown, which the adapter indexes into. It starts as a full copy of
     * countryCodes.
     */
    private var filteredCountryCodes: ArrayList<Triple<String, String, String>> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_phone_prefix, null, false)
        setContentView(binding.root)

        // Must run before confViews so the adapter's first count and bind already see the loaded
        // lists.
        initData()

        confViews()
    }

    private fun initData() {
        title = intent.getStringExtra("title")

        Locale.getISOCountries().toList().forEach {
            val locale = Locale("", it)
            // The prefix lookup uses the uppercase code, while the stored code is lowercased, so
            // "DE" is stored as "de".
            if (CountryPrefixUtils.getPrefixForCountryCode(it.uppercase(Locale.getDefault())).isNotEmpty()) {
                countryCodes.add(Triple(
                    it.lowercase(Locale.getDefault()),
                    locale.getDisplayCountry(QuameraApplication.getLocale()),
                    CountryPrefixUtils.getPrefixForCountryCode(it.uppercase(Locale.getDefault()))
                ))
            }
        }
        // The list is sorted by display name, so the order follows the names in the app locale
        // rather than the ISO codes.
        countryCodes = ArrayList(countryCodes.sortedWith(compareBy { it.second }))
        filteredCountryCodes.addAll(countryCodes)
    }

    private fun confViews() {
        binding.header.setListener {
            onBackPressedAction()
        }

        // Without a non-empty "title" extra, the header keeps whatever text the layout gives it.
        if (!title.isNullOrEmpty()) {
            binding.header.setText(title)
        }

        binding.recyclerView.apply {
            layoutManager = WideLinearLayoutManager(this@PhonePrefixActivity)
            // The also block stores the same adapter in the activity field that the search
            // listener uses. The qualified names are needed because inside apply a bare adapter
            // would mean the RecyclerView's property.
            adapter = this@PhonePrefixActivity.CountriesAdapter().also {
                this@PhonePrefixActivity.adapter = it
            }
        }

        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onSearch(text: String?, onClick: Boolean) {
                // Matches code, name or prefix as case-insensitive substrings. So "49" finds any
                // country whose prefix contains 49, and "de" matches the code de as well as any
                // name containing de.
                if (!text.isNullOrEmpty()) {
                    filteredCountryCodes.clear()
                    countryCodes.forEach {
                        if (it.first.contains(text, true)
                            || it.second.contains(text, true)
                            || it.third.contains(text, true)
                        ) {
                            filteredCountryCodes.add(it)
                        }
                    }
                } else {
                    filteredCountryCodes.clear()
                    filteredCountryCodes.addAll(countryCodes)
                }

                // A full refresh is used because the query changes both the rows and whether the
                // header row exists.
                adapter.notifyDataSetChanged()

                // With an empty query the count includes the header row, so the list stays visible
                // and the no-results text stays hidden.
                binding.recyclerView.visibility = if (adapter.itemCount > 0)
                    View.VISIBLE
                else
                    View.GONE

                binding.noResults.visibility = if (adapter.itemCount == 0)
                    View.VISIBLE
                else
                    View.GONE
            }

            override fun onFocusChanged(hasFocus: Boolean) {}
        })
    }

    /**
     * Reached from both header and country rows, and the code passed in by the view is returned
     * unchanged as the result.
     */
    internal fun finishWithCountry(countryCode: String) {
        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, Intent().apply {
            putExtra("country", countryCode)
        })
    }

    internal inner class CountriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var TYPE_HEADER = 0
        private val TYPE_ITEM = 1

        /**
         * Each holder gets a newly built view with its own listener, so tapping either kind of row
         * finishes the activity with that row's code.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_HEADER) {
                HeaderViewHolder(
                    PhonePrefixHeaderView(this@PhonePrefixActivity).apply {
                        listener = object : PhonePrefixHeaderView.Listener {
                            override fun onCountrySelected(countryCode: String) {
                                finishWithCountry(countryCode)
                            }
                        }
                    }
                )
            } else {
                CountryViewHolder(
                    PhonePrefixItemView(this@PhonePrefixActivity).apply {
                        listener = object : PhonePrefixItemView.Listener {
                            override fun onCountrySelected(countryCode: String) {
                                finishWithCountry(countryCode)
                            }
                        }
                    }
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderViewHolder) {
                with(holder.itemView as PhonePrefixHeaderView) {
                    // The header always describes the API country, whatever the filter is, because
                    // name and prefix are looked up in the full countryCodes by matching its code.
                    assign(
                        QuameraApplication.getApiCountry(),
                        countryCodes.first { it.first == QuameraApplication.getApiCountry() }.second,
                        countryCodes.first { it.first == QuameraApplication.getApiCountry() }.third,
                    )
                }
            } else if (holder is CountryViewHolder) {
                // For example, with an empty query position 1 binds filteredCountryCodes[0], while
                // with a query position 0 binds index 0 directly.
                var innerPosition = position
                // Without a search query the first row is the header
                if (binding.search.text.isNullOrEmpty()) {
                    innerPosition--
                }
                with(holder.itemView as PhonePrefixItemView) {
                    assign(
                        filteredCountryCodes[innerPosition].first,
                        filteredCountryCodes[innerPosition].second,
                        filteredCountryCodes[innerPosition].third,
                        true,
                    )
                }
            }
        }

        /**
         * One extra slot is reserved for the header while the query is empty, so 200 filtered
         * countries give 201 rows.
         */
        override fun getItemCount(): Int {
            return if (binding.search.text.isNullOrEmpty())
                filteredCountryCodes.size + 1
            else
                filteredCountryCodes.size
        }

        /**
         * Position 0 is the header only while the search text is empty. With a query, every row is
         * a country, matching the count and bind offsets above.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 0 && binding.search.text.isNullOrEmpty())
                TYPE_HEADER
            else
                TYPE_ITEM
        }

        /**
         * Plain holders whose class is what onBindViewHolder checks to tell the two row kinds
         * apart.
         */
        private inner class HeaderViewHolder(itemView: PhonePrefixHeaderView) : RecyclerView.ViewHolder(itemView)

        private inner class CountryViewHolder(itemView: PhonePrefixItemView) : RecyclerView.ViewHolder(itemView)
    }
}
