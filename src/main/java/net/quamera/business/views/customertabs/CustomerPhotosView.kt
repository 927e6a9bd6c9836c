/*
 * Shows a customer's extra photos as thumbnails in a three-column grid, with an empty-state view,
 * and reports photo and add-photo taps to a listener. assign reads the photo list from the
 * customer's merged data. It shows the zero state when that list is null or empty and gives the
 * list to the adapter. The adapter loads a square thumbnail URL for each photo through GlideModule
 * and reports the tapped row's position.
 */
package net.quamera.business.views.customertabs

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ViewCustomerPhotosBinding
import net.quamera.business.lib.data.business.appointment.MultiBooking
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMorePhoto
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.utils.GlideModule

class CustomerPhotosView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewCustomerPhotosBinding =  DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_customer_photos, this, true)
    var bookings = ArrayList<MultiBooking>()
    var adapter: CustomerPhotosAdapter = CustomerPhotosAdapter()
    var listener: CustomerPhotosListener? = null

    init {
        val layoutManager = GridLayoutManager(context, 3)
        binding.photos.layoutManager = layoutManager
        binding.photos.adapter = adapter

        binding.addPhoto.setOnClickListener {
            listener?.onAddPhotoClicked()
        }

        // Splits the gap so that each of the 3 columns loses the same width, and the modulus must
        // match the span count of the grid. With an offset of 6 px, columns 0, 1 and 2 get
        // left/right values of 6/2, 4/4 and 2/6, each totalling 8. For other offsets, integer
        // division rounds these values.
        binding.photos.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val itemPosition = parent.getChildAdapterPosition(view)
                val offset: Int = resources.getDimensionPixelOffset(R.dimen.offset_2dp)
                val position = itemPosition % 3
                outRect.left = offset - (position * offset) / 3
                outRect.right = ((position + 1) * offset) / 3
                outRect.bottom = offset
            }
        })
    }

    fun assign(customer: CustomerDetailed) {
        val morePhotos = customer.customerMergedData.morePhotos
        binding.zeroState.visibility = if(morePhotos.isNullOrEmpty()) View.VISIBLE else View.GONE
        adapter.setItems(morePhotos)
    }

    inner class CustomerPhotosAdapter : SimpleRecyclerAdapter<CustomerMorePhoto, ImageView>(context) {

        override fun createItemView(): ImageView {
            return ImageView(context)
        }

        override fun bindItemView(view: ImageView, item: CustomerMorePhoto, position: Int) {
            GlideModule.load(context, ThumbnailsUtils.getThumbnailSquareUrl(context, item.url), view)
            view.setOnClickListener {
                // The position is captured when the row is bound, not read at the moment of the
                // tap.
                listener?.onPhotoClicked(position)
            }
        }
    }

    interface CustomerPhotosListener {
        fun onPhotoClicked(position: Int)
        fun onAddPhotoClicked()
    }
}
