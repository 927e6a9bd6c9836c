/*
 * Row for one category in a selection list: it shows the category name with an optional item
 * count, a divider and, for positive ids, drag and details icons. The row and its right icon share
 * one click listener, which reports either a selection or a details request to a CategoryListener.
 * assign also asks that listener which id is selected to mark the row. setIconsVisible, from the
 * styled attribute or a direct call, must come before assign to affect the icons, because only
 * assign applies their visibility.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;

public class CategorySelectionItemView extends LinearLayout {

    public interface CategoryListener {

        void categorySelected(Integer catId, String catName, Integer itemsCount);
        void categoryDetailsSelected(Integer catId, String catName);
        Integer getSelectedItemId();
    }

    /**
     * Format for a name with a count; for example, name Hair and items 4 give Hair (4).
     */
    private final String mTamplateString = "%s (%d)";

    private View mLeftImage;
    private View mRightImage;
    private View mDivider;

    /**
     * Stores the icon flag only; assign is where the icons are actually shown or hidden.
     */
    private boolean mRightImageVisible;

    private ProximaView mTextView;

    private Integer mId;
    private String mCategoryName;
    private Integer mCategoryItemsCount;

    private CategoryListener mCategoryListener;

    public CategorySelectionItemView(Context context) {
        super(context);
        init(null);
    }

    public CategorySelectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CategorySelectionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        findViews();
        confViews(attrs);
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_category_selection_item, this, true);
        mTextView = (ProximaView) findViewById(R.id.categorySelectionItemTextView);
        mRightImage = findViewById(R.id.categorySelectionItemImageView);
        mLeftImage = findViewById(R.id.categorySelectionItemDragImageView);
        mDivider = findViewById(R.id.categorySelectionItemDivider);
    }

    private void confViews(AttributeSet attrs) {
        setOnClickListener(mOnClickListener);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CategorySelectionItemView, 0, 0);
        // index 0: whether the icons are visible
        if (a.hasValue(0)) {
            // Without this attribute the flag stays false, the right icon gets no click listener,
            // and assign hides both icons.
            setIconsVisible(a.getBoolean(0, false));
        }
        a.recycle();
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mCategoryListener != null) {
                // The right icon has its own id, so a tap on it asks for details; a tap anywhere
                // else on the row is a selection and also reports the item count.
                if(v.getId() == R.id.categorySelectionItemImageView) {
                    mCategoryListener.categoryDetailsSelected(mId, mCategoryName);
                } else {
                    mCategoryListener.categorySelected(mId, mCategoryName, mCategoryItemsCount);
                }
            }
        }
    };

    public void setIconsVisible(boolean isVisible) {
        mRightImageVisible = isVisible;
        // The icon gets the listener even when isVisible is false, but it can only be tapped while
        // assign has made it visible.
        mRightImage.setOnClickListener(mOnClickListener);
    }

    public void assign(Integer id, String name, Integer items, boolean showDivider) {
        mId = id;
        // id must not be null, because it is unboxed for this comparison. Ids of zero or below
        // never get icons; for example, id 0 with icons enabled hides both.
        if(id > 0 && mRightImageVisible) {
            mRightImage.setVisibility(VISIBLE);
            mLeftImage.setVisibility(VISIBLE);
        } else {
            mRightImage.setVisibility(GONE);
            mLeftImage.setVisibility(GONE);
        }

        mCategoryName = name;
        mCategoryItemsCount = items;
        // A null count shows just the name instead of formatting it with %d.
        if (items == null) {
            mTextView.setText(name);
        } else {
            mTextView.setText(String.format(mTamplateString, name, items));
        }

        // With no listener the selected state is left alone. Otherwise the row is selected only
        // when the listener's id equals mId, and a null selected id clears the selection.
        if(mCategoryListener != null) {
            Integer selectedCatId = mCategoryListener.getSelectedItemId();
            setSelected(selectedCatId != null && selectedCatId.equals(mId));
        }

        UiUtils.setViewVisibility(mDivider, showDivider ? View.VISIBLE : View.GONE);
    }

    public void setCategoryListener(CategoryListener categoryListener) {
        mCategoryListener = categoryListener;
    }
}
