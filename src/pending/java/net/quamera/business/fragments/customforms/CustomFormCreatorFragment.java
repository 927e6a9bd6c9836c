/*
 * Lets the user build or edit a custom form template (a title, a set of service ids, a
 * per-appointment flag and an ordered list of fields) and then save it with a PUT or POST, or
 * delete it. The template from the arguments is copied into a CustomFormTemplate.Builder, and that
 * one builder is the state shared by the header callbacks, the drag handler, the result handler
 * and the save and preview buttons. Field edits, service choices and delete confirmation come back
 * through onActivityResult, keyed by request code. Each change updates the builder, refreshes the
 * adapter and calls validate to re-enable the buttons. Network calls go through the app's async
 * connection handler, and their results are moved onto the UI thread before the screen closes with
 * RESULT_OK.
 */
package net.quamera.business.fragments.customforms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.databinding.FragmentCustomFormCreatorBinding;
import net.quamera.business.fragments.BaseFragment;
import net.quamera.business.lib.connection.request.business.customforms.CustomFormTemplateRequest;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.business.customforms.CustomFormField;
import net.quamera.business.lib.data.business.customforms.CustomFormFieldType;
import net.quamera.business.lib.data.business.customforms.CustomFormTemplate;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.customforms.CustomFormFieldItemView;
import net.quamera.business.views.customforms.CustomFormHeaderView;
import net.quamera.business.views.header.TextHeaderView;

import retrofit2.Call;

public class CustomFormCreatorFragment extends BaseFragment {

    /**
     * Server id of the template being edited. Null means a new form: save then uses POST and the
     * delete button is hidden.
     */
    private Integer id;
    /**
     * Holds every pending edit. The drag handler swaps entries directly in the list returned by
     * getFields, and the result handlers rebuild the adapter from that same list.
     */
    private CustomFormTemplate.Builder consentFormBuilder;
    private FragmentCustomFormCreatorBinding binding;

    private ConsentFormAdapter adapter;

    /**
     * Total number of services across all cached categories, shown in the header next to the
     * selected count. It stays 0 when the category list is null.
     */
    private int allServicesCount;


    public static CustomFormCreatorFragment newInstance(CustomFormTemplate customForm) {

        final CustomFormCreatorFragment fragment = new CustomFormCreatorFragment();
        // Only the request code 366 is recorded here; no target fragment is set.
        fragment.setTargetFragment(null, 366);

        final Bundle bundle = new Bundle();
        // May be null for a brand new form, in which case initData leaves id null.
        bundle.putSerializable("custom_form", customForm);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_form_creator, container, false);

        // Must run before confViews, because confViews reads id and the builder's fields.
        initData();

        confViews();

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The down menu is hidden again after every result, whatever the request code.
        getViewManager().onSetDownMenuVisibility(View.GONE);

