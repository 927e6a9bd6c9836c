/*
 * Shows a staffer row with photo, name and checkbox in three modes: bound to a Resource, bound to
 * adapter Params, or as a select-all row. In the Resource and select-all modes, taps on the photo
 * or name go to the checkbox through performClick, and checkbox changes reach the Listener with
 * stafferId. In the Params mode, every tap and checkbox change calls the Params onClick instead.
 * Each mode replaces the previous mode's click handlers, so a recycled view follows whichever
 * method ran last.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewSelectableStafferItemBinding
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class SelectableStafferItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSelectableStafferItemBinding
    var listener: Listener? = null
    /**
     * Is -1 before any assign; confForSelectAll does not change it, so the select-all row reports
     * whatever id was last set.
     */
    var stafferId: Int = -1

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_selectable_staffer_item, this, true)
    }

    fun assign(resource: Resource, checked: Boolean) {
        // A Resource with a null id is reported as 0, not -1.
        stafferId = resource.id?.toInt() ?: 0

        binding.name.text = resource.name
        binding.photo.setImageWithName(ThumbnailsUtils.getThumbnailSmallSquareUrl(context, resource.photoUrl), resource.name)

        binding.photo.setOnClickListener { binding.checkbox.performClick() }
        binding.name.setOnClickListener { binding.checkbox.performClick() }

        binding.checkbox.setOnCheckedChangeListener { _, isChecked -> listener?.onChecked(isChecked, stafferId) }
        binding.checkbox.setCheckedWithoutNotify(checked)
    }

    fun assign(params: Params) {
        binding.run {
            photo.setImageWithName(ThumbnailsUtils.getThumbnailSmallSquareUrl(context, params.photoUrl), params.stafferFullName)

            name.text = params.name

            name.setOnClickListener { params.onClick?.invoke() }
            photo.setOnClickListener { params.onClick?.invoke() }

            // The new checked state is not passed on; onClick is called with no arguments whether
            // the box was checked or unchecked.
            checkbox.setOnCheckedChangeListener { _, _ ->
                params.onClick?.invoke() }
            checkbox.setCheckedWithoutNotify(params.isChecked)
        }
    }

    fun confForSelectAll(checked: Boolean, selected: Boolean) {
        binding.photo.setImageResource(R.drawable.photo_default_many)

        binding.name.text = resources.getString(R.string.select_all)

        binding.photo.setOnClickListener { binding.checkbox.performClick() }
        binding.name.setOnClickListener { binding.checkbox.performClick() }

        binding.checkbox.setCheckedWithoutNotify(checked)
        binding.checkbox.isSelected = selected
        binding.checkbox.setOnCheckedChangeListener { _, isChecked -> listener?.onChecked(isChecked, stafferId) }
    }

    interface Listener {
        fun onChecked(checked: Boolean, stafferId: Int)
    }

    /**
     * The photo is drawn with stafferFullName while the label shows name, so the two texts may
     * differ.
     */
    class Params(
            override val viewType: Int = 0,
            val name: String,
            val photoUrl: String,
            val stafferFullName: String,
            val isChecked: Boolean,
            override val onClick: ItemViewParamsOnClickListener? = null
    ) : AdapterItemViewParams()

}
