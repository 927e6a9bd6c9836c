/*
 * Runs a RecyclerView for picking hashtags. Row 0 is a header showing the chosen tags, row 1 is
 * one shared text input, and rows from 2 on are suggestions. The constructor attaches a layout
 * manager and this adapter to the given RecyclerView. setEntryTags supplies the candidates, and
 * confAvailableHashTags rebuilds the candidates not yet selected and resets the suggestions to all
 * of them. Typing, tapping a suggestion, pressing Done and removing a header tag all change
 * selectedHashTags, rebuild these lists and then notify the header and result rows.
 */
package net.quamera.business.adapters

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.lib.data.business.HashTag
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.CloudHeaderView
import net.quamera.business.views.HashTagQueryResultView
import net.quamera.business.views.InputWithLabelView
import net.quamera.common.base.utils.QuameraHandler
import java.util.Locale

class HashTagSearchResultsAdapter(
        recyclerView: RecyclerView,
        inputLabelResId: Int,
        private val inputFocusChangedListener: ((view: View, focused: Boolean) -> Unit)? = null,
        private val inputTextChangedExtraCallback: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_INPUT = 1
        private const val VIEW_TYPE_QUERY_RESULT = 2
    }

    /**
     * The keyboard-hiding calls cast this to Activity, so the RecyclerView must have been created
     * with an Activity context.
     */
    private var context: Context = recyclerView.context

    /**
     * Copied from setEntryTags, so later changes to the caller's list have no effect here.
     */
    private val entryHashTags: ArrayList<HashTag> = ArrayList()
    /**
     * Entry tags whose name is not in selectedHashTags. Names are compared as stored, including
     * any leading #.
     */
    private val availableHashTags: ArrayList<HashTag> = ArrayList()

    /**
     * Index i is shown at adapter position i + 2.
     */
    private val searchResults: ArrayList<HashTag> = ArrayList()
    /**
     * One instance is created here and reused as the row-1 view. Its listeners are attached when
     * that row's holder is created.
     */
    val input: InputWithLabelView
    /**
     * Header order follows this list, so the header's remove positions index straight into it.
     * Tags added by this adapter carry a leading #.
     */
    var selectedHashTags: ArrayList<String> = ArrayList()

    init {
        val layoutManager = WideLinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this

        input = InputWithLabelView(context).apply {
            setInputType(InputType.TYPE_CLASS_TEXT)
            setSingleLine(true)
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            setHintAndLabel(context.getString(inputLabelResId))
        }

        // Hides the keyboard once the first visible row is a result at position 2 or later, that
        // is, after both the header and the input have scrolled off.
        recyclerView.setOnScrollChangeListener { _: View?, _: Int, _: Int, _: Int, _: Int ->
            if (layoutManager.findFirstVisibleItemPosition() > 1) {
                ViewUtils.hideSoftKeyboard(context as Activity)
            }
        }
    }

    /**
     * Keeps the current selection when none is passed. Suggestions are reset to every available
     * tag, whatever text the input holds.
     */
    fun setEntryTags(entryHashTags: ArrayList<HashTag>, selectedHashTags: ArrayList<String>? = null) {
        this.entryHashTags.clear()
        this.entryHashTags.addAll(entryHashTags)
        if (selectedHashTags != null) {
            this.selectedHashTags.clear()
            this.selectedHashTags.addAll(selectedHashTags)
        }
        confAvailableHashTags()
        notifyDataSetChanged()
    }

    private val recyclerHeaderListener = object : CloudHeaderView.Listener {
        override fun onTagClicked() {
            super.onTagClicked()
        }

        // position indexes selectedHashTags, and out-of-range values are ignored. The removed tag
        // becomes available again and the suggestions reset to the full available list.
        override fun onHashTagRemoveClicked(position: Int) {
            if (position < selectedHashTags.size) {
                selectedHashTags.removeAt(position)
                val oldSize = searchResults.size
                confAvailableHashTags()
                notifyItemChanged(0)
                notifySearchResultsChanged(oldSize)
            }
        }
    }


    private val afterTextChangedWatcher = object : AfterTextChangedWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            val text = editable.toString()

            // Splits on both space and comma, so "foo " gives ["foo", ""] and "abc" gives ["abc"].
            val tags = text.split(" ", ",")

            // Two or more parts means a separator was typed or pasted. Each part is trimmed,
            // lowercased and stripped of #, and kept if non-blank and under 30 characters. For
            // example "Foo,#bar" adds #foo and #bar, while the empty part of "foo " is skipped.
            if (tags.size > 1) {
                input.text = ""

                for (tag in tags) {
                    val hashTagName = tag.trim().lowercase(Locale.getDefault()).replace("#", "")
                    if (hashTagName.length < 30 && hashTagName.isNotBlank()) {
                        addSelectedHashTagIfNew("#$hashTagName")
                    }
                }
            } else if (text.isNotBlank() && (text.last() == ' ' || text.last() == ',')) {
                val hashTagName = text.substring(0, text.length - 1).trim().lowercase(Locale.getDefault()).replace("#", "")

                input.text = ""

                if (hashTagName.isNotBlank()) {
                    addSelectedHashTagIfNew("#$hashTagName")
                }
            } else {

                // Caps the input at 29 characters (0..28). The watcher is detached during the
                // rewrite so setText does not re-enter this method, then the cursor is moved to
                // the end.
                if (text.length > 29) {
                    input.removeTextChangedListener(this)
                    input.setText(text.substring(0..28))
                    input.setSelection(input.text.length)
                    input.addTextChangedListener(this)
                }

                val oldSize = searchResults.size
                searchResults.clear()

                // Case-sensitive substring match on the raw text, so a typed # or capital letters
                // are matched as typed, and empty text matches every available tag.
                for (hashTag in availableHashTags) {
                    if (hashTag.name.contains(text)) {
                        Log.d("TAG", hashTag.name)
                        searchResults.add(hashTag)
                    }
                }

                notifySearchResultsChanged(oldSize)
            }

            // Runs after every change, whichever branch handled it.
            inputTextChangedExtraCallback?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val headerView = CloudHeaderView(context).apply { listener = recyclerHeaderListener }
                return HeaderViewHolder(headerView)
            }
            VIEW_TYPE_INPUT -> {
                // Wires the shared input when its row holder is created, and asks for focus on a
                // newly created handler after a delay.
                input.addTextChangedListener(afterTextChangedWatcher)
                input.setOnEditorActionListener(onEditorActionListener())
                input.setOnEditTextInterfaceListener { focused ->
                    if (inputFocusChangedListener != null) {
                        inputFocusChangedListener.invoke(input, focused)
                    }
                }

                QuameraHandler.postDelayedActionOnNewHandler { input.setFocus() }

                return InputViewHolder(input)
            }
            else -> {
                val headerView = HashTagQueryResultView(context)
                return QueryResultViewHolder(headerView)
            }
        }
    }

    override fun getItemCount(): Int {
        // Two fixed rows (header and input) plus one per suggestion, so never fewer than 2.
        return searchResults.size + 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val view = holder.itemView as CloudHeaderView
                view.assign(selectedHashTags)
            }
            is QueryResultViewHolder -> {
                // Result rows start at position 2, so position 5 reads searchResults[3].
                val positionIndex = position - 2
                val view = holder.itemView as HashTagQueryResultView
                view.assign(searchResults[positionIndex])
                (holder.itemView as HashTagQueryResultView).setOnClickListener {
                    // positionIndex is fixed at bind time. The bounds check skips clicks whose
                    // index no longer exists after the list shrank.
                    if (positionIndex < searchResults.size) {
                        val tag = searchResults[positionIndex].name

                        // The row is removed first. addSelectedHashTagIfNew then rebuilds
                        // searchResults and notifies against this already reduced size.
                        searchResults.removeAt(positionIndex)
                        notifyItemRemoved(position)

                        addSelectedHashTagIfNew(tag)

                        // Clearing the input with the watcher detached means afterTextChanged does
                        // not run for this clear.
                        input.removeTextChangedListener(afterTextChangedWatcher)
                        input.text = ""
                        input.addTextChangedListener(afterTextChangedWatcher)
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_HEADER
            1 -> VIEW_TYPE_INPUT
            else -> VIEW_TYPE_QUERY_RESULT
        }
    }

    private inner class HeaderViewHolder(itemView: CloudHeaderView) : RecyclerView.ViewHolder(itemView)
    private inner class InputViewHolder(itemView: InputWithLabelView) : RecyclerView.ViewHolder(itemView)
    private inner class QueryResultViewHolder(itemView: HashTagQueryResultView) : RecyclerView.ViewHolder(itemView)

    /**
     * Resets searchResults to all available tags and drops any text filter. Callers must notify
     * the adapter afterwards.
     */
    private fun confAvailableHashTags() {
        availableHashTags.clear()
        for (hashTag in entryHashTags) {
            if (!selectedHashTags.contains(hashTag.name)) {
                availableHashTags.add(hashTag)
            }
        }
        searchResults.clear()
        searchResults.addAll(availableHashTags)
    }

    /**
     * A duplicate name does nothing. Otherwise the header row is redrawn and result rows are
     * matched against the size captured before the rebuild.
     */
    private fun addSelectedHashTagIfNew(tagName: String) {
        if (!selectedHashTags.contains(tagName)) {
            selectedHashTags.add(tagName)
            val oldSize = searchResults.size
            confAvailableHashTags()
            notifyItemChanged(0)
            notifySearchResultsChanged(oldSize)
        }
    }

    /**
     * Result rows shown before a rebuild of searchResults are changed, and the rows beyond the
     * shorter of the two lists are removed or inserted.
     */
    private fun notifySearchResultsChanged(oldSize: Int) {
        // For example, old 5 and new 3 means rows 2 to 4 change and rows 5 to 6 are removed. Old 2
        // and new 4 means rows 2 to 3 change and rows 4 to 5 are inserted.
        notifyItemRangeChanged(2, minOf(oldSize, searchResults.size))
        if (searchResults.size < oldSize) {
            notifyItemRangeRemoved(2 + searchResults.size, oldSize - searchResults.size)
        } else if (searchResults.size > oldSize) {
            notifyItemRangeInserted(2 + oldSize, searchResults.size - oldSize)
        }
    }

    private fun addSelectedHashTagFromInputIfNotEmpty() {
        // Unlike the text watcher, this path does not trim, split or check length. Blank input
        // hides the keyboard instead of adding a tag.
        val newTag = input.text.lowercase(Locale.getDefault()).replace("#", "")
        if (newTag.isNotBlank()) {
            input.text = ""
            addSelectedHashTagIfNew("#$newTag")
        } else {
            ViewUtils.hideSoftKeyboard(context as Activity)
        }
    }

    /**
     * Returns true for every action, so the event is always consumed, and only Done adds a tag.
     */
    private fun onEditorActionListener(): (view: TextView, actionId: Int?, keyEvent: KeyEvent?) -> Boolean {
        return { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                addSelectedHashTagFromInputIfNotEmpty()
            }

            true
        }
    }

    /**
     * Any text still in the input is committed as a tag first. The live selection list is
     * returned, so later changes by this adapter show up in it.
     */
    fun getSelectedTags(): ArrayList<String> {
        addSelectedHashTagFromInputIfNotEmpty()
        return selectedHashTags
    }
}
