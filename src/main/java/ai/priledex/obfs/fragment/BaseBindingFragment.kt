/*
 * Inflates a view binding, watches for the soft keyboard and drives the chat view model's work
 * through the fragment lifecycle. onCreateView stores the binding, and onDestroyView clears it.
 * onViewCreated registers the keyboard listener, runs the subclass observers, then starts the view
 * model's message, connection, typing and URL flows and the session. The flowsStarted flag keeps
 * that start to once per view model. onResume resets the timeout and active-status scopes and
 * starts ticker collectors on them, while onPause resets those scopes and launches an
 * inactive-status update.
 */
package ai.priledex.obfs.fragment

import ai.priledex.chat.ChatBindingInflater
import ai.priledex.chat.ChatViewModel
import ai.priledex.obfs.download.activeStatusTicker
import ai.priledex.obfs.download.sessionTimeoutTicker
import ai.priledex.progress.FlowTasks.collectProgress
import ai.priledex.progress.FlowTasks.launchGuarded
import ai.priledex.obfs.widget.dp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kotlin.jvm.internal.Ref

internal abstract class BaseBindingFragment<ViewModel : ChatBaseViewModel, Binding : ViewBinding> :
    Fragment() {

    abstract fun getViewModel(): ChatViewModel

    abstract fun bindingInflater(): ChatBindingInflater

    var bindingOrNull: Binding? = null

    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    val binding: Binding
        get() = bindingOrNull!!

    /**
     * Runs in onViewCreated after keyboard setup and before the view model's flows are started.
     */
    open fun setUpObservers() {}

    open fun onKeyboardVisibilityChanged(isVisible: Boolean) {}

    /**
     * Subclasses can override this to replace or skip keyboard detection; the default registers
     * the layout listener.
     */
    open fun setUpKeyboardObserver() {
        registerKeyboardListener()
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast is unchecked because of type erasure, so bindingInflater must produce this
        // subclass's Binding type.
        val created = bindingInflater().invoke(inflater, container, false) as Binding
        bindingOrNull = created
        return created.root
    }

    override fun onDestroyView() {
        // Cleared first so that the binding getter throws once the view is gone.
        bindingOrNull = null
        keyboardListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        super.onDestroyView()
    }

    companion object{
        /**
         * Runs on every global layout pass but calls onKeyboardVisibilityChanged only when the
         * result differs from lastState, so repeated layouts with the keyboard still open cause no
         * callbacks.
         */
        private fun checkKeyboardVisibility(
            view: View,
            lastState: Ref.ObjectRef<Boolean?>,
            baseBindingFragment: BaseBindingFragment<*, *>
        ) {
            // A height difference above 200dp is treated as an open soft keyboard.
            val isOpened = view.rootView.height - view.height > 200.dp
            // lastState starts null, so the first layout pass always reports a state, for example
            // false when the keyboard is closed.
            if (isOpened != lastState.element) {
                lastState.element = isOpened
                baseBindingFragment.onKeyboardVisibilityChanged(isOpened)
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpKeyboardObserver()
        setUpObservers()
        val viewModel = getViewModel()
        // flowsStarted lives on the view model, so a recreated view reuses the running collectors
        // instead of starting duplicates.
        if (!viewModel.flowsStarted) {
            viewModel.flowsStarted = true
            viewModel.observeFlowInViewModel({ viewModel.observeMessages() }) { viewModel.onMessagesChanged(it) }
            viewModel.observeFlowInViewModel({ viewModel.observeConnectionState() }) { viewModel.onConnectionStateChanged(it) }
            viewModel.observeFlowInViewModel({ viewModel.observeTypingState() }) { viewModel.onTypingStateChanged(it) }
            viewModel.observeFlowInViewModel({ viewModel.observeUrlActions() }) { viewModel.onUrlAction(it) }
            // A failure in startSession(false) is routed to handleInitializationFailure(false).
            viewModel.launchInViewModel(onError = { viewModel.handleInitializationFailure(false) }) {
                viewModel.startSession(false)
            }
        }
    }

    final override fun onResume() {
        super.onResume()
        val viewModel = getViewModel()
        val sessionTracker = viewModel.sessionManager
        val currentSchedule = sessionTracker.scheduledTimeout
        // The timeout ticker is restarted only when a timeout was already scheduled, and that
        // captured schedule is passed on every tick.
        if (currentSchedule != null) {
            sessionTracker.timeoutScope.reset()
            collectProgress(
                scope = sessionTracker.timeoutScope,
                flowProvider = { sessionTimeoutTicker() },
                onEach = { sessionTracker.runTimeoutDelay(currentSchedule) }
            )
        }
        // The active-status ticker restarts on every resume, whether or not a timeout is
        // scheduled.
        val sessionManager = viewModel.startActiveUserStatusIntervalUseCase.userStatusIntervalManager
        sessionManager.activeScope.reset()
        collectProgress(
            scope = sessionManager.activeScope,
            flowProvider = { activeStatusTicker() },
            onEach = { sessionManager.setUserStatusActiveUserIfNecessary() }
        )
    }

    fun registerKeyboardListener() {
        // Each registration gets its own lastState, so a new listener reports its first
        // measurement.
        val lastState = Ref.ObjectRef<Boolean?>()
        // Nothing is registered when there is no view; from onViewCreated the view is already set.
        view?.let { view ->
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                checkKeyboardVisibility(view, lastState, this)
            }
            keyboardListener = listener
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    final override fun onPause() {
        super.onPause()
        val viewModel = getViewModel()
        val sessionManager = viewModel.sessionManager
        // Stops both ticker scopes, then launches one inactive-status update whose errors are
        // ignored.
        sessionManager.timeoutScope.reset()
        val statusManager = viewModel.stopActiveUserStatusIntervalUseCase.userStatusIntervalManager
        statusManager.activeScope.reset()
        statusManager.inactiveScope.launchGuarded(
            onError = { },
            action = { statusManager.setUserStatusInactiveUserIfNecessary() }
        )
    }

}
