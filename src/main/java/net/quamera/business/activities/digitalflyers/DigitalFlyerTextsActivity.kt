/*
 * Shows the view model's flyer text options as a list of styled, clickable text rows followed by a
 * fixed footer row for entering custom text. Header back and right-button taps go to backPressed
 * and skipThisStep. Clicks go back to the view model as textClicked with the bound item, or as
 * customTextClicked from the footer. The texts observer calls the lateinit adapter, so confViews
 * must create it before that observer first delivers data.
 */
package net.quamera.business.activities.digitalflyers

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityDigitalFlyerTextsBinding
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerText
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerTextsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.InflaterUtils
import net.quamera.business.views.header.HeaderWithRightButtonView

class DigitalFlyerTextsActivity :
    BaseBindingViewModelActivity<DigitalFlyerTextsViewModel, ActivityDigitalFlyerTextsBinding>() {

    private lateinit var adapter: Adapter

    override fun confViews() {
        binding.header.setListener(object : HeaderWithRightButtonView.Listener {
            override fun onBackClicked() {
                viewModel.backPressed()
            }

            override fun onRightButtonClicked() {
                viewModel.skipThisStep()
            }
        })
        // WideLinearLayoutManager lays the rows out one after another in a single list.
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
    }

    override fun observeViewModel() {
        viewModel.viewVisibility.observe(this) {
            // Both null and false hide the root, and INVISIBLE keeps its layout space so the
            // screen does not shift when it appears.
            binding.rootLayout.visibility = if (it == true) View.VISIBLE else View.INVISIBLE
        }
        viewModel.texts.observe(this) {
            adapter.setItems(it)
        }
    }

    override fun layoutRes() = R.layout.activity_digital_flyer_texts

    /**
     * Being an inner class lets the rows reach the activity's viewModel and getString directly.
     */
    private inner class Adapter : SimpleRecyclerAdapter<DigitalFlyerText, TextView>(this@DigitalFlyerTextsActivity) {
        init {
            // The footer root from view_add_item is cast to TextView, so that layout's root must
            // be a TextView or inflation here throws ClassCastException.
            setFooter {
                return@setFooter (InflaterUtils.inflateView(
                    this@DigitalFlyerTextsActivity,
                    R.layout.view_add_item
                ) as TextView).apply {
                    text = getString(R.string.digital_flyer_texts_custom)
                    setOnClickListener {
                        viewModel.customTextClicked()
                    }
                }
            }
        }

        /**
         * The ContextThemeWrapper applies R.style.Option to every row, which is built in code and
         * not inflated.
         */
        override fun createItemView(): TextView = AppCompatTextView(ContextThemeWrapper(context, R.style.Option)).apply {
            setOnClickListener {
                (tag as? DigitalFlyerText)?.let {
                    viewModel.textClicked(it)
                }
            }
        }

        override fun bindItemView(view: TextView, item: DigitalFlyerText, position: Int) {
            view.tag = item
            view.text = item.text
        }
    }
}
