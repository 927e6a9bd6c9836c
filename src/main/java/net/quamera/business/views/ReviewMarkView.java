/*
 * Shows a review score from zero to five as a row of five star images. The score comes from the
 * first styled attribute at construction, or from a later setMark call. setMark clamps the score
 * and updateViews paints each star full or empty.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewReviewMarkBinding;

public class ReviewMarkView extends LinearLayout {

    private ViewReviewMarkBinding binding;
    /**
     * Holds star1 to star5 from the binding in order, so index i is full when the mark is at least
     * i + 1.
     */
    private ImageView[] starView = new ImageView[5];
    /**
     * Starts at 0, so setMark(0) finds no change and paints nothing; the stars then keep the
     * images they were inflated with.
     */
    private int mark;
    private int starFull;
    private int starEmpty;
    private static final int MAX_MARK = 5;

    public ReviewMarkView(Context context) {
        super(context);

        initView(null);
    }

    public ReviewMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    public ReviewMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setDuplicateParentStateEnabled(true);

        // Inflating with attachToRoot true adds the stars as children of this horizontal layout;
        // findViews reads the binding, so it must run after this.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_review_mark, this, true);

        findViews();
        confWithAttributes(attrs);
    }

    private void findViews() {
        starView[0] = binding.star1;
        starView[1] = binding.star2;
        starView[2] = binding.star3;
        starView[3] = binding.star4;
        starView[4] = binding.star5;
    }

    private void confWithAttributes(AttributeSet attrs) {
        int value = 0;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ReviewMarkView, 0, 0);

            value = a.getInt(0, 0);

            a.recycle();
        }

        // Set before setMark because updateViews reads them; set later, the first paint would use
        // resource id 0.
        starEmpty = R.drawable.star_large_empty;
        starFull = R.drawable.star_large_full;

        setMark(value);
    }

    private void setAllStarsWithImageResource(int resID) {
        for(ImageView view : starView) {
            view.setImageResource(resID);
        }
    }

    public void setMark(int mark) {
        // The change test uses the raw argument before clamping: with a current mark of 5,
        // setMark(7) still passes, clamps to 5 and repaints the same stars. -2 becomes 0 and 9
        // becomes 5.
        if (this.mark != mark) {

            if(mark < 0){
                mark = 0;
            }else if (mark > MAX_MARK){
                mark = MAX_MARK;
            }

            this.mark = mark;
            updateViews();
        }
    }

    private void updateViews() {

        // For mark 3, the loop sets stars 1 to 3 full and stars 4 and 5 empty; 0 and 5 give every
        // star one image.
        switch (mark){
            case 0: setAllStarsWithImageResource(starEmpty);
            break;
            case MAX_MARK: setAllStarsWithImageResource(starFull);
            break;
            default:
                for(int i = 1; i <= MAX_MARK; i++) {
                    int res = mark >= i ? starFull : starEmpty;
                    starView[i - 1].setImageResource(res);
                }
            break;
        }

    }
}
