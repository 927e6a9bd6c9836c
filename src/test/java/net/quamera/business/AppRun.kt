package net.quamera.business

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.segment.analytics.Analytics
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import localserver.api.ApiServer
import localserver.chat.ChatServer
import net.quamera.business.activities.login.LoginOrSignUpActivity
import net.quamera.business.activities.onboarding.WelcomeActivity
import net.quamera.business.activities.settings.SettingsActivity
import net.quamera.business.calendar.data.CalendarDay
import net.quamera.business.calendar.data.calendarevents.CalendarEvent
import net.quamera.business.fragments.CalendarFragment
import net.quamera.business.lib.connection.ConnectionHandler
import net.quamera.business.lib.connection.ConnectionHandlerAsync
import net.quamera.business.lib.connection.ServerSpecification
import net.quamera.business.lib.data.cache.AppCache
import net.quamera.business.utils.ServerUtils
import net.quamera.business.views.menus.TabBarView
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app as the platform starts it, under Robolectric: Android runs Firebase's init provider before
 * Application.onCreate, which Robolectric doesn't, so this does it first; and each start is a new
 * process on a device, while Robolectric keeps the statics of the last test's start, so its
 * Firebase app, Segment client and connection handler are let go. Every connection beyond this
 * machine is refused (the SDKs started in onCreate try theirs and fail as offline). A worker thread
 * that throws ends as in any JVM, with its stack printed, where Android would end the app (and
 * Crashlytics, finding no handler to hand on to, the JVM): AppsFlyer's do, as the SDK loads part of
 * its code as Android bytecode, which the JVM can't run.
 */
class StartedQuameraApplication : QuameraApplication() {
    override fun onCreate() {
        // First, so that the crash handlers Firebase and Datadog install (Crashlytics on a thread of its own) hand on to it.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Exception in thread \"${thread.name}\""); e.printStackTrace() }
        ProxySelector.setDefault(LocalOnly)
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(this)
        // What the manifest's Facebook provider does at a device's start (Robolectric starts no providers).
        FacebookSdk.sdkInitialize(this)
        // And what Picasso's provider does: it hands Picasso the app's context.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val segment = Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }
        (segment.get(null) as Analytics?)?.let { segment.set(null, null); it.shutdown() }
        ConnectionHandlerAsync::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ConnectionHandler::class.java.getDeclaredField("connectionHandler").apply { isAccessible = true }.set(null, null)
        // A hard restart (AppRun.hardRestart) creates this application again: a new process's has no handlers yet.
        for (name in listOf("mConnectionHandlerAsync", "secondaryConnectionHandlerAsync")) {
            QuameraApplication::class.java.getDeclaredField(name).apply { isAccessible = true }.set(this, null)
        }
        // An installed app holds the normal permissions of its manifest; Robolectric grants none by itself.
        shadowOf(this).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
        // And a phone with a connection has a network that reaches the internet; Robolectric's lacks the capability.
        getSystemService(ConnectivityManager::class.java).run { shadowOf(getNetworkCapabilities(activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        super.onCreate()
    }

    /** Android creates a service of the app's own that the app binds and hands on its binder; Robolectric hands on none. */
    override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
        val component = service.component?.takeIf { it.packageName == packageName } ?: return super.bindService(service, conn, flags)
        Handler(Looper.getMainLooper()).post {
            val created = Robolectric.buildService(Class.forName(component.className).asSubclass(Service::class.java), service).create().get()
            conn.onServiceConnected(component, created.onBind(service))
        }
        return true
    }

    private object LocalOnly : ProxySelector() {
        private val refused = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(InetAddress.getLoopbackAddress(), freePort())))

        override fun select(uri: URI): List<Proxy> =
            if (uri.host.orEmpty().removeSurrounding("[", "]") in setOf("", "localhost", "127.0.0.1", "::1")) listOf(Proxy.NO_PROXY) else refused

        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) = Unit
    }
}

