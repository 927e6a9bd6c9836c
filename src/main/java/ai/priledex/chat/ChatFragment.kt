/*
 * Runs the chat screen's view. setUpObservers builds the message adapter, sets up the list and its
 * scroll listeners, and wires the input bar, the notification bar and the logo to their handlers.
 * It then collects the view model's state flows and event channels while the view is started.
 * Navigation events become intents; when no app can handle one, the view model gets a global
 * notification. A picked file is size-checked before chatProcessor.sendFile, and a download waits
 * for the storage permission and takes its file from vm.pendingNotice.
 */
package ai.priledex.chat

import ai.priledex.PriledexLogger
import ai.priledex.obfs.adapter.ChatMessageAdapter
import ai.priledex.obfs.binding.PriledexFragmentChatBinding
import ai.priledex.obfs.chat.ContentUri
import ai.priledex.obfs.chat.GlobalNotification
import ai.priledex.obfs.config.StringsProvider
import ai.priledex.obfs.fragment.BaseBindingFragment
import ai.priledex.obfs.fragment.launchInViewModel
import ai.priledex.obfs.widget.ConfigurableSmoothScroller
import ai.priledex.obfs.widget.EndOfListScrollListener
import ai.priledex.obfs.widget.FirstVisiblePositionListener
import ai.priledex.obfs.widget.LastVisiblePositionListener
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The chat screen: the conversation list, the input bar and the notification bar. The host gets
 * it from Priledex.createChatFragment and shows it in its own activity.
 */
internal class ChatFragment : BaseBindingFragment<ChatViewModel, PriledexFragmentChatBinding>() {

    /**
     * Resolved once, on first use, and shared by the store and creation-extras lambdas so both
     * come from the same owner; NONE takes no lock, so first access must not race between threads.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, OwnerProviderLambdaWrapper(OwnerProviderLambda(this)))

    /**
     * Scoped to this fragment and built by ChatViewModel.FACTORY. Named apart from
     * getViewModel() of the base class on the JVM.
     */
    @get:JvmName("getViewModelLazy")
    val viewModel: Lazy<ChatViewModel> = ViewModelLazy(
        ChatViewModel::class,
        ViewModelStoreLambda(ownerLazy),
        { DefaultsLambda() as ViewModelProvider.Factory },
        CreationExtrasLambda(ownerLazy),
    )

    val stringsProvider: Lazy<StringsProvider> = lazy(DependenciesLambda)

    /**
     * Assigned in setUpObservers. scrollToLastIndex reads it, and reading a lateinit before
     * assignment throws, so no scroll may run before then.
     */
    lateinit var chatAdapter: ChatMessageAdapter

