/*
 * Runs the screen for editing a combo, built from three tab views (general, services, pricing)
 * hosted in a pager the user cannot swipe. confViews builds those views, routes every header,
 * button and tab-view callback to the view model, and links the pager to its tab strip.
 * observeViewModel pushes the view model's LiveData back into the same views and sets error
 * markers on the tabs. The observers read the lateinit tab views, so they need confViews to have
 * run first.
 */
package net.quamera.business.activities.combos

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.tabs.TabLayout
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityComboServiceBinding
import net.quamera.business.mvvm.combos.ComboServiceViewModel
import net.quamera.business.utils.OnTabSelectedListener
import net.quamera.business.utils.ViewUtils
import net.quamera.business.views.SwipeableViewPager
import net.quamera.business.views.combos.generaltab.ComboGeneralTabView
import net.quamera.business.views.combos.pricingtab.ComboPricingTabHeaderView
import net.quamera.business.views.combos.pricingtab.ComboPricingTabItemView
import net.quamera.business.views.combos.pricingtab.ComboPricingTabView
import net.quamera.business.views.combos.servicestab.ComboServicesTabHeaderView
import net.quamera.business.views.combos.servicestab.ComboServicesTabItemView
import net.quamera.business.views.combos.servicestab.ComboServicesTabView
import net.quamera.business.views.header.ComplexHeaderView

class ComboServiceActivity : BaseBindingViewModelActivity<ComboServiceViewModel, ActivityComboServiceBinding>() {

    /**
     * Created only in confViews; observers read them, so touching any of these before confViews
     * runs throws UninitializedPropertyAccessException.
     */
    private lateinit var tabServices: ComboServicesTabView
    private lateinit var tabGeneral: ComboGeneralTabView
    private lateinit var tabPricing: ComboPricingTabView

    /**
     * Stays null until confViews creates it; the activity only writes it.
     */
    private var comboPagerWithTabsAdapter: ComboPagerWithTabsAdapter? = null

    override fun layoutRes() = R.layout.activity_combo_service

