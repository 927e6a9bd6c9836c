/*
 * Lets the user pick several services, or in variant mode several service variants, from the
 * business's service categories, and returns the chosen ids to the calling screen. onCreate reads
 * the launch extras, wires the views, then requests the categories asynchronously. When the
 * categories arrive, setServiceCategories builds the filtered lists that the inner ServicesAdapter
 * turns into flat rows: an optional select-all row, then category rows, then service or variant
 * rows. All row listeners edit the shared selectedIds list, refresh the select button and rebuild
 * the rows. onSelectClicked finishes the screen with the selection.
 */
package net.quamera.business.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivitySelectMultipleServicesBinding
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.VariantType.Companion.isTypeWithPrice
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.deepCopy
import net.quamera.business.views.CustomCheckBox
import net.quamera.business.views.SearchView
import net.quamera.business.views.SelectableCategoryItemView
import net.quamera.business.views.SelectableServiceItemView
import net.quamera.business.views.header.HeaderWithHintView

/**
 * Selection lives only in selectedIds and is rebuilt into rows by adapter.confViewTypes after
 * every change.
 */
class SelectMultipleServicesActivity : BaseActivity() {

    lateinit var binding: ActivitySelectMultipleServicesBinding

    private var title: String? = null
    private var description: String? = null
    /**
     * When true and the caller passed no selection, every id in ids is preselected once the
     * categories load.
     */
    private var selectAllIfEmpty = false
    private var selectAtLeastTwo = false
    /**
     * Switches every id list, row and listener between service ids and variant ids.
     */
    var variantMode = false
    private var showOnlyVariantsWithPrice = false
    private var hintTitle: String? = null
    private var hintText: String? = null

    /**
     * Set to 0, not left null, when the launch intent has no staffer_id; it is passed to each
     * service row in non-variant mode.
     */
    private var stafferId: Int? = null

    /**
     * Full category list from the server. Filtering works on deep copies of it; only variant
     * pruning in setServiceCategories changes it in place.
     */
    var categories = arrayListOf<ServiceCategory>()
    /**
     * Categories that match the current search, with services of collapsed categories emptied.
     * Adapter rows and their indexes are built from this list.
     */
    private var categoriesAfterSearch = arrayListOf<ServiceCategory>()
    /**
     * Same matches as categoriesAfterSearch, but copied before collapsed categories are emptied,
     * so it keeps their matching services. Select-all and category checks read ids from here
     * during a search.
     */
    var categoriesAfterSearchWithCollapsedServices = arrayListOf<ServiceCategory>()
    /**
     * Every selectable id (variant ids in variant mode, otherwise service ids). Its size is
     * compared with selectedIds.size to decide whether everything is selected.
     */
    private var ids = arrayListOf<Int>()

