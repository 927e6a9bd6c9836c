/*
 * Holds typed references to the twelve views of the privacy and terms layout, among them the
 * header, a scroll view, link rows, two InputWithLabelViews, a ClickableSpanTextView and a version
 * TextView. Instances come from inflating activity_privacy_and_terms through one of four inflate
 * overloads, or from bind on a view already inflated from that layout. The overloads taking a
 * component are deprecated; the others use DataBindingUtil's default component. Each returns the
 * binding cast to this type.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPrivacyAndTermsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout consentReceivingMessages;
    @NonNull
    public final AppCompatTextView fcmToken;
    @NonNull
    public final InputWithLabelView feedback;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final LinearLayout licenses;
    @NonNull
    public final LinearLayout privacy;
    @NonNull
    public final AppCompatTextView privacyPolicy;
    @NonNull
    public final LinearLayout privacyRights;
    @NonNull
    public final InputWithLabelView rate;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ClickableSpanTextView terms;
    @NonNull
    public final TextView version;
    protected ActivityPrivacyAndTermsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout consentReceivingMessages
        , AppCompatTextView fcmToken
        , InputWithLabelView feedback
        , SimpleTextHeaderView header
        , LinearLayout licenses
        , LinearLayout privacy
        , AppCompatTextView privacyPolicy
        , LinearLayout privacyRights
        , InputWithLabelView rate
        , ScrollView scrollView
        , ClickableSpanTextView terms
        , TextView version
    ) {
        // _localFieldCount sizes the parent's table of observed fields, the fields that can
        // trigger a rebind when they change.
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters arrive in the same order as the fields. Several share a type (four
        // LinearLayouts, two AppCompatTextViews, two InputWithLabelViews), so passing two of them
        // swapped would still compile but bind the wrong views.
        this.consentReceivingMessages = consentReceivingMessages;
        this.fcmToken = fcmToken;
        this.feedback = feedback;
        this.header = header;
        this.licenses = licenses;
        this.privacy = privacy;
        this.privacyPolicy = privacyPolicy;
        this.privacyRights = privacyRights;
        this.rate = rate;
        this.scrollView = scrollView;
        this.terms = terms;
        this.version = version;
    }

    @NonNull
    public static ActivityPrivacyAndTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivacyAndTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_privacy_and_terms through DataBindingUtil and casts
        // the binding to this class.
        return ViewDataBinding.<ActivityPrivacyAndTermsBinding>inflateInternal(inflater, R.layout.activity_privacy_and_terms, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPrivacyAndTermsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so root layout params stay unapplied until the view is
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivacyAndTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrivacyAndTermsBinding>inflateInternal(inflater, R.layout.activity_privacy_and_terms, null, false, component);
    }
    public static ActivityPrivacyAndTermsBinding bind(@NonNull View view) {
        // view must be the root of activity_privacy_and_terms. The default component is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrivacyAndTermsBinding bind(@NonNull View view, @Nullable Object component) {
        // The binder for this layout id builds the concrete binding, which is cast down to this
        // type here.
        return (ActivityPrivacyAndTermsBinding)bind(component, view, R.layout.activity_privacy_and_terms);
    }
}
