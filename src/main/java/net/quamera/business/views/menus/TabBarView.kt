/*
 * Hosts a Compose tab bar whose items and offline banner are rebuilt from Compose state fields, so
 * assigning any of those fields recomposes the bar set up in init. checkState recomputes which
 * tabs are enabled, the offline banner and the notification badges from the app-wide offline mode,
 * access levels, POS availability and cached indicators; selectTab updates the selected index and
 * then calls it. In offline mode a connection listener is registered, and when the connection
 * returns during NO_CONNECTION mode a countdown rewrites the banner every second, then switches to
 * ONLINE and routes to Appointments. Detaching unregisters the listener and cancels the countdown.
 */
package net.quamera.business.views.menus

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.data.OfflineMode
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.pos.PosAvailabilityUtils
import net.quamera.business.views.compose.BizTabBar
import net.quamera.business.views.compose.BizTabBarParams
import net.quamera.common.base.utils.NetworkStateTracker
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.TabBarParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IndicatorType

/**
 * Tab bar used to navigate between the main top level screens of the app.
 */
class TabBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Declaration order sets the display order of the tabs, and selectedTabIndex stores an ordinal
     * into these entries.
     */
    enum class Tab(
        val iconResId: Int,
        @param:StringRes val stringResId: Int,
        val testTag: String,
    ) {
        Appointments(R.drawable.calendar, R.string.menu_appointments, EspressoTestTags.APPOINTMENTS),
        Customers(R.drawable.users_group_users_group, R.string.menu_customers, EspressoTestTags.CUSTOMERS),
        Checkout(R.drawable.payments_checkout, R.string.menu_sales, EspressoTestTags.CHECKOUT),
        Marketing(R.drawable.misc_marketing, R.string.menu_marketing, EspressoTestTags.MARKETING),
        Profile(R.drawable.misc_business_profile, R.string.menu_profile, EspressoTestTags.PROFILE),
    }

    private val countDownTimer: TabBarCountDownTimer = TabBarCountDownTimer()
    /**
     * A restored connection starts the countdown only in NO_CONNECTION mode, so the server-error
     * mode waits for its retry button instead. A lost connection cancels any running countdown,
     * and a connection reported while in another mode changes nothing.
     */
    private val connectionListener = NetworkStateTracker.ConnectionListener { isConnected ->
        if (isConnected && OfflineMode.NO_CONNECTION == QuameraApplication.getOfflineMode()) {
            countDownTimer.start()
        } else if (!isConnected) {
            countDownTimer.cancel()
        }
    }

    var tabBarListener: TabBarListener? = null

    /**
     * Holds an ordinal into Tab.entries, not a position in the visible list; createTabBarParams
     * converts between the two.
     */
    private var selectedTabIndex by mutableIntStateOf(Tab.Appointments.ordinal)

    /**
     * Every tab starts enabled, so the bar is usable before the first checkState call.
     */
    private var checkoutEnabled by mutableStateOf(true)
    private var customersEnabled by mutableStateOf(true)
    private var marketingEnabled by mutableStateOf(true)
    private var profileEnabled by mutableStateOf(true)
    private var appointmentsEnabled by mutableStateOf(true)
    private var customersNotificationParams by mutableStateOf<TabBarParams.NotificationParams?>(null)
    private var marketingNotificationParams by mutableStateOf<TabBarParams.NotificationParams?>(null)
    private var profileNotificationParams by mutableStateOf<TabBarParams.NotificationParams?>(null)
    /**
     * Null while online; the countdown only rewrites this value when it is non-null.
     */
    private var offlineParams by mutableStateOf<BizTabBarParams.OfflineParams?>(null)

    private lateinit var binding: ViewComposeBinding

    init {
        binding = DataBindingUtils.inflateView(this, R.layout.view_compose)
        // The content lambda reads the state fields through createTabBarParams, so any assignment
        // to them triggers recomposition.
        binding.composeView.setContent {
            QuameraBizTheme {
                BizTabBar(createTabBarParams())
            }
        }
    }

    fun selectTab(tab: Tab) {
        selectedTabIndex = tab.ordinal

        checkState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NetworkStateTracker.unregisterConnectionListener(connectionListener)
        countDownTimer.cancel()
    }

    /**
     * The visible position is looked up from the ordinal. For example, with POS disabled Checkout
     * is dropped, and Marketing (ordinal 3) ends up at visible index 2. If Checkout is selected
     * while hidden, indexOf returns -1.
     */
    internal fun createTabBarParams(): BizTabBarParams =
        Tab.entries
            .filter { it != Tab.Checkout || checkoutVisible() }
            .let { tabs ->
                TabBarParams(
                    tabs.map { createParams(it) },
                    tabs.indexOf(Tab.entries[selectedTabIndex]),
                )
            }
            .let { BizTabBarParams(offlineParams, it) }

    private fun createParams(tab: Tab): TabBarParams.TabBarItemParams =
        TabBarParams.TabBarItemParams(
            iconResId = tab.iconResId,
            tabName = context.getString(tab.stringResId),
            onClick = { tabBarListener?.onTabSelected(tab) },
            isEnabled = when (tab) {
                Tab.Customers -> customersEnabled
                Tab.Marketing -> marketingEnabled
                Tab.Profile -> profileEnabled
                Tab.Checkout -> checkoutEnabled
                Tab.Appointments -> appointmentsEnabled
            },
            notificationParams = when (tab) {
                Tab.Customers -> customersNotificationParams
                Tab.Marketing -> marketingNotificationParams
                Tab.Profile -> profileNotificationParams
                else -> null
            },
            testTag = tab.testTag,
        )

    /**
     * The offline branch disables every tab and picks the banner from the offline mode. The online
     * branch first enables all tabs, then narrows Customers, Marketing and Checkout by access and
     * POS state, leaving Profile and Appointments enabled. Both branches refresh the badges.
     */
    fun checkState() {
        if (QuameraApplication.isInOfflineMode()) {
            NetworkStateTracker.registerConnectionListener(connectionListener)
            changeTabBarState(false)

            offlineParams = if (QuameraApplication.getOfflineMode() == OfflineMode.NO_CONNECTION) {
                BizTabBarParams.OfflineParams(
                    title = context.getString(R.string.offline_mode_no_connection),
                    description = context.getString(R.string.offline_mode_no_connection_description),
                    buttonParams = ClickableItem.Hide,
                )
            } else {
                BizTabBarParams.OfflineParams(
                    title = context.getString(R.string.offline_mode_server_error),
                    description = context.getString(R.string.offline_mode_server_error_description),
                    buttonParams = ClickableItem.Show {
                        QuameraApplication.setOfflineMode(OfflineMode.ONLINE)
                        tabBarListener?.onTabSelected(Tab.Appointments)
                    },
                )
            }
        } else {
            changeTabBarState(true)
            offlineParams = null

            customersEnabled =
                AccessLevelUtils.Feature.CUSTOMERS.isAccessible()
            marketingEnabled =
                AccessLevelUtils.Feature.MARKETING.isAccessible()
            // Checkout is enabled when POS is available or the user should be forwarded to POS settings.
            checkoutEnabled =
                PosAvailabilityUtils.isPosAvailable() || PosAvailabilityUtils.shouldForwardToPosSettings()
        }

        changeNotificationParamsState()
    }

    private fun changeTabBarState(enabled: Boolean) {
        profileEnabled = enabled
        checkoutEnabled = enabled
        customersEnabled = enabled
        marketingEnabled = enabled
        appointmentsEnabled = enabled
    }

    private fun changeNotificationParamsState() {
        // Each key reads a cached IndicatorType; a missing entry yields null and therefore no
        // badge. Appointments and Checkout never receive notification params.
        customersNotificationParams = getNotificationParams("tab_bar_customers_indicator")
        marketingNotificationParams = getNotificationParams("tab_bar_marketing_indicator")
        profileNotificationParams = getNotificationParams("tab_bar_profile_indicator")
    }

    private fun getNotificationParams(key: String): TabBarParams.NotificationParams? =
        getIndicator(key)?.let { TabBarParams.NotificationParams(it) }

    private fun getIndicator(key: String): IndicatorType? =
        QuameraApplication.getAppCache().getSerializedObject(key, IndicatorType::class.java)

    /**
     * Runs for 10_000 ms and ticks every ONLINE_DELAY_STEP, which is 1000 ms.
     */
    private inner class TabBarCountDownTimer : CountDownTimer(10_000L, ONLINE_DELAY_STEP) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates the remaining time, so 9_400 ms left is shown as 9
            // seconds.
            setOfflineDescription((millisUntilFinished / 1000).toInt())
        }

        // Writes a final value of 0 seconds, then switches to ONLINE and routes to Appointments
        // through the listener.
        override fun onFinish() {
            setOfflineDescription(0)
            QuameraApplication.setOfflineMode(OfflineMode.ONLINE)
            tabBarListener?.onTabSelected(Tab.Appointments)
        }

        // Copies the current banner, replacing only its description with the countdown text, where
        // the plural form follows the seconds count. If there is no banner, the value stays null.
        private fun setOfflineDescription(seconds: Int) {
            offlineParams = offlineParams?.copy(
                description = StringUtils.formatSafe(
                    context.getString(R.string.offline_mode_no_connection_ends_description),
                    resources.getQuantityString(R.plurals.plural_second, seconds, seconds),
                ),
            )
        }
    }

    /**
     * Each tab exposes its tag through Tab.testTag, which is passed on to its tab item params.
     */
    object EspressoTestTags {
        const val APPOINTMENTS = "tap_bar_appointments"
        const val CUSTOMERS = "tap_bar_customers"
        const val CHECKOUT = "tap_bar_checkout"
        const val MARKETING = "tap_bar_marketing"
        const val PROFILE = "tap_bar_profile"
    }

    /**
     * Called for tab clicks, the server-error retry and countdown completion. Clicking a tab only
     * notifies this listener; the selection changes only through selectTab.
     */
    interface TabBarListener {
        fun onTabSelected(tab: Tab)
    }

    /**
     * Checkout is shown only when the config exists and has POS enabled; a null config hides it.
     */
    private fun checkoutVisible(): Boolean = QuameraApplication.getConfig()?.isPosEnabled ?: false

    companion object {
        private const val MAX_ONLINE_DELAY: Long = 10_000L
        private const val ONLINE_DELAY_STEP: Long = 1000L
    }

}