    /**
     * Builds the three tab views and gives each a listener that forwards to the view model, then
     * hands them to the pager in a fixed order.
     */
    override fun confViews() {
        with(binding) {
            header.setListener(object : ComplexHeaderView.Listener {
                override fun onBackClicked() {
                    viewModel.backPressed()
                }

                override fun onRightImageClicked() {
                    viewModel.onHintClicked()
                }
            })
            save.setOnClickListener {
                viewModel.onSaveClicked()
            }
            remove.setOnClickListener {
                viewModel.onRemoveClicked()
            }

            // Most callbacks keep the view model's method name, but onDescriptionClicked goes to
            // onMarkdownDescriptionClicked.
            tabGeneral = ComboGeneralTabView(this@ComboServiceActivity).apply {
                listener = object : ComboGeneralTabView.Listener {
                    override fun onComboNameChanged(comboNameInput: String?) {
                        viewModel.onComboNameChanged(comboNameInput)
                    }

                    override fun onComboNameFocusChanged(hasFocus: Boolean) {
                        viewModel.onComboNameFocusChanged(hasFocus)
                    }

                    override fun onComboCategoryClicked() {
                        viewModel.onComboCategoryClicked()
                    }

                    override fun onAllowClientsBookOnlineHintClicked() {
                        viewModel.onAllowClientsBookOnlineHintClicked()
                    }

                    override fun onAllowClientsBookOnlineSwitchClicked(isAllowed: Boolean) {
                        viewModel.onAllowClientsBookOnlineSwitchClicked(isAllowed)
                    }

                    override fun onAddPhotoClicked() {
                        viewModel.onAddPhotoClicked()
                    }

                    override fun onPhotoRemovedClicked(photoParams: ComboGeneralTabView.PhotoParams) {
                        viewModel.onPhotoRemovedClicked(photoParams)
                    }

                    override fun onDescriptionClicked() {
                        viewModel.onMarkdownDescriptionClicked()
                    }
                }
            }

            tabServices = ComboServicesTabView(this@ComboServiceActivity).apply {
                listener = object : ComboServicesTabView.Listener {
                    override fun onBookingTypeSelected(radioType: ComboServicesTabHeaderView.RadioType) {
                        viewModel.onBookingTypeSelected(radioType)
                    }

                    override fun onAddServiceClicked() {
                        viewModel.onAddServiceClicked()
                    }

                    // Break insertion goes to onAddBreakBetweenServicesClicked, with the item
                    // params of the service the break follows passed unchanged.
                    override fun onAddBreakClicked(params: ComboServicesTabItemView.Params) {
                        viewModel.onAddBreakBetweenServicesClicked(params)
                    }

                    override fun onDeleteSelectedService(params: ComboServicesTabItemView.Params) {
                        viewModel.onDeleteSelectedService(params)
                    }

                    override fun onDeleteSelectedBreak(params: ComboServicesTabItemView.Params) {
                        viewModel.onDeleteSelectedBreak(params)
                    }

                    // Drag start and end positions may be null; they reach the view model as they
                    // are, so null handling is left to it.
                    override fun onServiceItemMovedEnd(dragStartPosition: Int?, dragEndPosition: Int?) {
                        viewModel.onServiceItemMovedEnd(dragStartPosition, dragEndPosition)
                    }
                }
            }

            tabPricing = ComboPricingTabView(this@ComboServiceActivity).apply {
                listener = object : ComboPricingTabView.Listener {
                    // The pricing radio choice is forwarded as onComboPriceTypeSelected.
                    override fun onPricingTypeSelected(radioSelectedButton: ComboPricingTabHeaderView.RadioSelectedButton) {
                        viewModel.onComboPriceTypeSelected(radioSelectedButton)
                    }

                    override fun onComboServiceItemClicked(params: ComboPricingTabItemView.Params) {
                        viewModel.onComboServiceItemClicked(params)
                    }
                }
            }

            // The list order fixes the pages: general is 0, services 1, pricing 2. This must match
            // TAB_POSITION_GENERAL, TAB_POSITION_SERVICES and the order of tabsNames.
            comboPagerWithTabsAdapter = ComboPagerWithTabsAdapter(combosPager, comboTabLayout).apply {
                setPages(mutableListOf(tabGeneral, tabServices, tabPricing))
            }

            with(binding) {
                // Hides the keyboard on each tab switch so an open name field doesn't carry it to
                // the next page. The position is null when the tab itself is null.
                comboTabLayout.addOnTabSelectedListener(object : OnTabSelectedListener() {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        ViewUtils.hideSoftKeyboard(this@ComboServiceActivity)
                        viewModel.onTabSelected(tab?.position)
                    }
                })
            }
        }
    }

    override fun observeViewModel() {
        with(binding) {
            viewModel.header.observe(this@ComboServiceActivity) {
                header.setText(it)
            }

            viewModel.removeButtonVisibility.observe(this@ComboServiceActivity) {
                // GONE rather than INVISIBLE, so a hidden remove button takes no layout space.
                remove.visibility = if (it) View.VISIBLE else View.GONE
            }

            viewModel.generalTabData.observe(this@ComboServiceActivity) {
                tabGeneral.assign(it)
            }

            viewModel.items.observe(this@ComboServiceActivity) {
                tabServices.assign(it)
            }

            viewModel.pricingTabItems.observe(this@ComboServiceActivity) {
                tabPricing.assign(it)
            }

            // A null or empty message hides the name error. Any other text shows it, and the
            // general tab's marker follows the same test.
            viewModel.nameError.observe(this@ComboServiceActivity) {
                if (!it.isNullOrEmpty()) tabGeneral.showNameError(it)
                else tabGeneral.hideNameError()
                comboTabLayout.getTabAtPosition(TAB_POSITION_GENERAL).apply {
                    this?.setErrorVisibility(!it.isNullOrEmpty())
                }
            }

            // A non-null value always reaches the services tab, even when empty, and a non-empty
            // one also jumps to that tab. For example, "" clears the text without switching tabs,
            // while null leaves the text as it was. Either way the tab marker is cleared.
            viewModel.serviceError.observe(this@ComboServiceActivity) {
                it?.let {
                    tabServices.setErrorTextAndVisibility(it)
                    if (it.isNotEmpty())
                        comboTabLayout.getTabAt(TAB_POSITION_SERVICES)?.select()
                }
                comboTabLayout.getTabAtPosition(TAB_POSITION_SERVICES).apply {
                    this?.setErrorVisibility(!it.isNullOrEmpty())
                }
            }
        }
    }

    /**
     * Serves the prebuilt views as pages instead of creating new ones, so each page keeps its
     * state when removed and added again.
     */
    inner class ComboPagerWithTabsAdapter(
        pager: SwipeableViewPager,
        tabLayout: TabLayout
    ) : PagerAdapter() {

        private val pagersViews = mutableListOf<View>()
        /**
         * Titles are looked up by page position, so their order must follow the views passed to
         * setPages. Only the first getCount() entries are ever read.
         */
        private val tabsNames = arrayListOf(
            getString(R.string.service_combos_general_tab_name),
            getString(R.string.services),
            getString(R.string.service_combos_pricing_type_tab_name),
            getString(R.string.details)
        )

        /**
         * Replaces all pages and notifies the pager; the tab layout linked in init rebuilds its
         * tabs from getCount and getPageTitle.
         */
        fun setPages(pages: List<View>) {
            pagersViews.clear()
            pagersViews.addAll(pages)
            notifyDataSetChanged()
        }

        /**
         * Runs after pagersViews and tabsNames are set up, so the adapter is attached while it
         * still has zero pages, until setPages fills it.
         */
        init {
            pager.setSwipeable(false)
            pager.adapter = this
            tabLayout.setupWithViewPager(binding.combosPager)
        }

        override fun getPageTitle(position: Int): String {
            return tabsNames[position]
        }

        override fun getCount(): Int {
            return pagersViews.size
        }

        /**
         * instantiateItem returns the page view itself as its key, so matching is a plain equality
         * check.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Adds the stored instance rather than a copy; destroyItem only detaches it, so the same
         * view can be added again later.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val view = pagersViews[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * Indexes into the page order set in confViews, used to find the tabs that show an error
     * marker.
     */
    companion object {
        private const val TAB_POSITION_GENERAL: Int = 0
        private const val TAB_POSITION_SERVICES: Int = 1
    }
}
