/*
 * Phone header for the customers screen, built on HeaderView. It inflates a customers layout,
 * stretches the center block between the left and right slots, and shows a title, an optional
 * description line and an options button. Each constructor runs initView, which reads the title
 * and its text appearance from XML attributes and wires the options button to a click handler.
 * Left, right and options clicks all go to one stored listener. Options clicks reach it only when
 * that listener is a CustomersHeaderListener.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.listeners.BasicHeaderClickListener;
import net.quamera.business.views.header.listeners.CustomersHeaderListener;

public class CustomersHeaderView extends HeaderView implements CustomersHeaderInterface {

    private ProximaView mTitleView;
    private View mReverseSortView;
    private RelativeLayout mMainContentView;
    private ProximaView mDescriptionView;

    /**
     * Both setBasicListener and setCustomersHeaderListener write this field, so whichever was
     * called last receives every click; while it is null, clicks are ignored.
     */
    private BasicHeaderClickListener mBasicHeaderClickListener;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Only the options view gets this handler, in initView; any other id falls through to
            // the empty default.
            switch (v.getId()) {
                case R.id.customersHeaderSortMethod:
                    onOptionsClicked();
                    break;

                default:
                    break;
            }
        }
    };

    public CustomersHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public CustomersHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CustomersHeaderView(Context context) {
        super(context);
        initView(null);
    }

    private void addArrowView() {
        mMainContentView = (RelativeLayout) findViewById(R.id.headerMainContent);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rllContent);
    }

    /**
     * Dereferences mTitleView and mReverseSortView, so findViews must already have assigned them
     * when this runs, or a NullPointerException is thrown.
     */
    protected void initView(AttributeSet attrs) {
        addArrowView();

        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.CustomersHeaderView, 0, 0);

        // index 0: title, index 1: title text appearance
        if (a.hasValue(0)) {
            setTitle(a.getString(0));
        }

        if (a.hasValue(1)) {
            // A missing resource id would fall back to 0, but the hasValue check above guarantees
            // a value is present.
            mTitleView.setTextAppearance(getContext(), a.getResourceId(1, 0));
        }

        // Both attributes are read before the TypedArray is recycled; it must not be read after
        // recycle.
        a.recycle();

        mReverseSortView.setOnClickListener(mOnClickListener);
    }

    @Override
    public void setTitle(String title) {
        mTitleView.setText(StringUtils.getNotNull(title));
    }

    @Override
    public void hideRightObject() {
        // INVISIBLE rather than GONE, so the layout keeps the slot's space when it is hidden.
        setRightObjectVisibility(INVISIBLE);
    }

    @Override
    public void hideLeftObject() {
        setLeftObjectVisibility(INVISIBLE);
    }

    @Override
    public void showRightObject() {
        setRightObjectVisibility(VISIBLE);
    }

    @Override
    public void showLeftObject() {
        setLeftObjectVisibility(VISIBLE);
    }

    @Override
    public String getTitle() {
        return mTitleView.getText().toString();
    }

    @Override
    protected void findViews() {
        mTitleView = (ProximaView) findViewById(R.id.customersHeaderTitle);
        mDescriptionView = (ProximaView) findViewById(R.id.txtDescription);
        mReverseSortView = findViewById(R.id.customersHeaderSortMethod);
    }

    @Override
    protected void inflate() {
        // The center block gets MATCH_PARENT width and is bounded RIGHT_OF the left content and
        // LEFT_OF the right content, so it fills exactly the gap between them; requestLayout
        // applies the changed params.
        inflate(R.layout.header_content_customers);

        View centerContentView = findViewById(R.id.rllCenterContentView);
        RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) centerContentView
                .getLayoutParams();
        centerParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        centerParams.addRule(RelativeLayout.RIGHT_OF, R.id.rllLeftContent);
        centerParams.addRule(RelativeLayout.LEFT_OF, R.id.rllRightContent);

        centerContentView.requestLayout();
    }

    @Override
    protected void onLeftButtonClicked() {
        if (mBasicHeaderClickListener != null) {
            mBasicHeaderClickListener.onLeftObjClicked();
        }
    }

    @Override
    protected void onRightButtonClicked() {
        if (mBasicHeaderClickListener != null) {
            mBasicHeaderClickListener.onRightObjClicked();
        }
    }

    protected void onOptionsClicked() {
        // If the stored listener came from setBasicListener and is not a CustomersHeaderListener,
        // options clicks are silently dropped.
        if (mBasicHeaderClickListener != null && mBasicHeaderClickListener instanceof CustomersHeaderListener) {
            ((CustomersHeaderListener) mBasicHeaderClickListener).onOptionsClicked();
        }
    }

    @Override
    public void setCustomersHeaderListener(CustomersHeaderListener basicHeaderListener) {
        mBasicHeaderClickListener = basicHeaderListener;
    }

    @Override
    public void hideOptionsButton() {
        // INVISIBLE keeps the options button's space, so neighbouring views keep their positions.
        mReverseSortView.setVisibility(INVISIBLE);
    }

    @Override
    public void showOptionsButton() {
        mReverseSortView.setVisibility(VISIBLE);
    }

    @Override
    public void setSmallText(String text) {
        // Null or empty text hides the line with GONE, which also removes its space. For example,
        // setSmallText("") followed by getSmallText() returns null, not "".
        if (StringUtils.isNullOrEmpty(text)) {
            mDescriptionView.setVisibility(GONE);
        } else {
            mDescriptionView.setVisibility(VISIBLE);
            mDescriptionView.setText(text);
        }
    }

    @Override
    public String getSmallText() {
        // Visibility decides the result: any state other than VISIBLE reads as null, whatever text
        // the view still holds.
        if (mDescriptionView.getVisibility() != VISIBLE) {
            return null;
        } else {
            return mDescriptionView.getText().toString();
        }
    }

    @Override
    public void setBasicListener(BasicHeaderClickListener listener) {
        this.mBasicHeaderClickListener = listener;
    }

}
