/*
 * Shows and edits the questions asked to a client for one service, with a footer view that holds
 * an add-question control and a word cloud of default questions. The list comes from the
 * ServiceParams argument and is drawn by the inner adapter, whose setItems also rechecks whether
 * the footer should be shown. Edits go through ServiceQuestionCreationFragment and come back in
 * onActivityResult under request code 280; deletions are asked for with a confirmation dialog and
 * handled under request code 63. When a service id was given, each change sends the params to the
 * server through UpdateServiceRequest. Leaving the screen returns the question list with
 * RESULT_OK.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.connection.request.business.UpdateServiceRequest;
import net.quamera.business.lib.data.business.ServiceParams;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.ServiceQuestionItemView;
import net.quamera.business.views.ServiceQuestionsFooterView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class ServiceQuestionsFragment extends BaseFragment {
    private RecyclerView questionsView;
    private ServiceQuestionsFooterView listFooterView;
    private TwoTextHeaderView header;
    private List<String> questionsToAskClient;
    /**
     * Default questions offered in the footer's word cloud. Indexes into this list are the
     * positions passed to showWordCloud, hideWordCloud and onWordCloudClicked.
     */
    private List<String> defaultQuestionsForGivenService = new ArrayList<>();
    /**
     * Row index picked for deletion, held until the answer arrives in onActivityResult. A value of
     * -1 means nothing is pending, so a 63 result does nothing.
     */
    private int questionToRemoveIndex = -1;
    private String serviceName;
    private ServiceParams params;
    private ServiceQuestionsAdapter serviceQuestionsAdapter;
    /**
     * When null, changes stay local and no update request is sent.
     */
    private Integer serviceId;

    /**
     * @param serviceId - may be null, then changes are not sent to the server
     */
    public static ServiceQuestionsFragment newInstance(ServiceParams params, Integer serviceId) {
        ServiceQuestionsFragment fragment = new ServiceQuestionsFragment();
        fragment.setTargetFragment(null, 279);

        Bundle arguments = new Bundle();
        arguments.putSerializable("params", params);
        arguments.putSerializable("service_id", serviceId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 63 with RESULT_OK deletes the question stored in questionToRemoveIndex.
        if (requestCode == 63) {
            if (resultCode == Activity.RESULT_OK) {
                // if the removed question is a default one, show it again in the word cloud
                if (questionToRemoveIndex != -1) {
                    // The lookup runs before the removal below; after remove, the same index would
                    // point at the following question.
                    if (defaultQuestionsForGivenService.indexOf(questionsToAskClient.get(questionToRemoveIndex)) != -1) {
                        listFooterView.showWordCloud(defaultQuestionsForGivenService.indexOf(questionsToAskClient.get(questionToRemoveIndex)));
                    }
                    questionsToAskClient.remove(questionToRemoveIndex);
                    serviceQuestionsAdapter.setItems(questionsToAskClient);
                    // Reset so that a later 63 result without a new selection deletes nothing.
                    questionToRemoveIndex = -1;

                    if (serviceId != null) {
                        showProgressDialog();
                        UpdateServiceRequest request = QuameraApplication.getRetrofit(true).create(UpdateServiceRequest.class);

                        // The response is handled inside runOnUiThread because dialogs and toasts
                        // must be touched on the UI thread. A null response only hides the
                        // progress dialog.
                        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(),
                                serviceId, params), response -> {
                            getContextActivity().runOnUiThread(() -> {
                                hideProgressDialog();
                                if (response != null) {
                                    if (response.hasException()) {
                                        UiUtils.showToastFromException(getContextActivity(), response);
                                    } else {
                                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.deleted));
                                    }
                                }
                            });
                        });
                    }
                }
            }
        } else if (requestCode == 280) {
            if (resultCode == Activity.RESULT_OK) {
                // The creation screen always puts "position". If it were missing, the -1 default
                // would make add() throw IndexOutOfBoundsException.
                int position = data.getIntExtra("position", -1);
                String questionCopy = data.getStringExtra("questionCopy");
                // An edit becomes an insert followed by removing the old entry. Example: editing
                // index 1 of [A, B, C] to B2 gives [A, B2, B, C], then the B at index 2 is
                // removed, leaving [A, B2, C].
                questionsToAskClient.add(position, questionCopy);
                // For a new question the position equals the old size, so after the add it is the
                // last index and nothing is removed. Example: [A, B] at position 2 gives [A, B,
                // X].
                if (position < questionsToAskClient.size() - 1) {
                    String nextQuestion = questionsToAskClient.get(position + 1);
                    // The replaced text goes back to the word cloud only if it is a default
                    // question and the edit changed it. Unchanged text stays in the list, so its
                    // chip stays hidden.
                    if (defaultQuestionsForGivenService.indexOf(nextQuestion) != -1
                            && !questionCopy.equals(nextQuestion)) {
                        listFooterView.showWordCloud(defaultQuestionsForGivenService.indexOf(nextQuestion));
                    }
                    questionsToAskClient.remove(position + 1);
                }
                serviceQuestionsAdapter.setItems(questionsToAskClient);

                // Sends the same params update as a deletion, but reports R.string.saved on
                // success.
                if (serviceId != null) {
                    showProgressDialog();
                    UpdateServiceRequest request = QuameraApplication.getRetrofit(true).create(UpdateServiceRequest.class);

                    QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(),
                            serviceId, params), response -> {
                        getContextActivity().runOnUiThread(() -> {
                            hideProgressDialog();
                            if (response != null) {
                                if (response.hasException()) {
                                    UiUtils.showToastFromException(getContextActivity(), response);
                                } else {
                                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                                }
                            }
                        });
                    });
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_service_questions, container, false);

        initData();
        findViews(view);
        confViews();


        return view;
    }

    @Override
    public boolean onBackRequested() {
        // Back goes through the header's left-button path, so leaving by back also returns the
        // question list with RESULT_OK.
        mOnHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    /**
     * Init data, local class fields
     */
    private void initData() {
        params = (ServiceParams) getArguments().getSerializable("params");
        serviceId = (Integer) getArguments().getSerializable("service_id");
        // The params argument is required, since getName() is called on it without a null check.
        serviceName = params.getName();
        // questionsToAskClient is changed in place by add and remove in this class, so
        // getQuestions() must return a list that can be modified.
        questionsToAskClient = params.getQuestions();

    }



    /**
     * Find and assign views to local fields
     */
    private void findViews(View view) {
        header = view.findViewById(R.id.serviceQuestionsHeaderView);
        questionsView = view.findViewById(R.id.ServiceQuestionsList);
        // The footer is built in code, not found in the layout, because it is handed to the
        // adapter as its footer view.
        listFooterView = new ServiceQuestionsFooterView(getContextActivity());
    }

    /**
     * Initialise views, set listeners etc.
     */
    private void confViews() {
        header.setSmallText(serviceName);

        header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        listFooterView.setQuestionFooterListener(mFooterListener);


        // No header view is given; listFooterView is passed as the adapter's footer.
        serviceQuestionsAdapter = new ServiceQuestionsAdapter(null, listFooterView);
        questionsView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        questionsView.setAdapter(serviceQuestionsAdapter);
        // setItems also runs verifyAddQuestionButtonVisibility, so the footer is already hidden
        // here if three or more questions were passed in.
        serviceQuestionsAdapter.setItems(questionsToAskClient);
        listFooterView.assign(defaultQuestionsForGivenService);
        // Only default questions missing from the current list get showWordCloud.
        for (int i = 0; i < defaultQuestionsForGivenService.size(); i++) {
            if (questionsToAskClient.indexOf(defaultQuestionsForGivenService.get(i)) == -1) {
                listFooterView.showWordCloud(i);
            }
        }
    }

    private ServiceQuestionItemView.OnServiceQuestionClickListener onQuestionItemClickListener = new ServiceQuestionItemView.OnServiceQuestionClickListener() {
        @Override
        public void onRemoveQuestionClicked(int position) {
            // show alert
            questionToRemoveIndex = position;
            // The index is stored before the dialog opens because the answer arrives later in
            // onActivityResult, which reads it.
            onConfirmDialogRequested(false, getContextString(R.string.are_you_sure), getContextString(R.string.service_question_delete),
                    getContextString(R.string.no), getContextString(R.string.yes), true);
        }

        @Override
        public void onEditClick(int position) {
            // Opens the creation screen with the current text and its index. The result returns
            // under request code 280 and replaces this entry.
            getViewManager().onServiceQuestionCreationRequested(questionsToAskClient.get(position), position);
        }
    };

    private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            Intent intent = new Intent();
            // The list goes out as Serializable under "questions", so the object returned by
            // getQuestions() must really be serializable for the cast to succeed.
            intent.putExtra("questions", (Serializable) params.getQuestions());

            getViewManager().onCloseWithResult(ServiceQuestionsFragment.this, Activity.RESULT_OK, intent);
        }

        @Override
        public void onRightObjClicked() {
            onHintDialogRequested(getContextString(R.string.questions_to_client_title),
                    getContextString(R.string.service_question_hint));
        }
    };
    private ServiceQuestionsFooterView.QuestionFooterListener mFooterListener = new ServiceQuestionsFooterView.QuestionFooterListener() {

        @Override
        public void onWordCloudClicked(int position) {
            // The default question is added at the end, and its chip is hidden so it cannot be
            // added twice.
            questionsToAskClient.add(defaultQuestionsForGivenService.get(position));
            serviceQuestionsAdapter.setItems(questionsToAskClient);
            listFooterView.hideWordCloud(position);

        }

        @Override
        public void onAddQuestionClicked() {
            // The empty text marks a new question in ServiceQuestionCreationFragment. A position
            // equal to the size makes the 280 branch append instead of replace.
            getViewManager().onServiceQuestionCreationRequested("", questionsToAskClient.size());
        }
    };

    /**
     * Hides 'add question' button on maximum amount of questions reached,
     * shows the button on amount less than maximum.
     */
    private void verifyAddQuestionButtonVisibility() {
        // The whole footer view is toggled, not only the button, so the word cloud hides with it.
        // Example: deleting from 3 questions to 2 shows it again. The current-visibility checks
        // skip needless setVisibility calls.
        if (listFooterView.getVisibility() == View.VISIBLE && questionsToAskClient.size() >= 3) {
            listFooterView.setVisibility(View.GONE);
        } else if (listFooterView.getVisibility() == View.GONE && questionsToAskClient.size() < 3) {
            listFooterView.setVisibility(View.VISIBLE);
        }
    }

    private class ServiceQuestionsAdapter extends SimpleRecyclerAdapter<String, ServiceQuestionItemView, ServiceQuestionItemView> {

        public ServiceQuestionsAdapter(View headerView, View footerView) {
            super(headerView, footerView);
        }

        @Override
        public ServiceQuestionItemView createItem() {
            return new ServiceQuestionItemView(getContextActivity());
        }

        @Override
        public void onBindItem(ServiceQuestionItemView item, int position, String question) {
            item.assign(question, position);
            // The same listener object is attached to every row at bind time.
            item.setOnServiceQuestionClickListener(onQuestionItemClickListener);
        }

        @Override
        public void setItems(List<? extends String> items) {
            // Overridden so every refresh in this fragment, after adds, edits and deletes,
            // re-evaluates the footer visibility.
            super.setItems(items);
            verifyAddQuestionButtonVisibility();
        }
    }


}