    val adapter = ServicesAdapter()
    /**
     * Keyed by category id and set to true for every loaded category. Readers use !!, so any
     * category id they look up must already be a key here.
     */
    val categoryExpanded = hashMapOf<Int, Boolean>()
    /**
     * Holds service ids or variant ids, depending on variantMode. The listeners avoid adding
     * duplicates.
     */
    var selectedIds = arrayListOf<Int>()
    /**
     * True only while the search query is null or empty; it controls whether row 0 is the
     * select-all checkbox.
     */
    private var shouldSelectAllBeVisible = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.activity_select_multiple_services,
                null,
                false
            )
        setContentView(binding.getRoot())

        // initData must run first because confViews reads the title, hint and flag fields it
        // fills. The adapter stays empty until requestServices delivers categories.
        initData()
        confViews()
        requestServices()
    }

    private fun initData() {
        title = intent.getStringExtra("title")
        description = intent.getStringExtra("description")
        // The caller must supply selected_services, because the unchecked cast fails on a missing
        // extra.
        selectedIds = intent.getSerializableExtra("selected_services") as ArrayList<Int>
        selectAllIfEmpty = intent.getBooleanExtra("select_all_if_empty", false)
        selectAtLeastTwo = intent.getBooleanExtra("select_at_least_two", false)
        variantMode = intent.getBooleanExtra("variant_mode", false)
        showOnlyVariantsWithPrice = intent.getBooleanExtra("variant_with_price_only", false)
        hintTitle = intent.getStringExtra("hint_title")
        hintText = intent.getStringExtra("hint_text")
        stafferId = intent.getIntExtra("staffer_id", 0)
    }

    private fun confViews() {
        binding.header.setText(title)

        // The hint button shows when either the hint title or the hint text is non-empty.
        if ((hintTitle.isNullOrEmpty() && hintText.isNullOrEmpty()).not())
            binding.header.showHint()

        // The description view is shown only for a non-null extra; it keeps its layout visibility
        // otherwise.
        description?.let {
            binding.description.visibility = View.VISIBLE
            binding.description.text = it
        }

        binding.services.setAdapter(adapter)
        binding.services.setLayoutManager(WideLinearLayoutManager(this))

        binding.select.setOnClickListener { onSelectClicked() }

        binding.header.setListener(object : HeaderWithHintView.Listener {
            override fun onHintClicked() {
                navigateTo(HintDialogViewModel.EntryDataObject(hintTitle ?: "", hintText ?: ""))
            }

            override fun onBackClicked() {
                onBackPressedAction()
            }
        })

        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onSearch(string: String?, isOnClick: Boolean) {
                // The select-all row is hidden while a query is typed. The rows are then
                // refiltered and rebuilt, and the empty state is rechecked against the new row
                // count.
                shouldSelectAllBeVisible = string.isNullOrEmpty()
                filterServices(string)
                adapter.confViewTypes()
                confEmptyView()
            }

            override fun onFocusChanged(isFocused: Boolean) {}
        })

        // Only in this mode is the Compose warning set; confSelectButton then requires at least
        // two picks.
        if (selectAtLeastTwo) {

            binding.selectAtLeastTwoInfo.setContent {
                Text(
                    text = stringResource(
                        id = R.string.service_addons_select_at_least_two_warning
                    )
                )
            }
        }
    }

    private fun confEmptyView() {
        // While the select-all row is shown, one row or fewer counts as empty, which covers a list
        // holding only the select-all row.
        if (adapter.getItemCount() <= (if (shouldSelectAllBeVisible) 1 else 0)) {
            binding.services.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        } else {
            binding.services.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
        }
    }

    /**
     * The progress dialog covers the whole request. The callback hops to the UI thread before
     * touching views or state.
     */
    private fun requestServices() {
        showProgressDialog()
        val activity = this
        val request = QuameraApplication.getRetrofit()
            .create(ServiceCategoriesRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync()
            .addRequest(request.get(QuameraApplication.getBusinessId())) { baseResponse ->
                runOnUiThread {
                    hideProgressDialog()
                    // A null response only hides the dialog and leaves the list empty. An
                    // exception response shows a toast instead of loading anything.
                    baseResponse?.let {
                        if (it.hasException()) {
                            UiUtils.showToastFromException(activity, it)
                        } else {
                            val categories = BasicResponsesUtils.handleObtainedServiceCategories(it as ServiceCategoryResponse, false)
                            // Categories without services are dropped, so every category row has
                            // at least one service when loaded.
                            categories.removeAll { it.services.isNullOrEmpty() }

                            setServiceCategories(categories)
                        }
                    }
                }
            }
    }

    /**
     * Must run after the response arrives. It fixes categories, ids and the expansion map that
     * filtering, the adapter and onSelectClicked all rely on.
     */
    private fun setServiceCategories(serviceCategories: ArrayList<ServiceCategory>) {
        categories = serviceCategories
        // Keeps only variants whose type has a price. A service whose variants are all removed
        // stays, but yields no rows in variant mode.
        if (showOnlyVariantsWithPrice) {
            serviceCategories.forEach { category ->
                category.services?.forEach { service ->
                    (service.variants as? MutableList)?.removeAll { it.type?.isTypeWithPrice() != true }
                }
            }
        }

        // Every category starts expanded, and all of them become keys for the later !! lookups.
        categories.forEach { categoryExpanded[it.id] = true }
        filterServices(null)

        // Built after variant pruning, so in variant mode ids never includes removed variants. For
        // example, two services with 2 and 3 variants give 5 ids.
        ids = if (variantMode)
            categories
                .flatMap { it.services ?: emptyList() }
                .flatMap { it.variants ?: emptyList() }
                .map { it.id } as ArrayList<Int>
        else
            categories
                .flatMap { it.services ?: emptyList() }
                .map { it.id } as ArrayList<Int>
        // Preselection happens only on the first load and only for an empty incoming selection.
        if (selectedIds.isEmpty() && selectAllIfEmpty)
            selectedIds.addAll(ids)

        confSelectButton()

        adapter.confViewTypes()
        confEmptyView()
    }

    /**
     * Rebuilds both search lists from a fresh deep copy, so removing services here never changes
     * categories. A null search keeps every category. An empty string does too, because every name
     * contains "".
     */
    fun filterServices(search: String?) {
        categoriesAfterSearch.clear()
        categoriesAfterSearchWithCollapsedServices.clear()

        // The branches run in order, so a category whose name matches keeps all its services even
        // if none match.
        categories.deepCopy()?.forEach { category ->

            when {
                search == null -> {
                    categoriesAfterSearch.add(category)
                    category.deepCopy()?.let { categoriesAfterSearchWithCollapsedServices.add(it) }
                }

                category.name?.contains(search, true) == true -> {
                    categoriesAfterSearch.add(category)
                    category.deepCopy()?.let { categoriesAfterSearchWithCollapsedServices.add(it) }
                }

                // If only some service names match, the copy keeps just those services. A category
                // with no matching service is skipped entirely.
                category.services.isNullOrEmpty().not() -> {
                    if (category.services?.any { (it.name ?: "").contains(search, true) } == true) {
                        (category.services as? MutableList)?.removeAll { !(it.name ?: "").contains(search, true) }
                        categoriesAfterSearch.add(category)
                        category.deepCopy()?.let { categoriesAfterSearchWithCollapsedServices.add(it) }
                    }
                }
            }

            // This empties services only on the copy held by categoriesAfterSearch, after the
            // uncollapsed copy was taken. For example, a collapsed category still shows its row
            // but no service rows.
            if (!categoryExpanded[category.id]!!)
                (category.services as? MutableList)?.clear()
        }
    }

    /**
     * Enabled with at least one id, or at least two when selectAtLeastTwo is set. Three picks
     * label the button with the select string followed by " (3)".
     */
    fun confSelectButton() {
        binding.select.isEnabled = if (selectAtLeastTwo)
            selectedIds.size > 1
        else
            selectedIds.isNotEmpty()
        if (selectedIds.size == 0) {
            binding.select.text = getString(R.string.select)
        } else {
            binding.select.text = getString(R.string.select) + " (" + selectedIds.size + ")"
        }
    }

    /**
     * Returns the current selectedIds under selected_services, in the order the ids were added.
     */
    private fun onSelectClicked() {
        val returnIntent = Intent()
        returnIntent.putExtra("selected_services", selectedIds)
        // Only counts are compared, so any selection the same size as ids is reported as all
        // services.
        if (ids.size == selectedIds.size) {
            returnIntent.putExtra("selected_all_services", true)
        }
        // For one selected id, every category is scanned and the last matching service's name
        // wins. In variant mode the match is the service owning the selected variant. If nothing
        // matches, an empty string is sent.
        if (selectedIds.size == 1) {
            var serviceName: String? = ""

            for (category in categories) {
                if (variantMode) {
                    val service = category.services?.firstOrNull { it.variants?.firstOrNull { selectedIds[0] == it.id } != null }
                    if (service != null) {
                        serviceName = service.name
                    }
                } else {
                    val service = category.services?.firstOrNull { selectedIds[0] == it.id }
                    if (service != null) {
                        serviceName = service.name
                    }
                }
            }

            returnIntent.putExtra("selected_service_name", serviceName)
        }
        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, returnIntent)
    }

    inner class SelectAllViewHolder(itemView: CustomCheckBox) : RecyclerView.ViewHolder(itemView)
    inner class CategoryViewHolder(itemView: SelectableCategoryItemView) : RecyclerView.ViewHolder(itemView)
    inner class ServiceViewHolder(itemView: SelectableServiceItemView) : RecyclerView.ViewHolder(itemView)

    inner class ServicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * These constants are the values stored in viewTypes. onCreateViewHolder treats any type
         * other than select-all or category as a service row.
         */
        var VIEW_TYPE_SELECT_ALL: Int = 0
            private set
        val VIEW_TYPE_CATEGORY: Int = 1
        val VIEW_TYPE_SERVICE: Int = 2

        /**
         * Row type per adapter position. Its size is the item count, so it must be rebuilt by
         * confViewTypes whenever the filtered lists or shouldSelectAllBeVisible change.
         */
        val viewTypes = arrayListOf<Int>()
        /**
         * Per position: -1 for select-all, the category index for category rows, the service index
         * for service rows, or the variant index within its service in variant mode.
         */
        val indexHelper = arrayListOf<Int>()

        // maps each adapter position to the index of its category and service
        val positionToCategoryIndexMapper = arrayListOf<Int>()
        /**
         * In non-variant mode service rows add no entry here, so this list lines up with positions
         * only in variant mode, the only mode that reads it.
         */
        val positionToServiceIndexMapper = arrayListOf<Int>()

        /**
         * The computed ids come from the uncollapsed filtered categories, so they include matching
         * services of collapsed categories.
         */
        private val selectAllListener =
            CompoundButton.OnCheckedChangeListener { compoundButton, checked ->
                val allIds = if (variantMode) {
                    categoriesAfterSearchWithCollapsedServices
                        .flatMap { category -> category.services ?: emptyList() }
                        .flatMap { it.variants ?: emptyList() }
                        .map { it.id }
                } else {
                    categoriesAfterSearchWithCollapsedServices
                        .flatMap { category -> category.services ?: emptyList() }
                        .map { it.id }
                }

                // With a query typed, the checkbox state is ignored. A full selection is cleared,
                // an empty one gets the visible ids, and a partial one is cleared.
                if (binding.search.getText().isNullOrEmpty().not()) {
                    if (selectedIds.size == ids.size) {
                        selectedIds.clear()
                    } else if (selectedIds.isEmpty()) {
                        selectedIds.addAll(allIds)
                    } else {
                        selectedIds.clear()
                    }
                } else {
                    // Without a query, checking selects every id in ids and unchecking clears all.
                    selectedIds.clear()
                    if (checked) {
                        selectedIds.addAll(ids)
                    }
                }

                binding.select.text =
                    getString(R.string.select) + "(" + selectedIds.size + ")"
                confSelectButton()
                this.notifyDataSetChanged()
            }

        /**
         * Category toggles change only the ids under that category and then rebuild all rows, so
         * category and select-all check states are recomputed.
         */
        private val categoryListener = object : SelectableCategoryItemView.Listener {
            override fun onChecked(checked: Boolean, categoryId: Int) {
                if (variantMode) {
                    // During a search the checked flag is ignored. If every matching variant id is
                    // already selected they are removed; otherwise only the missing ones are
                    // added.
                    if (binding.search.getText().isNullOrEmpty().not()) {
                        val variantsIds = categoriesAfterSearchWithCollapsedServices
                            .find { it.id == categoryId }
                            ?.services
                            ?.flatMap { it.variants ?: emptyList() }
                            ?.map { it.id }
                        if (variantsIds != null) {
                            if (selectedIds.containsAll(variantsIds)) {
                                selectedIds.removeAll(variantsIds)
                            } else {
                                selectedIds.addAll(variantsIds.filter { !selectedIds.contains(it) })
                            }
                        }
                    } else {
                        // Without a search, the full category is used, so hidden variants are
                        // added or removed too.
                        categories.find { it.id == categoryId }?.let {
                            it.services?.forEach {
                                it.variants?.forEach {
                                    if (checked && !selectedIds.contains(it.id)) {
                                        selectedIds.add(it.id)
                                    } else if (!checked) {
                                        selectedIds.remove(it.id)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (binding.search.getText().isNullOrEmpty().not()) {
                        val serviceIds = categoriesAfterSearchWithCollapsedServices
                            .find { it.id == categoryId }
                            ?.services
                            ?.map { it.id }
                        if (serviceIds != null) {
                            if (selectedIds.containsAll(serviceIds)) {
                                selectedIds.removeAll(serviceIds)
                            } else {
                                selectedIds.addAll(serviceIds.filter { !selectedIds.contains(it) })
                            }
                        }
                    } else {
                        categories.find { it.id == categoryId }?.let {
                            it.services?.forEach {
                                if (checked && !selectedIds.contains(it.id)) {
                                    selectedIds.add(it.id)
                                } else if (!checked) {
                                    selectedIds.remove(it.id)
                                }
                            }
                        }
                    }
                }
                confSelectButton()
                confViewTypes()
            }

            // Flips the expansion flag and refilters with the current query, so collapsing drops
            // that category's service rows from categoriesAfterSearch.
            override fun onExpandClicked(categoryId: Int) {
                categoryExpanded[categoryId] = categoryExpanded[categoryId]!!.not()
                filterServices(binding.search.getText())
                confViewTypes()
            }
        }

        /**
         * The id is whatever the row reports, which is a variant id in variant mode and a service
         * id otherwise. Checking an id already present does nothing.
         */
        private val serviceListener = object : SelectableServiceItemView.Listener {
            override fun onChecked(checked: Boolean, serviceId: Int) {
                if (checked && !selectedIds.contains(serviceId)) {
                    selectedIds.add(serviceId)
                } else if (!checked) {
                    selectedIds.remove(serviceId)
                }
                confSelectButton()
                confViewTypes()
            }
        }

        /**
         * Builds the flat row list. For example, with select-all shown, category 0 with two
         * services, and category 1 collapsed, viewTypes is [0,1,2,2,1], indexHelper is
         * [-1,0,0,1,1] and the category mapper is [-1,0,0,0,1].
         */
        fun confViewTypes() {
            viewTypes.clear()
            indexHelper.clear()

            positionToCategoryIndexMapper.clear()
            positionToServiceIndexMapper.clear()

            // Every mapper gets a -1 entry here, keeping all lists offset by the same one row.
            if (shouldSelectAllBeVisible) {
                viewTypes.add(VIEW_TYPE_SELECT_ALL)
                indexHelper.add(-1)
                positionToCategoryIndexMapper.add(-1)
                positionToServiceIndexMapper.add(-1)
            }

            categoriesAfterSearch.forEachIndexed { indexCategory, category ->
                viewTypes.add(VIEW_TYPE_CATEGORY)
                indexHelper.add(indexCategory)

                positionToCategoryIndexMapper.add(indexCategory)
                positionToServiceIndexMapper.add(-1)

                // In variant mode each variant gets its own row and a service gets no row of its
                // own. A service without variants adds nothing.
                category.services?.forEachIndexed { indexService, service ->
                    if (variantMode) {
                        service.variants?.forEachIndexed { indexVariant, _ ->
                            viewTypes.add(VIEW_TYPE_SERVICE)
                            indexHelper.add(indexVariant)

                            positionToCategoryIndexMapper.add(indexCategory)
                            positionToServiceIndexMapper.add(indexService)
                        }
                    } else {
                        viewTypes.add(VIEW_TYPE_SERVICE)
                        indexHelper.add(indexService)

                        positionToCategoryIndexMapper.add(indexCategory)
                    }
                }
            }
            this.notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            return viewTypes[position]
        }

        /**
         * View holders are chosen only by type; all data is set later in onBindViewHolder. The
         * listeners are attached once per created view.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == VIEW_TYPE_SELECT_ALL) {
                val customCheckBox = LayoutInflater.from(this@SelectMultipleServicesActivity)
                    .inflate(R.layout.view_custom_checkbox, null) as CustomCheckBox
                customCheckBox.setText(getString(R.string.select_all))
                customCheckBox.setOnCheckedChangeListener(selectAllListener)
                return SelectAllViewHolder(customCheckBox)
            }
            if (viewType == VIEW_TYPE_CATEGORY) {
                val selectableCategoryItemView = SelectableCategoryItemView(this@SelectMultipleServicesActivity)
                selectableCategoryItemView.listener = categoryListener
                return CategoryViewHolder(selectableCategoryItemView)
            }
            val selectableServiceServiceItemView = SelectableServiceItemView(this@SelectMultipleServicesActivity)
            selectableServiceServiceItemView.listener = serviceListener
            return ServiceViewHolder(selectableServiceServiceItemView)
        }

        override fun getItemCount(): Int {
            return viewTypes.size
        }

        /**
         * Positions are resolved through the lists built by confViewTypes. The getOrNull lookups
         * leave a service row unbound instead of failing when an index is out of range.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (viewTypes[position]) {
                VIEW_TYPE_CATEGORY -> {
                    val category = categoriesAfterSearch[indexHelper[position]]
                    // Ids are taken from the full category, not the filtered copy. A category
                    // shows checked only when all its services or variants are selected, including
                    // those hidden by a search, and selected when at least one is.
                    val serviceIdsInCategory = arrayListOf<Int>()
                    if (variantMode) {
                        categories.find { it.id == category.id }?.let {
                            it.services?.forEach {
                                it.variants?.forEach { variant -> serviceIdsInCategory.add(variant.id) }
                            }
                        }
                    } else {
                        categories.find { it.id == category.id }?.let {
                            it.services?.forEach { serviceIdsInCategory.add(it.id) }
                        }
                    }
                    (holder.itemView as SelectableCategoryItemView).assign(
                        category = category,
                        checked = selectedIds.containsAll(serviceIdsInCategory),
                        selected = selectedIds.any { serviceIdsInCategory.contains(it) },
                        expanded = categoryExpanded[category.id]!!,
                        showExpandView = categoryExpanded.size > 1
                    )
                }
                // Variant rows need the category index, the service index and the variant index.
                // Service rows use the category mapper plus indexHelper.
                VIEW_TYPE_SERVICE -> {
                    if (variantMode) {
                        val service =
                            categoriesAfterSearch[positionToCategoryIndexMapper[position]].services?.getOrNull(
                                positionToServiceIndexMapper[position]
                            )
                        val variant = service?.variants?.getOrNull(indexHelper[position])
                        if (service != null && variant != null) {
                            (holder.itemView as SelectableServiceItemView).assign(
                                service = service,
                                variant = variant,
                                checked = selectedIds.contains(variant.id),
                                searchText = binding.search.getText()
                            )
                        }
                    } else {
                        val service =
                            categoriesAfterSearch[positionToCategoryIndexMapper[position]].services?.getOrNull(
                                indexHelper[position]
                            )
                        if (service != null)
                            (holder.itemView as SelectableServiceItemView).assign(
                                service,
                                selectedIds.contains(service.id),
                                binding.search.getText(),
                                stafferId
                            )
                    }
                }
                // setCheckedWithoutNotify keeps binding from firing selectAllListener, which would
                // otherwise change selectedIds during a bind.
                VIEW_TYPE_SELECT_ALL -> {
                    (holder.itemView as CustomCheckBox).apply {
                        // The box shows checked when the counts match. It is marked selected
                        // whenever at least one id is selected.
                        setCheckedWithoutNotify(selectedIds.size == ids.size)
                        setSelected(selectedIds.isNotEmpty())
                    }
                }
            }
        }
    }
}
