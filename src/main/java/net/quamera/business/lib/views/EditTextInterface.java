/*
 * Declares the contract for a text field built around an AutoCompleteTextView, which getEditText
 * exposes. Besides the label setters, it repeats View, TextView and AutoCompleteTextView methods
 * with their platform signatures, such as post, getViewTreeObserver, showDropDown and setAdapter.
 * Callers can therefore use an implementation as they would the widget itself. Focus changes reach
 * callers through OnEditTextInterfaceListener, and keyboard events through the listener type from
 * BaseProximaEditText.
 */
package net.quamera.business.lib.views;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.TextView;

public interface EditTextInterface {

    public void setOnEditTextInterfaceListener(OnEditTextInterfaceListener editTextInterfaceListener);

    /**
     * This has a single callback, which receives the new focus state. It is registered with
     * setOnEditTextInterfaceListener.
     */
    public interface OnEditTextInterfaceListener {
        public void onFocusChanged(boolean hasFocus);
    }

    public void setLabel(Spanned label);

    public void setText(String text);

    public void setText(String text, boolean showIt);

    public void setText(Spanned text);

    public void setInputType(int type);

    public String getText();

    public void setHint(String hint);

    public void setFocusable(boolean value);

    public void setClickable(boolean value);

    public void setEnabled(boolean value);

    public boolean isEnabled();

    public boolean setFocus();

    public void clearFocus();

    public void setOnClickListener(View.OnClickListener clickListener);

    public void setOnEditorActionListener(TextView.OnEditorActionListener actionListener);

    public void addTextChangedListener(TextWatcher watcher);

    public void removeTextChangedListener(TextWatcher watcher);

    public void removeAllTextWatchers();

    public void setMaxLength(int maxLength);

    public void setSingleLine(boolean singleLine);

    public void setMinLines(int lines);

    public boolean post(Runnable runnable);

    public ViewTreeObserver getViewTreeObserver();

    public Resources getResources();

    public int getWidth();

    public void setSelected(boolean isSelected);

    public void setActivated(boolean isActive);

    public void setVisibility(int visibility);

    public int getVisibility();

    /**
     * The drop-down methods that follow take the same arguments as the matching
     * AutoCompleteTextView methods. For instance, setDropDownAnchor takes a view id rather than a
     * View.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener);

    public void showDropDown();

    public void dismissDropDown();

    public boolean isPopupShowing();

    public void setDropDownHeight(int height);

    public void setDropDownWidth(int width);

    public void setDropDownBackgroundResource(int resId);

    public void setDropDownAnchor(int anchor);

    public void setDropDownVerticalOffset(int verticalOffset);

    public void setDropDownHorizontalOffset(int horizontalOffset);

    public void setAutocompleteThreshold(int threshold);

    /**
     * The intersection bound matches AutoCompleteTextView.setAdapter, which needs a ListAdapter
     * that is also Filterable so that suggestions can be filtered against the typed text.
     */
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter);

    public void hideLabel();

    public AutoCompleteTextView getEditText();

    public void setTextColor(int color);

    public void setHintTextColor(int color);

    public ViewGroup.LayoutParams getLayoutParams();

    public void setBackgroundResource(int resId);

    public void setPadding(int left, int top, int right, int bottom);

    /**
     * This overload of setTextColor(int) takes a ColorStateList, so the color can vary with states
     * such as enabled or focused.
     */
    public void setTextColor(ColorStateList colors);

    public void setImeOptions(int imeOptions);

    public void setKeyboardListener(BaseProximaEditText.KeyboardListener keyboardListener);
}
