/*
 * Shows a consent form in one of three modes (preview, signing or signed), configured from the
 * arguments written by the three static factory methods. When no photo URL is given, the inner
 * adapter renders the form as a list: a title row, one row per field, a signature box and, in
 * signing mode only, a save row. In signing mode the rows write user input straight into the
 * shared customFormFields list and the signature bytes, and the save button is enabled only when
 * shouldEnableSaveButton passes. Saving first uploads the form values and then the signature. In
 * signed mode a stored photo or the signature image is downloaded with authenticated headers, and
 * an action result chooses between downloading a PDF and emailing the form.
 */
package net.quamera.business.fragments.customforms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentCustomFormBinding;
import net.quamera.business.fragments.BaseFragment;
import net.quamera.business.lib.connection.request.Request;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormEmailRequest;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormRequest;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormSignatureRequest;
import net.quamera.business.lib.data.business.customforms.CustomForm;
import net.quamera.business.lib.data.business.customforms.CustomFormActionToTake;
import net.quamera.business.lib.data.business.customforms.CustomFormField;
import net.quamera.business.lib.data.business.customforms.CustomFormFieldType;
import net.quamera.business.lib.data.business.customforms.CustomFormTemplate;
import net.quamera.business.lib.data.business.customforms.SignedCustomFormParams;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.DownloadUtils;
import net.quamera.business.utils.FileUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.ProximaCheckBox;
import net.quamera.business.views.customforms.SignatureBoxView;
import net.quamera.business.views.header.TextHeaderView;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class CustomFormFragment extends BaseFragment {

    /**
     * Request codes checked in onActivityResult. A REQUEST_SIGNATURE result carries the signature
     * bytes under "bitmap", and a REQUEST_ACTION_REQUIRED result carries the chosen action under
     * "action_to_take".
     */
    private static final int REQUEST_SIGNATURE       = 365;
    private static final int REQUEST_ACTION_REQUIRED = 368;

    private FragmentCustomFormBinding binding;

    private CustomFormAdapter       customFormAdapter;
    /**
     * The rows and the save logic share this list. In signing mode the row listeners change these
     * field objects in place, and onSaveClicked sends the same list, so no separate step is needed
     * to collect the input.
     */
    private ArrayList<CustomFormField> customFormFields;
    private CustomFormDisplayMode   displayMode;
    /**
     * Inflated once in confViews and handed to the adapter as the last row in signing mode. It is
     * checked again after every field change and after each new signature.
     */
    private ProximaView             saveView;

    private String customFormId;
    private String clientName;
    private String signatureUrl;
    private String photoUrl;
    private String consentTitle;
    /**
     * Formatted short date shown in the signature box. Signing uses today, signed uses the
     * server's signing time, and preview leaves it empty.
     */
    private String signedDate;

    /**
     * Holds PNG bytes when loaded from the server in signed mode, or the bytes returned by the
     * signature screen in signing mode. While it is null the signature row shows nothing and save
     * stays disabled.
     */
    private byte[] signature;

    /**
     * Chooses which URL downloadImage loads and what the target does with the bitmap. It is set
     * true only in signed mode when there is no photo and there is a signature URL.
     */
    private boolean isImageSignature = false;


    /**
     * PREVIEW hides stored values and disables inputs, SIGNING lets the user fill in and sign the
     * form, and SIGNED shows the stored values read-only.
     */
    private enum CustomFormDisplayMode {PREVIEW, SIGNED, SIGNING}


    /**
     * Kept in a field because Picasso holds targets only by weak reference; a local target could
     * be collected before the bitmap arrives. The same callback serves both the photo download and
     * the signature download.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            hideProgressDialog();

            // The signature is encoded to PNG (the quality value has no effect on lossless PNG) so
            // onBindViewHolder can decode it back with BitmapFactory.
            if (isImageSignature) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                signature = stream.toByteArray();

                // in signed mode the signature box is the last item
                customFormAdapter.notifyItemChanged(customFormAdapter.getItemCount() - 1);
                // In signed mode confViews never makes the list visible, so it is shown only here,
                // once the signature row can display the image.
                binding.customForm.setVisibility(View.VISIBLE);
            } else {
                // Photo mode shows only the image; the form list stays hidden and no adapter
                // exists.
                binding.photo.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // A failure on either download shows a connection-error toast and closes the fragment
            // with RESULT_CANCELED.
            hideProgressDialog();
            UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.no_connection_title));
            getViewManager().onCloseWithResult(CustomFormFragment.this, Activity.RESULT_CANCELED, null);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };


    private TextHeaderView.OnHeaderStatusListener onHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onRightObjClicked() {
            // Only signed mode responds, and it is the only mode that gets the share icon in
            // confViews.
            if (CustomFormDisplayMode.SIGNED.equals(displayMode)) {
                onDownloadSignedConsentDialogRequested();
            }
        }

        @Override
        public void onLeftObjClicked() {
            // Makes the bottom menu visible again before closing without a result.
            getViewManager().onSetDownMenuVisibility(View.VISIBLE);
            getViewManager().onCloseWithResult(CustomFormFragment.this, Activity.RESULT_CANCELED, null);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == REQUEST_SIGNATURE) && (resultCode == Activity.RESULT_OK)) {
            // Replaces any earlier signature. The signature row redraws from these bytes when it
            // is rebound, and save is checked again because the signature is the final
            // requirement.
            signature = (byte[]) data.getSerializableExtra("bitmap");
            // in signing mode the signature box sits just before the save button
            customFormAdapter.notifyItemChanged(customFormAdapter.getItemCount() - 2);
            saveView.setEnabled(shouldEnableSaveButton());
        } else if ((requestCode == REQUEST_ACTION_REQUIRED) && (resultCode == Activity.RESULT_OK)) {
            // Any value other than DOWNLOAD_PDF, including a missing extra, falls through to
            // sending the email.
            Serializable actionToTake = data.getSerializableExtra("action_to_take");

            if (CustomFormActionToTake.DOWNLOAD_PDF.equals(actionToTake)) {
                downloadPdf();
            } else {
                sendEmail();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData must run before confViews, because confViews and the adapter constructor read
        // the mode, the URLs and the field list.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_form, container, false);
        initData();
        confViews();

        return binding.getRoot();
    }


    private void initData() {
        // The keys match those written by the factories, and each factory puts all eight keys.
        displayMode = (CustomFormDisplayMode) getArguments().getSerializable("mode");
        customFormId = getArguments().getString("custom_form_id");
        customFormFields = (ArrayList) getArguments().getSerializable("custom_form_fields");
        consentTitle = getArguments().getString("custom_form_title");
        clientName = getArguments().getString("client_name");
        signatureUrl = getArguments().getString("signature_url");
        photoUrl = getArguments().getString("photo_url");
        signedDate = getArguments().getString("date");
    }


    @Override
    public boolean onBackRequested() {
        // Dismisses any progress dialog left open by a pending download or request before the
        // normal back handling.
        onHideProgressDialog();
        return super.onBackRequested();
    }


    private void confViews() {
        binding.header.setOnHeaderStatusListener(onHeaderStatusListener);

        // An empty photo URL means the form is drawn as a list. Otherwise a stored photo of the
        // form replaces the list and no adapter is created.
        if (StringUtils.isNullOrEmpty(photoUrl)) {
            binding.photo.setVisibility(View.GONE);

            customFormAdapter = new CustomFormAdapter();
            binding.customForm.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
            binding.customForm.setAdapter(customFormAdapter);

            // Signing removes the list's elevation and paints the root white, so the form reads as
            // a flat page.
            if (displayMode == CustomFormDisplayMode.SIGNING) {
                ViewCompat.setElevation(binding.customForm, 0);
                ContextUtils.setBackgroundResource(binding.root, R.color.white);
            } else if (displayMode == CustomFormDisplayMode.SIGNED && !StringUtils.isNullOrEmpty(signatureUrl)) {
                isImageSignature = true;
                downloadImage();
            }

        } else {
            binding.photo.setVisibility(View.VISIBLE);
            binding.customForm.setVisibility(View.GONE);

            downloadImage();
        }

        // Header set-up per mode. Only signed mode gets the right-hand share icon.
        if (displayMode == CustomFormDisplayMode.SIGNED) {
            binding.header.setRightImage(R.drawable.portfolio_share_small);
            binding.header.setTitle(R.string.custom_forms_details);
        } else if (displayMode == CustomFormDisplayMode.SIGNING) {
            ContextUtils.setBackgroundResource(binding.customForm, R.color.white);
            binding.header.setTitle(R.string.custom_form_sign_the_form);
            ((LinearLayout.LayoutParams) binding.customForm.getLayoutParams()).setMargins(0, 0, 0, 0);

            binding.customForm.setVisibility(View.VISIBLE);
        } else {
            binding.header.setTitle(R.string.custom_forms_consent_preview);
            binding.customForm.setVisibility(View.VISIBLE);
        }

        // Inflated with a null parent, so the layout's root layout_* attributes are not applied.
        // The view is created in every mode but appears only as a signing-mode row.
        saveView = (ProximaView) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_save, null);
        saveView.setOnClickListener(view -> onSaveClicked());
        // Starts disabled because no signature exists yet.
        saveView.setEnabled(false);
    }


    private void onSaveClicked() {
        // Saving takes two steps: the field values go first, and the signature upload starts only
        // from this request's success callback. The progress dialog stays open across both
        // requests.
        showProgressDialog();

        CustomFormRequest uploadFormRequest = QuameraApplication.getRetrofit().create(CustomFormRequest.class);
        CustomForm        customForm        = new CustomForm(customFormFields);

        // The callback switches to the UI thread because it touches views and dialogs.
        QuameraApplication.getConnectionHandlerAsync().addRequest(uploadFormRequest.put(QuameraApplication.getBusinessId(), customFormId, customForm), response -> getContextActivity().runOnUiThread(() -> {
            if (response != null) {
                // An error hides the dialog and shows a toast built from the exception. A null
                // response only hides the dialog, with no message.
                if (response.hasException()) {
                    hideProgressDialog();

                    UiUtils.showToastFromException(getContextActivity(), response);
                } else {
                    uploadSignature();
                }
            } else {
                hideProgressDialog();
            }
        }));
    }


    private void uploadSignature() {
        CustomFormSignatureRequest uploadSignatureRequest = QuameraApplication.getRetrofit().create(CustomFormSignatureRequest.class);

        // The signature bytes become the request body as they are, labelled image/bmp whatever
        // encoding they hold.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/bmp"), signature);
        QuameraApplication.getConnectionHandlerAsync().addRequest(uploadSignatureRequest.post(QuameraApplication.getBusinessId(), customFormId, SignedCustomFormParams.DocumentType.signature, requestBody), response -> getContextActivity().runOnUiThread(() -> {
            // Success closes the fragment with RESULT_OK. An error shows a toast and keeps the
            // form open so the user can retry.
            hideProgressDialog();
            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(getContextActivity(), response);
                } else {
                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.custom_form_signed));
                    getViewManager().onCloseWithResult(CustomFormFragment.this, Activity.RESULT_OK, null);
                }
            }
        }));
    }


    /**
     * Builds a new OkHttp client and Picasso instance on each call, so every image request carries
     * the access-token and API-key headers from the interceptor.
     */
    private void downloadImage() {
        showProgressDialog();

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    okhttp3.Request request = chain.request().newBuilder()
                            .addHeader("X-ACCESS-TOKEN", QuameraApplication.getAccessToken())
                            .addHeader("X-Api-Key", Request.SERVER.getApiKey())
                            .build();

                    return chain.proceed(request);
                })
                .build();

        Picasso picasso = new Picasso.Builder(getContextActivity())
                .downloader(new OkHttp3Downloader(client))
                .build();

        // isImageSignature picks the signature URL or the photo URL, and target handles the result
        // either way.
        picasso.load(isImageSignature ? signatureUrl : photoUrl).into(target);
    }


    private void downloadPdf() {
        // The server path is built from the business id and the form id. The local file is named
        // with a timestamp plus ".pdf".
        DownloadUtils.downloadFile(getContextActivity(), "me/businesses/" + QuameraApplication.getBusinessId() + "/consents/" + customFormId + "/pdf/", FileUtils.getTimeStamp() + ".pdf");
    }


    private void sendEmail() {
        // Unlike the save flow, a null response here simply closes the dialog without feedback.
        showProgressDialog();

        CustomFormEmailRequest customFormEmailRequest = QuameraApplication.getRetrofit().create(CustomFormEmailRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(customFormEmailRequest.post(QuameraApplication.getBusinessId(), customFormId), response -> getContextActivity().runOnUiThread(() -> {
            hideProgressDialog();

            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(getContextActivity(), response);
                } else {
                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.custom_form_email_sent));
                }
            }
        }));
    }


    /**
     * Returns true only when every CHECKBOX field is ticked, every INPUT field holds non-empty
     * text and a signature exists; TEXT fields are ignored. For example, with one filled input and
     * one unticked checkbox it returns false at the checkbox, even if a signature is present.
     */
    private boolean shouldEnableSaveButton() {

        for (CustomFormField field : customFormFields) {
            if (field.getType().equals(CustomFormFieldType.CHECKBOX)) {
                if (!field.getValueBoolean()) {
                    return false;
                }
            } else if (field.getType().equals(CustomFormFieldType.INPUT)) {
                if (StringUtils.isNullOrEmpty(field.getValueString())) {
                    return false;
                }
            }
        }

        return (signature != null);
    }


    /**
     * Preview uses the template's fields and title, with every other string empty. As a result
     * there is no download, no client name or date in the signature box, and no save row.
     */
    public static CustomFormFragment newPreviewInstance(CustomFormTemplate consentFormTemplate) {
        CustomFormFragment fragment = new CustomFormFragment();
        // Registers no target fragment, only the request code 364. The same call appears in all
        // three factories.
        fragment.setTargetFragment(null, 364);

        Bundle arguments = new Bundle();
        arguments.putSerializable("mode", CustomFormDisplayMode.PREVIEW);
        arguments.putSerializable("custom_form_fields", consentFormTemplate.getFields());
        arguments.putString("custom_form_title", consentFormTemplate.getTitle());
        arguments.putString("custom_form_id", "");
        arguments.putString("client_name", "");
        arguments.putString("signature_url", "");
        arguments.putString("photo_url", "");
        arguments.putString("date", "");
        fragment.setArguments(arguments);

        return fragment;
    }


    /**
     * The URLs are left empty, so confViews takes the list path with no download. The date shown
     * is today's, formatted as a short date.
     */
    public static CustomFormFragment newSigningInstance(CustomForm customForm) {
        CustomFormFragment fragment = new CustomFormFragment();
        fragment.setTargetFragment(null, 364);

        Bundle arguments = new Bundle();
        arguments.putSerializable("mode", CustomFormDisplayMode.SIGNING);
        arguments.putString("custom_form_id", customForm.getUuid());
        arguments.putSerializable("custom_form_fields", customForm.getFormFields());
        arguments.putString("custom_form_title", customForm.getFormTitle());
        arguments.putString("client_name", customForm.getCustomerFullName());
        arguments.putString("signature_url", "");
        arguments.putString("photo_url", "");
        arguments.putString("date", LocalizationHelper.formatShortDate(CalendarUtils.getCalendarInstance().getTime()));
        fragment.setArguments(arguments);

        return fragment;
    }


    /**
     * Both URLs come from the stored form. The date is parsed from the API's signed string and
     * then reformatted as a short date.
     */
    public static CustomFormFragment newSignedInstance(CustomForm customForm) {
        CustomFormFragment fragment = new CustomFormFragment();
        fragment.setTargetFragment(null, 364);

        Bundle arguments = new Bundle();
        arguments.putSerializable("mode", CustomFormDisplayMode.SIGNED);
        arguments.putString("custom_form_id", customForm.getUuid());
        arguments.putSerializable("custom_form_fields", customForm.getFormFields());
        arguments.putString("custom_form_title", customForm.getFormTitle());
        arguments.putString("client_name", customForm.getCustomerFullName());
        arguments.putString("signature_url", customForm.getSignature());
        arguments.putString("photo_url", customForm.getPhoto());
        arguments.putString("date", LocalizationHelper.formatShortDate(DateUtils.formatDateApiStringForCalendar(customForm.getSigned()).getTime()));
        fragment.setArguments(arguments);

        return fragment;
    }


    /**
     * Builds the row-type list once, at construction, from customFormFields. Rows 1 to n map to
     * fields 0 to n−1. For example, fields [TEXT, INPUT, CHECKBOX] in signing mode give types
     * [0,1,2,3,4,5], six rows, with the signature box at count−2 and save at count−1.
     */
    private class CustomFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int VIEW_TYPE_TITLE      = 0;
        private static final int VIEW_TYPE_PARAGRAPH  = 1;
        private static final int VIEW_TYPE_INPUT      = 2;
        private static final int VIEW_TYPE_CHECKBOX   = 3;
        private static final int VIEW_TYPE_SIGN_BOX   = 4;
        private static final int VIEW_TYPE_SAVE       = 5;

        /**
         * Fixed for the adapter's lifetime; getItemCount and getItemViewType read only this list.
         */
        private ArrayList<Integer> viewTypes = new ArrayList<>();


        CustomFormAdapter() {
            viewTypes.add(VIEW_TYPE_TITLE);

            for (CustomFormField field : customFormFields) {
                switch (field.getType()) {
                    case TEXT:
                        viewTypes.add(VIEW_TYPE_PARAGRAPH);
                        break;

                    case INPUT:
                        viewTypes.add(VIEW_TYPE_INPUT);
                        break;

                    case CHECKBOX:
                        viewTypes.add(VIEW_TYPE_CHECKBOX);
                        break;
                }
            }

            viewTypes.add(VIEW_TYPE_SIGN_BOX);

            // Only signing mode adds the save row, so in the other modes the signature box is the
            // last item.
            if (CustomFormDisplayMode.SIGNING.equals(displayMode)) {
                viewTypes.add(VIEW_TYPE_SAVE);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return viewTypes.get(position);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;

            // The title and the signature box are filled in when created rather than in
            // onBindViewHolder, because each appears once and does not depend on position.
            switch (viewType) {
                case VIEW_TYPE_TITLE:
                    ProximaView paragraph = (ProximaView) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_custom_form_paragraph, null);
                    FontUtils.setTypefaceBold(paragraph);
                    // The title reuses the paragraph layout, restyled bold at the regular font
                    // size.
                    paragraph.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg));
                    paragraph.setText(consentTitle);

                    holder = new TitleViewHolder(paragraph);
                    break;

                case VIEW_TYPE_PARAGRAPH:
                    holder = new ParagraphViewHolder((ProximaView) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_custom_form_paragraph, null));
                    break;

                case VIEW_TYPE_INPUT:
                    holder = new InputViewHolder((InputWithLabelView) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_custom_form_input, null));
                    break;

                case VIEW_TYPE_CHECKBOX:
                    holder = new CheckboxViewHolder((ProximaCheckBox) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_custom_form_checkbox, null));
                    break;

                case VIEW_TYPE_SIGN_BOX:
                    // Drawing is disabled inside the list. In signing mode a tap asks the view
                    // manager for the signature screen, passing the client name and date. Signed
                    // mode hides the hint, since a stored signature is shown.
                    SignatureBoxView signatureBox = new SignatureBoxView(getContextActivity());
                    signatureBox.setSmallHeight();
                    signatureBox.disableDrawing();

                    if (!StringUtils.isNullOrEmpty(clientName)) {
                        signatureBox.assignClient(clientName);
                    }

                    if (!StringUtils.isNullOrEmpty(signedDate)) {
                        signatureBox.assignSignatureDate(signedDate);
                    }

                    if (CustomFormDisplayMode.SIGNING.equals(displayMode)) {
                        signatureBox.setOnClickListener(v -> getViewManager().onConsentSignatureRequested(clientName, signedDate));
                    } else if (CustomFormDisplayMode.SIGNED.equals(displayMode)) {
                        signatureBox.hideHint();
                    }

                    holder = new SignatureBoxViewHolder(signatureBox);
                    break;

                default:
                    // Only the save type reaches this branch; it wraps the single shared saveView.
                    holder = new SaveViewHolder(saveView);
                    break;
            }

            return holder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // the title occupies the first position, so fields are shifted by one
            final int fieldPosition = position - 1;

            if (holder instanceof ParagraphViewHolder) {
                ((ProximaView) holder.itemView).setText(customFormFields.get(fieldPosition).getLabel());

            } else if (holder instanceof InputViewHolder) {
                InputWithLabelView inputWithLabelView = (InputWithLabelView) holder.itemView;
                InputViewHolder inputHolder = (InputViewHolder) holder;
                inputHolder.fieldPosition = fieldPosition;
                inputWithLabelView.setHint(customFormFields.get(fieldPosition).getLabel());

                // Preview shows only the label as a hint; stored values are not filled in.
                if (!displayMode.equals(CustomFormDisplayMode.PREVIEW)) {
                    inputWithLabelView.setText(customFormFields.get(fieldPosition).getValueString());
                }

                if (displayMode.equals(CustomFormDisplayMode.SIGNING)) {
                    // The watcher is added once per row and reads the position stored on the
                    // holder, so it writes to the field shown in this row.
                    if (!inputHolder.hasWatcher) {
                        // The watcher is not replaced on rebind, so the position written just
                        // above is what it uses on the next text change.
                        inputHolder.hasWatcher = true;
                        inputWithLabelView.addTextChangedListener(new AfterTextChangedWatcher() {
                            @Override
                            public void afterTextChanged(Editable s) {
                                customFormFields.get(inputHolder.fieldPosition).setValueString(s.toString());
                                saveView.setEnabled(shouldEnableSaveButton());
                            }
                        });
                    }
                } else {
                    if (displayMode.equals(CustomFormDisplayMode.SIGNED)) {
                        inputWithLabelView.setText(customFormFields.get(fieldPosition).getValueString());
                    }

                    // Preview and signed rows are disabled so they cannot be edited.
                    inputWithLabelView.setEnabled(false);
                }

            } else if (holder instanceof CheckboxViewHolder) {
                ProximaCheckBox checkboxView = (ProximaCheckBox) holder.itemView;
                checkboxView.setText(customFormFields.get(fieldPosition).getLabel());

                if (displayMode.equals(CustomFormDisplayMode.SIGNING)) {
                    // The old listener is removed before setChecked, so restoring the stored value
                    // on a recycled row does not fire the previous listener into another field.
                    // The new listener then captures this bind's fieldPosition.
                    checkboxView.setOnCheckedChangeListener(null);
                    checkboxView.setChecked(customFormFields.get(fieldPosition).getValueBoolean());
                    checkboxView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        customFormFields.get(fieldPosition).setValueBoolean(isChecked);
                        saveView.setEnabled(shouldEnableSaveButton());
                    });
                } else {
                    if (displayMode.equals(CustomFormDisplayMode.SIGNED)) {
                        checkboxView.setChecked(customFormFields.get(fieldPosition).getValueBoolean());
                    }

                    // Preview leaves checkboxes in their default state; signed mode shows the
                    // stored value, disabled in both cases.
                    checkboxView.setEnabled(false);
                }
            } else if (holder instanceof SignatureBoxViewHolder) {
                // Decodes the bytes on every bind. With no signature yet the box keeps whatever it
                // already shows.
                if (signature != null) {
                    ((SignatureBoxView) holder.itemView).assignSignature(BitmapFactory.decodeByteArray(signature, 0, signature.length));
                }
            }
        }


        @Override
        public int getItemCount() {
            return viewTypes.size();
        }


        private class TitleViewHolder extends RecyclerView.ViewHolder {
            public TitleViewHolder(ProximaView itemView) {
                super(itemView);
            }
        }

        private class ParagraphViewHolder extends RecyclerView.ViewHolder {
            public ParagraphViewHolder(ProximaView itemView) {
                super(itemView);
            }
        }

        private class InputViewHolder extends RecyclerView.ViewHolder {
            /**
             * fieldPosition is rewritten on every bind, while hasWatcher ensures a recycled row
             * gets only one text watcher.
             */
            private int     fieldPosition;
            private boolean hasWatcher = false;

            public InputViewHolder(InputWithLabelView itemView) {
                super(itemView);
            }
        }

        private class CheckboxViewHolder extends RecyclerView.ViewHolder {
            public CheckboxViewHolder(ProximaCheckBox itemView) {
                super(itemView);
            }
        }

        private class SignatureBoxViewHolder extends RecyclerView.ViewHolder {
            public SignatureBoxViewHolder(SignatureBoxView itemView) {
                super(itemView);
            }
        }

        private class SaveViewHolder extends RecyclerView.ViewHolder {
            public SaveViewHolder(ProximaView saveView) {
                super(saveView);
            }
        }
    }
}