        // 381 is the request code CustomFormFieldFragment registers, so this branch receives its
        // type, label and optional position.
        if (requestCode == 381) {

            if (resultCode == Activity.RESULT_OK) {

                final CustomFormFieldType customFormFieldType = (CustomFormFieldType) data.getSerializableExtra("custom_form_field_type");
                final String label = data.getStringExtra("label");
                final Integer position = (Integer) data.getSerializableExtra("position");

                final CustomFormField customFormField = new CustomFormField(customFormFieldType, label);

                // A position means an existing field was edited and is replaced in place; for
                // example, position 2 replaces the third field. Without a position the new field
                // is appended at the end.
                if (position != null) {
                    consentFormBuilder.setField(position, customFormField);

                } else {
                    consentFormBuilder.addField(customFormField);
                }

                adapter.setItems(consentFormBuilder.getFields());
                validate();

            } else if (resultCode == Activity.RESULT_FIRST_USER) {

                // RESULT_FIRST_USER is the field editor's delete result. A null position (a field
                // that was never added) removes nothing, but the list is still refreshed.
                final Integer position = (Integer) data.getSerializableExtra("position");

                if (position != null) {
                    consentFormBuilder.removeField(position);
                }

                adapter.setItems(consentFormBuilder.getFields());
                validate();
            }

        } else if (requestCode == 382) {

            if (resultCode == Activity.RESULT_OK) {

                final CustomFormFieldType customFormFieldType = (CustomFormFieldType) data.getSerializableExtra("custom_form_field_type");

                // This result carries only a field type, so the field editor opens for a new
                // field, with a null label and a null position.
                getViewManager().onConsentFormFieldRequested(customFormFieldType, null, null);
            }

        } else if (requestCode == 63) {

            if (resultCode == Activity.RESULT_OK) {

                requestDeleteForm();
            }

        } else if (requestCode == 363) {

            if (resultCode == Activity.RESULT_OK) {

                final ArrayList<Integer> serviceIds = data.getIntegerArrayListExtra("selected_services");

                // The selected ids replace the builder's services. Only adapter position 0, the
                // header, is rebound, because only its selected count changed.
                consentFormBuilder.services(serviceIds);
                adapter.notifyItemChanged(0);
                validate();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The down menu is hidden again each time this fragment becomes visible.
        if (!hidden) {
            getViewManager().onSetDownMenuVisibility(View.GONE);
        }
    }

    private void initData() {
        // Requires the bundle set by newInstance. The template inside may be null, and the Builder
        // receives that null as it is.
        final CustomFormTemplate customForm = (CustomFormTemplate) getArguments().getSerializable("custom_form");
        consentFormBuilder = new CustomFormTemplate.Builder(customForm);

        if (customForm != null) {
            id = customForm.getId();
        }

        allServicesCount = 0;
        final List<ServiceCategory> serviceCategories = QuameraApplication.getServiceCategoriesList(getContextActivity());
        if (serviceCategories != null) {
            for (ServiceCategory category : serviceCategories) {
                // Adds up the services of each category; for example, categories with 3 and 5
                // services give 8.
                allServicesCount += category.getServices().size();
            }
        }
    }

    private void confViews() {

        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
                onHintDialogRequested(getContextString(R.string.custom_forms_form), getContextString(R.string.custom_forms_hint));
            }
        });

        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));

        adapter = new ConsentFormAdapter(getContextActivity());

        // adapter positions include the header, hence the shift by one
        adapter.setDraggable(binding.recyclerView, (from, to) -> {
            // Moving a field down swaps adjacent pairs one step at a time, so the other fields
            // keep their order. For example, from=1, to=3 swaps list indices 0↔1 and then 1↔2,
            // which moves the first field to third place.
            if (to > from) {
                for (int i = from - 1; i < to - 1; i++) {
                    Collections.swap(consentFormBuilder.getFields(), i, i + 1);
                }
            } else {
                // Moving a field up works the same way in reverse. For example, from=3, to=1 swaps
                // 2↔1 and then 1↔0, which moves the third field to the top.
                for (int i = from - 1; i > to - 1; i--) {
                    Collections.swap(consentFormBuilder.getFields(), i, i - 1);
                }
            }
        });

        binding.recyclerView.setAdapter(adapter);

        adapter.setItems(consentFormBuilder.getFields());

        // A new form starts with preview and save disabled until validate enables them. An
        // existing form enables save at once and shows delete.
        if (id == null) {
            binding.preview.setEnabled(false);
            binding.save.setEnabled(false);
            binding.delete.setVisibility(View.GONE);

        } else {
            binding.save.setEnabled(true);
            binding.delete.setVisibility(View.VISIBLE);
            binding.header.setTitle(R.string.custom_forms_edit);
        }

        binding.save.setOnClickListener(v -> {

            // Builds a snapshot of the current builder state. requestSaveForm then chooses PUT or
            // POST from id.
            requestSaveForm(consentFormBuilder.build());
        });

        binding.delete.setOnClickListener(v -> {

            // Deletion waits for confirmation: requestDeleteForm runs only from onActivityResult,
            // on request code 63 with RESULT_OK.
            onConfirmDialogRequested(false,
                    getContextString(R.string.custom_forms_delete),
                    null,
                    getContextString(R.string.cancel),
                    getContextString(R.string.delete),
                    true,
                    R.color.font_red);
        });

        binding.preview.setOnClickListener(v -> {

            getViewManager().onConsentFormPreviewRequested(consentFormBuilder.build());
        });
    }

    /**
     * Preview needs at least one field, and save also needs a non-empty title. For example, an
     * empty title with two fields enables preview but leaves save disabled.
     */
    private void validate() {
        binding.preview.setEnabled(consentFormBuilder.getFields().size() > 0);
        binding.save.setEnabled(!StringUtils.isNullOrEmpty(consentFormBuilder.getTitle()) && consentFormBuilder.getFields().size() > 0);
    }

    private void requestSaveForm(CustomFormTemplate customFormTemplate) {

        showProgressDialog();

        Call request;

        if (id != null) {

            // Editing an existing template updates it by its id under the current business;
            // otherwise a new template is posted.
            request = QuameraApplication.getRetrofit().create(CustomFormTemplateRequest.class)
                    .put(QuameraApplication.getBusinessId(), id.intValue(), customFormTemplate);

        } else {

            request = QuameraApplication.getRetrofit().create(CustomFormTemplateRequest.class)
                    .post(QuameraApplication.getBusinessId(), customFormTemplate);
        }

        // The callback is handled through runOnUiThread, because it hides the dialog, shows toasts
        // and closes the screen. A null response only hides the progress dialog and leaves the
        // screen open.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request, response -> getContextActivity().runOnUiThread(() -> {
            hideProgressDialog();
            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(getContextActivity(), response);
                } else {
                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                    // Closes with RESULT_OK so the caller can react to the saved template.
                    getViewManager().onCloseWithResult(CustomFormCreatorFragment.this, Activity.RESULT_OK, null);
                }
            }
        }));
    }

    private void requestDeleteForm() {

        showProgressDialog();

        final CustomFormTemplateRequest request = QuameraApplication.getRetrofit().create(CustomFormTemplateRequest.class);

        // Uses id, which is non-null whenever the delete button is visible, since confViews shows
        // it only in that case.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(QuameraApplication.getBusinessId(), id), response -> getContextActivity().runOnUiThread(() -> {
            hideProgressDialog();
            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(getContextActivity(), response);
                } else {
                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.deleted));
                    getViewManager().onCloseWithResult(CustomFormCreatorFragment.this, Activity.RESULT_OK, null);
                }
            }
        }));
    }

    //----------------------------------------------------------------------------------------------------
    // ConsentFormAdapter
    //----------------------------------------------------------------------------------------------------
    private class ConsentFormAdapter extends SimpleRecyclerAdapter<CustomFormField, CustomFormFieldItemView, CustomFormFieldItemView> {

        public ConsentFormAdapter(Context contextActivity) {
            super(contextActivity, true, true);
        }

        @Override
        public View createHeaderView() {
            // The header writes the title and the per-appointment flag back into the builder. A
            // title change re-runs validate because save depends on the title.
            final CustomFormHeaderView view = new CustomFormHeaderView(getContextActivity());
            view.setListener(new CustomFormHeaderView.Listener() {
                @Override
                public void onTitleChanged(String title) {
                    consentFormBuilder.title(title);
                    validate();
                }

                @Override
                public void onServicesClicked() {
                    // Passes the currently selected services; the choice returns under request
                    // code 363.
                    getViewManager().onConsentFormServicesRequested(consentFormBuilder.getServices());
                }

                @Override
                public void onRequiredEveryTimeChanged(boolean requiredEveryTime) {
                    // The flag does not affect the button states, so validate is not called here.
                    consentFormBuilder.requiredPerAppointment(requiredEveryTime);
                }

                @Override
                public void onRequiredEveryTimeHintClicked() {
                    onHintDialogRequested(getContextString(R.string.custom_forms_required_every_time), getContextString(R.string.custom_forms_required_every_time_dsc));
                }
            });
            return view;
        }

        @Override
        public View createFooterView() {
            final View view = LayoutInflater.from(getContextActivity()).inflate(R.layout.view_custom_form_footer, null);
            view.setOnClickListener(v -> {
                // The footer row is the entry point for adding a new field.
                CustomFormCreatorFragment.this.onConsentFormTypeDialogRequested();
            });
            return view;
        }

        @Override
        public CustomFormFieldItemView createItem() {
            final CustomFormFieldItemView view = new CustomFormFieldItemView(getContextActivity());
            // Passing the field's index marks this as an edit. That index returns as "position" in
            // the 381 result and tells the creator which field to replace or remove.
            view.setListener(field -> getViewManager().onConsentFormFieldRequested(field.getType(), field.getLabel(), consentFormBuilder.getFields().indexOf(field)));
            return view;
        }

        @Override
        public void onBindHeaderView(View headerView) {
            // Shows the selected service count against allServicesCount, along with the current
            // title and flag.
            if (headerView instanceof CustomFormHeaderView) {
                ((CustomFormHeaderView) headerView).assign(
                        consentFormBuilder.getTitle(),
                        consentFormBuilder.getServices().size(),
                        allServicesCount,
                        consentFormBuilder.isRequiredPerAppointment());
            }
        }

        @Override
        public void onBindItem(CustomFormFieldItemView item, int position, CustomFormField model) {
            // Each row displays the one field model bound to it.
            item.assign(model);
        }
    }
}
