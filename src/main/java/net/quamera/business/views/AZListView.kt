/*
 * A vertical letter index: a RecyclerView of letters that cannot scroll, where dragging over it
 * moves a bubble to the letter under the finger and later reports that letter to a listener. An
 * item touch listener claims every touch and sends it to handleTouchEvent, which finds the row
 * under the touch. The view keeps selectedLetter and two handlers: one delays the listener call so
 * a fast drag reports only its last letter, and the other hides the bubble a while after the
 * finger lifts. assign must run first to supply the letters and the listener.
 */
package net.quamera.business.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import net.quamera.business.R
import net.quamera.business.databinding.ViewAzListBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.adapters.BaseDiffUtilAdapter
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.common.base.viewparams.AdapterItemViewParams

class AZListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Initializers run in order, so the binding must exist before bubbleAnimation reads
     * binding.bubbleLetter.
     */
    private val binding = DataBindingUtils.inflateView<ViewAzListBinding>(this, R.layout.view_az_list)

    private val lettersAdapter = LettersAdapter()
    /**
     * A spring on translationY with no bounce, so the bubble glides to each new letter's position
     * without overshooting; animateToFinalPosition retargets a spring that is already running.
     */
    private val bubbleAnimation = SpringAnimation(binding.bubbleLetter, DynamicAnimation.TRANSLATION_Y).apply {
        spring = SpringForce().apply {
            dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
        }
    }
    private val itemSelectionHandler = QuameraHandler()
    private val viewHidingHandler = QuameraHandler()
    /**
     * The last letter shown, so moving inside the same row does not repeat the haptic tick or the
     * callback; it is cleared when the bubble hides.
     */
    private var selectedLetter: Char? = null
    private var listener: Listener? = null
    /**
     * Top and bottom padding for every letter row; removeLettersPadding sets it to 0.
     */
    private var lettersPadding = resources.getDimensionPixelSize(R.dimen.offset_1dp)

    init {
        binding.azLetters.apply {
            adapter = lettersAdapter
            // Scrolling is off, so a drag is never used up as a scroll; every letter has to fit in
            // the view.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // All touches on the letters list are handled by the view itself
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                    handleTouchEvent(e, rv)
                }

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Claiming each event keeps the gesture away from the letter rows and the
                    // RecyclerView's own handling.
                    return true
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            })
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Leaves outRect untouched and pads the row instead: 12dp on the left,
                    // lettersPadding on top and bottom, and the right as it was. This runs again
                    // after invalidateItemDecorations.
                    view.setPadding(resources.getDimensionPixelSize(R.dimen.offset_12dp), lettersPadding, view.paddingRight, lettersPadding)
                }
            })
        }
    }

    /**
     * Each Char becomes one row, in the given order; the new listener replaces the old one.
     */
    fun assign(item: Params) {
        lettersAdapter.setItems(item.items.map {
            LetterItemParams(letter = it)
        })
        listener = item.listener
    }

    fun removeLettersPadding() {
        lettersPadding = 0
        binding.azLetters.invalidateItemDecorations()
    }

    /**
     * Lifting or cancelling schedules the hide; any other action cancels a pending hide, so the
     * bubble stays while the finger is down.
     */
    private fun handleTouchEvent(motionEvent: MotionEvent, recyclerView: RecyclerView) {
        if (motionEvent.isHideBubbleEvent()) {
            hideBubble()
        } else {
            viewHidingHandler.safeRemoveCallbacksAndMessages()
            // Hit test on the rounded y against each row's [top, bottom). With rows 0–20 and
            // 20–40, y = 19.6 rounds to 20 and picks the second row. A y outside all rows finds
            // nothing, and the event is ignored.
            recyclerView.children.find {
                it.top <= motionEvent.y.roundToInt() && it.bottom > motionEvent.y.roundToInt()
            }
                ?.let { it as? TextView }
                ?.let { textView -> textView.text.firstOrNull()?.let { textView to it } }
                ?.let {
                    if (selectedLetter != it.second) {
                        animateLetterBubble(it.first.y, it.second)
                        performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                        selectedLetter = it.second
                        notifyLetterSelected(it.second)
                    }
                }
        }
    }

    private fun MotionEvent.isHideBubbleEvent(): Boolean {
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
    }

    private fun animateLetterBubble(y: Float, letter: Char?) {
        bubbleAnimation.animateToFinalPosition(y)
        binding.bubbleLetter.text = letter.toString()
        binding.bubbleLetter.isActivated = true
    }

    /**
     * A new touch before the delay ends cancels this. Resetting selectedLetter lets the same
     * letter be chosen again in the next gesture.
     */
    private fun hideBubble() {
        viewHidingHandler.safeRemoveCallbacksAndMessages()
        viewHidingHandler.postDelayedAction(BUBBLE_HIDE_INACTIVE_TIME) {
            selectedLetter = null
            binding.bubbleLetter.isActivated = false
        }
    }

    /**
     * Each new letter cancels the pending call, so a letter is reported only after
     * LETTER_SELECTED_TIME_THRESHOLD passes with no newer letter. For example, a drag from A to B
     * to C reports only C. Lifting does not cancel this, so the last letter is still reported
     * after the finger leaves.
     */
    private fun notifyLetterSelected(letter: Char) {
        itemSelectionHandler.safeRemoveCallbacksAndMessages()
        itemSelectionHandler.postDelayedAction(LETTER_SELECTED_TIME_THRESHOLD) {
            listener?.onLetterSelected(letter)
        }
    }

    class Params(val items: List<Char>, val listener: Listener)

    interface Listener {
        fun onLetterSelected(letter: Char)
    }

    /**
     * Inner, so the row views can use the outer view's context.
     */
    private inner class LettersAdapter : BaseDiffUtilAdapter<LetterItemParams, LettersAdapter.LetterViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LetterViewHolder {
            return LetterViewHolder(getLetterView())
        }

        override fun onBindViewHolder(holder: LetterViewHolder, position: Int) {
            getItem(position).letter.toString().also {
                holder.letterView.text = it
            }
        }

        private fun getLetterView(): TextView {
            // Rows are built in code, themed with TextExtraSmall, full width, and centred
            // horizontally.
            return TextView(ContextThemeWrapper(context, R.style.TextExtraSmall)).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER_HORIZONTAL
                setTextColor(ContextCompat.getColor(context, R.color.contentSecondary))
            }
        }

        inner class LetterViewHolder(val letterView: TextView) : RecyclerView.ViewHolder(letterView)
    }

    /**
     * There is one view type, so every row is a letter row.
     */
    private data class LetterItemParams(
        override val viewType: Int = VIEW_TYPE_LETTER,
        val letter: Char
    ) : AdapterItemViewParams()

    companion object {
        /**
         * The delay, after the finger lifts, before the bubble hides.
         */
        const val BUBBLE_HIDE_INACTIVE_TIME = 400

        /**
         * The delay used to debounce letter reports to the listener.
         */
        const val LETTER_SELECTED_TIME_THRESHOLD = 500

        const val VIEW_TYPE_LETTER = 0
    }
}
