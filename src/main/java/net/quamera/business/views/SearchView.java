/*
 * Wraps a text field with search, clear and cancel buttons and reports queries to one
 * SearchListener. Typing restarts a delayed search on a shared QuameraHandler, so the listener
 * hears onSearch(query, false) once typing pauses for DELAY_TIME. The search icon and the
 * keyboard's search action drop any pending call and report onSearch(query, true) at once. Gaining
 * focus, or losing it with an empty field, toggles the cancel button and is reported through
 * onFocusChanged.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewSearchBinding;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ViewUtils;
import net.quamera.common.base.utils.QuameraHandler;

public class SearchView extends LinearLayout {

    private final int DELAY_TIME = 500;
    private ViewSearchBinding binding;
    private SearchListener mSearchListener;
    private QuameraHandler mHandler = new QuameraHandler();

    public interface SearchListener {
        /**
         * searchClicker is true for an explicit search from the icon or the keyboard action, and
         * false for the delayed search after typing.
         */
        void onSearch(String query, boolean searchClicker);
        void onFocusChanged(boolean isFocused);
    }

    public SearchView(Context context) {
        super(context);

        initView(null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }

    private void initView(AttributeSet attrs) {

        //inflate layout file
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_search, this, true);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SearchView, 0, 0);

            // Styleable index 4 is the hint; without it the layout's own hint stays.
            if (a.hasValue(4)) {
                binding.searchInput.setHint(a.getString(4));
            }

            a.recycle();
        }

        //listener for whole searchView
        setOnClickListener(view -> {
            binding.searchInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.searchInput, 0);
        });

        //listener for clear button
        binding.clear.setOnClickListener(view -> setSearchText(""));

        //listener for search (loop)
        binding.icon.setOnClickListener(view -> {
            // Removing the pending delayed search first keeps the listener from hearing the same
            // query again when the timer fires.
            mHandler.safeRemoveCallbacksAndMessages();
            if(mSearchListener != null) mSearchListener.onSearch(getText(), true);
            clearFocusFromSearchView();
        });

        //listener for cancel button
        binding.cancel.setOnClickListener(view -> {
            // Clearing the text also runs the text watcher, which queues a delayed onSearch with
            // an empty query when a listener is set.
            setSearchText("");
            ViewUtils.hideSoftKeyboard(binding.searchInput);
            binding.cancel.setVisibility(GONE);
            if(mSearchListener != null) mSearchListener.onFocusChanged(false);
        });

        //searchInput listener
        binding.searchInput.addTextChangedListener(textWatcher);
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mHandler.safeRemoveCallbacksAndMessages();
                if(mSearchListener != null) mSearchListener.onSearch(getText(), true);
                clearFocusFromSearchView();
                return true;
            }
            return false;
        });

        binding.searchInput.setOnFocusChangeListener((v, hasFocus) -> {

            if(hasFocus){
                binding.cancel.setVisibility(VISIBLE);
                if(mSearchListener != null) mSearchListener.onFocusChanged(true);
            }else {
                // When focus leaves a field that still has text, the cancel button stays visible
                // and the listener is not told that focus was lost.
                if(binding.searchInput.getText().length() == 0){
                    binding.cancel.setVisibility(GONE);
                    if(mSearchListener != null) mSearchListener.onFocusChanged(false);
                }
            }
        });
    }

    public void setSearchListener(SearchListener listener) {
        mSearchListener = listener;
    }

    /**
     * Initialised as a field, so it exists before the constructor body runs initView and adds it
     * to the input.
     */
    private TextWatcher textWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

            if(StringJavaUtils.isNullOrEmpty(getText())){
                FontUtils.setTypefaceLight(binding.searchInput);
                binding.clear.setVisibility(GONE);
            }else {
                FontUtils.setTypefaceRegular(binding.searchInput);
                binding.clear.setVisibility(VISIBLE);
            }

            if(mSearchListener != null) {
                // The handler is only cleared and re-armed when a listener is set. The posted
                // action checks the listener again because it may be replaced or removed before
                // the delay ends.
                mHandler.safeRemoveCallbacksAndMessages();

                mHandler.postDelayedAction(DELAY_TIME, () -> {
                    if (mSearchListener != null) mSearchListener.onSearch(getText(), false);
                });

            }
        }
    };

    public void setSearchText(String text) {
        binding.searchInput.setText(text);
    }

    public void setSearchTextWithoutNotify(String text) {
        // With the watcher detached for this set, there is no typeface or clear-button update and
        // no delayed search; a search already pending is not cancelled.
        binding.searchInput.removeTextChangedListener(textWatcher);
        setSearchText(text);
        binding.searchInput.addTextChangedListener(textWatcher);
    }

    public int getSearchSelection() {
        return binding.searchInput.getSelectionEnd();
    }

    public void setSearchSelection(int index) {
        binding.searchInput.setSelection(index);
    }

    public void setHintText(int textId) {
        binding.searchInput.setHint(textId);
    }

    public String getText() {
        // Trimmed, so a query of only spaces reads as empty and gives the light typeface with no
        // clear button.
        return binding.searchInput.getText().toString().trim();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Turning off both focus modes stops taps from focusing the input; of the child buttons,
        // only the clear button is disabled.
        binding.searchInput.setFocusable(enabled);
        binding.searchInput.setFocusableInTouchMode(enabled);
        binding.clear.setEnabled(enabled);
    }

    public void clearFocusFromSearchView() {
        // Hides the keyboard only; the input keeps focus, so the cancel button stays shown.
        ViewUtils.hideSoftKeyboard(binding.searchInput);
    }

    public void setFocus(){
        binding.searchInput.requestFocus();
        ViewUtils.showSoftKeyboard(getContext(), binding.searchInput);
    }
}
