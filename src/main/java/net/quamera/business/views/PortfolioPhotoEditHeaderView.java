/*
 * Shows an editable photo description with a live character counter and an optional categories
 * header, and reports each description edit to a listener. init inflates the layout, looks up the
 * child views and then attaches the text watcher, so the watcher and the counter exist before any
 * caller runs assign. The counter is refreshed from the watcher, which is also where the listener
 * is called.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Locale;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaEditText;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;

public class PortfolioPhotoEditHeaderView extends LinearLayout {

    private ProximaView mCounterView;
    private ProximaEditText mDescriptionInput;
    private View mCategoriesHeader;

    private PortfolioPhotoEditHeaderListener mPortfolioPhotoEditHeaderListener;

    public interface PortfolioPhotoEditHeaderListener {
        void onDescriptionChanged(String description);
    }

    private AfterTextChangedWatcher mAfterTextChangedWatcher = new AfterTextChangedWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {

            // Both the listener call and the counter refresh sit inside this check, so with no
            // listener registered the counter keeps its previous value.
            if (mPortfolioPhotoEditHeaderListener != null) {

                mPortfolioPhotoEditHeaderListener.onDescriptionChanged(mDescriptionInput.getText());
                updateDescriptionCounter(editable.length());
            }
        }
    };

    public PortfolioPhotoEditHeaderView(Context context) {

        super(context);
        init();
    }

    public PortfolioPhotoEditHeaderView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    public PortfolioPhotoEditHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_portfolio_photo_edit_header, this, true);

        findViews();
        confViews();
    }

    private void findViews() {

        mDescriptionInput = (ProximaEditText) findViewById(R.id.portfolioAddDescriptionInput);
        mCounterView = (ProximaView) findViewById(R.id.portfolioAddCounterView);
        mCategoriesHeader = findViewById(R.id.portfolioAddCategoriesHeader);
    }

    private void confViews() {

        mDescriptionInput.addTextChangedListener(mAfterTextChangedWatcher);
        // Sets the counter once from the inflated text, so it shows a value such as 0/200 before
        // the first edit.
        updateDescriptionCounter(mDescriptionInput.getText().length());
    }

    /* OTHER */

    public void assign(String description, boolean showCategoriesHeader) {

        mCategoriesHeader.setVisibility(showCategoriesHeader ? View.VISIBLE : View.GONE);
        mDescriptionInput.setText(description);
    }

    private void updateDescriptionCounter(int length) {

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; a length of 37 gives
        // 37/200. The 200 is only text here and limits nothing.
        mCounterView.setText(String.format(Locale.ENGLISH, "%d/200", length));
    }

    public void setPortfolioPhotoEditHeaderListener(PortfolioPhotoEditHeaderListener listener) {

        mPortfolioPhotoEditHeaderListener = listener;
    }
}
