/*
 * Shared base for activities that show an image grid driven by an ImagesGridBaseViewModel. A
 * subclass supplies the RecyclerView and may override three optional hooks, which are handed to
 * the ImagesGridAdapter built in confViews. Item and multi-photo clicks go to the view model, and
 * its adapterItems stream is pushed into the adapter. When the grid is a
 * SimpleUpdateOnScrollRecyclerView, scrolling to the end asks the view model for more through
 * endOfListReached.
 */
package net.quamera.business.activities.digitalflyers

import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.ImagesGridAdapter
import net.quamera.business.mvvm.digitalflyers.ImagesGridBaseViewModel
import net.quamera.business.views.SimpleUpdateOnScrollRecyclerView
import net.quamera.common.base.navigation.BaseEntryDataObject

abstract class ImagesGridBaseActivity<T : ImagesGridBaseViewModel<out BaseEntryDataObject>, U : ViewDataBinding> :
    BaseBindingViewModelActivity<T, U>() {

    protected abstract fun getRecyclerView(): RecyclerView

    protected lateinit var adapter: ImagesGridAdapter

    /**
     * These hooks return null by default, so the adapter gets no drag handling or extra view setup
     * unless a subclass overrides them.
     */
    protected open val dragListener: Consumer<Pair<Int, Int>>?
        get() = null
    protected open val extraCreateImageViewFunction: Consumer<ViewGroup>?
        get() = null
    protected open val extraBindImageViewFunction: Consumer<Pair<ViewGroup, Any?>>?
        get() = null

    override fun confViews() {
        val recyclerView = getRecyclerView()
        // Only the first element of the clicked pair is used, and it is cast to
        // ImagesGridAdapter.Item before it reaches the view model.
        adapter = ImagesGridAdapter(recyclerView,
            itemClickListener = Consumer { (item, _) ->
                viewModel.adapterItemClicked(item as ImagesGridAdapter.Item)
            },
            itemDragListener = dragListener,
            extraCreateImageViewFunction = extraCreateImageViewFunction,
            extraBindImageViewFunction = extraBindImageViewFunction,
            multiplePhotoClickLister = Consumer {
                viewModel.adapterMultiplePhotoItemClicked(it)
            }
        )

        // A plain RecyclerView gets no scroll-end listener, so endOfListReached is never called
        // for it.
        if (recyclerView is SimpleUpdateOnScrollRecyclerView) {
            recyclerView.scrollEndListener = Runnable {
                viewModel.endOfListReached()
            }
        }
    }

    override fun observeViewModel() {
        viewModel.adapterItems.observe(this) {
            // This assumes confViews has already set the lateinit adapter. Otherwise it throws
            // UninitializedPropertyAccessException.
            adapter.items = it
        }
    }
}
