/*
 * Exercises the Priledex chat SDK against a ChatServer started anew for every test: setUp resets
 * and initialises the Priledex object, and each test configures an authentication, calls the SDK
 * or shows its fragment, then polls the server and the view tree through waitUntil. The main
 * looper is idled by hand, as posted UI work runs only then. tearDown destroys any shown activity
 * before the server is closed.
 */
package ai.priledex

import ai.priledex.chat.render.CornerRadii
import ai.priledex.chat.render.FillColorType
import ai.priledex.obfs.chat2.HistoryFetchErrorHandler
import ai.priledex.ui.view.ChatInputView
import ai.priledex.ui.view.RoundedFrameLayout
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import localserver.chat.ChatServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * The support chat SDK through the calls the app makes (initialize, setStrings, setConfiguration,
 * createChatFragment, setMetadata, enableNotifications, setReferral...), against the chat stand-in.
 * The chat fragment is shown in a plain FragmentActivity; the manifest has no application class,
 * so the default Application is used.
 */
@RunWith(RobolectricTestRunner::class)
class PriledexChatTest {

    private lateinit var server: ChatServer
    /**
     * Controller of the last activity shown by showChat; it stays null when a test shows none, and
     * then tearDown has nothing to destroy.
     */
    private var activity: ActivityController<FragmentActivity>? = null

    @Before
    fun setUp() {
        server = ChatServer.start()
        // Priledex is an object: it is set up once per class loader, so each test starts it anew
        // with its own Application.
        Priledex::class.java.getDeclaredField("isInitialized").apply { isAccessible = true }
            .let { (it.get(null) as java.util.concurrent.atomic.AtomicBoolean).set(false) }
        Priledex.initialize(ApplicationProvider.getApplicationContext<Application>())
        Priledex.setStrings(PriledexStrings.Builder().apply { newMessageHint = "Write a message" }.build())
    }

    @After
    fun tearDown() {
        // Lifecycle errors are swallowed so the server is still closed.
        activity?.let { runCatching { it.pause().stop().destroy() } }
        idle()
        server.close()
    }

    @Test
    fun chatFragmentSendsTypedTextAndShowsNewMessages() {
        configureJwt("conv-1")

        val root = showChat()
        // The chat has loaded the conversation and follows it once it reports the user active and
        // its socket is open.
        waitUntil("the chat follows the conversation") {
            // conversation returns null until the chat has loaded it, hence the safe call; events
            // is searched as plain strings.
            server.conversation("conv-1")?.active == true && server.events.any { it.contains("websocket_connected") }
        }

        val input = root.findViewById<EditText>(R.id.textInputEditText)!!
        input.setText("I would like to book a haircut")
        root.findViewById<View>(R.id.sendTextButton)!!.performClick()

        waitUntil("the typed text reaches the server") {
            server.conversation("conv-1")!!.messages.any { it.payload["value"] == "I would like to book a haircut" }
        }
        // texts skips EditText, so any text left in the input field can't make this pass; the
        // words must be shown as a message.
        waitUntil("the sent text is shown") { root.texts().contains("I would like to book a haircut") }
        val sent = server.conversation("conv-1")!!.messages.last { it.payload["__typename"] == "Text" }
        // user-1 is the user id given to JwtToken in configureJwt.
        assertEquals("user-1", sent.author.userId)

        // Pushed by the server with no user action, so the view must pick it up from the
        // conversation it follows.
        server.addConsultantMessage("conv-1", "Sure, which day suits you?", "Ann")
        waitUntil("the consultant's new message is shown") { root.texts().contains("Sure, which day suits you?") }
    }

    /** A chat closed and opened again while its socket stays open follows the conversation again. */
    @Test
    fun aReopenedChatFollowsTheConversationAgain() {
        configureJwt("conv-5")
        showChat()
        waitUntil("the first chat follows the conversation") { server.events.any { it.contains("websocket_connected") } }
        activity!!.pause().stop().destroy()
        idle()

        showChat()
        // events keeps the entries of both chats, so a count of 2 means the second chat connected
        // too.
        waitUntil("the reopened chat follows the conversation") { server.events.count { it.contains("websocket_connected") } == 2 }
    }

    /** The SDK asks for the first page of messages(offset) with a time 30 days ahead. */
    @Test
    fun chatFragmentLoadsTheStoredConversation() {
        configureJwt("conv-4")
        // Stored before any chat is shown, so it can only appear through the history load.
        server.addConsultantMessage("conv-4", "Welcome to the salon", "Ann")

        val root = showChat()
        waitUntil("the stored consultant message is shown") { root.texts().contains("Welcome to the salon") }
    }

