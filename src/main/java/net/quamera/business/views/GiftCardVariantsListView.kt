/*
 * Shows a header above a list of service variants that the header can expand or collapse. assign
 * copies the list, sets the header text and click handling from its size, and then tells the
 * adapter to reload. The inner adapter reads the variants field on every call, so each row
 * reflects whatever list was assigned last. Each row is a ServiceVariantListItemView given the
 * variant, its service and a stripe colour from that service.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.databinding.ViewGiftCardVariantsListBinding
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.ServiceColorsUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.inflateView

class GiftCardVariantsListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        inflateView(R.layout.view_gift_card_variants_list) as ViewGiftCardVariantsListBinding

    /**
     * Backing data for the adapter. Replacing it must be followed by notifyDataSetChanged, or the
     * RecyclerView keeps its old count and rows.
     */
    var variants = arrayListOf<Variant>()
    /**
     * An inner class, so it reaches variants and context through this view.
     */
    val adapter = ServicesAdapter()

    /**
     * Starts true, and only the header click flips it. assign does not reset it.
     */
    var collapsed = true

    init {
        binding.services.layoutManager = WideLinearLayoutManager(context)
        binding.services.adapter = adapter
    }

    fun assign(services: List<Variant>) {
        // This is a copy: the caller's list may be any List, and later changes to it are not
        // seen here.
        variants = ArrayList(services)
        // An empty list gets the generic all-services header, and the arrow is hidden.
        if (variants.isEmpty()) {
            binding.header.setText(resources.getString(R.string.all_services_and_products))
            binding.arrow.visibility = View.GONE

        } else {
            binding.arrow.visibility = View.VISIBLE
            binding.headerLayout.setOnClickListener {
                // The flag is flipped before it is tested. From the starting true, the first tap
                // makes it false: the list shows, the arrow points up and the header turns white.
                collapsed = !collapsed
                if (collapsed) {
                    binding.services.visibility = View.GONE
                    binding.arrow.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.arrow_bottom_gray
                        )
                    )
                    ContextUtils.setBackgroundResource(
                        binding.headerLayout,
                        R.drawable.bottom_line_background_with_margins
                    )
                } else {
                    binding.services.visibility = View.VISIBLE
                    binding.arrow.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.arrow_top_gray
                        )
                    )
                    ContextUtils.setBackgroundResource(binding.headerLayout, R.color.white)
                }
            }
            // The count is passed both to choose the plural form and as its format argument. For
            // example, 3 variants picks the form for 3 and inserts 3.
            binding.header.setText(
                resources.getQuantityString(
                    R.plurals.plural_service,
                    variants.size,
                    variants.size
                )
            )
        }
        // Runs last, after variants has been replaced, so the RecyclerView re-reads the count and
        // contents.
        adapter.notifyDataSetChanged()
    }

    inner class ServicesAdapter : RecyclerView.Adapter<ServiceViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
            // viewType is ignored, so every holder wraps a fresh ServiceVariantListItemView.
            return ServiceViewHolder(ServiceVariantListItemView(context))
        }

        override fun getItemCount(): Int {
            return variants.size
        }

        override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
            (holder.itemView as ServiceVariantListItemView).apply {
                assign(variants[position].service,
                    variants[position],
                    null)
                // A variant with a null service passes a null colour to getStripeColor.
                setLineColor(ServiceColorsUtils.getStripeColor(variants[position].service?.color))
            }
        }
    }

    inner class ServiceViewHolder(view: ServiceVariantListItemView) :
        RecyclerView.ViewHolder(view)
}
