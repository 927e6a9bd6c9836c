/*
 * Shows a custom consent form as a scrolling list in one of three modes and, in SIGNING mode,
 * saves the entered values and a signature to the server. onCreate reads the fields and their
 * metadata from the launching Intent. confViews then either loads a single photo in place of the
 * list or builds CustomFormAdapter, whose items are the title, one item per field, the signature
 * box and, in SIGNING mode only, a save button. Item listeners write values straight into the
 * shared customFormFields list, and per-field error messages live in fieldErrors, which validate
 * fills and the adapter reads on bind. Saving runs as validate, then a PUT of the field values,
 * then a POST of the signature bytes, then finish with RESULT_OK.
 */
package net.quamera.business.activities.customforms;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.data.intentbuilders.ChooseOptionDialogOldIntentBuilder;
import net.quamera.business.databinding.ActivityCustomFormBinding;
import net.quamera.business.lib.connection.request.Request;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormEmailRequest;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormRequest;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormSignatureRequest;
import net.quamera.business.lib.data.business.customforms.CustomForm;
import net.quamera.business.lib.data.business.customforms.CustomFormField;
import net.quamera.business.lib.data.business.customforms.CustomFormFieldType;
import net.quamera.business.lib.data.business.customforms.SignedCustomFormParams;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DownloadUtils;
import net.quamera.business.utils.GlideModule;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomCheckBoxWithError;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.customforms.SignatureBoxView;
import net.quamera.business.views.header.ComplexHeaderView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CustomFormActivity extends BaseActivity {

    // binding
    private ActivityCustomFormBinding binding;

    // data
    private CustomFormAdapter customFormAdapter;
    /**
     * Server id of the form, used by the save, signature upload, PDF download and email requests.
     */
    private String customFormId;
    /**
     * Shared with the adapter: list listeners write user input into these objects, and
     * requestSaveCustomForm sends the same list, so no separate copy of the values exists.
     */
    private ArrayList<CustomFormField> customFormFields;
    private String consentTitle;
    private String customerName;
    /**
     * Remote signature image, downloaded only in SIGNED mode when no photo is shown.
     */
    private String signatureUrl;
    /**
     * When non-empty, the form is shown as this image and the list adapter is never created.
     */
    private String photoUrl;
    /**
     * Passed to the signature screen and formatted into the signature box; may be absent, in which
     * case no date is shown if the formatter returns an empty string.
     */
    private Date signedDate;

    // errors
    private Integer firstErrorPosition;
    /**
     * Holds one entry per field plus a final entry for the signature, indexed like
     * customFormFields; null or empty means no error is shown for that slot.
     */
    private ArrayList<String> fieldErrors;

    // signature
    private byte[] signature;
    /**
     * Chooses which URL downloadImage loads and whether the result becomes the signature bytes or
     * the photo bitmap.
     */
    private boolean isImageSignature = false;
    /**
     * Read from the "mode" extra; the adapter and confViews compare against it on almost every
     * decision, so it must be set before the adapter is built.
     */
    private CustomFormDisplayMode displayMode;
    /**
     * Holds the last Glide target created by downloadImage.
     */
    private CustomTarget<Bitmap> downloadImageTarget;

    public enum CustomFormDisplayMode {
        // a form shown for preview, with inputs left empty and checkboxes disabled
        PREVIEW,
        // a signed form showing the filled in data, the signature and its info (client's name, date)
        SIGNED,
        // a form to be filled in and signed
        SIGNING
    }

    // requests codes
    private static final int REQUEST_CODE_SIGN = 153;
    /**
     * Both codes are matched in onActivityResult; REQUEST_CODE_SIGN results carry the drawn
     * signature bytes.
     */
    private static final int REQUEST_CODE_SHOW_OPTIONS = 161;

    // REQUESTS

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled signing screen leaves any earlier signature in place, because only RESULT_OK
        // replaces it.
        if (requestCode == REQUEST_CODE_SIGN && resultCode == RESULT_OK) {
            // Stored as raw bytes; the signature box binding decodes them to a Bitmap, and
            // uploadSignature sends them unchanged.
            signature = (byte[]) data.getSerializableExtra("bitmap");

            // refresh the last two elements on list (signature box and save button)
            customFormAdapter.notifyItemRangeChanged(customFormAdapter.getItemCount() - 2, 2);
        } else if (requestCode == REQUEST_CODE_SHOW_OPTIONS) {
            // Result code 1 starts the PDF download and 2 sends the form by email; the chooser
            // built in confViews lists these two actions in that order.
            if (resultCode == 1) {
                downloadPdf();
            } else if (resultCode == 2) {
                requestSendEmail();
            }
        }
    }

    // LIFECYCLE

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init binding
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_custom_form, null, false);
        // The binding is inflated without a parent and then set as the content view, so all views
        // exist before initData and confViews run.
        setContentView(binding.getRoot());

        // Data must be read first, since confViews and the adapter constructor read displayMode,
        // customFormFields and the URLs.
        initData();
        confViews();
    }

    // INIT DATA

    private void initData() {
        displayMode = (CustomFormDisplayMode) getIntent().getSerializableExtra("mode");
        customFormId = getIntent().getStringExtra("custom_form_id");
        // Required: the loop below and the adapter constructor both iterate this list without a
        // null check.
        customFormFields = (ArrayList<CustomFormField>) getIntent().getSerializableExtra("custom_form_fields");
        consentTitle = getIntent().getStringExtra("custom_form_title");
        customerName = getIntent().getStringExtra("client_name");
        signatureUrl = getIntent().getStringExtra("signature_url");
        photoUrl = getIntent().getStringExtra("photo_url");
        signedDate = (Date) getIntent().getSerializableExtra("date");
        fieldErrors = new ArrayList<>();

        // one error slot per field plus one for the signature
        for (int i = 0; i < customFormFields.size() + 1; i++) {
            // With 3 fields this makes 4 null slots, and slot 3 is the signature error that
            // validate writes at size() - 1.
            fieldErrors.add(null);
        }
    }

    // INIT VIEWS

    private void confViews() {
        // header back and right image click listeners
        binding.header.setListener(new ComplexHeaderView.Listener() {
            @Override
            public void onBackClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightImageClicked() {
                // The share icon is only shown in SIGNED mode, and this check keeps the chooser
                // from opening in any other mode.
                if (CustomFormDisplayMode.SIGNED.equals(displayMode)) {
                    // The chooser offers PDF download first and email second; its outcome comes
                    // back through onActivityResult under REQUEST_CODE_SHOW_OPTIONS.
                    NavigationUtilsOld.ChooseOptionDialog.startActivity(
                            new ChooseOptionDialogOldIntentBuilder(CustomFormActivity.this)
                                    .firstButton(getString(R.string.custom_form_download_as_pdf),
                                            R.style.MainActionButton)
                                    .secondButton(getString(R.string.custom_form_send_to_my_email_address),
                                            R.style.MainActionButton)
                    );
                }
            }
        });

        // if photo provided then display it, else conf views

        if (StringJavaUtils.isNullOrEmpty(photoUrl)) {
            binding.photo.setVisibility(View.GONE);
            // The adapter exists only on this branch, so code that touches customFormAdapter
            // assumes no photo URL was given.
            customFormAdapter = new CustomFormAdapter();
            binding.customForm.setLayoutManager(new WideLinearLayoutManager(this));
            binding.customForm.setAdapter(customFormAdapter);

            // A signed form with a stored signature fetches it before the signature box can show
            // it; in this case downloadImage loads signatureUrl rather than photoUrl.
            if (displayMode == CustomFormDisplayMode.SIGNED &&
                    !StringJavaUtils.isNullOrEmpty(signatureUrl)) {
                isImageSignature = true;
                downloadImage();
            }
        } else {
            // In the photo case the list stays hidden and the downloaded bitmap fills the photo
            // view.
            binding.photo.setVisibility(View.VISIBLE);
            binding.customForm.setVisibility(View.GONE);
            downloadImage();
        }

        // set header text depending on a state
        if (displayMode == CustomFormDisplayMode.SIGNED) {
            binding.header.setSmall(true);
            binding.header.setRightImage(R.drawable.share_black);
            binding.header.setText(R.string.custom_forms_details);
        } else if (displayMode == CustomFormDisplayMode.SIGNING) {
            // The signing form gets a white, unpadded list background, unlike the other modes.
            ContextUtils.setBackgroundResource(binding.customForm, R.color.white);
            binding.customForm.setPadding(0, 0, 0, 0);
            binding.header.setSmall(true);
            binding.header.setText(R.string.custom_form_sign_the_form);
            binding.header.hideRightImage();
            // Visibility is set again here because the photo branch above already hid the list,
            // and this keeps it hidden in that case.
            binding.customForm.setVisibility(StringJavaUtils.isNullOrEmpty(photoUrl) ? View.VISIBLE : View.GONE);
        } else {
            binding.header.setSmall(false);
            binding.header.setText(R.string.custom_forms_consent_preview);
            binding.header.hideRightImage();
            binding.customForm.setVisibility(StringJavaUtils.isNullOrEmpty(photoUrl) ? View.VISIBLE : View.GONE);
        }
    }

    // VALIDATE

    private boolean validate() {
        // Reset on every run so the scroll target reflects only this pass.
        firstErrorPosition = null;
        boolean isValid = true;

        // Marks errors but never clears a slot for a valid field; slots are cleared by the item
        // listeners and by binding a present signature.
        for (int i = 0; i < customFormFields.size(); i++) {
            CustomFormField field = customFormFields.get(i);

            // A checkbox counts as an error while unticked, so every checkbox must be ticked to
            // save.
            if (field.getType().equals(CustomFormFieldType.CHECKBOX) && !field.getValueBoolean()) {
                if (firstErrorPosition == null) {
                    firstErrorPosition = i;
                }

                isValid = false;
                fieldErrors.set(i, getString(R.string.custom_forms_checkbox_error));
            } else if (field.getType().equals(CustomFormFieldType.INPUT) && StringJavaUtils.isNullOrEmpty(field.getValueString())) {
                if (firstErrorPosition == null) {
                    firstErrorPosition = i;
                }

                isValid = false;
                fieldErrors.set(i, getString(R.string.no_empty));
            }
        }

        // The signature error uses the last slot, and firstErrorPosition then becomes
        // customFormFields.size(); with 3 fields that is 3, which the save button scrolls to as
        // list position 4, the signature box.
        if (signature == null) {
            if (firstErrorPosition == null) {
                firstErrorPosition = fieldErrors.size() - 1;
            }

            isValid = false;
            fieldErrors.set(fieldErrors.size() - 1, getString(R.string.custom_form_sign_the_form));
        }

        // A full refresh makes every visible item rebind and show or hide its error from
        // fieldErrors.
        if (!isValid) {
            customFormAdapter.notifyDataSetChanged();
        }

        return isValid;
    }

    // NETWORKING

    private void requestSaveCustomForm() {
        // The dialog stays up across both requests; uploadSignature's callback hides it on the
        // success path.
        showProgressDialog();

        CustomFormRequest request = QuameraApplication.getRetrofit().create(CustomFormRequest.class);
        // Sends all field values in a CustomForm wrapper; the callback is moved to the UI thread
        // because it touches views and toasts.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), customFormId, new CustomForm(customFormFields)), response -> runOnUiThread(() -> {
            // A null response only closes the dialog, with no message shown.
            if (response != null) {
                if (response.hasException()) {
                    hideProgressDialog();

                    UiUtils.showToastFromException(this, response);
                } else {
                    // The signature is uploaded only after the field values were accepted, so a
                    // failed PUT never leaves a signature without saved values.
                    uploadSignature();
                }
            } else {
                hideProgressDialog();
            }
        }));
    }

    private void uploadSignature() {
        CustomFormSignatureRequest request = QuameraApplication.getRetrofit().create(CustomFormSignatureRequest.class);
        // Posts the signature bytes as an image/bmp body tagged with the signature document type.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.post(QuameraApplication.getBusinessId(), customFormId,
                        SignedCustomFormParams.DocumentType.signature,
                        RequestBody.create(MediaType.parse("image/bmp"), signature)
                ), response -> runOnUiThread(() -> {
                    // Closes the dialog opened by requestSaveCustomForm, whether or not the upload
                    // succeeded.
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this, response);
                        } else {
                            UiUtils.showSuccessToast(this, R.string.custom_form_signed);
                            // Finishing with RESULT_OK tells the caller that the form is now
                            // signed.
                            NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
                        }
                    }
                }));
    }

    private void downloadImage() {
        showProgressDialog();

        // The request carries the access token and API key as headers, so the image URL needs the
        // same credentials as the API calls.
        GlideModule.loadAsBitmap(this,
                new GlideUrl(isImageSignature ? signatureUrl : photoUrl,
                        new LazyHeaders.Builder()
                                .addHeader("X-ACCESS-TOKEN", QuameraApplication.getAccessToken())
                                .addHeader("X-Api-Key", Request.getServer().getApiKey())
                                .build()), downloadImageTarget = new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        hideProgressDialog();

                        // A signature is turned back into bytes so that it follows the same path
                        // as one drawn on the signature screen.
                        if (isImageSignature) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality argument has no effect and the
                            // signature is kept exactly.
                            resource.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] byteArray = stream.toByteArray();
                            signature = byteArray;

                            // In SIGNED mode there is no save button, so the last list item is the
                            // signature box, which rebinds and decodes these bytes.
                            customFormAdapter.notifyItemChanged(customFormAdapter.getItemCount() - 1);
                            // The list is only shown once the signature it displays is ready.
                            binding.customForm.setVisibility(View.VISIBLE);
                        } else {
                            binding.photo.setImageBitmap(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        hideProgressDialog();

                        UiUtils.showErrorToast(CustomFormActivity.this, R.string.no_connection_title);
                        // A failed download closes the screen, since the form can't be shown
                        // without its photo or signature.
                        onBackPressedAction();
                    }
                });
    }

    private void downloadPdf() {
        // Download of the server-rendered form for this business and form id, started from the
        // share chooser.
        DownloadUtils.downloadFile(this, new DownloadUtils.FileToDownload.CustomForm(QuameraApplication.getBusinessId(), customFormId));
    }

    private void requestSendEmail() {
        showProgressDialog();

        CustomFormEmailRequest request = QuameraApplication.getRetrofit().create(CustomFormEmailRequest.class);
        // The server sends the form by email; only a success or error toast follows, and the
        // screen stays open.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), customFormId), response -> runOnUiThread(() -> {
            hideProgressDialog();

            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(this, response);
                } else {
                    UiUtils.showSuccessToast(this, R.string.custom_form_email_sent);
                }
            }
        }));
    }

    // ADAPTER

    private class CustomFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The view type codes are stored in viewTypes and also choose which holder
         * onCreateViewHolder builds.
         */
        private static final int VIEW_TYPE_TITLE = 0;
        private static final int VIEW_TYPE_PARAGRAPH = 1;
        private static final int VIEW_TYPE_INPUT = 2;
        private static final int VIEW_TYPE_CHECKBOX = 3;
        private static final int VIEW_TYPE_SIGN_BOX = 4;
        private static final int VIEW_TYPE_SAVE = 5;

        /**
         * One entry per list position, fixed at construction; later changes to customFormFields
         * don't add or remove items.
         */
        private ArrayList<Integer> viewTypes;

        /**
         * With fields TEXT, INPUT and CHECKBOX in SIGNING mode this builds title, paragraph,
         * input, checkbox, sign box and save, for 6 items in total.
         */
        CustomFormAdapter() {
            viewTypes = new ArrayList<>();
            viewTypes.add(VIEW_TYPE_TITLE);

            for (CustomFormField field : customFormFields) {
                switch (field.getType()) {
                    case TEXT: {
                        viewTypes.add(VIEW_TYPE_PARAGRAPH);
                        break;
                    }
                    case INPUT: {
                        viewTypes.add(VIEW_TYPE_INPUT);
                        break;
                    }
                    case CHECKBOX: {
                        viewTypes.add(VIEW_TYPE_CHECKBOX);
                        break;
                    }
                    // Other field types get no list item.
                    default: {
                        break;
                    }
                }
            }

            // The signature box sits at position customFormFields.size() + 1, so position - 1
            // points to the signature slot in fieldErrors.
            viewTypes.add(VIEW_TYPE_SIGN_BOX);

            // Only the signing mode can be saved, so only it gets the save button as its last
            // item.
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
            // The title text never changes, so it is set once at creation instead of on bind.
            if (viewType == VIEW_TYPE_TITLE) {
                // Inflated with no parent, so layout params are built by hand here rather than
                // taken from the XML.
                TextView view = (TextView) LayoutInflater.from(CustomFormActivity.this).inflate(R.layout.view_custom_form_title, null);
                view.setText(consentTitle);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                if (CustomFormDisplayMode.SIGNING.equals(displayMode)) {
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
                }
                view.setLayoutParams(params);
                return new TitleViewHolder(view);
            } else if (viewType == VIEW_TYPE_PARAGRAPH) {
                TextView view = (TextView) LayoutInflater.from(CustomFormActivity.this).inflate(R.layout.view_custom_form_paragraph, null);
                return new ParagraphViewHolder(view);
            } else if (viewType == VIEW_TYPE_INPUT) {
                InputWithLabelView view = new InputWithLabelView(CustomFormActivity.this);
                // Multi-line sentence-case text without suggestions.
                view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
                view.setLayoutParams(params);

                // Listeners are attached once per created view and find their field through the
                // view tag, which onBindViewHolder updates on every rebind.
                if (displayMode.equals(CustomFormDisplayMode.SIGNING)) {
                    view.addTextChangedListener(new AfterTextChangedWatcher() {
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Before the first bind the tag is not an Integer, and any text change
                            // is then ignored.
                            if (view.getTag() instanceof Integer) {
                                int position = (int) view.getTag();

                                customFormFields.get(position).setValueString(s.toString());

                                // Typing clears the error slot but doesn't rebind; the shown error
                                // message goes away only on the next bind.
                                if (!StringJavaUtils.isNullOrEmpty(s.toString())) {
                                    fieldErrors.set(position, null);
                                }
                            }
                        }
                    });

                    // Focusing an input also clears its error slot, so the next bind won't show
                    // the message again.
                    view.setOnEditTextInterfaceListener(isFocused -> {
                        if (isFocused && view.getTag() instanceof Integer) {
                            int position = (int) view.getTag();

                            fieldErrors.set(position, null);
                        }
                    });
                }

                return new InputViewHolder(view);
            } else if (viewType == VIEW_TYPE_CHECKBOX) {
                CustomCheckBoxWithError view = new CustomCheckBoxWithError(CustomFormActivity.this);
                return new CheckboxViewHolder(view);
            } else if (viewType == VIEW_TYPE_SIGN_BOX) {
                SignatureBoxView view = new SignatureBoxView(CustomFormActivity.this);
                view.setSmallHeight();
                // Drawing happens on the separate signature screen; this box only displays the
                // result, plus name and date.
                view.disableDrawing();

                if (!StringJavaUtils.isNullOrEmpty(customerName)) {
                    view.assignClient(customerName);
                }

                // Formatted once at creation, since signedDate doesn't change while the screen is
                // open.
                String date = LocalizationHelper.formatMediumDate(signedDate, CustomFormActivity.this);
                if (!StringJavaUtils.isNullOrEmpty(date)) {
                    view.assignSignatureDate(date);
                }

                // Tapping the box opens the signature screen with the customer name and date.
                if (CustomFormDisplayMode.SIGNING.equals(displayMode)) {
                    view.setOnClickListener(view2 ->
                            NavigationUtilsOld.CustomFormSignature.startActivity(CustomFormActivity.this, customerName, signedDate));
                } else if (CustomFormDisplayMode.SIGNED.equals(displayMode)) {
                    // A signed form already shows its signature, so the hint is hidden.
                    view.hideHint();
                }

                return new SignatureBoxViewHolder(view);
            } else {
                // The ContextThemeWrapper applies the main action button style to a view created
                // in code.
                ActionButton button = new ActionButton(new ContextThemeWrapper(CustomFormActivity.this, R.style.MainActionButton));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.offset_12dp);
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
                button.setLayoutParams(params);

                button.setOnClickListener(v -> {
                    // A valid form starts the save chain; otherwise the list scrolls to the first
                    // error.
                    if (validate()) {
                        requestSaveCustomForm();
                    } else if (firstErrorPosition != null) {
                        // list positions are shifted by the title item
                        binding.customForm.post(() ->
                                binding.customForm.smoothScrollToPosition(firstErrorPosition + 1));
                    }
                });

                button.setText(R.string.save);
                return new SaveViewHolder(button);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // the first list item is the title
            int index = position - 1;

            // Title and save holders need no binding; every other holder reads the field or slot
            // at index.
            if (holder instanceof ParagraphViewHolder) {
                ((TextView) holder.itemView).setText(customFormFields.get(index).getLabel());
            } else if (holder instanceof InputViewHolder) {
                InputWithLabelView view = (InputWithLabelView) holder.itemView;
                // The tag must be set before the text below, because the text watcher reads it to
                // know which field to write to.
                view.setTag(index);
                view.setHintAndLabel(customFormFields.get(index).getLabel());

                // Preview leaves inputs empty; the other modes show the stored value.
                if (!displayMode.equals(CustomFormDisplayMode.PREVIEW)) {
                    view.setText(customFormFields.get(index).getValueString());
                }

                // Outside signing the input can't take focus, so it is read-only.
                if (!displayMode.equals(CustomFormDisplayMode.SIGNING)) {
                    if (displayMode.equals(CustomFormDisplayMode.SIGNED)) {
                        view.setText(customFormFields.get(index).getValueString());
                    }

                    view.setFocusable(false);
                }

                // The error state is set on every bind because recycled views keep whatever the
                // last item showed.
                if (!StringJavaUtils.isNullOrEmpty(fieldErrors.get(index))) {
                    view.showError(fieldErrors.get(index));
                } else {
                    view.hideError();
                }
            } else if (holder instanceof CheckboxViewHolder) {
                CustomCheckBoxWithError view = (CustomCheckBoxWithError) holder.itemView;
                view.setText(customFormFields.get(index).getLabel());

                if (displayMode.equals(CustomFormDisplayMode.SIGNING)) {
                    // The stored state is applied before the listener for this index is attached;
                    // a recycled view's earlier listener captured another index.
                    view.setCheckedWithoutNotify(customFormFields.get(index).getValueBoolean());
                    view.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        // Each tick or untick writes to the field, and only ticking clears the
                        // error at once, both in fieldErrors and on screen.
                        customFormFields.get(index).setValueBoolean(isChecked);

                        if (isChecked) {
                            fieldErrors.set(index, null);
                            view.hideError();
                        }
                    });

                    if (!StringJavaUtils.isNullOrEmpty(fieldErrors.get(index))) {
                        view.showError(fieldErrors.get(index));
                    } else {
                        view.hideError();
                    }
                } else if (displayMode.equals(CustomFormDisplayMode.SIGNED)) {
                    // Signed forms show the stored ticks but can't be changed.
                    view.setChecked(customFormFields.get(index).getValueBoolean());
                    view.setEnabled(false);
                } else {
                    // Preview shows every checkbox as unticked and disabled, whatever the stored
                    // value.
                    view.setCheckboxDrawable(R.drawable.checkbox_off);
                    view.setChecked(false);
                    view.setEnabled(false);
                }
            } else if (holder instanceof SignatureBoxViewHolder) {
                SignatureBoxView view = (SignatureBoxView) holder.itemView;
                // A present signature clears its error slot during bind; this is how the error
                // from validate disappears after the user signs.
                if (signature != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(signature, 0, signature.length);
                    view.assignSignature(bitmap);
                    fieldErrors.set(index, null);
                    view.hideError();
                } else if (!StringJavaUtils.isNullOrEmpty(fieldErrors.get(index))) {
                    view.showError(fieldErrors.get(index));
                } else {
                    view.hideError();
                }
            }
        }

        @Override
        public int getItemCount() {
            // Equals viewTypes.size(), so in SIGNING mode the last two positions are the signature
            // box and the save button, as onActivityResult assumes.
            return viewTypes.size();
        }

        /**
         * The holder classes only wrap a view; onBindViewHolder uses their types through
         * instanceof to choose how to bind.
         */
        private class TitleViewHolder extends RecyclerView.ViewHolder {
            private TitleViewHolder(TextView v) {
                super(v);
            }
        }

        private class ParagraphViewHolder extends RecyclerView.ViewHolder {
            private ParagraphViewHolder(TextView v) {
                super(v);
            }
        }

        private class InputViewHolder extends RecyclerView.ViewHolder {
            private InputViewHolder(InputWithLabelView v) {
                super(v);
            }
        }

        private class CheckboxViewHolder extends RecyclerView.ViewHolder {
            private CheckboxViewHolder(CustomCheckBoxWithError v) {
                super(v);
            }
        }

        private class SignatureBoxViewHolder extends RecyclerView.ViewHolder {
            private SignatureBoxViewHolder(SignatureBoxView v) {
                super(v);
            }
        }

        private class SaveViewHolder extends RecyclerView.ViewHolder {
            private SaveViewHolder(TextView v) {
                super(v);
            }
        }
    }
}
