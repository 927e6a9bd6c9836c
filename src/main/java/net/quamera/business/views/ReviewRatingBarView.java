package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.quamera.business.R;

/**
 * Five star images showing a mark from 0 to MAX_MARK. The star size can be set from XML.
 */
public class ReviewRatingBarView extends LinearLayout {
    private static final int MAX_MARK = 5;
    private ImageView[] mStarView;
    private StarType mStarType;
    /**
     * Drawable ids are resolved by name at runtime. getIdentifier returns 0 when no drawable with
     * that name exists.
     */
    private int mStarEmpty, mStarFull, mStarFullExtra;
    /**
     * The mark starts at 0, so a first setMark(0) skips redrawing; the first setStarType draws the
     * stars instead.
     */
    private int mMark;

    // Type of star to rate
    public enum StarType {
        SMALL("star_small"),
        BIG("star_big");

        private String mValue;

        StarType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        public static StarType fromString(String stringValue) {
            // A null or unknown string falls back to BIG.
            StarType result = BIG;

            if (stringValue != null) {
                if (stringValue.equals(SMALL.getValue())) {
                    result = SMALL;
                } else if (stringValue.equals(BIG.getValue())) {
                    result = BIG;
                }
            }

            return result;
        }
    }

    // Default constructors
    public ReviewRatingBarView(Context context) {
        super(context);

        initData();
        initView(null);
    }

    public ReviewRatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initData();
        initView(attrs);
    }

    public ReviewRatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initData();
        initView(attrs);
    }

    // Initialisation
    private void initData() {
        mStarView = new ImageView[MAX_MARK];
    }

    private void initView(AttributeSet attrs) {
        //Set orientation of this layout to horizontal
        setOrientation(HORIZONTAL);

        setDuplicateParentStateEnabled(true);

        // Inflate the layout
        LayoutInflater.from(getContext()).inflate(R.layout.view_review_rating_bar, this, true);

        // Find views
        findViews();

        // Configure views
        confViews();

        // This must come after findViews, because both setters redraw the stars through mStarView.
        confWithAttributes(attrs);
    }

    private void findViews() {
        // Ids start1 to start5 fill indexes 0 to 4. Every slot must be found, or drawing all stars
        // throws.
        mStarView[0] = findViewById(R.id.start1);
        mStarView[1] = findViewById(R.id.start2);
        mStarView[2] = findViewById(R.id.start3);
        mStarView[3] = findViewById(R.id.start4);
        mStarView[4] = findViewById(R.id.start5);
    }

    private void configureStarResources(String starTypeString) {
        // Set resources id for star view depending on star type
        Context context = getContext();
        String packageName = context.getPackageName();
        mStarEmpty = context.getResources().getIdentifier(starTypeString + "_empty_selector", "drawable", packageName);
        mStarFull = context.getResources().getIdentifier(starTypeString + "_full_selector", "drawable", packageName);
        mStarFullExtra = context.getResources().getIdentifier(starTypeString + "_full_extra_selector", "drawable", packageName);
    }

    private void confViews() {
    }

    private void confWithAttributes(AttributeSet attrs) {
        // Read data passed from xml (index 1: star type, index 0: mark)
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ReviewRatingBarView, 0, 0);

        // The star type goes first so the drawable ids are set before setMark redraws with them.
        // Because mStarType starts as null, this call always configures and draws.
        setStarType(StarType.fromString(a.getString(1)));
        setMark(a.getInt(0, 0));

        a.recycle();
    }

    private void setAllStarsWithImageResource(int imageResourceId) {
        // Set image resource to all star views
        for (ImageView imageView : mStarView) {
            imageView.setImageResource(imageResourceId);
        }
    }

    // Getters and setters
    public int getMark() {
        return mMark;
    }

    public void setMark(int mark) {
        // Check if param is something different than current mark
        if (mMark != mark) {
            // Adjust mark, if needed
            if (mark < 0) {
                mark = 0;
            } else if (mark > MAX_MARK) {
                mark = MAX_MARK;
            }
            mMark = mark;

            // Update views
            updateViews();
        }
    }

    public StarType getStarType() {
        return mStarType;
    }

    public void setStarType(StarType starType) {
        // Check if param is something different than current star type
        if (mStarType != starType) {
            // Passing null once a type is set gets past the check and throws at getValue.
            mStarType = starType;

            // Configure resources
            configureStarResources(mStarType.getValue());

            // Update views
            updateViews();
        }
    }

    // Views updating method
    private void updateViews() {
        // A mark of 0 makes every star empty, and MAX_MARK makes every star full-extra. Marks 1 to
        // 4 fill that many stars from the left, so a mark of 3 gives stars 1 to 3 full and 4 to 5
        // empty.
        if (mMark == 0) {
            setAllStarsWithImageResource(mStarEmpty);
        } else if (mMark == MAX_MARK) {
            setAllStarsWithImageResource(mStarFullExtra);
        } else {
            // Update all stars views (set image depends on mark)
            for (int i = 1; i <= MAX_MARK; ++i) {
                // Choose correct image based on star number and mark
                int newImageResourceId = (mMark >= i) ? mStarFull : mStarEmpty;

                // Set new image
                mStarView[i - 1].setImageResource(newImageResourceId);
            }
        }
    }
}
