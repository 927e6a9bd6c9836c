/*
 * Shows the general tab of a combo editor: a name field, a category picker, an online-booking
 * switch, a description and a horizontal strip of photo tiles. State flows in through assign,
 * which also rebuilds the photo strip, and user actions flow out through the nullable listener
 * wired in init. The inner PhotosAdapter picks a tile kind from each item's viewType and sizes
 * every tile from the photo item decoration measured in init.
 */
package net.quamera.business.views.combos.generaltab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.R
import net.quamera.business.databinding.ViewComboGeneralTabBinding
import net.quamera.business.utils.ServicePhotosItemDecoration
import net.quamera.business.utils.extensions.addAfterTextChangedListener
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.views.RoundedCornersImageWithDeleteIconView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class ComboGeneralTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : LinearLayout(context, attrs, defStyleAttrs) {

    /**
     * Each callback reads this when its event fires, so it can be set or swapped after
     * construction; events fired while it is null are dropped.
     */
    var listener: Listener? = null

    private val binding = inflateView<ViewComboGeneralTabBinding>(R.layout.view_combo_general_tab)
    private val photosAdapter = PhotosAdapter()
    /**
     * Tile size shared by all view holders; both values are fixed in init before the adapter is
     * attached, so onCreateViewHolder never sees them unset.
     */
    private val itemWidth: Int
    private val itemHeight: Int

    init {
        binding.name.addAfterTextChangedListener {
            listener?.onComboNameChanged(binding.name.text)
        }
        binding.name.setOnEditTextInterfaceListener { hasFocus ->
            listener?.onComboNameFocusChanged(hasFocus)
        }
        binding.category.setOnClickListener {
            listener?.onComboCategoryClicked()
        }
        binding.availableBookOnline.setOnCheckedChangeListener { _, isChecked ->
            listener?.onAllowClientsBookOnlineSwitchClicked(isChecked)
        }
        binding.availableForCustomerHint.setOnClickListener {
            listener?.onAllowClientsBookOnlineHintClicked()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val photoItemDecoration = ServicePhotosItemDecoration(context)
        itemWidth = photoItemDecoration.getWidthForItem()
        itemHeight = photoItemDecoration.getHeightForItem()
        binding.recyclerView.addItemDecoration(photoItemDecoration)
        binding.recyclerView.adapter = photosAdapter
    }

    fun assign(params: Params) {
        // Writing the name only when it differs keeps a render that echoes the user's own typing
        // from rewriting the field under them.
        if (binding.name.text != params.comboName) {
            binding.name.text = params.comboName
        }
        binding.category.text = params.categoryName
        binding.availableBookOnline.setCheckedWithoutNotification(params.isAvailableBookingOnLine)
        binding.description.text = params.description
        binding.description.setOnClickListener {
            listener?.onDescriptionClicked()
        }
        // Replaces the whole strip; for example, photos holding a photo item with viewType 2 and
        // then an item with viewType 0 yields an image tile followed by the add tile.
        photosAdapter.setItems(params.photos)
    }

    fun showNameError(comboNameError: String) {
        binding.name.showError(comboNameError)
    }

    fun hideNameError() {
        binding.name.hideError()
    }

    inner class ItemViewHolder(val view: RoundedCornersImageWithDeleteIconView) : RecyclerView.ViewHolder(view)

    inner class AddViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    inner class PlaceholderViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    inner class PhotosAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val data = mutableListOf<AdapterItemViewParams>()

        /**
         * Copies the items into data, so later changes to the caller's list show only after
         * another setItems; the full notify then rebinds every tile.
         */
        fun setItems(items: List<AdapterItemViewParams>) {
            data.clear()
            data.addAll(items)

            notifyDataSetChanged()
        }

        // View type 0 is the "add photo" tile, 1 is a placeholder tile, anything else is a photo
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> {
                    // Inflated with no parent, so the layout params are set by hand to the shared
                    // tile size.
                    val view = LayoutInflater.from(context).inflate(R.layout.view_media_add_redesigned, null, false)
                    view.layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)
                    view.setOnClickListener {
                        listener?.onAddPhotoClicked()
                    }
                    AddViewHolder(view)
                }
                1 -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.view_media_placeholder, null, false)
                    view.layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)
                    PlaceholderViewHolder(view)
                }
                else -> {
                    val view = RoundedCornersImageWithDeleteIconView(context)
                    view.layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)
                    ItemViewHolder(view)
                }
            }
        }

        override fun getItemCount(): Int = data.size

        /**
         * Only photo items need binding; add and placeholder tiles stay static once created. A
         * PhotoParams must carry a viewType other than 0 or 1, since the cast expects the holder
         * made by the else branch.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val photo = data[position]
            when (photo) {
                is ComboGeneralTabView.PhotoParams -> {
                    val view = (holder as ItemViewHolder).view
                    view.assign(photo.photoUrl)
                    // A new listener per bind captures the photo at this position, so a removal
                    // reports the item the recycled view currently shows.
                    view.listener = object : RoundedCornersImageWithDeleteIconView.Listener {
                        override fun onRemoveClicked() {
                            listener?.onPhotoRemovedClicked(photo)
                        }

                        override fun onPhotoClicked() {
                        }
                    }
                }
            }
        }

        override fun getItemViewType(position: Int): Int = data[position].viewType
    }

    /**
     * One photo in the strip; its viewType must avoid 0 and 1, which select the add and
     * placeholder tiles.
     */
    class PhotoParams(
        override val viewType: Int,
        val photoUrl: String
    ) : AdapterItemViewParams()

    /**
     * Full tab state handed to assign; photos may also hold non-photo items, whose viewType of 0
     * or 1 selects the add or placeholder tile.
     */
    class Params(
        val comboName: String,
        val categoryName: String,
        val isAvailableBookingOnLine: Boolean,
        val photos: List<AdapterItemViewParams>,
        val description: CharSequence
    )

    /**
     * Callbacks for user actions on the tab; onComboNameChanged fires after every edit with the
     * field's current text.
     */
    interface Listener {
        fun onComboNameChanged(comboNameInput: String?)
        fun onComboNameFocusChanged(hasFocus: Boolean)
        fun onComboCategoryClicked()
        fun onAllowClientsBookOnlineSwitchClicked(isAllowed: Boolean)
        fun onAllowClientsBookOnlineHintClicked()
        fun onAddPhotoClicked()
        fun onDescriptionClicked()
        fun onPhotoRemovedClicked(photoParams: PhotoParams)
    }
}
