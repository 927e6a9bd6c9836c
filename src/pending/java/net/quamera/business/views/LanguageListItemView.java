/*
 * Shows one row of a language list: a name and an indicator view, with selection drawn by toggling
 * the indicator and the name color. A click reports the language code from the pair given through
 * setLanguageItemPair to the registered listener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.fragments.SelectLanguageFragment;
import net.quamera.business.lib.views.ProximaView;

public class LanguageListItemView extends RelativeLayout {

    private ProximaView mNameView;
    private View mImageView;
    private OnLanguageSelectedListener mLanguageSelectedListener;
    private SelectLanguageFragment.LanguageItemPair mLanguagePair;

    public LanguageListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public LanguageListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Without attributes, only layout inflation and the click listener are set up.
     */
    public LanguageListItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        findViews();
        confViews();
    }

    private void init(AttributeSet attrs) {
        // Views must exist before attributes write into them, so init runs first.
        init();
        confAttributes(attrs);
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_language_list_item, this, true);
        mNameView = (ProximaView) findViewById(R.id.languageName);
        mImageView = findViewById(R.id.languageImage);
    }

    private void confViews() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLanguageSelectedListener != null) {
                    // A click with a listener set reads mLanguagePair, so setLanguageItemPair must
                    // be called before the row can be clicked.
                    mLanguageSelectedListener.onLanguageSelected(mLanguagePair.mLanguageCode);
                }
            }
        });
    }

    private void confAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LanguageListItemView, 0, 0);

        // Attribute 2 sets the initial name text; a later setLanguageItemPair replaces it.
        if (a.hasValue(2)) {
            String text = a.getString(2);
            mNameView.setText(text);
        }

        if (a.hasValue(0)) {
            // Attribute 0 sets the activated state, which is separate from the selected look drawn
            // in setSelected.
            setActivated(a.getBoolean(0, false));
        }
        a.recycle();
    }

    public void setLanguageSelectedListener(OnLanguageSelectedListener languageSelectedListener) {
        mLanguageSelectedListener = languageSelectedListener;
    }

    public void setLanguageItemPair(SelectLanguageFragment.LanguageItemPair languageItemPair) {
        mLanguagePair = languageItemPair;
        mNameView.setText(languageItemPair.mLanguageDescription);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selected rows show the indicator in green text. Unselected rows use INVISIBLE so the
        // indicator keeps its space and the name does not shift.
        if(selected) {
            mImageView.setVisibility(VISIBLE);
            mNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_green));
        } else {
            mImageView.setVisibility(INVISIBLE);
            mNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));
        }
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(String languageCode);
    }

}
