/*
 * Shows a list of hash tags as a tag cloud whose tags can be deleted, or a zero-state view when
 * the list is empty, and passes tag taps to an outside listener. The init block sets up the inner
 * CloudViewsListView once. After that, each call to assign pushes a new list into it.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import net.quamera.business.R
import net.quamera.business.databinding.ViewCloudHeaderBinding
import net.quamera.business.utils.extensions.inflateView

class CloudHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView<ViewCloudHeaderBinding>(R.layout.view_cloud_header)
    var listener: Listener? = null

    init {
        binding.hashTags.shouldAllowDeletingTags = true
        binding.hashTags.shouldShowAddTag = false
        binding.hashTags.configureFlexBoxLayoutManager(0)
        binding.hashTags.shouldAllowCollapsingToOneLine = false
        // Taps on a tag's right drawable are passed on as removal requests for that position. The
        // listener is read at click time, so one set after construction still gets them.
        binding.hashTags.listener = object : CloudViewsListView.Listener {
            override fun onTagClicked() {
                listener?.onTagClicked()
            }

            override fun onAddTagClickedInNotBlankList() {
                // not used
            }

            override fun onRightDrawableClicked(position: Int) {
                listener?.onHashTagRemoveClicked(position)
            }
        }
    }

    fun assign(customerHashTags: ArrayList<String>) {
        // Visibility only changes when the current state disagrees with the list. If hashTags is
        // INVISIBLE, neither branch runs.
        if (binding.hashTags.visibility == VISIBLE && customerHashTags.isEmpty()) {
            binding.hashTags.visibility = GONE
            binding.zeroState.visibility = VISIBLE
        } else if (binding.hashTags.visibility == GONE && customerHashTags.isNotEmpty()) {
            binding.hashTags.visibility = VISIBLE
            binding.zeroState.visibility = GONE
        }
        binding.hashTags.assign(customerHashTags)
    }

    fun setShouldAllowDeletingTags(shouldAllowDeletingTags: Boolean) {
        binding.hashTags.shouldAllowDeletingTags = shouldAllowDeletingTags
    }

    /**
     * Both callbacks have empty default bodies, so implementers override only the ones they need.
     */
    interface Listener {
        fun onHashTagRemoveClicked(position: Int) {
        }

        fun onTagClicked() {
        }
    }
}
