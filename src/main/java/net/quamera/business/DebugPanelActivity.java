/*
 * Debug screen for choosing the backend server, API country and language, and for toggling
 * connection logs and branch test mode. The choices take effect when the screen is left, through a
 * logout or a restart. onCreate loads the cached selections and wires the header views, then
 * fetches the environment list. Each environment becomes a dev server entry, cached manually added
 * servers are appended, and a config request supplies the allowed countries. Picking a server
 * switches the connection setup at once. onBackPressedAction later decides whether to log out,
 * restart or simply close. Three shared lists feed a RecyclerView whose position 0 is a fixed
 * header.
 */
package net.quamera.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.data.LocaleSupported;
import net.quamera.business.databinding.ActivityDebugPanelBinding;
import net.quamera.business.databinding.ViewDebugPanelServerListHeaderBinding;
import net.quamera.business.lib.connection.ServerFactory;
import net.quamera.business.lib.connection.ServerSpecification;
import net.quamera.business.lib.connection.request.Request;
import net.quamera.business.lib.connection.request.config.ConfigRequest;
import net.quamera.business.lib.connection.request.config.EnvironmentsRequest;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.Environment;
import net.quamera.business.lib.data.config.EnvironmentsResponse;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.debugpanel.DebugAnalyticsEventsViewModel;
import net.quamera.business.mvvm.debugpanel.DebugExperimentsViewModel;
import net.quamera.business.mvvm.debugpanel.DebugFeatureFlagsViewModel;
import net.quamera.business.mvvm.personalsettings.LanguageViewModel;
import net.quamera.business.mvvm.stripe.bcr.StripeDebugViewModel;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.LogoutUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.ServerUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.ServerListItemView;
import net.quamera.business.views.ValuePickerView;

public class DebugPanelActivity extends BaseActivity {

    private ActivityDebugPanelBinding binding;
    private ViewDebugPanelServerListHeaderBinding listHeaderBinding;

    /**
     * Production comes first, then one dev entry per fetched environment, then manually added
     * servers whose address matches none of those.
     */
    private List<ServerSpecification> allServers = new ArrayList<>();
    /**
     * Subset persisted under "added_servers"; the whole list is written back after every add, edit
     * or removal.
     */
    private List<ServerSpecification> manuallyAddedServers = new ArrayList<>();
    /**
     * What the adapter shows; rebuilt from allServers by the search watcher and by
     * confAddedServers.
     */
    private List<ServerSpecification> filteredServers = new ArrayList<>();
    private ServersAdapter serversAdapter;
    private ServerSpecification selectedServer;
    /**
     * Kept so restoreInitServer can put the starting server back before a server-change logout.
     */
    private ServerSpecification initServer;
    /**
     * Null until an environments request succeeds; handleServerChange uses that null to refetch
     * environments instead of only the config.
     */
    private ArrayList<Environment> environments;
    /**
     * Countries from the last config response; openApiCountrySelection offers exactly these, and
     * handleCountriesChange validates against them.
     */
    private ArrayList<String> environmentCountries = new ArrayList<>();
    /**
     * A back press while a config request is pending only sets closeAfterConfigRequest, and the
     * config callback replays onBackPressedAction once the response arrives.
     */
    private boolean configRequestInProgress = false;
    private boolean closeAfterConfigRequest = false;

    /**
     * apiCountry is the baseline the country field's text is compared with; lastApiCountry is the
     * country checked against the countries of a newly selected server; initApiCountry is restored
     * on exit.
     */
    private String apiCountry;
    private String lastApiCountry;
    private String initApiCountry;
    private boolean apiCountryChanged;
    private boolean currentServerChanged;
    /**
     * Compared with the switch on exit; a difference triggers a hard restart.
     */
    private boolean initialBranchTestModeState = false;

    /**
     * While false the adapter shows only the header and the first filtered server (production);
     * tapping "show test servers" or editing the search text sets it to true.
     */
    private boolean showTestServers;

    //region onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_debug_panel, null, false);
        setContentView(binding.getRoot());

