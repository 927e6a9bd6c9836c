/*
 * Shows a single-choice survey whose options come from the server, and posts the option the user
 * picks. onCreateView inflates the binding, wires the list and both buttons, and only then asks
 * for the choices. Each network listener hands its work to the UI thread, where it hides the
 * progress dialog and handles the response. The adapter and the fragment share two fields:
 * `choices`, filled by the fetch, and `selectedChoiceId`, set by a tap. A tap also enables Send,
 * which posts that id and closes the screen on success.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBoostEndSurveyBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetPollChoicesRequest;
import net.quamera.business.lib.connection.request.business.PostPollChoiceRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.PollChoicesResponse;
import net.quamera.business.lib.data.business.PollChoice;
import net.quamera.business.lib.data.business.PollChoiceId;
import net.quamera.business.lib.data.business.PollName;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.CheckableImageButtonView;

public class BoostEndSurveyFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by every later step, including the network callbacks and the
     * adapter's tap listener.
     */
    private FragmentBoostEndSurveyBinding binding;

    private SurveyAdapter surveyAdapter;

    /**
     * Stays null until the choices request succeeds; getItemCount treats null as an empty list, so
     * the adapter can be attached before any data exists.
     */
    private ArrayList<PollChoice> choices;
    /**
     * Null until the user taps a row. While binding, each row's choice id is compared with this
     * value, so at most one row shows as checked.
     */
    private Integer selectedChoiceId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before init, because confViews reaches every view through the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boost_end_survey, container, false);

        init();
        // Started after the adapter is attached, so the notifyDataSetChanged in the callback
        // refreshes a list that is already on screen.
        requestPollChoices();

        return binding.getRoot();
    }

    private void init() {
        confViews();
    }

    private void confViews() {
        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        surveyAdapter = new SurveyAdapter();
        binding.recyclerView.setAdapter(surveyAdapter);

        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewManager().onClose();
            }
        });

        binding.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAnswerPoll();
            }
        });
        // Send starts disabled. Only a tap on a row enables it, so the post normally has a chosen
        // id to send.
        binding.send.setEnabled(false);
    }

    private void requestPollChoices() {
        showProgressDialog();

        GetPollChoicesRequest request = QuameraApplication.getRetrofit().create(GetPollChoicesRequest.class);
        // Fetches the BOOST_CHURN poll's choices for the current business. The listener is moved
        // onto the UI thread because it touches views and the adapter.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), PollName.BOOST_CHURN), new RequestResultListener() {
            @Override
            public void onRequestResultReady(final BaseResponse response) {
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();

                        // On a null response only the dialog is hidden, so the list stays empty
                        // and Send stays disabled.
                        if (response != null) {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(getContextActivity(), response);
                            } else {
                                // The cast relies on a successful response to this request being a
                                // PollChoicesResponse.
                                PollChoicesResponse choicesResponse = (PollChoicesResponse) response;
                                choices = choicesResponse.getChoices();
                                surveyAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
    }

    private void requestAnswerPoll() {
        // Disabling Send while the post is in flight blocks duplicate submissions. The button is
        // enabled again when the result arrives, whether it failed or succeeded.
        binding.send.setEnabled(false);
        showProgressDialog();

        PostPollChoiceRequest request = QuameraApplication.getRetrofit().create(PostPollChoiceRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), new PollChoiceId(selectedChoiceId)), new RequestResultListener() {
            @Override
            public void onRequestResultReady(final BaseResponse response) {
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        binding.send.setEnabled(true);

                        if (response != null) {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(getContextActivity(), response);
                            } else {
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.sent));
                                // The screen closes only after the server accepts the answer.
                                // After an error it stays open so the user can send again.
                                getViewManager().onClose();
                            }
                        }
                    }
                });
            }
        });
    }

    private class SurveyAdapter extends RecyclerView.Adapter<SurveyViewHolder> {

        @Override
        public SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is built in code rather than inflated, so padding, icon, gravity and
            // background are all set here.
            CheckableImageButtonView checkableImageButtonView = new CheckableImageButtonView(getContextActivity());

            checkableImageButtonView.setPadding(
                    getContextResources().getDimensionPixelSize(R.dimen.offset_large),
                    getContextResources().getDimensionPixelSize(R.dimen.offset_xlarge),
                    getContextResources().getDimensionPixelSize(R.dimen.offset_large),
                    getContextResources().getDimensionPixelSize(R.dimen.offset_xlarge)
            );

            checkableImageButtonView.setImageResource(R.drawable.radio_selector);
            checkableImageButtonView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            ContextUtils.setBackgroundResource(checkableImageButtonView, R.drawable.bottom_line_background_with_left_margin);
            checkableImageButtonView.setNotUncheckable(true);

            return new SurveyViewHolder(checkableImageButtonView);
        }

        @Override
        public void onBindViewHolder(SurveyViewHolder holder, final int position) {
            holder.view.setText(choices.get(position).getChoice());

            // The checked state comes from `selectedChoiceId` rather than from the view, so a
            // recycled row never keeps a stale check mark.
            if (selectedChoiceId != null && selectedChoiceId.equals(choices.get(position).getId())) {
                holder.view.setCheckedWithoutNotify(true);
            } else {
                holder.view.setCheckedWithoutNotify(false);
            }

            holder.view.setOnCheckableImageButtonChangeListener(new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {
                @Override
                public void onCheckedChanged(CheckableImageButtonView checkableImageButtonView, boolean isChecked) {
                    // `position` is captured when the row is bound. For example, with choice ids
                    // 5, 7 and 9, tapping the second row stores 7, and notifyDataSetChanged
                    // rebinds every row so that only the row with id 7 stays checked.
                    selectedChoiceId = choices.get(position).getId();
                    notifyDataSetChanged();
                    binding.send.setEnabled(true);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 until choices arrive.
            return choices == null ? 0 : choices.size();
        }
    }

    /**
     * Keeps a typed reference to the row view so onBindViewHolder needs no cast.
     */
    private class SurveyViewHolder extends RecyclerView.ViewHolder {

        private CheckableImageButtonView view;

        public SurveyViewHolder(CheckableImageButtonView checkableImageButtonView) {
            super(checkableImageButtonView);
            view = checkableImageButtonView;
        }
    }
}
