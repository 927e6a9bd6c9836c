/*
 * Shows the details of one recorded network request and lets the user search its response body.
 * onCreate picks the log by an intent index, then confViews fills the labels, the pretty-printed
 * bodies and the tap-to-show headers. Search is a hand-off between two listeners: the click
 * listener finds the next match, shows only the text before it and raises
 * waitingForRefreshAndMeasure. The global layout listener then measures that text, swaps in the
 * full text with the match highlighted, and on the following layout scrolls so the match is in
 * view. The fields content, query, searchIndex and previousScrollPosition carry state between
 * them.
 */
package net.quamera.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityConnectionLogBinding;
import net.quamera.business.lib.connection.ConnectionLog;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.common.base.utils.StringUtils;

public class ConnectionLogActivity extends BaseActivity {

    private ConnectionLog connectionLog;
    private ActivityConnectionLogBinding binding;
    /**
     * When true, the header shows the status in red and the exception and header sections are
     * hidden.
     */
    private boolean compact;
    /**
     * Text the search runs over; after confViews it is the formatted response body, so match
     * offsets line up with what responseEntity displays.
     */
    private String content = "";
    /**
     * Scroll offset at the moment search was tapped; the layout listener returns to it when the
     * match is already in view.
     */
    private int previousScrollPosition;
    private String query;
    /**
     * Character offset in content of the match to highlight; the click listener sets it and the
     * layout listener reads it.
     */
    private int searchIndex;
    /**
     * Set by the click listener once it shows only the text before the match; tells the next
     * layout pass to measure that text and highlight.
     */
    private boolean waitingForRefreshAndMeasure;
    /**
     * serializeNulls keeps null JSON members in the pretty-printed output instead of dropping
     * them.
     */
    private Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .setLenient()
            .serializeNulls()
            .create();
    private JsonParser jsonParser = new JsonParser();

