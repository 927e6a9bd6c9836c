/*
 * Shows one message blast template, lets the user edit its text and image, and then either
 * switches the template on or off as an automated blast or sends it once by hand. The template
 * comes from the intent or, when absent, is fetched by the id-or-internal-name string. Either way
 * assignTemplateFields copies its image, title, bodies and channel priority into working fields,
 * which confWithTemplate renders and the send requests read. For automated templates (non-null
 * automated status), every edit and switch toggle is saved at once through putTemplate;
 * non-automated templates keep edits locally until sending. Sending is a chain: recipients, a GDPR
 * counter that may ask which audience to use, a cost estimation that picks the confirm dialog, and
 * finally the one-time send.
 */
package net.quamera.business.activities.blast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityBlastTemplateDetailsBinding;
import net.quamera.business.lib.connection.request.business.SmsManagementRequest;
import net.quamera.business.lib.connection.request.business.blast.MessageBlastCostEstimationRequest;
import net.quamera.business.lib.connection.request.business.blast.MessageBlastRequest;
import net.quamera.business.lib.connection.request.business.blast.PostMessageBlastCounter;
import net.quamera.business.lib.connection.request.business.blast.PostMessageBlastOneTimeSendRequest;
import net.quamera.business.lib.connection.response.BaseDataResponse;
import net.quamera.business.lib.connection.response.business.GetSmsManagementResponse;
import net.quamera.business.lib.connection.response.business.blast.MessageBlastCounterResponse;
import net.quamera.business.lib.connection.response.business.blast.MessageBlastTemplateResponse;
import net.quamera.business.lib.data.business.blast.MessageBlastAutomatedStatus;
import net.quamera.business.lib.data.business.blast.MessageBlastChannelPriority;
import net.quamera.business.lib.data.business.blast.MessageBlastCostEstimation;
import net.quamera.business.lib.data.business.blast.MessageBlastRecipients;
import net.quamera.business.lib.data.business.blast.MessageBlastSendParams;
import net.quamera.business.lib.data.business.blast.MessageBlastTemplateDetails;
import net.quamera.business.lib.data.business.blast.MessageBlastTemplateParams;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.mvvm.blast.BlastTemplateDetailsEditViewModel;
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.business.utils.GlideModule;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventAction;
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource;
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsScreenName;
import net.quamera.business.utils.extensions.IntentUtils;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.utils.BackgroundSimpleParams;
import net.quamera.common.ui.utils.QuameraColor;
import net.quamera.common.ui.utils.CircleModalIconParams;

/**
 * Keeps the editable values in their own fields, apart from templateDetails, so a non-automated
 * template can show and send edited text without saving it to the server first.
 */
public class BlastTemplateDetailsActivity extends BaseActivity {

    /**
     * Analytics source read from the intent or from saved state; while it is null, reportEvent
     * sends nothing.
     */
    private @Nullable BusinessMessageBlastsEventSource entrySource;

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; each field must be written and read
     * with the same constant, or restored values come back null.
     */
    private final String SAVED_TEMPLATE = "template";
    private final String SAVED_IMAGE_ID = "image_id";
    private final String SAVED_IMAGE_URL = "image_url";
    private final String SAVED_TITLE = "title";
    private final String SAVED_BODY = "body";
    private final String SAVED_BODY_SHORT = "body_short";
    private final String SAVED_CHANNEL_PRIORITY = "channel_priority";
    private final String SAVED_RECIPIENTS = "message_blast_recipients";
    private final String SAVED_ENTRY_SOURCE = "entry_source";

    private ActivityBlastTemplateDetailsBinding binding;

    /**
     * Read from the intent and used only when no template object was passed; a null or empty value
     * makes requestMessageBlastTemplateDetails leave the screen.
     */
    private String templateIdOrInternalName;
    /**
     * Copied from templateDetails every time the template is replaced, and used for putTemplate,
     * recipient selection and the send request; it stays 0 until a template is known.
     */
    private int templateId;

