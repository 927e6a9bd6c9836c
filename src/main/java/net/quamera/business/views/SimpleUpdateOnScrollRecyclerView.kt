/*
 * A RecyclerView that runs callbacks as scrolling nears either end of its list. On each scroll
 * event, if a LinearLayoutManager and an adapter are set, it compares the visible positions
 * against offset. Near the end it runs scrollEndListener, and near the start it runs
 * scrollStartListener. Either can run on many successive scroll events.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R

class SimpleUpdateOnScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Renames the generated setter on the JVM so it does not clash with the explicit
     * setScrollEndListener method of the same signature.
     */
    @set:JvmName("assignScrollEndListener")
    var scrollEndListener: Runnable? = null
    var scrollStartListener: Runnable? = null

    fun setScrollEndListener(listener: Runnable?) {
        scrollEndListener = listener
    }

    var offset = 3

    init {
        attrs?.let {
            val arr = context.obtainStyledAttributes(it, R.styleable.SimpleUpdateOnScrollRecyclerView)
            // Reads the first attribute of the styleable, using 3 when it is absent.
            offset = arr.getInteger(0, 3)
            arr.recycle()
        }
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (this@SimpleUpdateOnScrollRecyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                    adapter?.let {  recyclerViewAdapter ->
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                        // Example: 20 items with offset 3. A last visible position of 17 gives 17
                        // + 3 ≥ 20, so the end callback runs.
                        if (lastVisibleItemPosition + offset >= recyclerViewAdapter.itemCount) {
                            scrollEndListener?.run()
                        }
                        // An empty list reports NO_POSITION (-1), which is below any positive
                        // offset, so the start callback runs then too.
                        if (firstVisibleItem < offset) {
                            scrollStartListener?.run()
                        }

                    }
                }
            }
        })
    }
}
