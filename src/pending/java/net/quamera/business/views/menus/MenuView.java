/*
 * Shows five section entries and an offline banner, and reports taps to one Listener. Each
 * constructor inflates view_menu, wires the click handlers and calls updateState, which reads
 * global state from QuameraApplication and PosAvailabilityUtils to hide or enable entries and to
 * fill the banner. Selection is exclusive: each set...Checked method clears all entries before
 * selecting one. In NO_CONNECTION mode a network listener starts a ten-second countdown when
 * connectivity returns; when it finishes, the mode becomes ONLINE and the listener is sent to
 * APPOINTMENTS. Detaching unregisters that listener and cancels the countdown.
 */
package net.quamera.business.views.menus;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.data.OfflineMode;
import net.quamera.business.databinding.ViewMenuBinding;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.NetworkUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.PosAvailabilityUtils;

public class MenuView extends LinearLayout {

    /**
     * onForcePosSettingsRequested is raised only by a tap on the sales entry while it is already
     * selected.
     */
    public interface Listener {
        void onSelectionChanged(MenuItem selectedRadioItem);

        void onForcePosSettingsRequested();
    }

    public enum MenuItem {
        APPOINTMENTS,
        CUSTOMERS,
        SALES,
        MARKETING,
        PROFILE
    }

    /**
     * Countdown length and tick interval in milliseconds: ten seconds in all, one tick per second,
     * which gives the seconds shown in the banner.
     */
    private final int MAX_ONLINE_DELAY = 10000;
    private final int ONLINE_DELAY_STEP = 1000;

    private ViewMenuBinding binding;

    private Listener listener;
    private CountDownTimer countDownTimer;

    public MenuView(Context context) {
        super(context);
        init();
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_menu, this, true);
        initEvents();
        updateState();