    /**
     * Optional title from the intent; only for non-automated templates do getEditHeader and
     * confWithTemplate prefer it over the template name.
     */
    private String header;
    private MessageBlastTemplateDetails templateDetails;

    /**
     * Working copies filled by assignTemplateFields, overwritten by edit and image results, and
     * read by requestMessageBlastOneTimeSend; imageId is boxed so that null can mean no image.
     */
    private Integer imageId;
    private String imageUrl;
    private String title;
    private String body;
    private String bodyShort;
    /**
     * After assignTemplateFields has run this is non-null, because a template without a priority
     * gets new MessageBlastChannelPriority(true).
     */
    private MessageBlastChannelPriority channelPriority;

    /**
     * Null until recipients arrive, either in the intent or through request code 81; the continue
     * button uses it to choose between picking recipients and starting the GDPR count.
     */
    private MessageBlastRecipients messageBlastRecipients;

    /**
     * Set after any successful putTemplate, so back navigation finishes with RESULT_OK instead of
     * the default back handling.
     */
    private boolean templateChanged = false;

    /* Automated Function */

    private boolean showActivatedDialog;

    /**
     * Dispatches on the request code. Each branch updates the working fields, then either
     * re-renders locally or, for automated templates, saves through putTemplate and lets the
     * response re-render. Every branch except the edit one acts only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NavigationUtils.ActivityStartParams.BLAST_TEMPLATE_DETAILS_EDIT.requestCode) {
            // The edit screen reports back with a serialized ExitDataObject. Any other outcome,
            // including a missing object, just re-renders the current state.
            final BlastTemplateDetailsEditViewModel.ExitDataObject exitDataObject = (BlastTemplateDetailsEditViewModel.ExitDataObject) IntentUtils.getCastedSerializable(data, "exit_data_object");
            if (exitDataObject instanceof BlastTemplateDetailsEditViewModel.ExitDataObject.Edited) {
                BlastTemplateDetailsEditViewModel.ExitDataObject.Edited editObject = (BlastTemplateDetailsEditViewModel.ExitDataObject.Edited) exitDataObject;
                title = editObject.getTitle();
                body = editObject.getBody();
                bodyShort = editObject.getBodyShort();
                // Automated templates save the edited text at once. Clearing showActivatedDialog
                // makes the put response show a saved toast rather than fetching SMS limits.
                // Non-automated templates only show the new text until it is sent.
                if (templateDetails.getAutomatedStatus() != null) {
                    showActivatedDialog = false;
                    final MessageBlastTemplateParams.Builder builder =  new MessageBlastTemplateParams.Builder(templateDetails);
                    builder.title(title)
                            .body(body)
                            .bodyShort(bodyShort);
                    requestUpdateMessageBlastTemplateDetails(templateId, builder.build());
                } else {
                    confWithTemplate();
                }
            } else {
                confWithTemplate();
            }
        } else if (requestCode == 80) {
            if (resultCode == Activity.RESULT_OK) {
                imageId = (Integer) data.getSerializableExtra("image_id");
                imageUrl = data.getStringExtra("image_url");
                if (templateDetails.getAutomatedStatus() == null) {
                    confWithTemplate();
                } else if (imageId != null) { // only for automated
                    showActivatedDialog = false;
                    final MessageBlastTemplateParams.Builder builder = new MessageBlastTemplateParams.Builder(templateDetails);
                    builder.imageId(imageId);
                    requestUpdateMessageBlastTemplateDetails(templateId, builder.build());
                }
            }
        } else if (requestCode == 81) {
            if (resultCode == Activity.RESULT_OK) {
                // New recipients replace any earlier set. The progress dialog is shown first, and
                // the GDPR count is handed to postDelayedAction rather than called directly.
                messageBlastRecipients = (MessageBlastRecipients) data.getSerializableExtra("message_blast_recipients");
                showProgressDialog();
                postDelayedAction(this::requestMessageBlastGdprCounter);
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.CONFIRM_MESSAGE_BLAST_SENDING_DIALOG.requestCode) {
            // The confirm-dialog result and request code 239 both lead to the same one-time send,
            // and only on RESULT_OK.
            if (resultCode == Activity.RESULT_OK) {
                requestMessageBlastOneTimeSend();
            }
        } else if (requestCode == 239) {
            if (resultCode == Activity.RESULT_OK) {
                requestMessageBlastOneTimeSend();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated through DataBindingUtil, and the binding root is set as content so that all
        // later view access goes through binding.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_blast_template_details, null, false);
        setContentView(binding.getRoot());

        // Intent data is read first and listeners are wired before any rendering, so the saved
        // state below can override the intent copies.
        initData();
        confViews();

        // Saved state wins over the intent, so a recreated screen keeps local edits and chosen
        // recipients instead of the template's stored text.
        if (savedInstanceState != null) {
            templateDetails = (MessageBlastTemplateDetails) savedInstanceState.getSerializable(SAVED_TEMPLATE);
            if (templateDetails != null) {
                // templateId is not saved on its own and is rebuilt from the restored template.
                templateId = templateDetails.getId();
            }

            imageId = (Integer) savedInstanceState.getSerializable(SAVED_IMAGE_ID);
            imageUrl = savedInstanceState.getString(SAVED_IMAGE_URL);
            title = savedInstanceState.getString(SAVED_TITLE);
            body = savedInstanceState.getString(SAVED_BODY);
            bodyShort = savedInstanceState.getString(SAVED_BODY_SHORT);
            channelPriority = (MessageBlastChannelPriority) savedInstanceState.getSerializable(SAVED_CHANNEL_PRIORITY);

            messageBlastRecipients = (MessageBlastRecipients) savedInstanceState.getSerializable(SAVED_RECIPIENTS);
            entrySource = (BusinessMessageBlastsEventSource) savedInstanceState.getSerializable(SAVED_ENTRY_SOURCE);
        }

        // Runs on every creation, including recreation, but only reaches analytics when an entry
        // source is set.
        reportEvent(BusinessMessageBlastsEventAction.VIEW_OPENED, BusinessMessageBlastsScreenName.MESSAGE_BLASTS_DETAILS);

        // The fetch runs only when neither the intent nor saved state supplied a template;
        // otherwise the screen renders straight from the fields already set.
        if (templateDetails == null) {
            requestMessageBlastTemplateDetails(templateIdOrInternalName);
        } else {
            confWithTemplate();
        }
    }

    /**
     * Saves the template and the working copies but not templateId, header or the raw id string;
     * onCreate rebuilds templateId from the template, and initData reads the other two from the
     * intent again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putSerializable(SAVED_TEMPLATE, templateDetails);
            outState.putSerializable(SAVED_IMAGE_ID, imageId);
            outState.putString(SAVED_IMAGE_URL, imageUrl);
            outState.putString(SAVED_TITLE, title);
            outState.putString(SAVED_BODY, body);
            outState.putString(SAVED_BODY_SHORT, bodyShort);
            outState.putSerializable(SAVED_CHANNEL_PRIORITY, channelPriority);

            outState.putSerializable(SAVED_RECIPIENTS, messageBlastRecipients);
            outState.putSerializable(SAVED_ENTRY_SOURCE, entrySource);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean onApplyWindowInsetTop(int top) {
        // Passes the top window inset to the header view.
        binding.header.applyWindowInsetTop(top);
        return true;
    }

    /**
     * Also used as the exit path when the template key is empty or the fetch fails.
     */
    @Override
    public void onBackPressedAction() {
        reportEvent(BusinessMessageBlastsEventAction.CANCEL_CLICKED, BusinessMessageBlastsScreenName.MESSAGE_BLASTS_DETAILS);

        // After a saved change the screen finishes with RESULT_OK and no data; otherwise the base
        // back handling runs.
        if (templateChanged) {
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null);
        } else {
            super.onBackPressedAction();
        }
    }

    private void initData() {
        // Every value here comes from the intent extras; missing extras leave the fields null.
        entrySource = (BusinessMessageBlastsEventSource) getIntent().getSerializableExtra("entry_source");

        templateIdOrInternalName = getIntent().getStringExtra("template_id_or_internal_name");
        header = getIntent().getStringExtra("header");
        messageBlastRecipients = (MessageBlastRecipients) getIntent().getSerializableExtra("message_blast_recipients");

        // A template passed in the intent skips the fetch in onCreate; its fields are copied at
        // once so confWithTemplate has values to render.
        templateDetails = (MessageBlastTemplateDetails) getIntent().getSerializableExtra("template");
        if (templateDetails != null) {
            templateId = templateDetails.getId();
            assignTemplateFields();
        }
    }

    /**
     * Each listener that needs the template ignores taps while templateDetails is still null, as
     * it is until the fetch returns.
     */
    private void confViews() {
        binding.header.setListener(this::onBackPressedAction);
        binding.contentLayout.setClipToOutline(true);
        // The edit-image and add-image buttons do the same thing: open image selection for the
        // template's internal name.
        binding.imageEdit.setOnClickListener(v -> {
            if (templateDetails == null) {
                return;
            }
            final String internalName = templateDetails.getInternalName();
            NavigationUtilsOld.MessageBlastSelectImage.startActivity(this, internalName);
        });
        binding.addImage.setOnClickListener(v -> {
            if (templateDetails == null) {
                return;
            }
            final String internalName = templateDetails.getInternalName();
            NavigationUtilsOld.MessageBlastSelectImage.startActivity(this, internalName);
        });
        binding.textEdit.setOnClickListener(v -> {
            if (templateDetails == null) {
                return;
            }
            // getEditHeader can return null when the template has no name, hence getNotNull.
            final BlastTemplateDetailsEditViewModel.EntryDataObject entry = new BlastTemplateDetailsEditViewModel.EntryDataObject(StringJavaUtils.getNotNull(getEditHeader()), title, body, bodyShort);
            // Opens the edit screen with the current working text, not the stored template text,
            // so earlier local edits carry over.
            navigateTo(entry);
        });
        // automatedLayout
        binding.automatedSwitch.setOnCheckedChangeListener(enabled -> {
            // Only automated templates react to the switch.
            if (templateDetails == null || templateDetails.getAutomatedStatus() == null) {
                return;
            }
            // Records whether the put response should go on to fetch SMS limits and show the
            // activated dialog: true when switching on, false when switching off.
            showActivatedDialog = enabled;
            final MessageBlastTemplateParams.Builder builder = new MessageBlastTemplateParams.Builder(templateDetails);
            if (enabled) {
                builder.status(MessageBlastAutomatedStatus.ACTIVE);
            } else {
                builder.status(MessageBlastAutomatedStatus.INACTIVE);
            }
            requestUpdateMessageBlastTemplateDetails(templateId, builder.build());
        });
        // Without recipients the user first picks them. When recipients are already known, for
        // example from the intent, the GDPR count starts at once.
        binding.continueButton.setOnClickListener(v -> {
            if (messageBlastRecipients == null) {
                NavigationUtilsOld.MessageBlastSelectRecipients.startActivity(this, templateId);
            } else {
                requestMessageBlastGdprCounter();
            }
        });
    }

    /**
     * Picks the edit screen's title. With no template it is the intent header. With a template it
     * is the template name, unless the template is non-automated and the intent header is
     * non-empty. Example: template named X, header Y gives X if automated and Y if not.
     */
    private @Nullable String getEditHeader() {
        String header = this.header;
        if (templateDetails != null) {
            header = templateDetails.getName();
            if (templateDetails.getAutomatedStatus() == null && !StringJavaUtils.isNullOrEmpty(this.header)) {
                header = this.header;
            }
        }
        return header;
    }

    /**
     * Chooses the layout from templateDetails and fills the content from the working fields, so it
     * must run only after templateDetails is set. Each call sets every visibility it touches, so
     * it can run again after any change.
     */
    private void confWithTemplate() {
        // Automated templates show the name, description and switch and hide the continue button.
        if (templateDetails.getAutomatedStatus() != null) {
            binding.automatedLayout.setVisibility(View.VISIBLE);
            binding.automatedName.setText(templateDetails.getName());
            binding.automatedDescription.setText(templateDetails.getDescription());
            // The switch mirrors the stored status: it is checked only for ACTIVE.
            binding.automatedSwitch.setCheckedWithoutNotification(MessageBlastAutomatedStatus.ACTIVE.equals(templateDetails.getAutomatedStatus()));
            binding.continueButton.setVisibility(View.GONE);
        } else {
            // Header order for non-automated templates: an empty stored title, not working title,
            // gets the create-message string; otherwise the intent header is used, and failing
            // that the template name.
            if (StringJavaUtils.isNullOrEmpty(templateDetails.getTitle())) {
                binding.header.setText(R.string.message_blast_create_title);
            } else if (!StringJavaUtils.isNullOrEmpty(header)) {
                binding.header.setText(header);
            } else {
                binding.header.setText(templateDetails.getName());
            }
            binding.automatedLayout.setVisibility(View.GONE);
            binding.continueButton.setVisibility(View.VISIBLE);
        }
        // Keyed on the working URL: a loaded thumbnail with an edit button, or just the add-image
        // button.
        if (!StringJavaUtils.isNullOrEmpty(imageUrl)) {
            binding.image.setVisibility(View.VISIBLE);
            binding.imageEdit.setVisibility(View.VISIBLE);
            binding.addImage.setVisibility(View.GONE);
            final String url = ThumbnailsUtils.getThumbnailCoverUrl(this, imageUrl);
            GlideModule.load(this, url, binding.image);
        } else {
            binding.image.setVisibility(View.GONE);
            binding.imageEdit.setVisibility(View.GONE);
            binding.addImage.setVisibility(View.VISIBLE);
        }
        // All three texts must be non-empty before any of them is shown; if one is missing, the
        // hint replaces all three. validateTemplate applies the same rule to enable continue.
        if (StringJavaUtils.isNullOrEmpty(title) || StringJavaUtils.isNullOrEmpty(body) || StringJavaUtils.isNullOrEmpty(bodyShort)) {
            showHintView();
        } else {
            hideHintView();
        }
        binding.title.setText(title);
        binding.body.setText(body);
        binding.bodyShort.setText(bodyShort);
        binding.continueButton.setEnabled(validateTemplate());
    }

    private void showHintView() {
        binding.hintTitle.setVisibility(View.VISIBLE);
        binding.hintDescription.setVisibility(View.VISIBLE);

        binding.title.setVisibility(View.GONE);
        binding.bodyDivider.setVisibility(View.GONE);
        binding.body.setVisibility(View.GONE);
        binding.bodyShortDivider.setVisibility(View.GONE);
        binding.bodyShort.setVisibility(View.GONE);
    }

    private void hideHintView() {
        binding.hintTitle.setVisibility(View.GONE);
        binding.hintDescription.setVisibility(View.GONE);

        binding.title.setVisibility(View.VISIBLE);
        binding.bodyDivider.setVisibility(View.VISIBLE);
        binding.body.setVisibility(View.VISIBLE);
        binding.bodyShortDivider.setVisibility(View.VISIBLE);
        binding.bodyShort.setVisibility(View.VISIBLE);
    }

    /**
     * Example: title and body set but bodyShort empty gives false, which keeps continue disabled.
     */
    private boolean validateTemplate() {
        return !StringJavaUtils.isNullOrEmpty(title) && !StringJavaUtils.isNullOrEmpty(body) && !StringJavaUtils.isNullOrEmpty(bodyShort);
    }

    /**
     * Fetches the template and renders it. A null or empty key, or a failed request, leaves the
     * screen through onBackPressedAction.
     */
    private void requestMessageBlastTemplateDetails(String templateIdOrInternalName) {
        if (StringJavaUtils.isNullOrEmpty(templateIdOrInternalName)) {
            onBackPressedAction();
            return;
        }

        MessageBlastRequest request = getRequestEndpoint(MessageBlastRequest.class);
        resolve(request.getTemplate(QuameraApplication.getBusinessId(), templateIdOrInternalName), true, true, true,
                templateDetailsResponse -> {
                    // Server values replace the working fields before rendering, so the fetched
                    // template is what the screen shows.
                    templateDetails = templateDetailsResponse.getTemplateDetails();
                    templateId = templateDetails.getId();
                    assignTemplateFields();
                    confWithTemplate();
                    return Unit.INSTANCE;
                },
                dataResponse -> {
                    onBackPressedAction();
                    return Unit.INSTANCE;
                });
    }

    /**
     * Saves changes on the server. On success it adopts the returned template: the working fields
     * are reset from it, the screen re-renders, and templateChanged is set. Then either the
     * activated flow (SMS limits, then dialog) or a saved toast follows, depending on
     * showActivatedDialog. On an error only a toast is shown and the fields are kept. A null
     * response just hides the progress dialog.
     */
    private void requestUpdateMessageBlastTemplateDetails(int templateIdToUpdate, MessageBlastTemplateParams params) {
        showProgressDialog();
        MessageBlastRequest request = QuameraApplication.getRetrofit().create(MessageBlastRequest.class);
        // The response is handled inside runOnUiThread because it updates views and fields.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.putTemplate(QuameraApplication.getBusinessId(), templateIdToUpdate, params), (BaseResponse response) -> runOnUiThread(() -> {
            hideProgressDialog();
            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(this, response);
                    return;
                }
                final MessageBlastTemplateResponse templateDetailsResponse = (MessageBlastTemplateResponse) response;
                // Set only after a successful save, so a failed put does not make back navigation
                // report RESULT_OK.
                templateChanged = true;
                templateDetails = templateDetailsResponse.getTemplateDetails();
                templateId = templateDetails.getId();
                assignTemplateFields();
                confWithTemplate();
                if (showActivatedDialog) {
                    requestSmsManagement();
                } else {
                    UiUtils.showSuccessToast(this, R.string.saved);
                }
            }
        }));
    }

    /**
     * Copies template values into the working fields. A template without an image leaves imageId
     * and imageUrl unchanged, so a previously chosen image is kept. A missing channel priority
     * becomes new MessageBlastChannelPriority(true).
     */
    private void assignTemplateFields() {
        if (templateDetails.getImage() != null) {
            imageId = templateDetails.getImage().getId();
            imageUrl = templateDetails.getImage().getUrl();
        }
        title = templateDetails.getTitle();
        body = templateDetails.getBody();
        bodyShort = templateDetails.getBodyShort();
        if (templateDetails.getChannelPriority() == null) {
            channelPriority = new MessageBlastChannelPriority(true);
        } else {
            channelPriority = templateDetails.getChannelPriority();
        }
    }

    /**
     * Sends the working fields rather than the stored template, so unsaved edits of a
     * non-automated template are what go out, together with the current recipients and channel
     * priority. On an error only a toast is shown.
     */
    private void requestMessageBlastOneTimeSend() {
        showProgressDialog();
        final PostMessageBlastOneTimeSendRequest request = QuameraApplication.getRetrofit().create(PostMessageBlastOneTimeSendRequest.class);
        final MessageBlastSendParams.Builder paramsBuilder = new MessageBlastSendParams.Builder();
        paramsBuilder.title(title)
                .body(body)
                .bodyShort(bodyShort)
                .imageId(imageId);
        paramsBuilder.recipients(messageBlastRecipients)
                .channelPriority(channelPriority);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), templateId, paramsBuilder.build()),
                messageBlastResponse -> runOnUiThread(() -> {
                    hideProgressDialog();
                    if (messageBlastResponse != null) {
                        if (messageBlastResponse.hasException()) {
                            UiUtils.showToastFromException(this, messageBlastResponse);
                            return;
                        }
                        // Analytics fire only after a send succeeds.
                        getAnalyticsResolver().reportMessageBlastSent();
                        reportEvent(BusinessMessageBlastsEventAction.VIEW_OPENED, BusinessMessageBlastsScreenName.MESSAGE_BLASTS_SENT);

                        // The success dialog uses the tick icon and the message-sent strings.
                        final ConfirmDialogViewModel.EntryDataObject entry = new ConfirmDialogViewModel.EntryDataObject(
                                new CircleModalIconParams(new CircleModalIconParams.Content.Icon(R.drawable.control_tick_large), CircleModalIconParams.Type.Positive),
                                getString(R.string.message_blast_template_message_sent),
                                null,
                                getString(R.string.message_blast_template_message_sent_description),
                                null,
                                QuameraColor.ContentPrimary,
                                new BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
                                new ConfirmDialogViewModel.ButtonData(getString(R.string.got_it), new ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black), () -> {
                                    // The button and the dialog's closing callback both finish
                                    // with result code 1 and no data.
                                    NavigationUtilsOld.finishWithResult(this, 1, null);
                                    return Unit.INSTANCE;
                                }),
                                null,
                                null,
                                null,
                                null,
                                true,
                                () -> {
                                    NavigationUtilsOld.finishWithResult(this, 1, null);
                                    return Unit.INSTANCE;
                                }
                        );
                        navigateTo(entry);
                    }
                }));
    }

    /**
     * Asks the server how many of the recipients there are in total and how many have agreements.
     * If everyone has one, the cost estimation runs straight away with gdpr true; otherwise a
     * warning dialog lets the user choose.
     */
    private void requestMessageBlastGdprCounter() {
        showProgressDialog();
        final PostMessageBlastCounter counterRequest = QuameraApplication.getRetrofit().create(PostMessageBlastCounter.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(counterRequest.post(QuameraApplication.getBusinessId(), messageBlastRecipients),
                response -> runOnUiThread(() -> {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this, response);
                            return;
                        }

                        final MessageBlastCounterResponse messageBlastCounterResponse = (MessageBlastCounterResponse) response;
                        final int allCustomers = messageBlastCounterResponse.getAllCustomers();
                        final int customersWithAgreements = messageBlastCounterResponse.getCustomersWithAgreements();
                        // Example: 100 customers, 60 with agreements. The description names 100
                        // clients and 40 without agreement, the first button offers 60, and the
                        // second offers all 100. With 0 agreements the send-all button takes the
                        // first slot and the second is empty.
                        if (allCustomers > customersWithAgreements) {
                            final ConfirmDialogViewModel.ButtonData buttonWithAgreements = new ConfirmDialogViewModel.ButtonData(
                                    StringUtils.formatSafe(getString(R.string.message_blast_gdpr_send_with_agreements), customersWithAgreements),
                                    new ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                                    () -> {
                                        // Each choice hands the estimation to postDelayedAction
                                        // instead of running it inside the button callback.
                                        postDelayedAction(() -> requestMessageBlastCostEstimation(true));
                                        return Unit.INSTANCE;
                                    });
                            final ConfirmDialogViewModel.ButtonData buttonAll = new ConfirmDialogViewModel.ButtonData(
                                    StringUtils.formatSafe(getString(R.string.message_blast_gdpr_send_all), allCustomers),
                                    new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                    () -> {
                                        postDelayedAction(() -> requestMessageBlastCostEstimation(false));
                                        return Unit.INSTANCE;
                                    });

                            // The quantity string uses allCustomers both to pick the plural form
                            // and as the number shown.
                            final ConfirmDialogViewModel.EntryDataObject entry = new ConfirmDialogViewModel.EntryDataObject(
                                    new CircleModalIconParams(new CircleModalIconParams.Content.Icon(R.drawable.control_warning_large), CircleModalIconParams.Type.Warning),
                                    getString(R.string.message_blast_gdpr_title),
                                    null,
                                    StringUtils.formatSafe(getString(R.string.message_blast_gdpr_description),
                                            getResources().getQuantityString(R.plurals.plural_clients, allCustomers, allCustomers),
                                            (allCustomers - customersWithAgreements)
                                    ),
                                    null,
                                    QuameraColor.ContentPrimary,
                                    new BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
                                    customersWithAgreements > 0 ? buttonWithAgreements : buttonAll,
                                    customersWithAgreements > 0 ? buttonAll : null,
                                    new ConfirmDialogViewModel.ButtonData(getString(R.string.cancel), new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White), () -> Unit.INSTANCE)
                            );
                            navigateTo(entry);
                        } else {
                            requestMessageBlastCostEstimation(true);
                        }
                    }
                }));
    }

    /**
     * Stores the chosen agreement mode on the recipients. bodyShort and the channel priority go
     * only on the copy sent to the estimate endpoint; the stored recipients keep just the
     * agreement flag.
     */
    private void requestMessageBlastCostEstimation(boolean gdpr) {
        messageBlastRecipients = messageBlastRecipients.copyWithAgreements(gdpr);
        final MessageBlastCostEstimationRequest requestEndpoint = getRequestEndpoint(MessageBlastCostEstimationRequest.class);
        resolve(requestEndpoint.post(QuameraApplication.getBusinessId(), messageBlastRecipients.copyWithBodyShortAndChannelPriority(bodyShort, channelPriority)),
                response -> {
                    if (response.getReceivers() != null) {
                        BaseDataResponse<MessageBlastCostEstimation> dataResponse;
                        // The answer decides the final mode. The with-agreement estimate is used
                        // only when gdpr was asked for and it has data; otherwise the recipients
                        // switch to agreements false and the without-agreement estimate is used.
                        // Example: gdpr true but no with-agreement data leaves the recipients with
                        // agreements false for the later send.
                        if (gdpr && response.getReceivers().getWithAgreementEstimation() != null && response.getReceivers().getWithAgreementEstimation().getData() != null) {
                            messageBlastRecipients = messageBlastRecipients.copyWithAgreements(true);
                            dataResponse = response.getReceivers().getWithAgreementEstimation();
                        } else {
                            messageBlastRecipients = messageBlastRecipients.copyWithAgreements(false);
                            dataResponse = response.getReceivers().getWithoutAgreementEstimation();
                        }
                        // When the chosen estimate has no data, nothing opens and the user stays
                        // here. When getSmsEmpty is true, the limit dialog gets only the receiver
                        // count; otherwise the confirm dialog gets the whole estimate.
                        // onActivityResult starts the send when a confirmation result comes back.
                        if (dataResponse != null && dataResponse.getData() != null) {
                            MessageBlastCostEstimation data = dataResponse.getData();
                            if (data.getSmsEmpty()) {
                                NavigationUtilsOld.ConfirmMessageBlastSendingWithSmsLimitDialog.startActivity(this, data.getReceiversAmount());
                            } else {
                                navigateTo(new ConfirmMessageBlastSendingDialogActivity.EntryDataObject(data));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * Called only from a successful save after the switch was turned on. It fetches the free SMS
     * limit and part price and passes both to the activated dialog; an error ends with a toast.
     */
    private void requestSmsManagement() {
        showProgressDialog();
        SmsManagementRequest request = QuameraApplication.getRetrofit().create(SmsManagementRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()),
                response -> runOnUiThread(() -> {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this, response);
                        } else {
                            final GetSmsManagementResponse smsManagementResponse = (GetSmsManagementResponse) response;
                            NavigationUtilsOld.MessageBlastTemplateActivatedDialog.startActivity(this, smsManagementResponse.getCurrentLimitFree(), smsManagementResponse.getPartPrice());
                        }
                    }
                }));
    }

    /**
     * All screen analytics go through here and are dropped when no entry source was given.
     */
    private void reportEvent(BusinessMessageBlastsEventAction action, BusinessMessageBlastsScreenName screen) {
        if (entrySource != null) {
            getAnalyticsResolver().reportBusinessMessageBlastsAction(screen, action, entrySource);
        }
    }
}