    @Test
    fun notificationsMetadataContextAndReferralReachTheServer() {
        configureJwt("conv-2")
        val successes = AtomicInteger()
        // Thread-safe holders: the callbacks may add from any thread while the polling test thread
        // reads them.
        val errors = CopyOnWriteArrayList<PriledexError>()

        // Arguments are the device token, then the error callback, then the success callback, the
        // same order as in the calls below.
        Priledex.enableNotifications("fcm-token-1", { errors += it }, { successes.incrementAndGet() })
        waitUntil("notifications are enabled") { server.conversation("conv-2")?.deviceToken == "fcm-token-1" }

        Priledex.setMetadata(
            PriledexMetadata.Builder().apply {
                firstName = "Dana"
                lastName = "Salon"
                email = "dana@example.test"
            }.build(),
            { errors += it },
            { successes.incrementAndGet() },
        )
        waitUntil("the metadata arrives") { server.conversation("conv-2")!!.metadata["email"] == "dana@example.test" }
        assertEquals("Dana", server.conversation("conv-2")!!.metadata["firstName"])

        Priledex.setContext("booking-screen", { errors += it }, { successes.incrementAndGet() })
        waitUntil("the context arrives") { server.conversation("conv-2")!!.contextId == "booking-screen" }

        Priledex.disableNotifications({ errors += it }, { successes.incrementAndGet() })
        // Waits for the fourth success, from enableNotifications, setMetadata, setContext and this
        // call, before the cleared token is checked.
        waitUntil("notifications are disabled") { successes.get() == 4 }
        assertNull(server.conversation("conv-2")!!.deviceToken)
        assertTrue("errors: $errors", errors.isEmpty())

        // A referral set while the chat is open is sent once the conversation is loaded.
        val statuses = CopyOnWriteArrayList<PriledexReferralStatus>()
        showChat()
        // The referral is set only after the conversation reports the user active.
        waitUntil("the chat loads the conversation") { server.conversation("conv-2")!!.active }
        Priledex.setReferral("spring-promo") { statuses += it }
        waitUntil("the referral reaches the server") {
            // The referral reaches the server as a message whose payload holds referralId.
            server.conversation("conv-2")!!.messages.any { it.payload["referralId"] == "spring-promo" }
        }
    }

    @Test
    fun clearAnonymousSessionDropsTheStoredSession() {
        // With anonymous authentication, the conversation and its owner come from the session the
        // SDK keeps, which the server lets the test compare.
        Priledex.setConfiguration(configuration(PriledexAuthenticationType.Anonymous))
        val done = AtomicInteger()

        Priledex.setContext("first", null) { done.incrementAndGet() }
        waitUntil("the first anonymous user sets its context") { done.get() == 1 }
        // single fails unless exactly one conversation has this context id.
        val first = server.conversations().single { it.contextId == "first" }

        // The same stored session is used again while it is kept.
        Priledex.setContext("again", null) { done.incrementAndGet() }
        waitUntil("the same user sets its context again") { done.get() == 2 }
        assertEquals(1, server.conversations().size)
        // first was taken before the second call, and its contextId now reads again.
        assertEquals("again", first.contextId)

        val cleared = AtomicReference<Boolean>()
        // cleared is read at once, with no waiting, so one of the callbacks must run before
        // clearAnonymousSession returns; it stays null if neither does, and the check fails.
        Priledex.clearAnonymousSession(INSTANCE_ID, { cleared.set(false) }, { cleared.set(true) })
        assertEquals(true, cleared.get())

        Priledex.setContext("second", null) { done.incrementAndGet() }
        waitUntil("a new anonymous user sets its context") { done.get() == 3 }
        val second = server.conversations().single { it.contextId == "second" }
        assertNotEquals(first.id, second.id)
        // A new conversation and a new owner show the cleared session was not used again.
        assertNotEquals(first.ownerId, second.ownerId)
    }

    @Test
    fun sessionTimeoutCallsItsListener() {
        configureJwt("conv-3")
        val timeouts = AtomicInteger()
        // The listener checks that it runs on the main looper; a failed check throws inside it, so
        // the count stays 0 and the wait below times out.
        Priledex.setSessionTimeout(1_500L, object : PriledexOnSessionTimeoutListener {
            override fun onSessionTimeout() {
                assertEquals(Looper.getMainLooper(), Looper.myLooper())
                timeouts.incrementAndGet()
            }
        })
        showChat()
        waitUntil("the session times out", timeoutMillis = 15_000) { timeouts.get() == 1 }
    }

