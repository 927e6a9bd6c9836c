/*
 * Shows service categories and their variants in one RecyclerView, filtered by a search box and by
 * a two-option "performed by" selector. assign stores the categories and the chosen staffer or
 * resource, then rebuilds the list. A rebuild flattens the categories into a list of headers and
 * variant rows, which the inner adapter reads directly. Typing in the search box, changing the
 * selector or tapping a category header each triggers a full rebuild from the stored categories.
 * Tapping a variant row reports the variant and its two "not performed" flags to the Listener.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.databinding.ViewSelectServiceBinding
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.utils.ServiceColorsUtils
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.StringUtils

/**
 * For displaying full services list and allow selecting service to do.
 *
 * @see Variant
 * @see Service
 */
class SelectServiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Called after every rebuild, when a variant row is tapped and when search focus changes. It
     * is optional, so a null listener just skips these calls.
     */
    var listener: Listener? = null
    private var showAllServices = false

    private val binding = DataBindingUtils.inflateView<ViewSelectServiceBinding>(this, R.layout.view_select_service)

    private var serviceCategories: List<ServiceCategory>? = null
    private var staffer: Resource? = null
    private var resource: Resource? = null
    private var serviceName: String? = null

    private val servicesAdapter = ServicesAdapter()
    /**
     * Holds ServiceCategory headers mixed with VariantPerformable rows. Each rebuild replaces the
     * whole list, and the adapter indexes into it by position.
     */
    private var serviceCategoryFlatList: ArrayList<Any> = ArrayList()
    /**
     * Maps a category id to whether its variant rows are shown. The list builder reads it with !!,
     * so every listed category needs an entry, and assign creates one for each category it is
     * given.
     */
    private val categoryExpanded = HashMap<Int, Boolean>()

    val query: String?
        get() = binding.search.text

    init {
        binding.recyclerView.layoutManager = WideLinearLayoutManager(context)
        binding.recyclerView.adapter = servicesAdapter

        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onSearch(text: String, onClick: Boolean) {
                updateWithServicesList(serviceCategories, text)
            }

            override fun onFocusChanged(focus: Boolean) {
                listener?.onSearchFocusChanged(focus)
            }
        })

        // Option 0 shows only services performed by the chosen staffer, and any higher index shows
        // all of them. For example, picking option 1 sets showAllServices to true. The rebuild
        // keeps the current search text.
        binding.performedSelector.setOptionSelectorListener {
            showAllServices = it > 0
            updateWithServicesList(serviceCategories, binding.search.text)
        }
    }

    fun assign(
        serviceCategories: List<ServiceCategory>?,
        staffer: Resource? = null,
        resource: Resource? = null,
        serviceName: String? = null,
    ) {
        this.serviceCategories = serviceCategories
        this.staffer = staffer
        this.resource = resource
        this.serviceName = serviceName

        // Every assign expands all of its categories again. Ids from earlier calls stay in the
        // map, which affects the header's size check in onBindViewHolder.
        serviceCategories?.forEach {
            categoryExpanded[it.id] = true
        }

        updateWithServicesList(serviceCategories, null)

        // The selector is hidden whenever there is exactly one staffer and no appliances, even if
        // a staffer or resource was passed. Otherwise a staffer's name wins over a resource's name
        // for option 0's label.
        if (StaffersAndAppliancesUtils.hasOnlyOneStaffer() && StaffersAndAppliancesUtils.hasNoAppliances()) {
            binding.performedSelector.visibility = View.GONE
        } else if (staffer != null) {
            binding.performedSelector.visibility = View.VISIBLE
            binding.performedSelector.setOptionLabel(
                0,
                StringUtils.formatSafe(
                    context.getString(R.string.performed_by),
                    staffer.name
                )
            )
        } else if (resource != null) {
            binding.performedSelector.visibility = View.VISIBLE
            binding.performedSelector.setOptionLabel(
                0,
                StringUtils.formatSafe(
                    context.getString(R.string.performed_by),
                    resource.name
                )
            )
        } else {
            binding.performedSelector.visibility = View.GONE
        }
        // Option 1 gets its label in every branch, even when the selector is hidden.
        binding.performedSelector.setOptionLabel(1, context.getString(R.string.all_services))

        // The list above was already built with no query. A search text is set only when a name is
        // given, so otherwise the box keeps whatever text it already held.
        if (!serviceName.isNullOrEmpty()) {
            binding.search.setSearchText(serviceName)
        }
    }

    /**
     * Refills recycler view with given services filtered by [query].
     */
    private fun updateWithServicesList(services: List<ServiceCategory>?, query: String?) {
        // The whole list is rebuilt and the adapter is told that everything changed, with no diff
        // of rows.
        serviceCategoryFlatList = createServiceCategoryFlatList(services, query)
        servicesAdapter.notifyDataSetChanged()

        if (servicesAdapter.itemCount == 0) {
            // Hide recycler view and show message
            binding.recyclerView.visibility = View.GONE
            binding.noResults.visibility = View.VISIBLE

            // A non-empty query with no matches keeps the search box visible so the user can
            // change it. With no query, an empty list means there is nothing to search, so the box
            // is hidden and the "no services added" message is shown instead.
            if (!query.isNullOrEmpty()) {
                binding.search.visibility = View.VISIBLE

                binding.noResults.setText(R.string.no_results_found)
                binding.noResults.setDescription(R.string.no_results_found_description)
            } else { // empty query
                binding.search.visibility = View.GONE

                binding.noResults.setText(R.string.service_no_services_added_yet)
                binding.noResults.setDescription(R.string.service_no_services_added_yet_description)
            }
        } else {
            // Show recycler view
            binding.recyclerView.visibility = View.VISIBLE
            binding.noResults.visibility = View.GONE
        }

        listener?.onServicesListRefreshed()
    }

    /**
     * Produces headers followed by their matching variant rows, category by category, in input
     * order. A null or empty input yields an empty list.
     */
    private fun createServiceCategoryFlatList(
        serviceCategoriesList: List<ServiceCategory>?,
        filterQuery: String?,
    ): ArrayList<Any> {
        val serviceCategoryFlatList = ArrayList<Any>()
        if (!serviceCategoriesList.isNullOrEmpty()) {
            for (i in serviceCategoriesList.indices) {
                val tmpList = ArrayList<Any>()

                val serviceCategory = serviceCategoriesList[i]
                // A header is left out only when there is a single category and its id is at most
                // 0. So one category with id 5 still gets a header, while a lone id-0 category
                // does not.
                if (serviceCategories!!.size > 1 || serviceCategory.id > 0) {
                    tmpList.add(serviceCategory)
                }
                var atLeastOneServicePerformedByStaffer = false

                if (serviceCategory.services != null) {
                    for (service in serviceCategory.services!!) {
                        // A service passes the query if its own name contains it, or if its
                        // category has an id above 0 and a name that contains it, ignoring case.
                        // With the query "cut", the service "Shave" passes in category 3 named
                        // "Cut & Shave" but is skipped in category 0 named "Cut".
                        if (!filterQuery.isNullOrEmpty()) {
                            if (service.name?.contains(filterQuery, ignoreCase = true) != true
                                && (serviceCategory.id <= 0 || serviceCategory.name?.contains(filterQuery, ignoreCase = true) != true)
                            ) {
                                continue
                            }
                        }

                        if (service.variants != null) {
                            for (variant in service.variants!!) {
                                // This assignment writes to the shared Variant object. Binding
                                // later reads variant.service to draw the row and pick its stripe
                                // color.
                                variant.service = service

                                // Each flag is true only when a staffer or resource is set and its
                                // id list is non-null but lacks that id. A null list leaves the
                                // flag false.
                                val notPerformedBySelectedStaffer = staffer != null &&
                                        variant.staffers?.contains(staffer?.id) == false
                                val notPerformedBySelectedResource = resource != null &&
                                        service.resources?.contains(resource?.id) == false

                                val variantPerformable =
                                    VariantPerformable(variant, notPerformedBySelectedStaffer, notPerformedBySelectedResource)

                                // Only the staffer flag decides whether a row is included, and the
                                // resource flag only changes the row's message. A collapsed
                                // category still sets the flag, so its header stays visible with
                                // no rows under it.
                                if (showAllServices || !notPerformedBySelectedStaffer) {
                                    atLeastOneServicePerformedByStaffer = true

                                    if (categoryExpanded[serviceCategory.id]!!) {
                                        tmpList.add(variantPerformable)
                                    }
                                }
                            }
                        }
                    }
                }

                // A category that has no qualifying variant is dropped together with its header,
                // so headers never appear for categories with no matches.
                if (atLeastOneServicePerformedByStaffer) {
                    serviceCategoryFlatList.addAll(tmpList)
                }
            }
        }

        return serviceCategoryFlatList
    }

    /**
     * One list row: a variant plus whether the selected staffer or resource is missing from it.
     * These flags drive the row's message and are passed on when the row is tapped.
     */
    inner class VariantPerformable(
        val variant: Variant,
        val notPerformableByStaffer: Boolean,
        val notPerformableByResource: Boolean,
    )

    private inner class ServicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var TYPE_CATEGORY = 0
        private val TYPE_SERVICE = 1

        fun getItem(position: Int): Any {
            return serviceCategoryFlatList[position]
        }

        override fun getItemCount(): Int {
            return serviceCategoryFlatList.size
        }

        /**
         * The view type is chosen by the item's runtime class, so any item that is not a
         * ServiceCategory is bound as a variant row.
         */
        override fun getItemViewType(position: Int): Int {
            return if (getItem(position) is ServiceCategory) {
                TYPE_CATEGORY
            } else TYPE_SERVICE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == TYPE_CATEGORY) {
                val view = ServiceCategoryListItemView(context).also {
                    // Tapping a header flips that category's entry and rebuilds the whole list
                    // with the current search text.
                    it.setListener {
                        categoryExpanded[it.id] = !categoryExpanded[it.id]!!
                        updateWithServicesList(serviceCategories, binding.search.text)
                    }
                }

                return CategoryViewHolder(view)
            } else {
                val view = ServiceVariantListItemView(context)

                return ServiceViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is CategoryViewHolder) {
                val serviceCategory = getItem(position) as ServiceCategory
                // The last argument is true when the map holds more than one category id, counting
                // ids kept from earlier assign calls.
                holder.view.assign(
                    serviceCategory,
                    categoryExpanded[serviceCategory.id] == true,
                    categoryExpanded.size > 1
                )
            } else if (holder is ServiceViewHolder) {
                val view = holder.view
                val variantPerformable = getItem(position) as VariantPerformable

                // When both flags are set, the staffer message wins. Each message also requires
                // its staffer or resource to be set at bind time.
                val distantInfo = when {
                    variantPerformable.notPerformableByStaffer && staffer != null -> context.getString(R.string.booking_service_not_performed_staffer)
                    variantPerformable.notPerformableByResource && resource != null -> context.getString(R.string.booking_service_not_performed_resource)
                    else -> null
                }

                view.assign(variantPerformable.variant.service, variantPerformable.variant, binding.search.text, distantInfo)
                // The click reports the stored flags, and the view is tagged with the variant's
                // id.
                view.setOnClickListener {
                    listener?.onServiceVariantSelected(
                        variantPerformable.variant,
                        variantPerformable.notPerformableByStaffer,
                        variantPerformable.notPerformableByResource
                    )
                }
                view.tag = variantPerformable.variant.id

                val service = variantPerformable.variant.service
                view.setLineColor(ServiceColorsUtils.getStripeColor(service?.color))
            }
        }

        /**
         * Holder for a service category header.
         */
        inner class CategoryViewHolder(val view: ServiceCategoryListItemView) :
            RecyclerView.ViewHolder(view)

        /**
         * Holder for a single service variant.
         */
        inner class ServiceViewHolder(val view: ServiceVariantListItemView) :
            RecyclerView.ViewHolder(view)
    }

    /**
     * View triggered listener
     *
     * @see SelectServiceView
     */
    interface Listener {
        /**
         * Results refresh hook
         */
        fun onServicesListRefreshed()

        /**
         * Single service [variant] was clicked
         */
        fun onServiceVariantSelected(
            variant: Variant,
            notPerformedBySelectedStaffer: Boolean,
            notPerformedBySelectedResource: Boolean,
        )

        /**
         * search focus state changed
         */
        fun onSearchFocusChanged(hasFocus: Boolean)
    }
}
