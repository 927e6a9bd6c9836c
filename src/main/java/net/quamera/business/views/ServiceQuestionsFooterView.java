/*
 * Footer under a list of service questions, holding an add-question button and three word-cloud
 * labels that start hidden. findViews collects the labels in a fixed order, so indexes 0 to 2 map
 * to the first to third label. assign fills the labels by that index and wires each one to report
 * its own index. showWordCloud and hideWordCloud toggle the labels by the same index. All taps go
 * to the one QuestionFooterListener set through setQuestionFooterListener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public class ServiceQuestionsFooterView extends LinearLayout {

    private ProximaView mAddQuestionButton;
    /**
     * Holds exactly three labels after findViews, so every index a caller passes must be 0 to 2.
     */
    private ArrayList<TextView> mWordCloudViewList;
    private QuestionFooterListener mQuestionFooterListener;

    public ServiceQuestionsFooterView(Context context) {
        super(context);
        init();
    }

    public ServiceQuestionsFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServiceQuestionsFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_service_questions_footer, this, true);
        findViews();
        confViews();
    }

    private void findViews() {
        mWordCloudViewList = new ArrayList<>();
        mAddQuestionButton = findViewById(R.id.AddQuestionButton);
        mWordCloudViewList.add((TextView) findViewById(R.id.servicesFooterWordCloud1));
        mWordCloudViewList.add((TextView) findViewById(R.id.servicesFooterWordCloud2));
        mWordCloudViewList.add((TextView) findViewById(R.id.servicesFooterWordCloud3));
    }

    private void confViews() {
        for (View view : mWordCloudViewList) {
            // assign only sets text, so a label appears only after showWordCloud is called for it.
            view.setVisibility(GONE);
        }
        mAddQuestionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mQuestionFooterListener.onAddQuestionClicked();
            }
        });
    }

    public void assign(List<String> wordCloudList) {
        // A list longer than three throws IndexOutOfBoundsException at get(i). A shorter list
        // leaves the remaining labels with their earlier text and click handlers.
        for (int i = 0; i < wordCloudList.size() ; i++) {
            mWordCloudViewList.get(i).setText(wordCloudList.get(i));
            // The loop index is copied into a final local because the anonymous listener can only
            // capture effectively final values, so the third label reports 2.
            final int finalI = i;
            mWordCloudViewList.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mQuestionFooterListener.onWordCloudClicked(finalI);
                }
            });
        }
    }

    public void setQuestionFooterListener(QuestionFooterListener mQuestionFooterListener) {
        this.mQuestionFooterListener = mQuestionFooterListener;
    }

    public void showWordCloud(int index) {
        // The null check covers a label missing from the layout, not an out-of-range index, which
        // still throws.
        if (mWordCloudViewList.get(index) != null) {
            mWordCloudViewList.get(index).setVisibility(VISIBLE);
        }
    }

    public void hideWordCloud(int index) {
        if (mWordCloudViewList.get(index) != null) {
            mWordCloudViewList.get(index).setVisibility(GONE);
        }
    }

    public interface QuestionFooterListener {
        void onWordCloudClicked(int index);
        void onAddQuestionClicked();
    }
}
