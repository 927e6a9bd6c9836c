/*
 * Drives a screen for editing a portfolio photo's description and categories, and leaves the
 * header icon, header text, description label and bottom button text to subclasses. confViews
 * routes the header's back action and the bottom button to the view model. It also installs a
 * recycler whose header view holds the description input and whose rows are category checkboxes.
 * observeViewModel feeds the view model's LiveData into that adapter: the description goes into
 * the input, and category visibility plus the checked map rebuild the rows. The adapter is only
 * assigned in confViews, so the observers that use it need confViews to have run first.
 */
package net.quamera.business.activities.portfolio

import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityPortfolioPhotoEditBaseBinding
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.mvvm.portfolio.PortfolioPhotoEditBaseViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.InflaterUtils
import net.quamera.business.views.CustomCheckBox
import net.quamera.business.views.InputWithLabelView
import net.quamera.business.views.portfolio.PortfolioPhotoEditHeaderView

abstract class PortfolioPhotoEditBaseActivity<T : PortfolioPhotoEditBaseViewModel<out PortfolioPhotoEditBaseViewModel.EntryDataObject>> :
    BaseBindingViewModelActivity<T, ActivityPortfolioPhotoEditBaseBinding>() {

    @LayoutRes
    override fun layoutRes(): Int = R.layout.activity_portfolio_photo_edit_base

    @get:DrawableRes
    abstract val headerIconResId: Int

    @get:StringRes
    abstract val headerTextResId: Int

    @get:StringRes
    abstract val descriptionLabelTextResId: Int

    @get:StringRes
    abstract val bottomButtonTextResId: Int

    private lateinit var adapter: Adapter

    override fun confViews() {
        binding.header.apply {
            setLeftImage(headerIconResId)
            setText(headerTextResId)
            setListener { viewModel.backPressed() }
        }

        binding.bottomButton.apply {
            setText(bottomButtonTextResId)
            setOnClickListener { viewModel.bottomButtonClicked() }
        }

        adapter = Adapter()

        binding.recyclerView.apply {
            layoutManager = WideLinearLayoutManager(this@PortfolioPhotoEditBaseActivity)
            adapter = this@PortfolioPhotoEditBaseActivity.adapter
        }
    }

    override fun observeViewModel() {
        viewModel.viewVisibility.observe(this) {
            // INVISIBLE rather than GONE, so the root layout keeps its size while hidden.
            binding.rootLayout.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }

        viewModel.description.observe(this) {
            adapter.putDescriptionToInput(it)
        }

        // Both this observer and the checked-categories one call notifyCategories, because the row
        // list depends on both fields.
        viewModel.categoriesVisible.observe(this) {
            adapter.apply {
                categoriesVisible = it
                notifyCategories()
            }
        }

        viewModel.checkedCategories.observe(this) {
            adapter.apply {
                checkedCategoriesMap = it
                notifyCategories()
            }
        }
    }

    /**
     * Each row is one map entry, a category paired with its checked state; the header row carries
     * the description input.
     */
    private inner class Adapter : SimpleRecyclerAdapter<Map.Entry<Category, Boolean>, FrameLayout>(this@PortfolioPhotoEditBaseActivity) {

        var checkedCategoriesMap: Map<Category, Boolean>? = null
        var categoriesVisible = false

        private var descriptionInput: InputWithLabelView? = null
        private var description: String? = null

        init {
            setHeader {
                PortfolioPhotoEditHeaderView(context).apply {
                    // Holds the input so putDescriptionToInput can update it later; it stays null
                    // until the header view is created, and only the cached description is kept
                    // until then.
                    descriptionInput = getDescriptionInputView()
                    setDescriptionLabel(descriptionLabelTextResId)
                    // User edits go to the view model, which may echo them back through the
                    // description LiveData.
                    textChangedListener = { viewModel.descriptionTextChanged(it) }
                }
            }
        }

        fun putDescriptionToInput(description: String?) {
            this.description = description
            descriptionInput?.run {
                // The text is overwritten only when it differs, so an echo of what the user just
                // typed leaves the input and cursor alone. After an overwrite the cursor goes to
                // the end, for example to 3 for "abc".
                if (editText.text.toString() != description) {
                    setText(description)
                    setSelection(editText.text.length)
                }
            }
        }

        /**
         * When categories are hidden the list is emptied, so only the header row remains.
         */
        fun notifyCategories() {
            if (categoriesVisible) {
                setItems(checkedCategoriesMap?.entries?.toList())
            } else {
                setItems(listOf())
            }
        }

        /**
         * Rebinding the header uses the cached description and visibility, so the header is
         * correct even when it is created after the LiveData fired.
         */
        override fun bindHeaderView(view: View) {
            (view as PortfolioPhotoEditHeaderView).assign(description, categoriesVisible)
        }

        override fun createItemView(): FrameLayout {
            // The listener is attached once per created view and reads the category from the tag
            // set in bindItemView, so a recycled row reports the category it currently shows.
            val view = InflaterUtils.inflateView(this@PortfolioPhotoEditBaseActivity, R.layout.view_portfolio_photo_edit_item) as FrameLayout
            (view.getChildAt(0) as CustomCheckBox).setOnCheckedChangeListener { buttonView, _ ->
                viewModel.categoryClicked(buttonView.tag as Category)
            }
            return view
        }

        override fun bindItemView(view: FrameLayout, item: Map.Entry<Category, Boolean>, position: Int) {
            (view.getChildAt(0) as CustomCheckBox).apply {
                tag = item.key
                text = item.key.getName()
                // Uses setCheckedWithoutNotify rather than the checked property; the listener set
                // in createItemView calls categoryClicked on any check change.
                setCheckedWithoutNotify(item.value)
            }
        }
    }
}