/**
 * A test that starts the app from the launcher, in NATIVE graphics. One test a class: each start of
 * the app needs a JVM of its own (surefire's reuseForks=false), as a device gives it a new process.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartedQuameraApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
abstract class AppStart {

    /** The screens' Compose effects resume on the main thread, as on a device (see [MainThreadTestDispatcher]). */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(MainThreadTestDispatcher())

    val run = AppRun()

    @After
    fun stop() = run.stop()
}

/** A port nothing listens on. */
fun freePort(): Int = ServerSocket(0).use { it.localPort }

/** Whether a Compose screen shows a node with the test tag, or with the text. */
fun ComposeTestRule.showsTag(tag: String): Boolean = runCatching { onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)

fun ComposeTestRule.showsText(text: String): Boolean = runCatching { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)

/**
 * Drives the app's screens: launches the launcher, and launches what the app starts (Robolectric
 * only records a start) when a step waits for it, with the lifecycle a device gives them.
 */
class AppRun {
    val app: Application = ApplicationProvider.getApplicationContext()
    val server = ApiServer("localhost:9")
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val callers = mutableMapOf<Activity, Pair<ActivityController<out Activity>, Intent>>()
    private var serverStarted = false

    /** Starts the API stand-in and selects it as the app's server (a dev server, as the debug panel adds them, if [dev]). */
    fun startServer(dev: Boolean = false) {
        server.start(0)
        serverStarted = true
        selectServer(server.port, dev)
    }

    /**
     * Selects a local server as the debug panel does: saved as the selected server, then given to
     * the requests and the connection handlers. Unless [dev], not a dev server, so no go-to-production prompt.
     */
    fun selectServer(port: Int, dev: Boolean = false) {
        AppCache(app).setSelectedServer(
            ServerSpecification.Builder()
                .name("Local")
                .address("http://localhost:$port")
                .apiKey("local-key")
                .isDev(dev)
                .isLocal(true)
                .build()
        )
        ServerUtils.changeServer(QuameraApplication.getAppCache().getSelectedServer(), false)
        QuameraApplication.setupRetrofitForConnectionHandlers()
    }

    fun stop() {
        controllers.forEach { close(it) }
        if (serverStarted) server.stop()
        chat?.close()
    }

    /** The chat stand-in, once started: the API stand-in's chat token then points the app at it. */
    var chat: ChatServer? = null

    fun startChat(): ChatServer = ChatServer.start().also { chat = it; server.setChatHost(it.chatHost) }

    private fun state(controller: ActivityController<out Activity>) = (controller.get() as ComponentActivity).lifecycle.currentState

