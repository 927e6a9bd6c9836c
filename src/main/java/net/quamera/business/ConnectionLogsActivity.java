/*
 * Lists the logged connections held by the shared connection logger and opens one in the detail
 * screen when its row is tapped. The list is reloaded on create, on resume, and whenever the
 * logger reports a change while the screen is resumed, since the change listener is registered in
 * onResume and removed in onPause. The header's right button empties both the logger and the list
 * held here. The detail screen gets only the row position and looks the log up again in the
 * logger's list, so rows must stay in that list's order.
 */
package net.quamera.business;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityConnectionLogsBinding;
import net.quamera.business.lib.connection.ConnectionLog;
import net.quamera.business.lib.connection.ConnectionLogger;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.ConnectionLogView;
import net.quamera.business.views.header.HeaderWithRightButtonView;

public class ConnectionLogsActivity extends BaseActivity {

    private List<ConnectionLog> connectionLogs;
    private LogsAdapter logsAdapter;
    private ActivityConnectionLogsBinding binding;
    /**
     * Posted with runOnUiThread so the list swap and the adapter notification run on the UI thread
     * whatever thread the logger notifies from.
     */
    private ConnectionLogger.OnLogQueueChangeListener onLogQueueChangeListener =
            () -> runOnUiThread(() -> refreshLogs());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_connection_logs, null, false);
        setContentView(binding.getRoot());
        // confViews must run first because it creates logsAdapter, which refreshLogs notifies.
        confViews();
        refreshLogs();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getConnectionLogger().unregisterOnLogChangeListener(onLogQueueChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getConnectionLogger().registerOnLogQueueChangeListener(onLogQueueChangeListener);
        // Picks up changes made while paused, when no listener was registered.
        refreshLogs();
    }

    private void confViews() {
        binding.header.setListener(new HeaderWithRightButtonView.Listener() {
            @Override
            public void onBackClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightButtonClicked() {
                // Clears the logger and the list held here, then redraws the now empty list.
                getConnectionLogger().clearLogs();
                connectionLogs.clear();
                logsAdapter.notifyDataSetChanged();
            }
        });
        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
        logsAdapter = new LogsAdapter();
        binding.recyclerView.setAdapter(logsAdapter);
    }

    private void refreshLogs() {
        // Takes the logger's current list in its own order, which is the order the detail screen
        // indexes into.
        connectionLogs = getConnectionLogger().getConnectionLogs();
        logsAdapter.notifyDataSetChanged();
    }

    private ConnectionLogger getConnectionLogger() {
        return QuameraApplication.getConnectionHandlerAsync().getConnectionLogger();
    }

    private class LogsAdapter extends RecyclerView.Adapter<LogsAdapter.LogViewHolder> {

        @Override
        public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ConnectionLogView view = new ConnectionLogView(ConnectionLogsActivity.this);
            LogViewHolder holder = new LogViewHolder(view);
            // The position is read at click time, so a recycled holder opens the log it currently
            // shows rather than the one it was created for.
            view.setListener(log -> NavigationUtilsOld.RequestConnectionLogActivity.startActivity(
                    ConnectionLogsActivity.this, holder.getAbsoluteAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(LogViewHolder holder, int position) {
            holder.view.assignConnectionLog(connectionLogs.get(position));
        }

        @Override
        public int getItemCount() {
            // Zero until the first refresh assigns the list.
            return connectionLogs == null ? 0 : connectionLogs.size();
        }

        private class LogViewHolder extends RecyclerView.ViewHolder {

            private ConnectionLogView view;

            private LogViewHolder(ConnectionLogView view) {
                super(view);
                this.view = view;
            }
        }
    }
}
