/*
 * Shows one hash tag result: its name, plus a pluralised client count when the tag has one. assign
 * picks between two states depending on whether count is null.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewHashTagQueryResultBinding
import net.quamera.business.lib.data.business.HashTag
import net.quamera.common.base.utils.StringUtils

class HashTagQueryResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewHashTagQueryResultBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.view_hash_tag_query_result, this, true)

    fun assign(tag: HashTag) {
        binding.tag.text = tag.name

        // With no count, the tag gets 12dp top and bottom padding and the count view is hidden.
        // Each branch sets both padding and visibility, so a later assign for the other case
        // leaves nothing from the previous one.
        if (tag.count == null) {
            binding.tag.setPadding(0, resources.getDimensionPixelOffset(R.dimen.offset_12dp), 0, resources.getDimensionPixelOffset(R.dimen.offset_12dp))
            binding.count.visibility = View.GONE
        } else {
            binding.tag.setPadding(0, 0, 0, 0)
            binding.count.visibility = View.VISIBLE
            // The count both picks the plural form and is formatted into it. For example, count 3
            // selects the quantity string for 3 and fills in 3.
            binding.count.text = StringUtils.formatSafe(resources.getQuantityText(R.plurals.plural_clients, tag.count!!).toString(), tag.count)
        }
    }
}
