package net.quamera.common.base.adapters

import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsListener

/**
 * Base adapter class using DiffUtil and [AdapterItemViewParams].
 *
 */
abstract class BaseDiffUtilAdapter<T : AdapterItemViewParams, VH : RecyclerView.ViewHolder>
/**
 * The callback is kept as a field so that each setItems call can swap its check functions.
 */
private constructor(private val itemCallback: ItemCallback<T>) : ListAdapter<T, VH>(itemCallback) {

    constructor() : this(ItemCallback())

    companion object {
        private const val TAG = "BaseDiffUtilAdapter"
    }

    fun setItems(itemsWithDiffFunctions: ItemsWithDiffFunctions<T>) {
        // The functions are assigned before submitList, so the diff for this list uses them.
        itemCallback.areItemsTheSameFunction = itemsWithDiffFunctions.areItemsTheSameFunction
        itemCallback.areContentsTheSameFunction = itemsWithDiffFunctions.areContentsTheSameFunction
        submitList(itemsWithDiffFunctions.items) {
            // Runs after the list is committed, passing Unit to fit the listener's signature.
            itemsWithDiffFunctions.commitCallback?.invoke(Unit)
        }
    }

    /**
     * Sets new data to list and notifies when its list was changed.
     * If the list is already set then it will be ignored.
     * DiffUtil will handle actions for us and it will help us to track changes which was made and animate changes properly.
     *
     * @param items - new list.
     * @param commitCallback - If not null, a callback runnable that will be executed after the list has been
     * committed to the list, it will also be executed in case the new list is the same old one.
     */
    fun setItems(items: List<T>, commitCallback: Runnable? = null) {
        // Clears custom checks from an earlier submission, so this diff falls back to plain
        // equality.
        itemCallback.areItemsTheSameFunction = null
        itemCallback.areContentsTheSameFunction = null
        submitList(items, commitCallback)
    }

    fun setLoggingEnabled(enabled: Boolean) {
        itemCallback.loggingEnabled = enabled
    }

    override fun getItemViewType(position: Int): Int {
        // The view type comes from the item at that position in the committed list.
        return currentList[position].viewType
    }

    private class ItemCallback<T : AdapterItemViewParams> : DiffUtil.ItemCallback<T>() {

        companion object {
            private const val ARE_ITEMS_THE_SAME_FUNCTION_NAME = "areItemsTheSame"
            private const val ARE_CONTENTS_THE_SAME_FUNCTION_NAME = "areContentsTheSame"
        }

        var areItemsTheSameFunction: ItemViewParamsListener<DiffCheckParams<T>, Boolean>? = null
        var areContentsTheSameFunction: ItemViewParamsListener<DiffCheckParams<T>, Boolean>? = null
        var loggingEnabled = false

        /**
         * By default, item identity is full equality. Any content change then counts as a
         * different item, which is a remove and insert rather than a change, unless a custom
         * function overrides it.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return performDiffUtilCheck(
                ARE_ITEMS_THE_SAME_FUNCTION_NAME, { oldItem == newItem },
                areItemsTheSameFunction, oldItem, newItem
            )
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return performDiffUtilCheck(
                ARE_CONTENTS_THE_SAME_FUNCTION_NAME, { oldItem == newItem },
                areContentsTheSameFunction, oldItem, newItem
            )
        }

        // The default result may be overridden by a custom check function.
        private fun performDiffUtilCheck(
            functionName: String, defaultCheckFunction: () -> Boolean,
            customCheckFunction: ItemViewParamsListener<DiffCheckParams<T>, Boolean>?, oldItem: T, newItem: T,
        ): Boolean {
            // The default result is computed first and passed as defaultResult, so a custom
            // function can refine it rather than replace it blindly.
            var result = defaultCheckFunction()
            if (customCheckFunction != null) {
                result = customCheckFunction.invoke(DiffCheckParams(oldItem, newItem, result))
            }

            if (loggingEnabled) {
                Log.d(
                    TAG,
                    "$functionName: $result -> Old item : $oldItem | New Item : $newItem"
                )
            }

            return result
        }
    }

    data class ItemsWithDiffFunctions<T : AdapterItemViewParams>(
        val items: List<T>,
        val areItemsTheSameFunction: ItemViewParamsListener<DiffCheckParams<T>, Boolean>? = null,
        val areContentsTheSameFunction: ItemViewParamsListener<DiffCheckParams<T>, Boolean>? = null,
        val commitCallback: ItemViewParamsListener<Unit, Unit>? = null,
    )

    /**
     * This carries both items and the default equality result to the custom check functions.
     */
    data class DiffCheckParams<T : AdapterItemViewParams>(
        val oldItem: T,
        val newItem: T,
        val defaultResult: Boolean,
    )
}
