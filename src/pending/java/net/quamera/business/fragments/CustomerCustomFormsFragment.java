/*
 * Lists a customer's custom forms in a paged list and handles the form the user taps: a signed
 * form is opened, and an unsigned one leads to a dialog. That dialog's chosen action can be a
 * photo upload, on-device signing or a notification to the client. A tapped row is kept in
 * selectedCustomForm, which the later activity results, the upload and the notification all read
 * to know which form they act on. Loading page 1 clears the list and the scroll state, while later
 * pages come from the scroll listener and are appended. A successful upload or a finished signing
 * reloads from page 1 so the new state shows.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.databinding.DataBindingUtil;

import java.io.File;
import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.databinding.FragmentCustomerCustomFormsBinding;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormRequest;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormSignatureRequest;
import net.quamera.business.lib.connection.request.business.customforms.GetCustomFormsRequest;
import net.quamera.business.lib.connection.response.business.consentforms.CustomFormsResponse;
import net.quamera.business.lib.data.business.customforms.CustomForm;
import net.quamera.business.lib.data.business.customforms.CustomFormActionToTake;
import net.quamera.business.lib.data.business.customforms.SignedCustomFormParams;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.customforms.CustomItemView;
import net.quamera.business.views.header.TextHeaderView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CustomerCustomFormsFragment extends BaseFragment {

    /**
     * Set in onCreateView; the request callbacks write to its views, so a request must not be
     * started before the view exists.
     */
    private FragmentCustomerCustomFormsBinding binding;

    /**
     * Filled by initData from the arguments and sent with every list request.
     */
    private int customerId;

    /**
     * Holds every page loaded so far; page 1 clears it, other pages append, and the same list
     * object is handed to the adapter.
     */
    private ArrayList<CustomForm> customForms = new ArrayList<>();
    /**
     * Set when a row is tapped and kept afterwards; the action result, the photo upload and the
     * notification all use its uuid.
     */
    private CustomForm selectedCustomForm;
    /**
     * Created with the fragment and attached to the list in confViews, before any data arrives.
     */
    private CustomFormsAdapter adapter = new CustomFormsAdapter(getContextActivity());

    /**
     * Once paging is set up in requestConsentForms, the list view calls this with the next page
     * number to load.
     */
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener onScrollListener = page -> requestConsentForms(page);

    /**
     * Fed by handlePhotoActivityResult in onActivityResult; when an image is ready, its file path
     * is uploaded as the signed copy of the selected form.
     */
    private RequestImageUtils.StandardPhotoActivityResultListener standardPhotoActivityResultListener = new RequestImageUtils.StandardPhotoActivityResultListener(this, true, AdjustBusinessImageFragment.Mode.MODE_DONT_ADJUST,
            false) {
        @Override
        public void onImageReady(String imagePath) {
            uploadSignedConsent(imagePath);
        }

        @Override
        public void onImageFailed() {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the photo helper first; the switch then reacts only to the
        // two form request codes and ignores the rest.
        RequestImageUtils.handlePhotoActivityResult(requestCode, resultCode, data, standardPhotoActivityResultListener);

        switch (requestCode) {
            // consent form signing finished
            case 364:
                if (resultCode == Activity.RESULT_OK) {
                    requestConsentForms(1);
                }
                break;
            // action chosen for a form that still needs a signature
            case 367:
                if (resultCode == Activity.RESULT_OK && selectedCustomForm != null) {
                    // The extra is read only after a successful result with a form selected; an
                    // action other than the three below does nothing.
                    CustomFormActionToTake actionToTake = (CustomFormActionToTake) data.getSerializableExtra("action_to_take");
                    if (CustomFormActionToTake.UPLOAD.equals(actionToTake)) {
                        // The picked image later comes back through onActivityResult to
                        // standardPhotoActivityResultListener.
                        onPhotoSourcePickerRequested(false);
                    } else if (CustomFormActionToTake.SIGN.equals(actionToTake)) {
                        getViewManager().onConsentFormSigningRequested(selectedCustomForm);
                    } else if (CustomFormActionToTake.SEND_NOTIFICATION.equals(actionToTake)) {
                        sendConsentFormNotificationToClient();
                    }
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_custom_forms, container, false);

        // initData must run first because requestConsentForms sends customerId, and confViews
        // attaches the adapter before the first response fills it.
        initData();
        confViews();
        requestConsentForms(1);

        return binding.getRoot();
    }

    private void initData() {
        // Reads the key that newInstance writes; the int stored there as a Serializable is read
        // back as an int.
        customerId = getArguments().getInt("customer_id");
    }

    private void confViews() {
        binding.customForms.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        binding.customForms.setAdapter(adapter);

        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                // The back control closes the screen with a canceled result and no data.
                getViewManager().onCloseWithResult(CustomerCustomFormsFragment.this, Activity.RESULT_CANCELED, null);
            }

            @Override
            public void onRightObjClicked() {

            }
        });
    }

    public static CustomerCustomFormsFragment newInstance(int customerId) {
        final CustomerCustomFormsFragment fragment = new CustomerCustomFormsFragment();
        // Only a request code is set here; no target fragment is attached.
        fragment.setTargetFragment(null, 380);
        Bundle args = new Bundle();

        args.putSerializable("customer_id", customerId);
        fragment.setArguments(args);

        return fragment;
    }

    private void sendConsentFormNotificationToClient() {
        // Hidden again in the callback whether the call succeeds, fails or returns null.
        showProgressDialog();

        CustomFormRequest request = QuameraApplication.getRetrofit().create(CustomFormRequest.class);
        // The callback runs off the main thread, so UI work is posted to the UI thread. The
        // progress dialog is hidden whatever the response.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.notify(QuameraApplication.getBusinessId(), selectedCustomForm.getUuid()), response -> getContextActivity().runOnUiThread(() -> {
            hideProgressDialog();
            // A null response closes the dialog silently, with no toast.
            if (response != null) {

                if (response.hasException()) {
                    UiUtils.showToastFromException(getContextActivity(), response);
                } else {
                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.sent));
                }
            }
        }));
    }

    private void uploadSignedConsent(String imagePath) {
        // The upload is keyed by the selected form's uuid, so without a selection the picked image
        // is dropped.
        if (selectedCustomForm == null) {
            return;
        }
        showProgressDialog();

        File file = new File(imagePath);

        CustomFormSignatureRequest request = QuameraApplication.getRetrofit().create(CustomFormSignatureRequest.class);
        // The MIME type comes from the path's extension, for example "photo.jpg" gives "jpg" and
        // then "image/jpeg"; the file is sent as a photo document for the selected form.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.post(QuameraApplication.getBusinessId(), selectedCustomForm.getUuid(), SignedCustomFormParams.DocumentType.photo,
                        RequestBody.create(MediaType.parse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(imagePath))), file)),
                response -> getContextActivity().runOnUiThread(() -> {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.file_uploaded));
                            // Reload from the first page so the newly uploaded form shows its new
                            // state.
                            requestConsentForms(1);
                        }
                    }
                })
        );
    }

    /**
     * Page 1 shows the progress dialog and resets both the list and the scroll state; higher pages
     * append quietly.
     */
    private void requestConsentForms(int page) {
        if (page == 1) {
            showProgressDialog();
            customForms.clear();
            binding.customForms.resetState();
        }

        GetCustomFormsRequest request = QuameraApplication.getRetrofit().create(GetCustomFormsRequest.class);
        // Sends the business, the customer, two filters left unset, the page number and a page
        // size of 20.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), customerId, null, null, page, 20), response -> getContextActivity().runOnUiThread(() -> {
            hideProgressDialog();
            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(getContextActivity(), response);
                } else {
                    CustomFormsResponse customFormsResponse = (CustomFormsResponse) response;

                    // New forms are appended to those of earlier pages.
                    customForms.addAll(customFormsResponse.getCustomForms());

                    // The zero state shows only when no page has produced any form at all.
                    if (customForms.isEmpty()) {
                        binding.zeroState.setVisibility(View.VISIBLE);
                    } else {
                        binding.customForms.setVisibility(View.VISIBLE);
                        adapter.setItems(customForms);

                        // If canAddMoreElements is true, the list is told only the new total;
                        // otherwise paging is configured with a threshold of 3, the server total
                        // and the loaded size, and a bottom loader is added. With a count of 45
                        // the loaded size runs 20, 40, 45.
                        if (binding.customForms.canAddMoreElements()) {
                            binding.customForms.notifyItemsLoaded(customForms.size());
                        } else {
                            binding.customForms.configureOnScrollUpdates(true, 3,
                                    customFormsResponse.getCount(), customForms.size(), onScrollListener);
                            adapter.setAddingLoaderToBottom(getContextActivity(), customFormsResponse.getCount());
                        }
                    }
                }
            }
        }));
    }

    /**
     * Renders each form as a CustomItemView and wires the tap handling that picks the form's flow.
     */
    private class CustomFormsAdapter extends SimpleRecyclerAdapter<CustomForm, CustomItemView, CustomItemView> {

        public CustomFormsAdapter(Context context) {
            super(context, false, false);
        }

        @Override
        public CustomItemView createItem() {
            return new CustomItemView(CustomerCustomFormsFragment.this.getContext());
        }

        @Override
        public void onBindItem(final CustomItemView itemView, int position, final CustomForm customForm) {
            itemView.assign(customForm);
            itemView.setOnClickListener(v -> {
                // Stored before branching so that the dialog's result and any upload act on this
                // form.
                selectedCustomForm = customForm;
                // A form with a signed value opens its signed view; otherwise the
                // signature-required dialog is requested.
                if (customForm.getSigned() != null) {
                    getViewManager().onConsentFormSignedRequested(customForm);
                } else {
                    onConsentFormSignatureRequiredDialogRequested();
                }
            });
        }
    }
}
