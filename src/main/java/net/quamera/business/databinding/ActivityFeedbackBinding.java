/*
 * Exposes the views of the activity_feedback layout that carry ids as typed final fields, so
 * callers do not need findViewById. An instance comes from one of two paths. The static inflate
 * methods create the view tree from the layout. The bind methods attach to a view tree that is
 * already inflated. Both paths end in ViewDataBinding, which finds the views and passes them into
 * the protected constructor. The overloads without a component argument fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads that take it as Object.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomRadioButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final CustomRadioButton enjoyingNo;

  @NonNull
  public final CustomRadioButton enjoyingYes;

  @NonNull
  public final InputWithLabelView feedback;

  @NonNull
  public final SimpleTextHeaderView header;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ActionButton send;

  /**
   * Each view reference is stored once in a final field, so a binding always refers to the views
   * it was built with. _localFieldCount goes straight to ViewDataBinding, which uses it to size
   * its list of observed fields.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRadioButton enjoyingNo, CustomRadioButton enjoyingYes, InputWithLabelView feedback,
      SimpleTextHeaderView header, RadioGroup radioGroup, ActionButton send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enjoyingNo = enjoyingNo;
    this.enjoyingYes = enjoyingYes;
    this.feedback = feedback;
    this.header = header;
    this.radioGroup = radioGroup;
    this.send = send;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root only supplies layout
   * parameters and may be null. DataBindingUtil's default component is null unless the app has set
   * one.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_feedback and binds the result in one step. The
    // type argument fixes the return type as this binding.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and the caller must add it to a
   * hierarchy or pass it to setContentView.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  /**
   * Use this when the view tree was inflated without this class, for example by a plain
   * LayoutInflater.
   */
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view. The cast relies on
    // that id producing an ActivityFeedbackBinding.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
