/*
 * Holds typed references to the views of the fragment_boost_dashboard layout, so callers reach
 * them without looking them up by id. Every static factory ends in ViewDataBinding. The inflate
 * overloads create a new tree through inflateInternal with that layout resource. The bind
 * overloads attach to a tree that already exists. FragmentBoostDashboardBindingImpl maps the view
 * tree and calls the constructor, which stores each view in a final field once, so each reference
 * stays fixed for the binding's lifetime. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ActiveBadgeView;
import net.quamera.business.views.BoostSummaryView;
import net.quamera.business.views.header.TextHeaderView;

import pl.melraro.calendar.agenda.view.ScrollableScrollView;

/**
 * Abstract because the mapping of view ids to slots and the rebind bookkeeping live in
 * FragmentBoostDashboardBindingImpl, which extends it.
 */
public abstract class FragmentBoostDashboardBinding extends ViewDataBinding {
  @NonNull
  public final ProximaView quameraLink;

  @NonNull
  public final ProximaView cost;

  @NonNull
  public final ProximaView enable;

  @NonNull
  public final ProximaView endBoost;

  @NonNull
  public final LinearLayout flashSale;

  @NonNull
  public final ActiveBadgeView flashSaleBadge;

  @NonNull
  public final LinearLayout happyHours;

  @NonNull
  public final ActiveBadgeView happyHoursBadge;

  @NonNull
  public final TextHeaderView header;

  @NonNull
  public final ProximaView label;

  @NonNull
  public final LinearLayout lastMinute;

  @NonNull
  public final ActiveBadgeView lastMinuteBadge;

  @NonNull
  public final Space padding;

  /**
   * The layout's top-level RelativeLayout. The subclass fills it from slot 0 of the mapped views,
   * the same view the binding is rooted on.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollableScrollView scrollView;

  @NonNull
  public final BoostSummaryView summary;

  @NonNull
  public final ProximaView title;

  @NonNull
  public final LinearLayout tutorialContent;

  @NonNull
  public final ProximaView tutorialDescription;

  @NonNull
  public final ImageView tutorialDot;

  @NonNull
  public final ProximaView tutorialNext;

  @NonNull
  public final View tutorialShadowBottom;

  @NonNull
  public final View tutorialShadowContent;

  @NonNull
  public final View tutorialShadowTop;

  @NonNull
  public final ProximaView tutorialSkip;

  @NonNull
  public final ProximaView tutorialStep;

  @NonNull
  public final ProximaView tutorialTitle;

  @NonNull
  public final ProximaView unavailable;

  @NonNull
  public final ImageView unavailableImage;

  @NonNull
  public final LinearLayout visibility;

  @NonNull
  public final ActiveBadgeView visibilityBadge;

  @NonNull
  public final ProximaView visibilitySteps;

  /**
   * Receives views already cast, in a fixed parameter order that the subclass's argument list must
   * match exactly. Many neighbours share the ProximaView type, so two swapped arguments would
   * still compile and silently land in the wrong fields. _localFieldCount tells the base class how
   * many observable fields it tracks; the dashboard subclass passes 0.
   */
  protected FragmentBoostDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProximaView quameraLink, ProximaView cost, ProximaView enable, ProximaView endBoost,
      LinearLayout flashSale, ActiveBadgeView flashSaleBadge, LinearLayout happyHours,
      ActiveBadgeView happyHoursBadge, TextHeaderView header, ProximaView label,
      LinearLayout lastMinute, ActiveBadgeView lastMinuteBadge, Space padding, RelativeLayout root,
      ScrollableScrollView scrollView, BoostSummaryView summary, ProximaView title,
      LinearLayout tutorialContent, ProximaView tutorialDescription, ImageView tutorialDot,
      ProximaView tutorialNext, View tutorialShadowBottom, View tutorialShadowContent,
      View tutorialShadowTop, ProximaView tutorialSkip, ProximaView tutorialStep,
      ProximaView tutorialTitle, ProximaView unavailable, ImageView unavailableImage,
      LinearLayout visibility, ActiveBadgeView visibilityBadge, ProximaView visibilitySteps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quameraLink = quameraLink;
    this.cost = cost;
    this.enable = enable;
    this.endBoost = endBoost;
    this.flashSale = flashSale;
    this.flashSaleBadge = flashSaleBadge;
    this.happyHours = happyHours;
    this.happyHoursBadge = happyHoursBadge;
    this.header = header;
    this.label = label;
    this.lastMinute = lastMinute;
    this.lastMinuteBadge = lastMinuteBadge;
    this.padding = padding;
    this.root = root;
    this.scrollView = scrollView;
    this.summary = summary;
    this.title = title;
    this.tutorialContent = tutorialContent;
    this.tutorialDescription = tutorialDescription;
    this.tutorialDot = tutorialDot;
    this.tutorialNext = tutorialNext;
    this.tutorialShadowBottom = tutorialShadowBottom;
    this.tutorialShadowContent = tutorialShadowContent;
    this.tutorialShadowTop = tutorialShadowTop;
    this.tutorialSkip = tutorialSkip;
    this.tutorialStep = tutorialStep;
    this.tutorialTitle = tutorialTitle;
    this.unavailable = unavailable;
    this.unavailableImage = unavailableImage;
    this.visibility = visibility;
    this.visibilityBadge = visibilityBadge;
    this.visibilitySteps = visibilitySteps;
  }

  /**
   * Inflates under an optional parent. With root null, the XML root's layout params are not
   * resolved against a parent, and attachToRoot only has an effect when root is non-null.
   */
  @NonNull
  public static FragmentBoostDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the given component for the binding, and forwards a null component unchanged to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentBoostDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBoostDashboardBinding>inflateInternal(inflater, R.layout.fragment_boost_dashboard, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the same as a null parent with attachToRoot false, reached through the
   * component overload below.
   */
  @NonNull
  public static FragmentBoostDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBoostDashboardBinding>inflateInternal(inflater, R.layout.fragment_boost_dashboard, null, false, component);
  }

  /**
   * Binds to a view that is already the root of an inflated fragment_boost_dashboard tree, instead
   * of inflating a new one.
   */
  @NonNull
  public static FragmentBoostDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoostDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, hence the cast to this type.
    return (FragmentBoostDashboardBinding)bind(component, view, R.layout.fragment_boost_dashboard);
  }
}
