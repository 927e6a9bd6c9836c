/*
 * Row view for one ConnectionLog. It shows the request URI and method, the status code with its
 * reason phrase, the exception class name and the elapsed time. assignConnectionLog keeps the log
 * so that a tap on the row passes that same log to the listener. A tap before any log is assigned
 * passes null.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewConnectionLogBinding;
import net.quamera.business.lib.connection.ConnectionLog;

public class ConnectionLogView extends LinearLayout {

    public ConnectionLogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ConnectionLogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConnectionLogView(Context context) {
        super(context);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_connection_log, this, true);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onLogClicked(connectionLog);
            }
        });
    }

    public interface Listener {
        void onLogClicked(ConnectionLog connectionLog);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private ViewConnectionLogBinding binding;

    private ConnectionLog connectionLog;

    /**
     * Expects a non-null log; every text field is rewritten on each call, so a reused row shows no
     * leftovers.
     */
    public void assignConnectionLog(ConnectionLog connectionLog) {
        this.connectionLog = connectionLog;

        binding.uri.setText(connectionLog.getRequestUri());
        binding.method.setText(connectionLog.getRequestMethod());
        binding.status.setText(getStatus(connectionLog));
        binding.exception.setText(getException(connectionLog));
        binding.duration.setText(getDuration(connectionLog));
    }

    /**
     * Code 404 with phrase "Not Found" gives "404 / Not Found". A null code gives an empty string,
     * and a code with a null phrase appends "null" after the slash.
     */
    private String getStatus(ConnectionLog connectionLog) {
        StringBuilder statusStringBuilder = new StringBuilder();

        Integer responseStatusCode = connectionLog.getResponseStatusCode();
        String responseReasonPhrase = connectionLog.getResponseReasonPhrase();

        if (responseStatusCode != null) {
            statusStringBuilder.append(responseStatusCode);
            statusStringBuilder.append(" / ");
            statusStringBuilder.append(responseReasonPhrase);
        }
        return statusStringBuilder.toString();
    }

    /**
     * Only the exception's simple class name is shown, such as "SocketTimeoutException"; its
     * message is not.
     */
    private String getException(ConnectionLog connectionLog) {
        StringBuilder exceptionStringBuilder = new StringBuilder();

        Exception responseException = connectionLog.getResponseException();

        if (responseException != null) {
            exceptionStringBuilder.append(responseException.getClass().getSimpleName());
        }
        return exceptionStringBuilder.toString();
    }

    /**
     * Request timestamp 1000 and response 1250 give "250 ms". If either timestamp is null the
     * field is left empty.
     */
    private String getDuration(ConnectionLog connectionLog) {
        if (connectionLog.getRequestTimestamp() != null && connectionLog.getResponseTimestamp() != null) {
            return (connectionLog.getResponseTimestamp() - connectionLog.getRequestTimestamp()) + " ms";
        }
        return "";
    }
}