        // Order matters: confViews reads the values initData loads, and the requestEnvironments
        // callback uses the adapter and header binding created in confViews.
        initData();
        confViews();
        requestEnvironments();
    }

    private void initData() {
        currentServerChanged = false;
        apiCountryChanged = false;
        initServer = QuameraApplication.getAppCache().getSelectedServer();
        selectedServer = QuameraApplication.getAppCache().getSelectedServer();
        // Until the environments response arrives, production is the only server listed.
        allServers.add(ServerFactory.getProduction());
        filteredServers.addAll(allServers);
        initApiCountry = getCacheResolver().getApiCountry();
        apiCountry = getCacheResolver().getApiCountry();
        lastApiCountry = apiCountry;
        showTestServers = false;
        initialBranchTestModeState = getCacheResolver().getBoolean("branch_test_mode", false);
    }

    private void confViews() {
        // The header's back arrow goes through the same apply-on-exit logic as the system back
        // action.
        binding.header.setListener(() -> onBackPressedAction());
        binding.appVersion.setText("26.04.2700");

        serversAdapter = new ServersAdapter();
        // One header binding is created and handed to the adapter as the view for position 0, so
        // header state such as field text lives outside the list's item rebinding.
        listHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_debug_panel_server_list_header, null, false);
        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
        binding.recyclerView.setAdapter(serversAdapter);

        boolean areLogsEnabled = QuameraApplication.getConnectionHandlerAsync().getConnectionLogger().areLogsEnabled();
        listHeaderBinding.logsSwitch.setChecked(areLogsEnabled);
        // The "show logs" entry is enabled only while logging is on, both at start and whenever
        // the switch flips.
        listHeaderBinding.logShow.setEnabled(areLogsEnabled);
        listHeaderBinding.branchTestModeSwitch.setChecked(initialBranchTestModeState);

        listHeaderBinding.logsSwitch.setOnCheckedChangeListener((CustomSwitchView.OnCheckedChangeListener) (buttonView, isChecked) -> {
            listHeaderBinding.logShow.setEnabled(isChecked);
            QuameraApplication.getConnectionHandlerAsync().getConnectionLogger().setLogsState(isChecked);
        });

        // The switch writes to the cache immediately; whether a restart is needed is decided only
        // on exit by comparing with initialBranchTestModeState.
        listHeaderBinding.branchTestModeSwitch.setOnCheckedChangeListener((CustomSwitchView.OnCheckedChangeListener)
                (buttonView, isChecked) -> getCacheResolver().commitBoolean("branch_test_mode", isChecked));

        listHeaderBinding.logShow.setOnClickListener(v -> NavigationUtilsOld.RequestConnectionLogsActivity.startActivity(DebugPanelActivity.this));

        listHeaderBinding.showTestServers.setOnClickListener(v -> {
            showTestServers = true;
            listHeaderBinding.showTestServers.setVisibility(View.GONE);
            serversAdapter.refreshWithoutHeader();
        });

        listHeaderBinding.addServer.setOnClickListener(v -> NavigationUtilsOld.RequestServerModification.startActivity(DebugPanelActivity.this, null));

        listHeaderBinding.apiCountrySelection.setOnClickListener(v -> {
            // The picker opens only once a config response has filled environmentCountries; before
            // that, or if the config listed no countries, a toast is shown instead.
            if(environmentCountries.size() > 0) {
                openApiCountrySelection();
            } else {
                UiUtils.showErrorToast(this, getString(R.string.server_no_countries));
            }
        });
        listHeaderBinding.apiCountry.setText(apiCountry);
        listHeaderBinding.apiCountry.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any text change counts, including text set by the picker result or a config
                // response. For example, apiCountry "de" and a config response setting "pl" marks
                // the country as changed.
                apiCountryChanged = !editable.toString().equals(apiCountry);
            }
        });

        listHeaderBinding.language.setText(LocaleSupported.safeGetSelectedLanguage(getCacheResolver()));
        listHeaderBinding.languageSelection.setOnClickListener(v -> {
            LanguageViewModel.EntryDataObject entryDataObject = new LanguageViewModel.EntryDataObject("debug_panel", false, true);
            navigateTo(entryDataObject);
        });
        listHeaderBinding.currentServer.setText(Request.getServerAddress());

        listHeaderBinding.stripeReaderSettings.setOnClickListener(v -> {
            navigateTo(new StripeDebugViewModel.EntryDataObject());
        });

        listHeaderBinding.featureFlags.setOnClickListener(v -> {
            navigateTo(new DebugFeatureFlagsViewModel.EntryDataObject());
        });

        listHeaderBinding.analyticsEvents.setOnClickListener(v -> {
            navigateTo(new DebugAnalyticsEventsViewModel.EntryDataObject());
        });

        listHeaderBinding.experiments.setOnClickListener(v -> {
            navigateTo(new DebugExperimentsViewModel.EntryDataObject());
        });

        if (showTestServers) {
            listHeaderBinding.showTestServers.setVisibility(View.GONE);
        }

        listHeaderBinding.serverSearch.addTextChangedListener(new AfterTextChangedWatcher() {

            @Override
            public void afterTextChanged(final Editable s) {
                String serverNameFilter = listHeaderBinding.serverSearch.getText().toString();
                // Any edit, even clearing the field, switches to showing every filtered server
                // rather than production alone.
                showTestServers = true;

                filteredServers.clear();
                // An empty filter shows everything. Otherwise a case-insensitive name match keeps
                // a server. A two-letter filter such as "pl" also keeps every non-dev server, and
                // keeps a dev server only if its environment's country list contains "pl" exactly
                // as typed.
                if (StringJavaUtils.isNullOrEmpty(serverNameFilter)) {
                    filteredServers.addAll(allServers);
                } else {
                    for (ServerSpecification serverSpecification : allServers) {
                        if (serverSpecification.getName().toLowerCase().contains(serverNameFilter.toLowerCase())) {
                            filteredServers.add(serverSpecification);
                        } else if(serverNameFilter.length() == 2) {
                            // a two-letter filter is treated as a country code
                            if(!serverSpecification.isDev()) {
                                filteredServers.add(serverSpecification);
                            } else {
                                Environment environment = getMatchedEnvironment(serverSpecification);
                                if(environment != null && environment.getCountries() != null &&
                                        environment.getCountries().contains(serverNameFilter)) {
                                    filteredServers.add(serverSpecification);
                                }
                            }
                        }
                    }
                }
                serversAdapter.refreshWithoutHeader();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null DATA_SERVER means a new server was added rather than an existing one edited;
        // updateList handles both cases, and nothing happens if no modified server is returned.
        if (requestCode == 29) {

            if (resultCode == RESULT_OK) {
                ServerSpecification serverOld = (ServerSpecification) data.getSerializableExtra("DATA_SERVER");
                ServerSpecification serverNew = (ServerSpecification) data.getSerializableExtra("DATA_SERVER_MODIFIED");

                if (serverNew != null) {
                    updateList(serverOld, serverNew);
                }
            }
        } else if (requestCode == 34) {

            // Result of the country picker started in openApiCountrySelection; setting the text
            // fires the watcher, which marks the country as changed.
            if (resultCode == RESULT_OK) {
                String country = data.getStringExtra("selected_object");
                listHeaderBinding.apiCountry.setText(country);
            }

        } else if (requestCode == NavigationUtils.ActivityStartParams.LANGUAGE.requestCode) {
            Serializable serializableExtra = data.getSerializableExtra("exit_data_object");

            // A successful language change closes the panel through onBackPressedAction, so any
            // pending server or country change is applied as well.
            if (serializableExtra != null) {
                LanguageViewModel.ExitDataObject exitDataObject = (LanguageViewModel.ExitDataObject) serializableExtra;
                if (exitDataObject.isResultOk()) {
                    onBackPressedAction();
                }
            }
        }
    }

    @Override
    public void onBackPressedAction() {
        // Order of precedence: a pending config request defers everything, then a server or
        // country change leads to a logout, then a toggled branch test mode leads to a restart,
        // and only otherwise does the screen close normally.
        if (configRequestInProgress) {
            closeAfterConfigRequest = true;
        } else if (currentServerChanged || apiCountryChanged) {

            apiCountry = listHeaderBinding.apiCountry.getText().toLowerCase(Locale.ROOT);
            // Only a changed country is validated. For example, "deu" or "d e" shows an error and
            // keeps the screen open. Once lower-cased, the text is also what gets passed to the
            // logout.
            if(apiCountryChanged && (apiCountry.contains(" ") || apiCountry.length() != 2)) {
                UiUtils.showErrorToast(this, R.string.server_invalid_api_country);
                return;
            }

            // A server change takes precedence over a country change. The connection setup is put
            // back to the initial server and country first, and the chosen server and country are
            // handed to the ServerChange logout type.
            if (currentServerChanged) {
                restoreInitServer();
                LogoutUtils.logout(this, new LogoutUtils.Type.ServerChange("debug_panel", selectedServer, apiCountry));
            } else if (apiCountryChanged) {
                LogoutUtils.logout(this, new LogoutUtils.Type.CountryChange("debug_panel", apiCountry));
            }
        } else if (initialBranchTestModeState != listHeaderBinding.branchTestModeSwitch.isChecked()) {
            NavigationUtilsOld.RequestHardRestart(DebugPanelActivity.this);
        } else {
            super.onBackPressedAction();
        }
    }

    private void restoreInitServer() {
        // Cache, request country, server switch and then rebuilding Retrofit for the connection
        // handlers, so all of them point back at the starting server together.
        QuameraApplication.getAppCache().setSelectedServer(initServer);
        Request.setApiCountry(initApiCountry);
        ServerUtils.changeServer(initServer, false);
        QuameraApplication.setupRetrofitForConnectionHandlers();
    }

    @Override
    protected void onNoConnection() {
        // May be called off the main thread, so dialog and toast work is posted to the UI thread.
        runOnUiThread(() -> {
            hideProgressDialog();
            UiUtils.showErrorToast(DebugPanelActivity.this, getString(R.string.no_internet_connection));
        });
    }

    private void requestEnvironments() {
        showProgressDialog();

        EnvironmentsRequest request = QuameraApplication.getRetrofit().create(EnvironmentsRequest.class);

        // The response is handled on the UI thread because it updates views and the adapter.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(), response -> runOnUiThread(() -> {
            hideProgressDialog();

            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(this, response);
                } else {
                    EnvironmentsResponse environmentsResponse = (EnvironmentsResponse) response;
                    environments = environmentsResponse.getEnvironments();

                    if (environments != null) {
                        allServers.clear();
                        allServers.add(ServerFactory.getProduction());

                        for (Environment environment : environmentsResponse.getEnvironments()) {
                            ServerSpecification.Builder builder = new ServerSpecification.Builder();
                            builder.name(environment.getName())
                                    .address("https://" + environment.getDomain())
                                    .isDev(true)
                                    .isEditable(false)
                                    .apiKey("YOUR_API_KEY");
                            allServers.add(builder.build());
                        }
                    }

                    // Config is requested only after the environments succeed, even when the list
                    // itself was null.
                    requestConfig();
                }
            }

            // Runs even when the response is null or failed, so cached manual servers are still
            // listed alongside whatever allServers holds.
            confAddedServers();
            serversAdapter.refreshWithoutHeader();
        }));
    }

    private void confAddedServers() {
        ServerSpecification[] addedServers = getCacheResolver().getSerializedObject("added_servers", ServerSpecification[].class);

        manuallyAddedServers.clear();
        filteredServers.clear();

        // A cached server whose address equals any entry already in allServers is skipped, so a
        // saved copy of an environment address appears only once.
        if (addedServers != null) {

            for (ServerSpecification serverAdded : addedServers) {
                boolean matchFound = false;
                for (ServerSpecification server : allServers) {
                    if (serverAdded.getAddress().equals(server.getAddress())) {
                        matchFound = true;
                        break;
                    }
                }

                if (!matchFound) {
                    manuallyAddedServers.add(serverAdded);
                }
            }
        }

        allServers.addAll(manuallyAddedServers);
        // Resets the filter to the full list, discarding any current search filtering.
        filteredServers.addAll(allServers);
    }

    private void requestConfig() {
        showProgressDialog();
        configRequestInProgress = true;
        environmentCountries.clear();
        ConfigRequest request = QuameraApplication.getRetrofit().create(ConfigRequest.class);
        // The cached API country is sent, with an empty value turned into null.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(StringJavaUtils.getNullIfEmpty(getCacheResolver().getApiCountry())), response -> {

            runOnUiThread(() -> {
                if (response != null) {
                    hideProgressDialog();
                    configRequestInProgress = false;

                    // A failed config still honours a deferred back press, so the user is not
                    // stuck on the screen.
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response);
                        if (closeAfterConfigRequest) {
                            onBackPressedAction();
                        }
                        return;
                    }

                    Config config = (Config) response;

                    QuameraApplication.setConfig(config);
                    // Writing the config's country code into the field fires the change watcher,
                    // so a server that returns a different country counts as a country change.
                    listHeaderBinding.apiCountry.setText(config.getCountryConfig().getCode());

                    if(config.getCountries() != null) {
                        environmentCountries.addAll(config.getCountries());
                    }

                    handleCountriesChange();

                    if (closeAfterConfigRequest) {
                        onBackPressedAction();
                    }
                }
            });
        });
    }

    private Environment getMatchedEnvironment(ServerSpecification serverSpecification){
        if(environments != null && serverSpecification != null) {
            for (Environment environment : environments) {
                if (serverSpecification.getAddress().equals("https://" + environment.getDomain())) {
                    return environment;
                }
            }
        }
        return null;
    }

    private void handleCountriesChange() {
        // Nothing happens if the remembered country is still allowed. If no countries are allowed,
        // an error toast is shown. If exactly one is allowed, for example ["pl"], the field is set
        // to "pl" without asking. If two or more are allowed, the picker opens.
        if(!environmentCountries.contains(lastApiCountry)) {
            if(environmentCountries.size() == 0) {
                UiUtils.showErrorToast(this, getString(R.string.server_no_countries));
                return;
            } else if(environmentCountries.size() == 1) {
                lastApiCountry = environmentCountries.get(0);
                listHeaderBinding.apiCountry.setText(lastApiCountry);
                return;
            }

            openApiCountrySelection();
        }
    }

    private void handleServerChange(ServerSpecification serverSpecification, boolean isNewServer) {
        // Reselecting the current server is a no-op, so it causes no refetch and no change flag.
        if(serverSpecification.equals(selectedServer)) {
            return;
        }

        selectedServer = serverSpecification;
        serversAdapter.refreshWithoutHeader();

        if(isNewServer) {
            // Newly added servers sit at the end of allServers and, after the search reset, at the
            // end of the list, so the view scrolls to the last adapter position.
            binding.recyclerView.scrollToPosition(serversAdapter.getItemCount() - 1);
        }

        if (!currentServerChanged) {
            currentServerChanged = true;
        }

        QuameraApplication.getAppCache().setSelectedServer(serverSpecification);
        // Captured before the config refetch so handleCountriesChange can check whether the
        // current country is still valid on the new server.
        lastApiCountry = listHeaderBinding.apiCountry.getText();
        // Switches the server, clears the HTTP cache directory and rebuilds Retrofit so the
        // following requests go to the new server without reusing responses cached from the old
        // one.
        ServerUtils.changeServer(serverSpecification, true);

        QuameraApplication.getConnectionHandlerAsync().getConnectionHandler().clearCacheDir();
        QuameraApplication.getConnectionHandlerAsync().getConnectionHandler().setupRetrofit(QuameraApplication.getInstance().getCacheDir());

        listHeaderBinding.currentServer.setText(serverSpecification.getAddress());

        // Environments are refetched only if they never loaded; otherwise only the config, and
        // with it the country list, is refreshed.
        if(environments == null) {
            requestEnvironments();
        } else {
            requestConfig();
        }
    }

    private void updateList(ServerSpecification serverOld, ServerSpecification serverNew) {
        //remove old object if we're modifying
        if (serverOld != null) {
            // Removal uses equals, so the edited server's previous version is dropped from both
            // lists before its replacement is appended at the end.
            manuallyAddedServers.remove(serverOld);
            allServers.remove(serverOld);
        }

        //add modified object to existing lists
        manuallyAddedServers.add(serverNew);
        allServers.add(serverNew);

        //persist modified
        ServerSpecification[] serverArray = new ServerSpecification[manuallyAddedServers.size()];
        manuallyAddedServers.toArray(serverArray);
        setAddedServers(serverArray);

        // Clearing the search lets its watcher rebuild filteredServers from the updated allServers
        // before the new server is selected.
        clearSearchServers();

        handleServerChange(serverNew, serverOld == null);
    }

    private void clearSearchServers() {
        listHeaderBinding.serverSearch.setText("");
    }

    private void openApiCountrySelection() {
        ArrayList<ValuePickerView.ValuePickerData> objects = new ArrayList<>();

        for(String country : environmentCountries) {
            // Each country is both the label and the value; the result comes back under request
            // code 34 in onActivityResult.
            objects.add(new ValuePickerView.ValuePickerData(country, country));
        }

        NavigationUtilsOld.Picker.startActivity(this, 34,
                getString(R.string.debug_panel_select_api_country), objects, null);
    }

    //region preferences
    private void setAddedServers(ServerSpecification[] serversAdded) {
        // Stored as JSON and read back as a ServerSpecification array in confAddedServers.
        getCacheResolver().commitObjectAsJson("added_servers", serversAdded);
    }
    //endregion

    //endregion

    //region classes
    private ServerListItemView.Listener mListener = new ServerListItemView.Listener() {
        @Override
        public void onServerRemoveRequested(ServerSpecification server) {
            if (server != null) {
                // Only manually added servers can be removed; production and environment entries
                // are never in this list. The loop breaks right after removing an element, so
                // iteration does not continue over the modified list.
                for (ServerSpecification serverManuallyAdded : manuallyAddedServers) {
                    if (serverManuallyAdded.equals(server)) {
                        manuallyAddedServers.remove(serverManuallyAdded);
                        allServers.remove(serverManuallyAdded);
                        break;
                    }
                }

                ServerSpecification[] serverArray = new ServerSpecification[manuallyAddedServers.size()];
                manuallyAddedServers.toArray(serverArray);
                setAddedServers(serverArray);

                // Clears the search field so its watcher refilters the list without the removed
                // server.
                clearSearchServers();
            }
        }

        @Override
        public void onServerSelectionRequested(ServerSpecification server) {
            handleServerChange(server, false);
        }

        @Override
        public void onServerDetailsRequested(ServerSpecification server) {
            NavigationUtilsOld.RequestServerModification.startActivity(DebugPanelActivity.this, server);
        }
    };

    /**
     * Position 0 is the header and positions 1 and up map to filteredServers at index position -
     * 1.
     */
    private class ServersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_HEADER = 0;
        private final int TYPE_ITEM = 1;

        private void refreshWithoutHeader() {
            // Notifies every item after the header, so the header binding is never rebound by a
            // refresh.
            serversAdapter.notifyItemRangeChanged(1, serversAdapter.getItemCount() - 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // Always the single shared header binding, since position 0 is the only header
                // position.
                return new HeaderViewHolder(listHeaderBinding.getRoot());
            } else {
                ServerListItemView view = new ServerListItemView(DebugPanelActivity.this);
                view.setListener(mListener);
                return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                // For example, position 1 binds filteredServers[0], which is production after any
                // full rebuild; the item matching selectedServer is drawn as selected.
                ServerSpecification server = filteredServers.get(position - 1);
                boolean isSelected = server.equals(selectedServer);
                viewHolder.view.assign(server, isSelected);
            }
        }

        @Override
        public int getItemCount() {
            // For example, with 5 filtered servers this returns 6 when test servers are shown and
            // 2 (header plus first server) when they are not.
            return 1 + (showTestServers ? filteredServers.size() : 1);
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_ITEM;
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            private HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private ServerListItemView view;

            private ItemViewHolder(ServerListItemView view) {
                super(view);
                this.view = view;
            }
        }
    }
    //endregion
}