    /** A failed history fetch is flagged for the next reconnect; the connection is not shown as down for it. */
    @Test
    fun failedHistoryFetchIsFlaggedForTheNextReconnect() {
        configureJwt("conv-5")
        val processor = Priledex.dependencies.createChatProcessor()
        // Marks the connection up before the error is handled; the last assertion expects it still
        // up afterwards.
        processor.connectionStatusFlow.value = true

        HistoryFetchErrorHandler(processor).handle(IOException("history unavailable"))

        assertEquals(true, processor.errorState.value)
        assertEquals(true, processor.connectionStatus.value)
    }

    /** A finger lifted inside the message field is reported, though the field sits away from the bar's left edge. */
    @Test
    fun liftingTheFingerInsideTheMessageFieldIsReported() {
        // Themed with the SDK's full-screen dialog style, so the view is built with the SDK's own
        // style.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.PriledexFullScreenDialogStyle)
        val inputView = ChatInputView(context)
        val touches = AtomicInteger()
        inputView.onTextInputTouchActionUpInside = { touches.incrementAndGet() }
        inputView.measure(
            View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        inputView.layout(0, 0, 320, inputView.measuredHeight)
        val field = inputView.findViewById<EditText>(R.id.textInputEditText)!!
        // x = 1 below is inside the field in its own coordinates, but since field.left exceeds 1
        // it would lie left of the field in the bar's coordinates.
        assertTrue("field at ${field.left}", field.left > 1)

        field.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 1f, field.height / 2f, 0))

        assertEquals(1, touches.get())
    }

    /** A bubble rounded only at its bottom end keeps a square bottom start. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun roundedLayoutRoundsTheBottomCornerItIsGiven() {
        // NATIVE graphics mode makes draw write real pixels into the bitmap, which the assertions
        // read.
        val bubble = RoundedFrameLayout(ApplicationProvider.getApplicationContext())
        bubble.setCornerRadiiPx(CornerRadii(topStart = 0f, topEnd = 0f, bottomEnd = 50f, bottomStart = 0f))
        bubble.setBackgroundColorType(FillColorType(Color.RED))
        bubble.measure(
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
        )
        bubble.layout(0, 0, 100, 100)
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)

        bubble.draw(Canvas(bitmap))

        // In a left-to-right layout the start is the left side, so (1, 98) is in the square bottom
        // start corner; (98, 98) is outside the bottom end arc centred at (50, 50) with radius 50,
        // being about 67.9 away.
        assertEquals(Color.RED, bitmap.getPixel(1, 98))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(98, 98))
    }

    private fun configureJwt(conversationId: String) {
        // JwtToken gets the user id, the conversation id and the token string, in that order.
        Priledex.setConfiguration(configuration(PriledexAuthenticationType.JwtToken("user-1", conversationId, "jwt-of-user-1")))
    }

    private fun configuration(authenticationType: PriledexAuthenticationType) = PriledexConfiguration.Builder()
        .setInstanceId(INSTANCE_ID)
        .setAuthenticationType(authenticationType)
        .setChatHost(server.chatHost)
        .build()

    /** Shows the fragment of createChatFragment the way PriledexActivity does. */
    private fun showChat(): View {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.PriledexFullScreenDialogStyle)
        controller.setup()
        activity = controller
        // Placed in the activity's content view and committed at once with commitNow, then the
        // looper is idled so posted work runs before the view is returned.
        val fragment: Fragment = Priledex.createChatFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .commitNow()
        idle()
        return fragment.requireView()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(what: String, timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        // Each round idles the looper, checks the condition, then the deadline, then sleeps 25 ms,
        // so a condition met just before the deadline still passes; a condition that throws, such
        // as a !! on a conversation not yet created, counts as false and is tried again.
        while (true) {
            idle()
            if (runCatching(condition).getOrDefault(false)) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting until $what")
            Thread.sleep(25)
        }
    }

    private fun View.texts(): List<String> {
        val out = ArrayList<String>()
        fun walk(view: View) {
            // Only the view's own visibility is checked, so a visible TextView inside a hidden
            // parent is still collected.
            if (view is TextView && view !is EditText && view.visibility == View.VISIBLE) out += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(this)
        return out
    }

    private companion object {
        /**
         * Used both to configure the SDK and to clear its anonymous session.
         */
        const val INSTANCE_ID = "salon"
    }
}
