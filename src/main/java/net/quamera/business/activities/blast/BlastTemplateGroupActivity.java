/*
 * Shows the templates of one message blast group, fetched by its internal name, as a list of
 * boxes; tapping one opens template details with the recipients and entry source forwarded. When a
 * result for request code 73 is OK, the group is reloaded and templateChanged is set, so closing
 * later returns RESULT_OK to the caller. RESULT_FIRST_USER closes this screen at once. Analytics
 * events for opening and cancelling are sent only when an entry source was supplied.
 */
package net.quamera.business.activities.blast;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityBlastTemplateGroupBinding;
import net.quamera.business.lib.connection.request.business.blast.GetMessageBlastGroupRequest;
import net.quamera.business.lib.connection.response.business.blast.MessageBlastGroupResponse;
import net.quamera.business.lib.data.business.blast.MessageBlastAutomatedStatus;
import net.quamera.business.lib.data.business.blast.MessageBlastGroup;
import net.quamera.business.lib.data.business.blast.MessageBlastRecipients;
import net.quamera.business.lib.data.business.blast.MessageBlastTemplate;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventAction;
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource;
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsScreenName;
import net.quamera.business.views.ActiveView;
import net.quamera.business.views.BoxWithActiveBadge;

public class BlastTemplateGroupActivity extends BaseActivity {

    private ActivityBlastTemplateGroupBinding binding;
    private TemplatesAdapter templatesAdapter;
    /**
     * Key used to load the group; if it is null or empty, the screen closes straight away.
     */
    private String internalName;
    private MessageBlastRecipients messageBlastRecipients;
    private BusinessMessageBlastsEventSource entrySource;
    private String parentInternalName;

    /**
     * Null until the first successful load. While it is null, the adapter reports no rows.
     */
    private MessageBlastGroup group;

    /**
     * Once set it stays true, so close() reports RESULT_OK even if more loads follow.
     */
    private boolean templateChanged;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 73, OK reloads the group so edits show up, and RESULT_FIRST_USER closes
        // this screen too through close().
        if (requestCode == 73) {
            if (resultCode == RESULT_OK) {
                templateChanged = true;
                requestMessageBlastGroup(internalName);
            } else if (resultCode == RESULT_FIRST_USER) {
                close();
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_blast_template_group, null, false);
        setContentView(binding.getRoot());
        initData();
        confViews();
        reportEvent(BusinessMessageBlastsEventAction.VIEW_OPENED);
        requestMessageBlastGroup(internalName);
    }

    @Override
    public void onBackPressedAction() {
        reportEvent(BusinessMessageBlastsEventAction.CANCEL_CLICKED);
        close();
    }

    private void initData() {
        internalName = getIntent().getStringExtra("internal_name");
        parentInternalName = getIntent().getStringExtra("parent_internal_name");
        messageBlastRecipients = (MessageBlastRecipients) getIntent().getSerializableExtra("message_blast_recipients");
        entrySource = (BusinessMessageBlastsEventSource) getIntent().getSerializableExtra("entry_source");
    }

    private void confViews() {
        binding.header.setListener(this::onBackPressedAction);

        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
        templatesAdapter = new TemplatesAdapter();
        binding.recyclerView.setAdapter(templatesAdapter);
    }

    /**
     * Shows a progress dialog and loads the group on a background connection, then updates the
     * list on the UI thread. An error shows a toast and closes the screen. A null response only
     * hides the dialog.
     */
    private void requestMessageBlastGroup(final String groupInternalName) {
        if (StringJavaUtils.isNullOrEmpty(groupInternalName)) {
            onBackPressedAction();
            return;
        }
        showProgressDialog();
        GetMessageBlastGroupRequest getMessageBlastGroupRequest = QuameraApplication.getRetrofit().create(GetMessageBlastGroupRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(getMessageBlastGroupRequest.get
                (QuameraApplication.getBusinessId(), groupInternalName), response -> {
                runOnUiThread(() -> {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(BlastTemplateGroupActivity.this, response);
                            onBackPressedAction();
                        } else {
                            final MessageBlastGroupResponse messageBlastGroupResponse = (MessageBlastGroupResponse) response;
                            // A response without a group keeps the previous group and title, but
                            // the list is still refreshed.
                            if (messageBlastGroupResponse.getGroup() != null) {
                                group = messageBlastGroupResponse.getGroup();
                                binding.header.setText(group.getTitle());
                            }
                            templatesAdapter.notifyDataSetChanged();
                        }
                    }
                });
        });
    }

    /**
     * Finishes with RESULT_OK and no data if any template changed; otherwise falls back to the
     * base back behaviour.
     */
    private void close() {
        if (templateChanged) {
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
        } else {
            super.onBackPressedAction();
        }
    }

    /**
     * Skipped when the intent carried no entry source.
     */
    private void reportEvent(BusinessMessageBlastsEventAction action) {
        if (entrySource != null) {
            getAnalyticsResolver().reportBusinessMessageBlastsAction(BusinessMessageBlastsScreenName.MESSAGE_BLASTS_GROUPS, action, entrySource);
        }
    }

    /**
     * Reads the activity's group field directly instead of keeping its own copy, so it must be
     * notified after each reload.
     */
    private class TemplatesAdapter extends RecyclerView.Adapter<TemplatesAdapter.TemplateViewHolder> {

        private class TemplateViewHolder extends RecyclerView.ViewHolder {

            private BoxWithActiveBadge view;

            public TemplateViewHolder(BoxWithActiveBadge itemView) {
                super(itemView);
                this.view = itemView;
            }
        }

        @Override
        public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TemplateViewHolder(new BoxWithActiveBadge(BlastTemplateGroupActivity.this));
        }

        @Override
        public void onBindViewHolder(final TemplateViewHolder holder, int position) {
            final MessageBlastTemplate template = group.getTemplates().get(position);
            // A template with a group link, a description or an automated status gets the detailed
            // box. The badge is green for ACTIVE, gray for INACTIVE, and has no colour for any
            // other status or none; templates with none of the three show only their name.
            if (template.getLinkToGroup() != null || !StringJavaUtils.isNullOrEmpty(template.getDescription()) || template.getAutomatedStatus() != null) {
                ActiveView.Color color = null;
                if (MessageBlastAutomatedStatus.ACTIVE.equals(template.getAutomatedStatus())) {
                    color = ActiveView.Color.GREEN;
                } else if (MessageBlastAutomatedStatus.INACTIVE.equals(template.getAutomatedStatus())) {
                    color = ActiveView.Color.GRAY;
                }
                holder.view.assign(template.getName(), template.getDescription(), template.getStatusLabel(), color);
            } else {
                holder.view.assign(template.getName());
            }

            // The listener is set again on every bind so it captures the template at this
            // position.
            holder.view.setOnClickListener(v -> {
                NavigationUtilsOld.MessageBlastTemplateDetails.startActivity(BlastTemplateGroupActivity.this, template.getId(), group.getTitle(),
                        messageBlastRecipients, entrySource);
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 while the group or its template list is null, which keeps onBindViewHolder
            // from dereferencing them.
            if (group != null && group.getTemplates() != null) {
                return group.getTemplates().size();
            } else {
                return 0;
            }
        }
    }
}
