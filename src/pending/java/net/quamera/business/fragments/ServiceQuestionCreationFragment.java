/*
 * Lets the user write or edit one client question and hands it back to the screen that opened it.
 * newInstance stores the existing text and its list position in the arguments. onCreateView runs
 * initData, findViews and confViews in that order, because confViews reads both the parsed
 * arguments and the found views. Saving closes with RESULT_OK and an intent carrying the typed
 * text and the unchanged position; the header's left button closes with RESULT_CANCELED and no
 * data.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.FragmentServiceQuestionCreationBinding;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.header.TextHeaderView;

public class ServiceQuestionCreationFragment extends BaseFragment {

    private FragmentServiceQuestionCreationBinding mBinding;
    private TextHeaderView mHeaderView;
    private EditTextInterface mQuestionCopyView;
    private ProximaView mSaveButton;

    private String mQuestionCopy;
    /**
     * Index in the caller's question list, passed back unchanged so the caller knows which slot
     * the text belongs to; the add-question path in ServiceQuestionsFragment passes the list size
     * here.
     */
    private int mPosition;
    /**
     * Stays false unless initData finds the passed text null or empty.
     */
    private boolean mIsNewQuestion;


    public static ServiceQuestionCreationFragment newInstance(String questionCopy, int position) {
        ServiceQuestionCreationFragment fragment = new ServiceQuestionCreationFragment();
        // Request code 280 is the one ServiceQuestionsFragment.onActivityResult matches to read
        // back the question text and position.
        fragment.setTargetFragment(null, 280);

        Bundle arguments = new Bundle();
        arguments.putString("questionCopy", questionCopy);
        arguments.putInt("position", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_question_creation, container, false);

        initData();
        findViews();
        confViews();

        return mBinding.getRoot();
    }

    @Override
    public boolean onBackRequested() {
        return super.onBackRequested();
    }

    /**
     * Init data, local class fields
     */
    private void initData() {
        mQuestionCopy = getArguments().getString("questionCopy");
        mPosition = getArguments().getInt("position");

        // Only null or "" count as new. A whitespace-only text such as "  " is treated as
        // existing, so it is put into the field while the empty flag computed in confViews is
        // still true.
        if (StringUtils.isNullOrEmpty(mQuestionCopy)) {
            mIsNewQuestion = true;
        }
    }

    /**
     * Find and assign views to local fields
     */
    private void findViews() {
        mHeaderView = mBinding.getRoot().findViewById(R.id.serviceQuestionsCreationHeaderView);
        mQuestionCopyView = mBinding.getRoot().findViewById(R.id.serviceQuestionInput);
        mSaveButton = mBinding.getRoot().findViewById(R.id.serviceQuestionSaveButton);
    }

    /**
     * Initialise views, set listeners etc.
     */
    private void confViews() {
        // The binding flag uses the trimmed text, so whitespace-only input counts as empty. The
        // null test comes first because trim() would throw on null.
        mBinding.setIsQuestionEmpty(mQuestionCopy == null || StringUtils.isNullOrEmpty(mQuestionCopy.trim()));
        if (!mIsNewQuestion) {
            mQuestionCopyView.setText(mQuestionCopy);
        } else {
            // For a new question the keyboard request is posted on the edit text with a 500 ms
            // delay instead of running at once.
            mQuestionCopyView.getEditText().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.showSoftKeyboard(getContextActivity(), mQuestionCopyView.getEditText());
                }
            }, 500);
        }
        mQuestionCopyView.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed after every edit, so the binding's empty flag follows the trimmed
                // content as the user types.
                mBinding.setIsQuestionEmpty(StringUtils.isNullOrEmpty(editable.toString().trim()));
            }
        });
        mSaveButton.setOnClickListener(view -> {
                Intent intent = new Intent();
                // These extras use the same keys, "questionCopy" and "position", that
                // ServiceQuestionsFragment reads in its 280 branch.
                intent.putExtra("questionCopy", mQuestionCopyView.getText());
                intent.putExtra("position", mPosition);
                getViewManager().onCloseWithResult(this, Activity.RESULT_OK, intent);
        });
        mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
    }


    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
             // Cancel path: there is no intent, and the caller acts only on RESULT_OK, so the list
             // is left unchanged.
             getViewManager().onCloseWithResult(ServiceQuestionCreationFragment.this, Activity.RESULT_CANCELED, null);
        }

        @Override
        public void onRightObjClicked() { }
    };
}