    /** Pauses and stops a screen that another covers. */
    private fun cover(controller: ActivityController<out Activity>) {
        if (state(controller).isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
        if (state(controller).isAtLeast(Lifecycle.State.STARTED)) controller.stop()
    }

    private fun close(controller: ActivityController<out Activity>) {
        if (state(controller) == Lifecycle.State.DESTROYED) return
        cover(controller)
        controller.destroy()
    }

    fun launchLauncher(): Activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    private fun launch(intent: Intent): Activity {
        val covered = controllers.filter { !it.get().isFinishing && !it.get().isDestroyed }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            covered.forEach { it.get().finish() }
        } else {
            covered.forEach { cover(it) }
        }
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        listsAsDelivered(intent)
        return Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()
            .also { if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK == 0) covered.lastOrNull()?.let { caller -> callers[it] = caller to intent } }
            // As on a device, the screens a cleared task held are gone once the new one shows.
            .also { if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) covered.forEach { close(it) } }
    }

    /** Lets time pass: the main looper's clock and the requests on their threads. */
    fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A device draws the shown screens (Coil sizes its Compose images at their first draw); Robolectric draws none.
        controllers.filter { state(it) == Lifecycle.State.RESUMED }.forEach { it.get().window.decorView.run { if (width > 0) draw(Picture().beginRecording(width, height)) } }
        Thread.sleep(10)
        controllers.filter { it.get().isFinishing }.forEach { close(it); back(it) }
    }

    fun until(what: String, timeoutMs: Long = 60_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("Timed out waiting for $what")
            step()
        }
    }

    /** Waits until the app starts a screen of that type and launches it; other starts are left. */
    fun <T : Activity> await(type: Class<T>, timeoutMs: Long = 60_000): T =
        type.cast(launch(started("${type.simpleName} to start", timeoutMs) { it.component?.className == type.name }))

    /** Waits until the app starts a screen of that type after a user's gesture; one it doesn't take is done once more (see [untilDoneOrRepeated]). */
    fun <T : Activity> awaitOrRepeated(type: Class<T>, again: () -> Unit): T =
        runCatching { await(type, 10_000) }.getOrElse { again(); await(type) }

    /** What the app hands to another app (a browser, the store, an e-mail app, the photo picker): its next start with that action. */
    fun startedOutside(action: String): Intent = started("an outside app for $action") { it.action == action }

    /** Waits until the app starts what [wanted] picks, and gives its intent; other starts are left. */
    private fun started(what: String, timeoutMs: Long = 60_000, wanted: (Intent) -> Boolean): Intent {
        var started: Intent? = null
        until(what, timeoutMs) {
            started = shadowOf(app).nextStartedActivity?.takeIf(wanted) ?: started
            started != null
        }
        return started!!
    }

    /** Launcher, splash, welcome, then the business app's choice: the login screen. */
    fun openLogin(compose: ComposeTestRule): LoginOrSignUpActivity {
        launchLauncher()
        await(WelcomeActivity::class.java)
        compose.onNodeWithTag(WelcomeActivity.EspressoTestTags.BUSINESS_APP_BUTTON).performClick()
        return await(LoginOrSignUpActivity::class.java)
    }

    fun enterCredentials(compose: ComposeTestRule, email: String, password: String) {
        compose.onNodeWithTag(LoginOrSignUpActivity.EspressoTestTags.EMAIL).performTextInput(email)
        compose.onNodeWithTag(LoginOrSignUpActivity.EspressoTestTags.PASSWORD).performTextInput(password)
    }

    fun logIn(compose: ComposeTestRule) = compose.onNodeWithTag(LoginOrSignUpActivity.EspressoTestTags.PRIMARY_BUTTON).performClick()

    /** Launcher to the main screen's calendar, logged in (the seeded owner unless another is given). */
    fun logInToMain(compose: ComposeTestRule, email: String = "owner@demo.example", password: String = "demo1234"): MainActivity {
        openLogin(compose)
        enterCredentials(compose, email, password)
        logIn(compose)
        val main = await(MainActivity::class.java)
        until("the calendar") { main.isCalendarFragmentVisible() }
        return main
    }

    /** Taps a tab of the main screen's tab bar, as a user would. */
    fun tapTab(compose: ComposeTestRule, tab: TabBarView.Tab) {
        compose.onNodeWithTag(tab.testTag).performClick()
        step()
    }

    /** The customers of the events the calendar shows, once its days have loaded. */
    fun calendarCustomers(main: MainActivity): List<String> {
        val fragment = main.supportFragmentManager.findFragmentById(R.id.frame_content) as? CalendarFragment ?: return emptyList()
        val days: List<CalendarDay> = fragment.viewModel.calendarDays.orEmpty()
        return days.flatMap { day -> day.calendarEvents.flatten() }.mapNotNull { it.customerName }
    }

    /** Draws the screen's window into a PNG under target/screenshots (NATIVE graphics draw it). */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png").absoluteFile
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * After a screen closes, the one that started it comes back to the front and, if it asked for
     * one, gets its result, as on a device.
     */
    private fun back(closed: ActivityController<out Activity>) {
        val (caller, intent) = callers.remove(closed.get()) ?: return
        if (caller.get().isFinishing || state(caller) == Lifecycle.State.DESTROYED) return
        if (!state(caller).isAtLeast(Lifecycle.State.STARTED)) caller.restart()
        // A screen started without asking for a result gives none.
        // A result that ends the process (a hard restart) does end it.
        runCatching { shadowOf(caller.get()).receiveResult(intent, shadowOf(closed.get()).resultCode, shadowOf(closed.get()).resultIntent) }
            .onFailure { e -> if (generateSequence(e) { it.cause }.any { it is Exit }) throw e }
        if (!state(caller).isAtLeast(Lifecycle.State.RESUMED)) caller.resume()
    }

    /** The Profile tab's settings button: the business's settings. */
    fun openSettings(compose: ComposeTestRule, main: MainActivity): SettingsActivity {
        tapTab(compose, TabBarView.Tab.Profile)
        until("the profile's settings button") { main.findViewById<android.view.View>(R.id.settingsMain)?.isShown == true }
        tap(main.findViewById(R.id.settingsMain))
        return await(SettingsActivity::class.java)
    }

    /** The message of the last toast the app showed (its toasts hold their own view). */
    fun toastText(): String? =
        org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.message)?.text?.toString()

    /** The views of a screen's window, parents before children. */
    fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    /** The shown text views of a view screen's window (or of a view in it) whose text holds the given one. */
    fun texts(activity: Activity, text: String) = texts(activity.window.decorView, text)

    fun texts(root: View, text: String): List<TextView> =
        views(root).filterIsInstance<TextView>().filter { it.isShown && it.text.contains(text) }.toList()

    /** Waits for the text on a views screen and taps it as a user would: the nearest tappable view around it. */
    fun tapText(activity: Activity, text: String) {
        until("\"$text\" on ${activity.javaClass.simpleName}") { texts(activity, text).isNotEmpty() }
        val view = texts(activity, text).minBy { it.text.length }
        tap(generateSequence<View>(view) { it.parent as? View }.first { it.isClickable })
    }

    /** Waits for the shown text view of a views screen whose text is the given one (a list row, a checkbox, a button). */
    fun viewWithText(activity: Activity, text: String): TextView {
        until("\"$text\" on ${activity.javaClass.simpleName}") { shows(activity, text) }
        return texts(activity, text).first { it.text.toString() == text }
    }

    /** Whether a views screen shows a text view whose text is the given one, now. */
    fun shows(activity: Activity, text: String): Boolean = texts(activity, text).any { it.text.toString() == text }

    /** The first shown view of that type on a view screen. */
    fun <T : View> find(activity: Activity, type: Class<T>): T =
        views(activity.window.decorView).filterIsInstance(type).firstOrNull { it.isShown } ?: throw AssertionError("No ${type.simpleName} shown")

    /** Taps a view of the screen by its id. */
    fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    /** Taps a view as a user would, once it is laid out; one that shows nothing can't be seen, so it is refused. */
    fun tap(view: View) {
        until("${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)} to show something to tap", 10_000) { showsSomething(view) }
        view.performClick()
        step()
    }

    /**
     * Taps a button that opens a stack of options (the calendar's add, the customers' add), then the option, as a user
     * would; a tap that opens none (the option still hidden) is tapped once more (see [untilDoneOrRepeated]).
     */
    fun tapOption(button: View, option: View) {
        tap(button)
        untilDoneOrRepeated("${option.resources.getResourceEntryName(option.id)} among the options", { if (option.visibility != View.VISIBLE) { pause(); tap(button) } }) {
            showsSomething(option)
        }
        tap(option)
    }

    /** Shown with a size, and holding a word, an image, a background or a child that shows something. */
    fun showsSomething(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0 && when (view) {
        is TextView -> view.text.isNotBlank() || view.compoundDrawables.any { it != null } || (view as? CompoundButton)?.buttonDrawable != null || view is SwitchCompat
        is ImageView -> view.drawable != null
        is ViewGroup -> view.background != null || (0 until view.childCount).any { showsSomething(view.getChildAt(it)) }
        else -> true
    }

    /** Scrolls the screen's list down to its last row, as a user does to reach the rows below the fold. */
    fun scrollToLastRow(activity: Activity) = find(activity, RecyclerView::class.java).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }

    /** Taps a view of the screen by its id, a moment after the last tap (buttons refuse taps 300 ms apart, on the wall clock). */
    fun tapView(activity: Activity, id: Int) {
        pause()
        tap(activity, id)
    }

    /**
     * Waits until the screen shows what the walk needs. The app sets its screens' state on the request's
     * thread, and a value set while a screen is first drawn now and then never shows: the user then
     * leaves the screen and [reopen]s it, twice at most.
     */
    fun <T : Activity> untilShownOrReopened(what: String, screen: T, reopen: () -> T, shown: (T) -> Boolean): T {
        var current = screen
        repeat(2) {
            if (runCatching { until(what, 20_000) { shown(current) } }.isFailure) {
                current.onBackPressed()
                until("${current.javaClass.simpleName} closed") { current.isDestroyed }
                pause()
                current = reopen()
            }
        }
        until(what) { shown(current) }
        return current
    }

    /**
     * Waits until what a user's gesture (a swipe, a touch, a tap) should do is done. Now and then under load the app
     * doesn't take one (a swipe that turns no page, a tap that opens nothing): after the app had its time, the user does
     * it once more through [again], which looks first that nothing has happened.
     */
    fun untilDoneOrRepeated(what: String, again: () -> Unit, done: () -> Boolean) {
        if (runCatching { until(what, 10_000, done) }.isFailure) again()
        until(what, condition = done)
    }

    /** A user's pause between two taps (the app's buttons ignore a tap that comes too soon after the last one). */
    fun pause() {
        repeat(5) { step() }
        Thread.sleep(300)
    }

    /** The shown view of a calendar event (booking, reservation) whose tag the test picks, to tap it. */
    fun calendarEvent(main: MainActivity, which: (Any?) -> Boolean): View =
        views(main.window.decorView).firstOrNull { it.isShown && (it.getTag(R.id.tag_event) as? CalendarEvent)?.tag.let(which) }
            ?: throw AssertionError("No such event on the calendar")

    /** The home button: the app's screens go to the background. */
    fun home() = controllers.filter { !it.get().isDestroyed }.forEach { cover(it) }

    /** A tap on a notification or a widget's item: starts what its pending intent holds. */
    fun open(pending: android.app.PendingIntent): Activity = open(shadowOf(pending).savedIntent)

    /** A start from outside the app (a link, a notification, the widget). */
    fun open(intent: Intent): Activity = launch(intent)

    /** A system dialog over the screen (a permission's): it pauses the screen, [meanwhile] runs, and the screen resumes. */
    fun coverBriefly(activity: Activity, meanwhile: () -> Unit) {
        val controller = controllers.first { it.get() === activity }
        controller.pause()
        meanwhile()
        controller.resume().postResume()
        step()
    }
    /**
     * Runs what ends the app's process to restart it (a hard restart starts the launcher, then
     * calls System.exit); the test's JVM goes on, so the new process's start is the application
     * created again, and then its first screen is launched.
     */
    fun <T : Activity> hardRestart(type: Class<T>, action: () -> Unit): T {
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) = Unit
            override fun checkExit(status: Int) { throw Exit() }
        })
        try {
            action()
            until("the app to end its process") { false }
        } catch (e: Throwable) {
            if (generateSequence(e) { it.cause }.none { it is Exit }) throw e
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(null)
        }
        app.onCreate()
        return await(type)
    }

    private class Exit : SecurityException()

    /**
     * A start's extras reach the screen through a Parcel on a device, where a list of any kind comes
     * back as an ArrayList; Robolectric hands on the objects themselves.
     */
    private fun listsAsDelivered(intent: Intent) {
        val extras = intent.extras ?: return
        extras.keySet().forEach { key -> (extras.get(key) as? List<*>)?.takeIf { it !is ArrayList<*> }?.let { intent.putExtra(key, ArrayList(it)) } }
    }
}
