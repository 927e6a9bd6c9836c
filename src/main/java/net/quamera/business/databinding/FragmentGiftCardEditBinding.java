/*
 * Gives typed references to the header, issued, validTill, save and voidCard views of the
 * fragment_gift_card_edit layout. Instances come from inflate, which builds the tree from that
 * layout, or from bind, which wraps a tree that is already inflated. The overloads without a
 * component fill in DataBindingUtil's default one and then call the deprecated overloads, which
 * pass the layout id to ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.TwoTextHeaderView;

public abstract class FragmentGiftCardEditBinding extends ViewDataBinding {
  @NonNull
  public final TwoTextHeaderView header;

  @NonNull
  public final InputWithLabelView issued;

  @NonNull
  public final ProximaView save;

  @NonNull
  public final InputWithLabelView validTill;

  @NonNull
  public final ProximaView voidCard;

  /**
   * Protected, so only a subclass supplies the five views, and each final field is set exactly
   * once here.
   */
  protected FragmentGiftCardEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TwoTextHeaderView header, InputWithLabelView issued, ProximaView save,
      InputWithLabelView validTill, ProximaView voidCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.issued = issued;
    this.save = save;
    this.validTill = validTill;
    this.voidCard = voidCard;
  }

  @NonNull
  public static FragmentGiftCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the library maps this layout id to this binding type. With
    // attachToRoot true the new tree is added to root.
    return (FragmentGiftCardEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_card_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the tree comes back detached, and its root layout parameters
    // are not resolved against any parent.
    return (FragmentGiftCardEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gift_card_edit, null, false, component);
  }

  public static FragmentGiftCardEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftCardEditBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_gift_card_edit tree; the layout id selects
    // which binding the library builds for it.
    return (FragmentGiftCardEditBinding)bind(component, view, R.layout.fragment_gift_card_edit);
  }
}
