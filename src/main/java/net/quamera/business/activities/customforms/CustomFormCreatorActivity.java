/*
 * Lets the user create or edit a custom form template made of a title, a set of services it
 * applies to, a per-appointment flag and an ordered list of fields, and then preview, save or
 * delete it on the server. All edits go into the single consentFormBuilder, which the recycler
 * adapter reads for its header and field rows. After each change the list is reset or rebound and
 * validate() enables or disables preview and save. Results from other screens come back through
 * onActivityResult. Request 161 turns a chosen button into a field type, request 156 carries a
 * field type, label and position to add, replace or remove, and request 146 carries the selected
 * service ids. A non-null id means an existing template is being edited, which turns save into a
 * PUT, shows delete and suppresses the first-use hint popups.
 */
package net.quamera.business.activities.customforms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.data.intentbuilders.ChooseOptionDialogOldIntentBuilder;
import net.quamera.business.databinding.ActivityCustomFormCreatorBinding;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormTemplateRequest;
import net.quamera.business.lib.data.business.customforms.CustomFormField;
import net.quamera.business.lib.data.business.customforms.CustomFormFieldType;
import net.quamera.business.lib.data.business.customforms.CustomFormTemplate;
import net.quamera.business.lib.data.business.services.ServiceCategory;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.BasePopupView;
import net.quamera.business.views.customforms.CustomFormFieldItemView;
import net.quamera.business.views.customforms.CustomFormHeaderView;

import retrofit2.Call;

public class CustomFormCreatorActivity extends BaseActivity {

    /**
     * Holds every edit made on this screen and is what build() turns into the template that is
     * saved or previewed. The drag callback swaps entries directly in the list returned by
     * getFields().
     */
    private CustomFormTemplate.Builder consentFormBuilder;
    /**
     * Server id of the template being edited, or null when creating a new one. It selects PUT
     * versus POST, shows or hides delete, and gates the hint popups.
     */
    private Integer id;

    private ActivityCustomFormCreatorBinding binding;
    private CustomFormAdapter adapter;
    /**
     * Built once in confViews. It serves as the adapter's footer row and as the anchor for the
     * field hint popup after services are chosen.
     */
    private TextView footerAddView;
    /**
     * Total number of services across all categories, shown in the header next to the number of
     * selected services.
     */
    private int allServicesCount;


    ////////////////////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_custom_form_creator, null, false);
        setContentView(binding.getRoot());

