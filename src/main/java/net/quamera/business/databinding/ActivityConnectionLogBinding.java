/*
 * Declares the binding for the activity_connection_log layout. It exposes eighteen final view
 * references: text views for the request and response parts, a header, a scroll view, search views
 * and two LinearLayouts. Static inflate overloads build the views from
 * R.layout.activity_connection_log, with or without a parent, and bind overloads wrap a view that
 * was already inflated. Overloads without a component take DataBindingUtil.getDefaultComponent and
 * forward to the deprecated ones, which call the ViewDataBinding helpers. A subclass locates every
 * view and passes it through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.StatusView;
import net.quamera.business.views.header.TwoTextHeaderView;

public abstract class ActivityConnectionLogBinding extends ViewDataBinding {
    /**
     * copyCurl and logLayout are LinearLayouts, not text views, so callers handle them as
     * containers.
     */
    @NonNull
    public final LinearLayout copyCurl;
    @NonNull
    public final AppCompatTextView exception;
    @NonNull
    public final AppCompatTextView exceptionTitle;
    /**
     * The only field typed as TwoTextHeaderView.
     */
    @NonNull
    public final TwoTextHeaderView header;
    @NonNull
    public final LinearLayout logLayout;
    @NonNull
    public final AppCompatTextView method;
    @NonNull
    public final AppCompatTextView protocol;
    /**
     * requestEntity, requestHeaders and the other request and response fields below are separate
     * AppCompatTextView references, each set once in the constructor.
     */
    @NonNull
    public final AppCompatTextView requestEntity;
    @NonNull
    public final AppCompatTextView requestHeaders;
    @NonNull
    public final AppCompatTextView requestHeadersTitle;
    @NonNull
    public final AppCompatTextView responseEntity;
    @NonNull
    public final AppCompatTextView responseHeaders;
    @NonNull
    public final AppCompatTextView responseHeadersTitle;
    /**
     * The only ScrollView reference in this binding.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final AppCompatTextView search;
    /**
     * Declared as an AppCompatTextView, so no editing methods beyond those of that type are
     * available through this field.
     */
    @NonNull
    public final AppCompatTextView searchEditText;
    /**
     * Fully qualified, yet the same AppCompatTextView type as the imported fields around it.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView status;
    @NonNull
    public final AppCompatTextView uri;
    /**
     * Eighteen parameters follow the alphabetical order of the fields; a subclass must pass each
     * view in its exact position, as several share the AppCompatTextView type and a swap would
     * compile silently.
     */
    protected ActivityConnectionLogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout copyCurl
        , AppCompatTextView exception
        , AppCompatTextView exceptionTitle
        , TwoTextHeaderView header
        , LinearLayout logLayout
        , AppCompatTextView method
        , AppCompatTextView protocol
        , AppCompatTextView requestEntity
        , AppCompatTextView requestHeaders
        , AppCompatTextView requestHeadersTitle
        , AppCompatTextView responseEntity
        , AppCompatTextView responseHeaders
        , AppCompatTextView responseHeadersTitle
        , ScrollView scrollView
        , AppCompatTextView search
        , AppCompatTextView searchEditText
        , androidx.appcompat.widget.AppCompatTextView status
        , AppCompatTextView uri
    ) {
        // The superclass is set up with the root and local field count before the eighteen view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.copyCurl = copyCurl;
        this.exception = exception;
        this.exceptionTitle = exceptionTitle;
        this.header = header;
        this.logLayout = logLayout;
        this.method = method;
        this.protocol = protocol;
        this.requestEntity = requestEntity;
        this.requestHeaders = requestHeaders;
        this.requestHeadersTitle = requestHeadersTitle;
        this.responseEntity = responseEntity;
        this.responseHeaders = responseHeaders;
        this.responseHeadersTitle = responseHeadersTitle;
        this.scrollView = scrollView;
        this.search = search;
        this.searchEditText = searchEditText;
        this.status = status;
        // All final fields are assigned here, so none can change after construction.
        this.uri = uri;
    }

    @NonNull
    public static ActivityConnectionLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whichever default component DataBindingUtil holds at this call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConnectionLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaches only if attachToRoot is true,
        // and returns the binding typed as this class.
        return ViewDataBinding.<ActivityConnectionLogBinding>inflateInternal(inflater, R.layout.activity_connection_log, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityConnectionLogBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument overload, giving a parentless inflation.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityConnectionLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the returned root view is not attached anywhere.
        return ViewDataBinding.<ActivityConnectionLogBinding>inflateInternal(inflater, R.layout.activity_connection_log, null, false, component);
    }
    public static ActivityConnectionLogBinding bind(@NonNull View view) {
        // Delegates to the deprecated bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityConnectionLogBinding bind(@NonNull View view, @Nullable Object component) {
        // The helper is told the layout id so it builds the binding for that layout; the cast
        // assumes the view was inflated from activity_connection_log.
        return (ActivityConnectionLogBinding)bind(component, view, R.layout.activity_connection_log);
    }
}