    /**
     * Declared as a property initializer because AndroidX requires registration before the
     * fragment is created; a cancelled picker delivers a null uri.
     */
    private val pickAttachment: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> onAttachmentPicked(uri) }

    /**
     * Its result reaches the same handler that askForStoragePermission calls directly on newer
     * Android versions.
     */
    private val requestStoragePermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> onStoragePermissionResult(granted) }

    override fun getViewModel(): ChatViewModel = viewModel.value

    override fun bindingInflater(): ChatBindingInflater = ChatBindingInflater

    override fun setUpObservers() {
        val binding = binding
        val vm = viewModel.value
        // The recycler view is held weakly, so the adapter does not keep the view alive; each
        // click handler gets this fragment.
        chatAdapter = ChatMessageAdapter(
            recyclerView = WeakReference(binding.recyclerView),
            onRetryButtonClick = ItemClickHandler(this),
            onQuickButtonClick = QuickButtonHandler(this),
            onPlayVideoButtonClick = VideoUrlHandler(this),
            onImageClick = ImageUrlHandler(this),
            onActionButtonClick = ActionButtonHandler(this),
            onOpenOrDownloadGenericFileButtonClick = FileItemHandler(this),
            messageBubbleClicked = ItemActionHandler(this),
        )
        with(binding.recyclerView) {
            // Items fill from the bottom, so a short conversation sits next to the input bar.
            layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
            adapter = chatAdapter
            itemAnimator = null
            addOnScrollListener(ChatScrollListener(this@ChatFragment))
            // The same lambda class is the input's touch-up handler below, so reaching the end of
            // the list and touching the input run the same code.
            addOnScrollListener(EndOfListScrollListener(this, EnableFlagLambda(this@ChatFragment)))
            addOnScrollListener(FirstVisiblePositionListener(this, Ref.ObjectRef(), ActivityRefreshLambda(this@ChatFragment)))
            addOnScrollListener(LastVisiblePositionListener(this, Ref.ObjectRef(), LatestAttachmentSizeLambda(this@ChatFragment)))
        }
        // New items at the end scroll the list down while the user has not scrolled up.
        val scrollPending = Ref.BooleanRef().apply { element = true }
        // Only insertions are observed; changes, removals and moves never trigger the scroll.
        chatAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // A new lambda is built for each insert, but all of them share the one
                // scrollPending ref, so the flag's value carries from one insert to the next.
                ScrollToBottomLambda(scrollPending, this@ChatFragment)()
            }
        })
        with(binding.chatInputView) {
            onSendTextButtonClick = SendMessageLambda(this@ChatFragment)
            onPickAttachmentButtonClick = BuildItemsLambda(this@ChatFragment)
            afterTextChanged = EmitTextLambda(this@ChatFragment)
            onTextInputTouchActionUpInside = EnableFlagLambda(this@ChatFragment)
        }
        binding.notificationBar.onCloseButtonClick = CancelJobLambda(this)
        binding.priledexLogoView.onPriledexLogoButtonClick = OpenHomepageLambda(this)

        collectWhileStarted(vm.chatItemsState, MessageListObserver(this))
        collectWhileStarted(vm.isConnectingState, InitialLoadingObserver(this))
        collectWhileStarted(vm.isOnlineState, LogoVisibilityObserver(this))
        collectWhileStarted(vm.connectionStatusState, NotificationBarObserver(this))
        // receiveAsFlow takes each event out of its channel, so each event is handled once, by one
        // collector.
        collectWhileStarted(vm.navigationEvents.receiveAsFlow()) { onNavigationEvent(it) }
        // SCROLL_DURATION_MILLIS is 0, which scrollToLastIndex turns into the default speed.
        collectWhileStarted(vm.scrollToBottomEvents.receiveAsFlow()) { scrollToLastIndex(SCROLL_DURATION_MILLIS) }
        // Both channels lead to the same permission request. The event's value is ignored, and the
        // file to download comes from vm.pendingNotice.
        collectWhileStarted(vm.noticeRequests.receiveAsFlow()) { askForStoragePermission() }
        collectWhileStarted(vm.signalEvents.receiveAsFlow()) { askForStoragePermission() }
    }

    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        // Scrolls only when the keyboard appears and the view model reports isInitialized; hiding
        // the keyboard never scrolls.
        if (isVisible && viewModel.value.isInitialized) {
            scrollToLastIndex(SCROLL_DURATION_MILLIS)
        }
    }

    /**
     * Bound to the view's lifecycle: lifecycleScope ends when the view is destroyed.
     * repeatOnLifecycle cancels the collect block when the view drops below STARTED and starts it
     * again on each return to STARTED.
     */
    private fun <T> collectWhileStarted(flow: Flow<T>, action: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }

    /**
     * Scrolls smoothly to the newest item; a duration of 0 keeps the default speed.
     */
    fun scrollToLastIndex(duration: Int) {
        val recyclerView = binding.recyclerView
        // Example: 5 items give lastIndex 4; an empty list gives -1 and returns without scrolling.
        val lastIndex = chatAdapter.itemCount - 1
        if (lastIndex < 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // If building or starting the smooth scroller throws, the list jumps straight to the last
        // item instead; takeIf turns a duration of 0 or less into null.
        runCatching {
            val scroller = ConfigurableSmoothScroller(recyclerView.context, lastIndex, duration.takeIf { it > 0 })
            layoutManager.startSmoothScroll(scroller)
        }.onFailure { recyclerView.scrollToPosition(lastIndex) }
    }

    private fun onNavigationEvent(event: NavigationEvent) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; a missing dialer shows UNEXPECTED_ERROR.
        when (event) {
            is WebBrowser -> openView(Uri.parse(event.url), null, GlobalNotification.COULD_NOT_OPEN_WEB_BROWSER)
            is Gallery -> openView(Uri.parse(event.imageUrl), "image/*", GlobalNotification.COULD_NOT_OPEN_FILE)
            is VideoApp -> openView(Uri.parse(event.url), "video/*", GlobalNotification.COULD_NOT_OPEN_FILE)
            is FilePreviewApp -> openView(Uri.parse(event.contentUri.uriString), event.mimeType, GlobalNotification.COULD_NOT_OPEN_FILE)
            is PhoneApp -> startIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${event.phoneNumber}")), GlobalNotification.UNEXPECTED_ERROR)
            is AttachmentPicker -> runCatching {
                pickAttachment.launch(event.rawMimeTypes.ifEmpty { arrayListOf("*/*") }.toTypedArray())
            }.onFailure { PriledexLogger.d(it) }
            EmptyEvent -> Unit
        }
    }

    private fun openView(uri: Uri, mimeType: String?, failure: GlobalNotification) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            if (mimeType != null && uri.scheme == "content") setDataAndType(uri, mimeType) else data = uri
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startIntent(intent, failure)
    }

    private fun startIntent(intent: Intent, failure: GlobalNotification) {
        // Only ActivityNotFoundException is caught, and it sets the given notification on the view
        // model; any other exception propagates.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            PriledexLogger.d(e)
            viewModel.value.globalNotificationNotifier.globalNotifications.value = failure
        }
    }

    /**
     * A picked file goes out as a file message unless it is larger than the server accepts.
     */
    private fun onAttachmentPicked(uri: Uri?) {
        if (uri == null) return
        val vm = viewModel.value
        val contentUri = ContentUri(uri.toString())
        // A failed query or missing file info gives null, and the file is then sent without a size
        // check.
        val size = runCatching { vm.isAttachmentFileSizeCorrectUseCase.fileHelper.queryFileInfo(contentUri)?.fileSizeBytes }.getOrNull()
        // Example: 12 MiB is 12,582,912 bytes, above 10,485,760, so a toast shows and nothing is
        // sent; a file of exactly 10 MiB passes.
        if (size != null && size > MAX_ATTACHMENT_BYTES) {
            ShowToastReference(this)(ToastType.FILE_TOO_LARGE)
            return
        }
        // Failures only reach the log; the user gets no message from here.
        vm.launchInViewModel(onError = { PriledexLogger.d(it) }) { vm.chatProcessor.sendFile(contentUri) }
    }

    private fun askForStoragePermission() {
        // From Android 10 on, downloads to the public folders need no permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onStoragePermissionResult(true)
        } else {
            requestStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun onStoragePermissionResult(granted: Boolean) {
        val vm = viewModel.value
        // The notice is read and cleared before the grant check, so a denial drops the download,
        // and a repeated result finds nothing and returns.
        val pending = vm.pendingNotice ?: return
        vm.pendingNotice = null
        if (granted) {
            vm.launchInViewModel(onError = { PriledexLogger.d(it) }) { vm.startFileDownload(pending.fileId) }
        }
    }

    companion object {
        const val NO_REQUEST_CODE = -1
        private const val SCROLL_DURATION_MILLIS = 0
        private const val MAX_ATTACHMENT_BYTES = 10L * 1024 * 1024
    }
}