        // initData must run before confViews, because confViews reads id and the builder's fields.
        initData();
        confViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 156) {
            // Request 156 carries a field type, label and position. With RESULT_OK, a position
            // replaces that field and a null position appends a new one.
            if (resultCode == Activity.RESULT_OK) {
                CustomFormFieldType type = (CustomFormFieldType) data.getSerializableExtra("custom_form_field_type");
                String label = data.getStringExtra("label");
                // Read as a serializable Integer so that a missing position comes back as null and
                // can mean "new field".
                Integer position = (Integer) data.getSerializableExtra("position");
                CustomFormField customFormField = new CustomFormField(type, label);

                if (position != null) {
                    consentFormBuilder.setField(position, customFormField);
                } else {
                    consentFormBuilder.addField(customFormField);
                }

                // The items are reset after every builder change so the rows match the builder's
                // current field list.
                adapter.setItems(consentFormBuilder.getFields());
                validate();

                if (id == null) {
                    showPopupIfNeeded("custom_form_preview_popup_shown", binding.preview, BasePopupView.PopupType.DARK,
                            getString(R.string.popup_custom_form_preview_title));
                }

            } else if (resultCode == 1) {
                // Result code 1 means remove. Only a non-null position deletes anything, but the
                // list and button states are refreshed either way.
                Integer position = (Integer) data.getSerializableExtra("position");

                if (position != null) {
                    consentFormBuilder.removeField(position);
                }

                adapter.setItems(consentFormBuilder.getFields());
                validate();
            }

        } else if (requestCode == 161) {
            // The result code is the index of the dialog button pressed: 1 is text, 2 is checkbox
            // and 3 is input, matching the button order in the footer's click listener. Any other
            // code leaves type null, so nothing opens.
            CustomFormFieldType type = null;

            if (resultCode == 1) {
                type = CustomFormFieldType.TEXT;
            } else if (resultCode == 2) {
                type = CustomFormFieldType.CHECKBOX;
            } else if (resultCode == 3) {
                type = CustomFormFieldType.INPUT;
            }

            if (type != null) {
                // Null label and position open the field editor for a brand-new field.
                NavigationUtilsOld.CustomFormField.startActivity(this, type, null, null);
            }

        } else if (requestCode == 146) {
            if (resultCode == Activity.RESULT_OK) {
                // The ids replace the builder's services. notifyItemChanged(0) rebinds only the
                // header so its selected-service count updates.
                ArrayList<Integer> serviceIds = data.getIntegerArrayListExtra("selected_services");
                consentFormBuilder.services(serviceIds);
                adapter.notifyItemChanged(0);
                validate();

                if (id == null) {
                    showPopupIfNeeded("custom_form_field_popup_shown", footerAddView, BasePopupView.PopupType.DARK,
                            getString(R.string.popup_custom_form_field_title));
                }

            }
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    // CONFIGURATION
    ////////////////////////////////////////////////////////////////////////////////////////

    private void initData() {
        // The extra is absent when creating a form. The builder then starts from null and id stays
        // null, which keeps the screen in create mode.
        CustomFormTemplate customForm = (CustomFormTemplate) getIntent().getSerializableExtra("custom_form");
        consentFormBuilder = new CustomFormTemplate.Builder(customForm);
        if (customForm != null) {
            id = customForm.getId();
        }

        allServicesCount = 0;
        // Adds up the service counts of all categories. For example, categories with 3 and 5
        // services give 8.
        for (ServiceCategory cat : QuameraApplication.getServiceCategories(true)) {
            allServicesCount += cat.getServices().size();
        }
    }

    private void confViews() {
        binding.header.setListener(() -> onBackPressedAction());

        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));

        footerAddView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_add_item, null);
        footerAddView.setText(R.string.custom_forms_add_text_or_field);
        footerAddView.setOnClickListener(v -> {
            // The three buttons, in order text, checkbox and input, correspond to result codes 1,
            // 2 and 3 handled under request 161.
            ChooseOptionDialogOldIntentBuilder dialogIntentBuilder = new ChooseOptionDialogOldIntentBuilder(this)
                    .firstButton(getString(R.string.customformfieldtype_text), R.style.MainActionButton)
                    .secondButton(getString(R.string.customformfieldtype_checkbox), R.style.MainActionButton)
                    .thirdButton(getString(R.string.customformfieldtype_input), R.style.MainActionButton)
                    .title(getString(R.string.custom_forms_add_text_or_field));
            NavigationUtilsOld.ChooseOptionDialog.startActivity(dialogIntentBuilder);
        });

        adapter = new CustomFormAdapter(this);
        // moves the dragged field step by step from its old to its new position
        adapter.setDraggable(binding.recyclerView, pair -> {
            // For example, dragging from 1 to 4 swaps (1,2), (2,3) and (3,4). The dragged field
            // ends at 4 and the fields in between each move up one place, rather than two fields
            // simply trading places.
            int from = pair.getFirst();
            int to = pair.getSecond();
            int i = from;
            if (to > from) {
                while (i < to) {
                    Collections.swap(consentFormBuilder.getFields(), i, i + 1);
                    i++;
                }
            } else {
                while (i > to) {
                    Collections.swap(consentFormBuilder.getFields(), i, i - 1);
                    i--;
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        adapter.setItems(consentFormBuilder.getFields());

        // A new form starts with preview and save disabled and no delete button. validate()
        // enables preview and save once a title and fields exist.
        if (id == null) {
            binding.preview.setEnabled(false);
            binding.save.setEnabled(false);
            binding.delete.setVisibility(View.GONE);
        } else {
            // An existing template already has its content, so save starts enabled and delete is
            // offered.
            binding.save.setEnabled(true);
            binding.delete.setVisibility(View.VISIBLE);
            binding.header.setText(R.string.custom_forms_edit);
        }

        binding.save.setOnClickListener(v -> {
            // build() is called on each click, so the saved template reflects the builder's state
            // at that moment.
            CustomFormTemplate customFormTemplate = consentFormBuilder.build();
            requestSaveForm(customFormTemplate);
        });

        binding.delete.setOnClickListener(v -> {
            // The delete request is sent only from the confirm callback. The lambda returns
            // Unit.INSTANCE because the callback is a Kotlin function returning Unit.
            ConfirmDialogViewModel.EntryDataObject entryDataObject = ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                    getString(R.string.custom_forms_delete),
                    getResourcesResolver(),
                    () -> {
                        requestDeleteForm();
                        return Unit.INSTANCE;
                    });
            navigateTo(entryDataObject);
        });

        binding.preview.setOnClickListener(v -> {
            CustomFormTemplate customFormTemplate = consentFormBuilder.build();
            NavigationUtilsOld.CustomForm.startActivityForPreview(this, customFormTemplate);
        });
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    // ACTIONS
    ////////////////////////////////////////////////////////////////////////////////////////

    private void validate() {
        // Preview needs at least one field. Save also needs a non-empty title: with the title
        // "Intake" and no fields, both buttons stay off.
        binding.preview.setEnabled(consentFormBuilder.getFields().size() > 0);
        binding.save.setEnabled(!StringJavaUtils.isNullOrEmpty(consentFormBuilder.getTitle()) && consentFormBuilder.getFields().size() > 0);
    }

    private void requestSaveForm(CustomFormTemplate customFormTemplate) {
        showProgressDialog();
        Call call;
        // An existing id updates the template with PUT, and a new form is created with POST under
        // the current business id.
        if (id != null) {
            call = QuameraApplication.getRetrofit().create(CustomFormTemplateRequest.class).put(QuameraApplication.getBusinessId(), id, customFormTemplate);
        } else {
            call = QuameraApplication.getRetrofit().create(CustomFormTemplateRequest.class).post(QuameraApplication.getBusinessId(), customFormTemplate);
        }
        // The response handler switches to the UI thread before touching dialogs and toasts. A
        // null response only hides the progress dialog and leaves the screen open.
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> runOnUiThread(() -> {
            hideProgressDialog();

            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(this, response);
                } else {
                    UiUtils.showSuccessToast(this, R.string.saved);
                    // Finishing with RESULT_OK lets the calling screen know the template changed.
                    NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null);
                }
            }
        }));
    }

    private void requestDeleteForm() {
        showProgressDialog();
        CustomFormTemplateRequest request = QuameraApplication.getRetrofit().create(CustomFormTemplateRequest.class);
        // Uses id, which is set whenever the delete button is visible, because delete is hidden in
        // create mode.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(QuameraApplication.getBusinessId(), id), response -> runOnUiThread(() -> {
            hideProgressDialog();

            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(this, response);
                } else {
                    UiUtils.showSuccessToast(this, R.string.deleted);
                    NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null);
                }
            }
        }));
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    // ADAPTER
    ////////////////////////////////////////////////////////////////////////////////////////

    private class CustomFormAdapter extends SimpleRecyclerAdapter<CustomFormField, CustomFormFieldItemView> {

        private CustomFormAdapter(Context context) {
            super(context);
            // The header is produced by a factory. Its listener writes title, service and flag
            // changes straight back into the builder.
            setHeader(() -> {
                CustomFormHeaderView header = new CustomFormHeaderView(CustomFormCreatorActivity.this);
                header.setListener(new CustomFormHeaderView.Listener() {
                    @Override
                    public void onTitleChanged(String title) {
                        // The comparison must happen before title() updates the builder, so that
                        // it sees the old title. Any real change hides a popup that may be
                        // showing.
                        if (title != null && !title.equals(consentFormBuilder.getTitle())) {
                            hidePopupIfNeeded();
                        }

                        consentFormBuilder.title(title);
                        validate();
                    }

                    @Override
                    public void onServicesClicked() {
                        NavigationUtilsOld.SelectMultipleServices.startActivityForServices(CustomFormCreatorActivity.this,
                                getString(R.string.custom_forms_required_for), consentFormBuilder.getServices(), false, null);
                    }

                    @Override
                    public void onRequiredEveryTimeChanged(boolean checked) {
                        consentFormBuilder.requiredPerAppointment(checked);
                    }

                    @Override
                    public void onTitleFocused(View focusedView) {

                        // The title hint is shown only for new forms, and is posted with a delay
                        // rather than shown at once when the field gains focus.
                        if (id == null) {
                            postDelayedAction(() -> {
                                showPopupIfNeeded("custom_form_title_popup_shown", focusedView, BasePopupView.PopupType.DARK,
                                        getString(R.string.popup_custom_form_title_title));
                            });
                        }
                    }
                });
                return header;
            });
            setFooter(() -> footerAddView);
        }

        @Override
        protected CustomFormFieldItemView createItemView() {
            CustomFormFieldItemView itemView = new CustomFormFieldItemView(CustomFormCreatorActivity.this);
            itemView.setListener((model) -> {
                // indexOf returns the position of the first field equal to the tapped model. That
                // index is passed to the editor so its result replaces that slot.
                int index = consentFormBuilder.getFields().indexOf(model);
                NavigationUtilsOld.CustomFormField.startActivity(CustomFormCreatorActivity.this, model.getType(), model.getLabel(), index);
            });
            return itemView;
        }

        @Override
        protected void bindHeaderView(View headerView) {
            // Fills the header from the builder: title, selected-service count against
            // allServicesCount, and the per-appointment flag.
            if (headerView instanceof CustomFormHeaderView) {
                ((CustomFormHeaderView) headerView).assign(
                        consentFormBuilder.getTitle(),
                        consentFormBuilder.getServices().size(),
                        allServicesCount,
                        consentFormBuilder.isRequiredPerAppointment());
            }
        }

        @Override
        protected void bindItemView(CustomFormFieldItemView itemView, CustomFormField model, int position) {
            itemView.assign(model);
        }
    }


}
