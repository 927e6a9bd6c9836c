/*
 * Inflates the chat fragment layout and builds its binding by finding five required child views in
 * a fixed order: chat input, initial loading bar, notification bar, recycler view and logo. The
 * first view not found stops the search, and its resource name goes into the thrown exception, so
 * a layout missing a view fails at inflation time.
 */
package ai.priledex.chat

import ai.priledex.R
import ai.priledex.obfs.binding.PriledexFragmentChatBinding
import ai.priledex.ui.view.ChatInputView
import ai.priledex.ui.view.NotificationBar
import ai.priledex.ui.view.PriledexLogoView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

internal object ChatBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, PriledexFragmentChatBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PriledexFragmentChatBinding {
        // With the attach flag false, inflate returns the new layout root itself, so it can be
        // searched and cast below; attaching is done separately.
        val root = inflater.inflate(R.layout.priledex_fragment_chat, parent, false)
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent!!.addView(root)
        }
        // Id of the view being looked up; reported when that view is missing
        var viewId = R.id.chatInputView
        val chatInputView = ViewBindings.findChildViewById<ChatInputView>(root, viewId)
        if (chatInputView != null) {
            val rootLayout = root as ConstraintLayout
            viewId = R.id.initialLoadingView
            val initialLoadingView = ViewBindings.findChildViewById<ProgressBar>(root, viewId)
            if (initialLoadingView != null) {
                viewId = R.id.notificationBar
                val notificationBar = ViewBindings.findChildViewById<NotificationBar>(root, viewId)
                if (notificationBar != null) {
                    viewId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, viewId)
                    if (recyclerView != null) {
                        viewId = R.id.priledexLogoView
                        val priledexLogoView = ViewBindings.findChildViewById<PriledexLogoView>(root, viewId)
                        if (priledexLogoView != null) {
                            // The same ConstraintLayout is passed twice, filling two of the
                            // binding's fields.
                            return PriledexFragmentChatBinding(
                                rootLayout,
                                chatInputView,
                                rootLayout,
                                initialLoadingView,
                                notificationBar,
                                recyclerView,
                                priledexLogoView,
                            )
                        }
                    }
                }
            }
        }
        // viewId still holds the id of the failed lookup; for example, if the input and loading
        // views exist but the notification bar does not, it names R.id.notificationBar.
        val resourceName = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