        countDownTimer = new CountDownTimer(MAX_ONLINE_DELAY, ONLINE_DELAY_STEP) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast binds before the division, so the long is narrowed to int and then
                // divided. For example, 9400 ms left gives 9, because integer division truncates.
                final int seconds = (int) millisUntilFinished / 1000;
                binding.offlineText.setText(R.string.offline_mode_no_connection_reconnecting);
                binding.offlineDescription.setText(StringUtils.formatSafe(getContext().getString(R.string.offline_mode_no_connection_ends_description), getResources().getQuantityString(R.plurals.plural_second, seconds, seconds)));
            }

            @Override
            public void onFinish() {
                // Shows 0 seconds and switches to ONLINE, then sends the listener to APPOINTMENTS,
                // the same end state the offline button reaches at once.
                binding.offlineDescription.setText(StringUtils.formatSafe(getContext().getString(R.string.offline_mode_no_connection_ends_description), getResources().getQuantityString(R.plurals.plural_second, 0, 0)));
                QuameraApplication.setOfflineMode(OfflineMode.ONLINE);
                if (listener != null)
                    listener.onSelectionChanged(MenuItem.APPOINTMENTS);
            }
        };
    }

    /**
     * Stops connection callbacks and the countdown once the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        NetworkUtils.getInstance().unregisterConnectionListener(connectionListener);
        countDownTimer.cancel();
    }

    /**
     * Recomputes state from global app values on every call. It only ever hides sales and only
     * ever disables customers and marketing, so those stay that way for this view's lifetime.
     * Sales' enabled flag is set both ways.
     */
    public void updateState() {
        setVisibility(VISIBLE);

        // hide sales menu if POS is disabled in config
        Config config = QuameraApplication.getConfig();
        if (config != null && !config.isPosEnabled()) {
            binding.sales.setVisibility(GONE);
        }

        // disable views for staff
        if (AccessLevel.STAFF.equals(QuameraApplication.getAccessLevel())) {
            binding.customers.setEnabled(false);
            binding.marketing.setEnabled(false);
        }

        // Sales stays enabled if either PosAvailabilityUtils check passes; only when both fail is
        // it disabled, and its click handler also checks isEnabled.
        if (PosAvailabilityUtils.isPosEnabledForUser()) {
            binding.sales.setEnabled(true);
        } else if (PosAvailabilityUtils.shouldForwardToPosSettings()) {
            binding.sales.setEnabled(true);
        } else {
            binding.sales.setEnabled(false);
        }

        if (QuameraApplication.isInOfflineMode()) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            binding.offlineLayout.setVisibility(VISIBLE);

            OfflineMode offlineMode = QuameraApplication.getOfflineMode();
            // Without a connection the banner has no button and waits for connectionListener to
            // start the countdown. Any other offline mode gets the server-error texts and a
            // visible button, so the user returns to ONLINE by hand.
            if (OfflineMode.NO_CONNECTION.equals(offlineMode)) {
                NetworkUtils.getInstance().registerConnectionListener(connectionListener);
                binding.offlineText.setText(R.string.offline_mode_no_connection);
                binding.offlineDescription.setText(R.string.offline_mode_no_connection_description);
                binding.offlineButton.setVisibility(GONE);
            } else {
                binding.offlineText.setText(R.string.offline_mode_server_error);
                binding.offlineDescription.setText(R.string.offline_mode_server_error_description);
                binding.offlineButton.setVisibility(VISIBLE);
            }
        } else {
            binding.offlineLayout.setVisibility(GONE);
        }
    }

    private void initEvents() {
        // Marketing and sales taps do not change the selected entry themselves, so the host must
        // call setMenuItemChecked. Appointments, customers and profile taps select their own entry
        // after notifying the listener.
        binding.appointments.setOnClickListener(onAppointmentsStatusChanged);
        binding.sales.setOnClickListener(onSalesStatusChanged);
        binding.marketing.setOnClickListener(onBusinessStatusChanged);
        binding.customers.setOnClickListener(onCustomersStatusChanged);
        binding.profile.setOnClickListener(onProfileStatusChanged);
        // Switches to ONLINE immediately and navigates to APPOINTMENTS without waiting for any
        // countdown.
        binding.offlineButton.setOnClickListener(view -> {
            QuameraApplication.setOfflineMode(OfflineMode.ONLINE);
            if (listener != null) {
                listener.onSelectionChanged(MenuView.MenuItem.APPOINTMENTS);
            }
        });
    }

    public void setOnMenuSelectionChangedListener(Listener listener) {
        this.listener = listener;
    }

    private OnClickListener onAppointmentsStatusChanged = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onSelectionChanged(MenuItem.APPOINTMENTS);

            setAppointmentsChecked();
        }
    };

    private OnClickListener onSalesStatusChanged = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does nothing without a listener, while disabled, or unless config exists and enables
            // POS. A tap while sales is already selected requests POS settings and moves the
            // selection to profile; otherwise it reports SALES.
            if (listener != null && v.isEnabled()) {
                if (QuameraApplication.getConfig() != null && QuameraApplication.getConfig().isPosEnabled()) {
                    if (v.isSelected()) {
                        listener.onForcePosSettingsRequested();
                        setProfileChecked();
                    } else {
                        listener.onSelectionChanged(MenuItem.SALES);
                    }
                }
            }
        }
    };

    private OnClickListener onBusinessStatusChanged = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onSelectionChanged(MenuItem.MARKETING);
        }
    };

    private OnClickListener onProfileStatusChanged = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onSelectionChanged(MenuItem.PROFILE);
            setProfileChecked();
        }
    };

    private OnClickListener onCustomersStatusChanged = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onSelectionChanged(MenuItem.CUSTOMERS);
            setCustomersChecked();
        }
    };

    /**
     * Every set...Checked method calls this first, so at most one entry ends up selected.
     */
    private void unselectAll() {
        binding.appointments.setSelected(false);
        binding.sales.setSelected(false);
        binding.customers.setSelected(false);
        binding.marketing.setSelected(false);
        binding.profile.setSelected(false);
    }

    public void setAppointmentsChecked() {
        unselectAll();
        binding.appointments.setSelected(true);
    }

    public void setSalesChecked() {
        unselectAll();
        binding.sales.setSelected(true);
    }

    public void setCustomersChecked() {
        unselectAll();
        binding.customers.setSelected(true);
    }

    public void setMarketingChecked() {
        unselectAll();
        binding.marketing.setSelected(true);
    }

    public void setProfileChecked() {
        unselectAll();
        binding.profile.setSelected(true);
    }

    public void setMenuItemChecked(MenuItem menuItem) {
        // A null or unmatched item leaves the current selection as it was.
        if (MenuItem.APPOINTMENTS.equals(menuItem)) {
            setAppointmentsChecked();
        } else if (MenuItem.CUSTOMERS.equals(menuItem)) {
            setCustomersChecked();
        } else if (MenuItem.SALES.equals(menuItem)) {
            setSalesChecked();
        } else if (MenuItem.MARKETING.equals(menuItem)) {
            setMarketingChecked();
        } else if (MenuItem.PROFILE.equals(menuItem)) {
            setProfileChecked();
        }
    }

    // starts the reconnect countdown once the connection comes back while offline
    private final NetworkUtils.ConnectionListener connectionListener = (connected) -> {
        // A disconnect cancels the countdown. The countdown starts only while the mode is still
        // NO_CONNECTION.
        if (connected) {
            if (OfflineMode.NO_CONNECTION.equals(QuameraApplication.getOfflineMode())) {
                // start() on a running CountDownTimer begins again from the full ten seconds.
                countDownTimer.start();
            }
        } else {
            countDownTimer.cancel();
        }
    };

}
