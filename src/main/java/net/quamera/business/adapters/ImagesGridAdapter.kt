/*
 * Shows a three-column grid in which section titles and flyer-add rows span the full width and
 * every other entry fills one cell. Constructing the adapter installs the layout manager, the
 * margin decoration and the adapter itself on the RecyclerView, and adds a long-press drag helper
 * when a drag listener is given. Each bound view keeps its Item in its tag, and the click
 * listeners and the drag callback read it back from there. Gallery tiles share an ordered list of
 * picked URIs, capped at six, whose positions become the numbers drawn on selected tiles.
 */
package net.quamera.business.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.R
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.MarginItemDecoration
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.MultipleSelectionImageView
import net.quamera.business.views.SquareFrameLayout

// Grid of section titles, add buttons and images; sets itself up as the adapter of the given RecyclerView.
class ImagesGridAdapter @JvmOverloads constructor(
    recyclerView: RecyclerView,
    private val itemClickListener: Consumer<Pair<Item, View>>? = null,
    itemDragListener: Consumer<Pair<Int, Int>>? = null,
    private val extraCreateImageViewFunction: Consumer<ViewGroup>? = null,
    private val extraBindImageViewFunction: Consumer<Pair<ViewGroup, Any?>>? = null,
    private val extraCreateSpecialSectionView: ViewGroup? = null,
    private val multiplePhotoClickLister: Consumer<List<String>>? = null

) : RecyclerView.Adapter<ImagesGridAdapter.ItemViewHolder>() {
    private val context: Context = recyclerView.context
    companion object {
        const val LIST_TYPE_SECTION_TITLE = 0
        const val LIST_TYPE_SPECIAL_SECTION_TITLE = 1
        const val LIST_TYPE_ADD = 2
        const val LIST_TYPE_IMAGE = 3
        const val GALLERY_IMAGE = 4
        const val LIST_TYPE_DIGITAL_FLYER_ADD = 5
        const val COLUMNS = 3
        const val PICKED_PHOTO_LIMIT = 6
    }

    /**
     * The setter calls notifyDataSetChanged, so any assignment, null included, redraws the whole
     * grid; a null list counts as zero items.
     */
    var items: List<Item>? = null
        set(items) {
            field = items
            notifyDataSetChanged()
        }
    /**
     * Holds picked gallery URIs in the order they were picked; an index plus one is the badge
     * number shown on that tile.
     */
    private var imagesUris: MutableList<String> = mutableListOf()
    private var firstMultipleImageAssing = true

    init {
        recyclerView.layoutManager = GridLayoutManager(context, COLUMNS).apply {
            this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // A title at position 0 takes all 3 spans and fills its row, so the next three
                // images share one row; a position outside the list has a null type and gets 1
                // span.
                override fun getSpanSize(position: Int): Int {
                    return when (items?.getOrNull(position)?.type) {
                        LIST_TYPE_SECTION_TITLE, LIST_TYPE_DIGITAL_FLYER_ADD, LIST_TYPE_SPECIAL_SECTION_TITLE -> COLUMNS
                        else -> 1
                    }
                }
            }
        }
        recyclerView.addItemDecoration(MarginItemDecoration(context))
        recyclerView.adapter = this
        // Without a drag listener no ItemTouchHelper is attached, and long-press reordering does
        // not happen.
        itemDragListener?.let { itemDragListener ->
            val itemTouchHelper = ItemTouchHelper(getItemTouchHelperCallback(itemDragListener))
            itemTouchHelper.attachToRecyclerView(recyclerView)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions with no item fall back to 0, the section title type.
        return items?.getOrNull(position)?.type ?: 0
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {

        val itemView: View
        when(viewType) {
            // The literals 0 and 1 match LIST_TYPE_SECTION_TITLE and
            // LIST_TYPE_SPECIAL_SECTION_TITLE; the special row uses the supplied view when there
            // is one, else a gray label.
            0 -> {
                itemView = AppCompatTextView(ContextThemeWrapper(context, R.style.GrayLabel))
            }
            1 -> {
                itemView = extraCreateSpecialSectionView ?: AppCompatTextView(
                    ContextThemeWrapper(
                        context,
                        R.style.GrayLabel
                    )
                )
            }
            LIST_TYPE_ADD -> {
                itemView = LayoutInflater.from(context).inflate(R.layout.view_images_grid_add_header, parent, false)
            }
            GALLERY_IMAGE -> {
                itemView = MultipleSelectionImageView(context)

            }
            LIST_TYPE_DIGITAL_FLYER_ADD -> {
                itemView = LayoutInflater.from(context).inflate(R.layout.view_upload_photo, parent, false)
            }
            else -> {
                // This covers LIST_TYPE_IMAGE and any unknown type; the ImageView must be the
                // first child because onBindViewHolder reads it with getChildAt(0).
                itemView = SquareFrameLayout(context).apply {
                    addView(ImageView(context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    })
                    extraCreateImageViewFunction?.accept(this)
                }
            }
        }

        // One listener serves every view type and identifies the item through the tag set during
        // binding; gallery tiles replace it when they are bound.
        itemView.setOnClickListener(onClickListener)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items?.getOrNull(position) ?: return
        val itemView = holder.itemView
        // The click listener and the drag callback both rely on this tag to know which item a view
        // shows.
        itemView.tag = item
        if (item is SectionTitleItem && itemView is TextView) {
            itemView.text = item.text
        } else if (item is AddItem) {
            // Only layouts that contain uploadPhotoText get text; a null customText falls back to
            // the string resource.
            holder.itemView.findViewById<TextView?>(R.id.uploadPhotoText)?.let { textView ->
                val text = item.customText ?: context.getString(R.string.digital_flyer_backgrounds_add)
                textView.text = text
            }
        } else if (item is ImageItem && itemView is ViewGroup) {
            // The thumbnail is requested at one column of screen width, for example 1080 px / 3 =
            // 360 px.
            val view0 = itemView.getChildAt(0)
            (view0 as? ImageView)?.let { imageView ->
                GlideModule.load(
                    context,
                    ThumbnailsUtils.getThumbnailSquareUrl(item.imageUrl, UiUtils.getScreenWidth(context) / COLUMNS),
                    imageView
                )
            }
            val viewGroup = holder.itemView as? ViewGroup
            viewGroup?.let {
                extraBindImageViewFunction?.accept(Pair(viewGroup, item.image))
            }
        } else if (item is ImageFromGallery && holder.itemView is ViewGroup) {
            // This cast assumes that every GALLERY_IMAGE view was created as a
            // MultipleSelectionImageView.
            val imageView = holder.itemView as MultipleSelectionImageView

            imageView.tag = item
            // This listener overrides the shared one, so a tap toggles the selection and does not
            // reach itemClickListener.
            imageView.setOnClickListener(onMultipleImagePickerClickListener)

            val url = if (firstMultipleImageAssing) item.uri else null
      
        // With picks [a, b], the tile for b shows "2" on oval_white, while an unpicked tile shows
        // empty text on white_border_circle.
        val pair = when (imagesUris.contains(item.uri)) {
          true -> Pair((imagesUris.indexOf(item.uri) + 1).toString(), R.drawable.oval_white)
          false -> Pair(
            "",
            R.drawable.white_border_circle
          )
        }

        imageView.assign(MultipleSelectionImageView.Params(url, pair))
        }
    }
       /**
        * Remembers where a drag started and where it last moved, so a whole drag is reported once
        * as a pair.
        */
       private fun getItemTouchHelperCallback(itemDragListener: Consumer<Pair<Int, Int>>) = object : ItemTouchHelper.Callback() {
        private var isDragging = false
        private val dragMovementFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN or ItemTouchHelper.UP, 0)
        private var fromPosition = 0
        private var toPosition = 0

        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return false
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Only image tiles can be dragged; all other rows get zero movement flags.
            return if (viewHolder.itemView.tag is ImageItem) dragMovementFlags else
                makeMovementFlags(0, 0)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Only the latest target is stored while fromPosition keeps the start; notifyItemMoved
            // moves the views only, and items is not reordered here.
            toPosition = target.adapterPosition
            notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)

            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // A drag start records both positions, and the later idle state reports the pair only
            // when the item ended somewhere else; dropping it back in place reports nothing.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                isDragging = true
                fromPosition = viewHolder!!.adapterPosition
                toPosition = viewHolder.adapterPosition
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && isDragging) {
                isDragging = false

                if (fromPosition != toPosition)
                    itemDragListener.accept(Pair(fromPosition, toPosition))
            }
        }

        override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Only image tiles are valid drop targets, so titles and add buttons keep their
            // places.
            return target.itemView.tag is ImageItem
        }
    }
    /**
     * Views whose tag is not an Item are ignored.
     */
    private val onClickListener = View.OnClickListener { view ->
        (view.tag as? Item)?.let { item ->
            itemClickListener?.accept(Pair(item, view))
        }
    }
    private val onMultipleImagePickerClickListener = View.OnClickListener { view ->
        (view.tag as? ImageFromGallery)?.let { imageFromGallery ->
            if(imagesUris.contains(imageFromGallery.uri)){
                imagesUris.remove(imageFromGallery.uri)

            }else{
                if (imagesUris.size >= PICKED_PHOTO_LIMIT) {
                    UiUtils.showInfoToast(context, R.string.photo_limit_reached)
                } else {
                    imagesUris.add(imageFromGallery.uri)
                }

            }
            // A full refresh is needed because a removal changes the numbers on other tiles; the
            // listener receives the same list instance this adapter holds.
            notifyDataSetChanged()
            multiplePhotoClickLister?.accept(imagesUris)


        }

    }
    /**
     * The value of type is returned by getItemViewType and chooses the view and the span.
     */
    interface Item {
        val type: Int
    }

    open class AddItem(val customText: String? = null) : Item {
        override val type = LIST_TYPE_ADD
    }

    class ImageItem(val image: Any, val imageUrl: String) : Item {
        override val type = LIST_TYPE_IMAGE
    }

    class ImageFromGallery(val uri: String) : Item {
        override val type = GALLERY_IMAGE
    }

    class SectionTitleItem(val text: String) : Item {
        override val type = LIST_TYPE_SECTION_TITLE
    }

    class SpecialSectionTitleItem : Item {
        override val type = LIST_TYPE_SPECIAL_SECTION_TITLE
    }

    /**
     * As a subclass of AddItem it shares the AddItem bind branch, but its type selects the
     * upload-photo layout and a full-width span.
     */
    class DigitalFlyerAddItem(customText: String? = null) : AddItem(customText) {
        override val type: Int = LIST_TYPE_DIGITAL_FLYER_ADD
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
