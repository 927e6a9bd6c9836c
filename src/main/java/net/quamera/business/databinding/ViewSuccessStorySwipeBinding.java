/*
 * Declares the typed handle for the success story swipe layout, with seven final view fields: an
 * AvatarView, a ReviewMarkView, four text views and the content LinearLayout. The static inflate
 * overloads build the hierarchy from R.layout.view_success_story_swipe, and the bind overloads
 * wrap an existing view. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent() through.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.ReviewMarkView;

public abstract class ViewSuccessStorySwipeBinding extends ViewDataBinding {
  public final AvatarView avatar;

  /**
   * Unlike the other fields, this one is the layout's root view, because
   * ViewSuccessStorySwipeBindingImpl passes slot 0 here.
   */
  public final LinearLayout content;

  public final androidx.appcompat.widget.AppCompatTextView date;

  public final androidx.appcompat.widget.AppCompatTextView description;

  public final ReviewMarkView mark;

  public final androidx.appcompat.widget.AppCompatTextView name;

  public final androidx.appcompat.widget.AppCompatTextView title;

  /**
   * The order is alphabetical by field name, so avatar precedes content and title is last;
   * subclasses must keep it.
   */
  protected ViewSuccessStorySwipeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarView avatar, LinearLayout content,
      androidx.appcompat.widget.AppCompatTextView date,
      androidx.appcompat.widget.AppCompatTextView description, ReviewMarkView mark,
      androidx.appcompat.widget.AppCompatTextView name,
      androidx.appcompat.widget.AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.date = date;
    this.description = description;
    this.mark = mark;
    this.name = name;
    this.title = title;
  }

  @NonNull
  public static ViewSuccessStorySwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the parent supplies layout parameters and receives the
    // view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSuccessStorySwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSuccessStorySwipeBinding>inflateInternal(inflater, R.layout.view_success_story_swipe, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSuccessStorySwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSuccessStorySwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, leaving the caller to add the returned root to a
    // container.
    return ViewDataBinding.<ViewSuccessStorySwipeBinding>inflateInternal(inflater, R.layout.view_success_story_swipe, null, false, component);
  }

  @NonNull
  public static ViewSuccessStorySwipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSuccessStorySwipeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from the success story swipe layout, since the cast depends on it.
    return (ViewSuccessStorySwipeBinding)bind(component, view, R.layout.view_success_story_swipe);
  }
}
