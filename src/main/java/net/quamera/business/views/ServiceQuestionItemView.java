/*
 * Shows one service question as a tappable row with a delete button, and reports taps to its owner
 * along with the row's list position. The owner sets the listener through
 * setOnServiceQuestionClickListener, then calls assign for each question it binds. assign stores
 * the position that both click handlers later pass on, so every callback carries the position from
 * the latest assign.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;

public class ServiceQuestionItemView extends LinearLayout {

    private ImageView mDeleteQuestionButton;
    private ProximaView mQuestionView;
    /**
     * Index reported to the listener; it stays 0 until assign is first called.
     */
    private int mPositionInList;

    private OnServiceQuestionClickListener mOnServiceQuestionClickListener;

    public ServiceQuestionItemView(Context context) {
        super(context);
        init();
    }

    public ServiceQuestionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServiceQuestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        confViews();
    }

    private void init() {
        // Inflates into this view with attach set to true before findViews runs, since the lookups
        // search this view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_service_question_item, this, true);
        findViews();
        confViews();
    }

    private void confViews() {
        mQuestionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both handlers call the listener without a null check, so it must be set before
                // the row can be tapped.
                mOnServiceQuestionClickListener.onEditClick(mPositionInList);
            }
        });
        mDeleteQuestionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnServiceQuestionClickListener.onRemoveQuestionClicked(mPositionInList);
            }
        });
    }

    private void findViews() {

        mDeleteQuestionButton = findViewById(R.id.removeQuestionButton);
        mQuestionView = findViewById(R.id.questionButton);
    }

    public void assign(String question, int positionInList) {
        mPositionInList = positionInList;
        // A null or empty question is shown as empty text.
        if (StringUtils.isNullOrEmpty(question)) {
            mQuestionView.setText("");
        } else {
            mQuestionView.setText(question);
        }
    }

    public void setOnServiceQuestionClickListener(OnServiceQuestionClickListener mOnServiceQuestionClickListener) {
        this.mOnServiceQuestionClickListener = mOnServiceQuestionClickListener;
    }

    public interface OnServiceQuestionClickListener {
        void onEditClick(int index);

        void onRemoveQuestionClicked(int index);
    }
}
