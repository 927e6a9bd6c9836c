/*
 * Holds the views of the header over a run of messages: a picture and a name in their own group,
 * and the time. Only platform and AndroidX widgets appear here. getRoot returns the outer
 * ConstraintLayout.
 */
package ai.priledex.obfs.binding;


import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The header above a run of messages: the consultant and the time.
 */
public final class ReceivedMessageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Kept apart from dateTimeTextView, so this group can be hidden while the time stays.
   */
  public final LinearLayout authorLinearLayout;

  public final AppCompatTextView dateTimeTextView;

  public final ImageView imageView;

  public final TextView nameTextView;

  /**
   * Stores the five views as given, with no checks.
   */
  public ReceivedMessageBinding(ConstraintLayout rootView, LinearLayout authorLinearLayout, AppCompatTextView dateTimeTextView, ImageView imageView, TextView nameTextView) {
    this.rootView = rootView;
    this.authorLinearLayout = authorLinearLayout;
    this.dateTimeTextView = dateTimeTextView;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
