/*
 * Gives typed access to the views of the activity_review layout: text views named content, reply,
 * replyTitle, appointment, staffer, service and helpful, the LinearLayout rows around several of
 * them, a header, a RecyclerView, a reply input and a share button. One member, reviewHeader, is
 * not a view but the binding of a nested layout, so that layout's own views are reached through
 * it. The inflate overloads delegate to ViewDataBinding.inflateInternal with
 * R.layout.activity_review, substituting DataBindingUtil.getDefaultComponent() when no component
 * is given. The bind overloads wrap a view tree that already exists. ActivityReviewBindingImpl
 * fills every field through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButtonWithImage;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityReviewBinding extends ViewDataBinding {
  @NonNull
  public final InputWithLabelView addReply;

  @NonNull
  public final AppCompatTextView appointment;

  @NonNull
  public final LinearLayout appointmentLayout;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final AppCompatTextView helpful;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView reply;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final AppCompatTextView replyTitle;

  /**
   * Holds a binding object for an included layout, not a view; the implementation class folds its
   * pending state and lifecycle owner into this binding's.
   */
  @NonNull
  public final ViewReviewHeaderBinding reviewHeader;

  @NonNull
  public final AppCompatTextView service;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final ActionButtonWithImage share;

  @NonNull
  public final AppCompatTextView staffer;

  @NonNull
  public final LinearLayout stafferLayout;

  /**
   * Sixteen references follow the base arguments in alphabetical field order, and the subclass
   * passes its lookup slots in that same order, so adding a field means changing both parameter
   * lists together.
   */
  protected ActivityReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputWithLabelView addReply, AppCompatTextView appointment, LinearLayout appointmentLayout,
      AppCompatTextView content, SimpleTextHeaderView header, AppCompatTextView helpful,
      RecyclerView recyclerView, AppCompatTextView reply, LinearLayout replyLayout,
      AppCompatTextView replyTitle, ViewReviewHeaderBinding reviewHeader,
      AppCompatTextView service, LinearLayout serviceLayout, ActionButtonWithImage share,
      AppCompatTextView staffer, LinearLayout stafferLayout) {
    // The implementation passes 1 here, which reserves one observed slot for reviewHeader.
    super(_bindingComponent, _root, _localFieldCount);
    this.addReply = addReply;
    this.appointment = appointment;
    this.appointmentLayout = appointmentLayout;
    this.content = content;
    this.header = header;
    this.helpful = helpful;
    this.recyclerView = recyclerView;
    this.reply = reply;
    this.replyLayout = replyLayout;
    this.replyTitle = replyTitle;
    this.reviewHeader = reviewHeader;
    this.service = service;
    this.serviceLayout = serviceLayout;
    this.share = share;
    this.staffer = staffer;
    this.stafferLayout = stafferLayout;
  }

  /**
   * With attachToRoot false, root only lends layout parameters to the new tree.
   */
  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewBinding>inflateInternal(inflater, R.layout.activity_review, root, attachToRoot, component);
  }

  /**
   * There is no parent, so the returned tree gets no layout parameters from one.
   */
  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewBinding>inflateInternal(inflater, R.layout.activity_review, null, false, component);
  }

  /**
   * Reuses a view tree already inflated from activity_review instead of inflating a new one.
   */
  public static ActivityReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReviewBinding)bind(component, view, R.layout.activity_review);
  }
}