    private View.OnClickListener mOnSearchClickListener = new View.OnClickListener() {

        // Query of the previous click and the zero-based number of the match to show next; a new
        // query restarts at the first match.
        String lastSearch = "";
        int current;

        @Override
        public void onClick(View v) {
            previousScrollPosition = binding.scrollView.getScrollY();
            query = binding.searchEditText.getText().toString();
            if (StringUtils.areAllNotNullOrEmpty(content, query)) {
                if (!query.equals(lastSearch)) {
                    current = 0;
                    lastSearch = query;
                }
                // Counts non-overlapping matches by cutting temp after each one; content.length()
                // - temp.length() is temp's offset in content, which gives the absolute index.
                // E.g. content "abab", query "ab", current 1: the first pass counts match 0 and
                // temp becomes "ab", the second sets searchIndex = 4 - 2 + 0 = 2, and counter ends
                // at 2.
                int counter = 0;
                String temp = content;
                searchIndex = 0;
                while (temp.contains(query)) {
                    if (counter == current){
                        searchIndex = content.length() - temp.length() + temp.indexOf(query);
                    }
                    counter++;
                    temp = temp.substring(temp.indexOf(query) + query.length());
                }
                // With no match the label shows 0 and the plain text replaces any earlier
                // highlight.
                if (counter == 0) {
                    binding.search.setText("0");
                    binding.responseEntity.setText(content);
                } else {
                    binding.search.setText((current + 1) + " / " + counter);
                    waitingForRefreshAndMeasure = true;
                    // Advances cyclically after the label is set, so the click after "3 / 3" wraps
                    // back to the first match.
                    current = (current + 1) % counter;
                    // Only the text before the match is set, so the next layout gives its height,
                    // which the layout listener takes as the match's vertical position.
                    binding.responseEntity.setText(content.substring(0, searchIndex));
                }
            } else {
                // An empty content or query puts the default label back on the search button.
                binding.search.setText(R.string.connection_log_resp_search);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_connection_log, null, false);
        setContentView(binding.getRoot());
        initData();
        confViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener so layout passes after destruction no longer touch binding.
        if (binding.responseEntity.getViewTreeObserver() != null) {
            binding.responseEntity.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra or an index not below the list size leaves connectionLog null, and
        // confViews then fills nothing.
        if (intent.hasExtra("DATA_CONNECTION_LOG_INDEX")) {
            List<ConnectionLog> connectionLogs = QuameraApplication.getConnectionHandlerAsync().getConnectionLogger().getConnectionLogs();
            int position = intent.getIntExtra("DATA_CONNECTION_LOG_INDEX", 0);
            if (position < connectionLogs.size()) {
                connectionLog = connectionLogs.get(position);
            }
        }
        compact = intent.getBooleanExtra("DATA_COMPACT", false);
    }

    private void confViews() {
        binding.header.setListener(this::onBackPressedAction);

        if (connectionLog != null) {
            if (compact) {
                binding.header.setTitle(getTextOrNA(getStatus()));
                binding.header.setDescription(R.string.connection_log_title_compact);
                binding.header.setTitleColor(ContextCompat.getColor(this, R.color.red_status));
                binding.exceptionTitle.setVisibility(View.GONE);
                binding.exception.setVisibility(View.GONE);
                binding.requestHeadersTitle.setVisibility(View.GONE);
                binding.requestHeaders.setVisibility(View.GONE);
                binding.responseHeadersTitle.setVisibility(View.GONE);
                binding.responseHeaders.setVisibility(View.GONE);
            }
            binding.uri.setText(getTextOrNA(connectionLog.getRequestUri()));
            binding.method.setText(getTextOrNA(connectionLog.getRequestMethod()));
            binding.protocol.setText(getTextOrNA(connectionLog.getProtocol()));
            binding.status.setText(getTextOrNA(getStatus()));
            binding.exception.setText(getTextOrNA(getException()));
            handleHeadersView(binding.requestHeaders, getHeaders(connectionLog.getRequestHeaders()));
            handleHeadersView(binding.responseHeaders, getHeaders(connectionLog.getResponseHeaders()));
            binding.requestEntity.setText(getFormattedJsonOrNA(connectionLog.getRequestContent()));
            binding.responseEntity.setText(getFormattedJsonOrNA(connectionLog.getResponseContent()));
            // Registered only when a log exists; it drives search highlighting and scrolling.
            binding.responseEntity.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            binding.search.setOnClickListener(mOnSearchClickListener);
            // The raw body comes first and is replaced by the formatted one when non-empty, so
            // search offsets match the displayed text; an empty body stays as it is rather than
            // becoming the not-available label.
            content = connectionLog.getResponseContent();
            binding.copyCurl.setOnClickListener(v -> UiUtils.copyToClipboard(this, connectionLog.getCurl()));
            if (!StringJavaUtils.isNullOrEmpty(connectionLog.getResponseContent())) {
                content = getFormattedJsonOrNA(connectionLog.getResponseContent());
            }
        }
    }

    private String getTextOrNA(String text) {
        return StringJavaUtils.isNullOrEmpty(text) ? getString(R.string.not_available) : text;
    }

    private String getFormattedJsonOrNA(String content) {
        if (StringJavaUtils.isNullOrEmpty(content)) {
            return getString(R.string.not_available);
        } else {
            // XML and HTML bodies are shown as they are. Everything else is reparsed leniently and
            // pretty-printed when it parses; text that does not parse is shown as it is.
            if (!content.startsWith("<?xml") && !content.startsWith("<!DOCTYPE html>")) {
                JsonReader reader = new JsonReader(new StringReader(content));
                reader.setLenient(true);
                try {
                    content = gson.toJson(jsonParser.parse(reader));
                } catch (JsonParseException e) {
                    // Left unformatted.
                }
            }
            // The parameter may have been reassigned above, so this is either the pretty-printed
            // text or the original input.
            return content;
        }
    }

    private void handleHeadersView(TextView textView, String content) {
        if (StringJavaUtils.isNullOrEmpty(content)) {
            textView.setText(R.string.not_available);
        } else {
            textView.setText(R.string.show);
            // The headers are hidden behind a show label until the view is tapped.
            textView.setOnClickListener(v -> textView.setText(content));
        }
    }

    private String getStatus() {
        StringBuilder sb = new StringBuilder();
        Integer code = connectionLog.getResponseStatusCode();
        String phrase = connectionLog.getResponseReasonPhrase();
        // E.g. code 404 with phrase Not Found gives "404 / Not Found"; a null code gives an empty
        // string, and a null phrase is appended by StringBuilder as the text null.
        if (code != null) {
            sb.append(code).append(" / ").append(phrase);
        }
        return sb.toString();
    }

    private String getException() {
        StringBuilder sb = new StringBuilder();
        Exception exception = connectionLog.getResponseException();
        if (exception != null) {
            // The message is followed by the full printed stack trace, with no separator between
            // them.
            sb.append(exception.getMessage());
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            exception.printStackTrace(pw);
            sb.append(sw.toString());
        }
        return sb.toString();
    }

    private String getHeaders(ConnectionLog.Header[] headers) {
        StringBuilder sb = new StringBuilder();
        if (headers != null) {
            // Each header becomes its key and its value on separate lines, with a blank line
            // between headers: two headers give "A\n1\n\nB\n2\n".
            for (ConnectionLog.Header header : headers) {
                if (sb.length() > 0) sb.append("\n");
                sb.append(header.getKey());
                sb.append("\n");
                sb.append(header.getValue());
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Listener adds spannable and scroll if needed only after layout refresh
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {

        boolean scrollWhenReady;
        int searchedTextPosition;

        @Override
        public void onGlobalLayout() {
            // Checked before waitingForRefreshAndMeasure so scrolling happens one pass after the
            // highlighted text is set. diff is the height of logLayout not taken by
            // responseEntity, so diff + searchedTextPosition is the match's offset in the scroll
            // content. If the old position is below that line or more than a screen above it, the
            // view scrolls so the match sits at its bottom edge. E.g. diff 300, match 1000, view
            // 800: old positions from 500 to 1300 are kept.
            if (scrollWhenReady) {
                scrollWhenReady = false;
                int diff = binding.logLayout.getHeight() - binding.responseEntity.getHeight();
                if (previousScrollPosition > searchedTextPosition + diff ||
                        previousScrollPosition < diff - binding.scrollView.getHeight() + searchedTextPosition) {
                    binding.scrollView.smoothScrollTo(0, diff - binding.scrollView.getHeight() + searchedTextPosition);
                } else {
                    binding.scrollView.smoothScrollTo(0, previousScrollPosition);
                }
            }
            if (waitingForRefreshAndMeasure) {
                // Records the height of the text before the match, then sets the full text with
                // the match in bold orange, which brings the next layout pass.
                scrollWhenReady = true;
                searchedTextPosition = binding.responseEntity.getHeight();
                waitingForRefreshAndMeasure = false;
                // Each part is HTML-escaped so markup in the body shows as text; newlines and
                // double spaces are then converted so line breaks and indentation survive HTML
                // whitespace collapsing.
                String text = TextUtils.htmlEncode(content.substring(0, searchIndex)) + "<b><font color=\"#ff9400\">"
                        + TextUtils.htmlEncode(query) + "</font></b>"
                        + TextUtils.htmlEncode(content.substring(searchIndex + query.length()));
                text = text.replace("\n", "<br>");
                text = text.replace("  ", "&nbsp;&nbsp;");
                binding.responseEntity.setText(ContextUtils.fromHtml(text));
            }
        }
    };

}
