/*
 * Lists the message-blast templates of the channel chosen in an email/SMS/push tab bar as a
 * vertical list, each row opening that template's details screen. onCreateView binds the views,
 * adds the tabs and asks the base class for templates; a tab change calls refreshCurrentTemplates,
 * and list changes arrive through onDataSetChanged. The header's right action opens details for a
 * new template from createNewTemplate, while its left action and back both close the screen with
 * RESULT_OK. A RESULT_OK result for request code 199 selects the returned template's tab and
 * re-requests the templates.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.MessageBlastTemplate;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.CustomTabLayout;
import net.quamera.business.views.header.TextHeaderView;

/**
 * Management list built on MessageBlastTemplatesBaseFragment, which owns the template list and
 * requests; this class supplies the selected type and list refresh.
 */
public class MessageBlastManagementFragment extends MessageBlastTemplatesBaseFragment {

    private static final String TAG = MessageBlastManagementFragment.class.getSimpleName();

    private TextHeaderView mHeaderView;
    private CustomTabLayout mTabLayout;
    private RecyclerView mTemplatesRecyclerView;

    /**
     * No arguments are needed; the target fragment is set to null with request code 62.
     */
    public static MessageBlastManagementFragment newInstance() {
        MessageBlastManagementFragment fragment = new MessageBlastManagementFragment();
        fragment.setTargetFragment(null, 62);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 199 is handled, and data is read directly, so that
        // result is expected to carry an Intent with a "template" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 199) {
            MessageBlastTemplate template = (MessageBlastTemplate) data.getSerializableExtra("template");
            if (template != null && template.getType() != null) {
                // A template without a type leaves the current tab; the list is re-requested
                // either way.
                mTabLayout.setSelectedTab(template.getType());
            }
            requestTemplates();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_message_blast_management, container, false);

        // find views
        findViews(view);

        // configure views
        confViews();

        // perform requests
        requestTemplates();

        return view;
    }

    private void findViews(View view) {
        mHeaderView = view.findViewById(R.id.blastManagementHeader);
        mTabLayout = view.findViewById(R.id.blastManagementButtonsLayout);
        mTemplatesRecyclerView = view.findViewById(R.id.blastManagementTemplates);
    }

    /**
     * Tab keys are NotificationType values so getSelectedType can map the selected key back with
     * fromValue.
     */
    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mOnHeaderListener);

        mTabLayout.addTab(NotificationType.EMAIL.getValue(), getContextString(R.string.email), R.drawable.icon_mail_selector);
        mTabLayout.addTab(NotificationType.SMS.getValue(), getContextString(R.string.sms), R.drawable.icon_phone_selector);
        mTabLayout.addTab(NotificationType.PUSH.getValue(), getContextString(R.string.push), R.drawable.icon_comment_selector);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshCurrentTemplates();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A plain vertical list: no snapping or dot indicator, unlike the carousel step.
        mTemplatesRecyclerView.setLayoutManager(new LinearLayoutManager(getContextActivity(), LinearLayoutManager.VERTICAL, false));
        mTemplatesRecyclerView.setAdapter(new TemplatesAdapter());
    }

    @Override
    protected NotificationType getSelectedType() {
        return NotificationType.fromValue(mTabLayout.getSelectedTab());
    }

    @Override
    protected void onDataSetChanged() {
        // Only this one list reads the inherited templates, so it is the only adapter to notify.
        mTemplatesRecyclerView.getAdapter().notifyDataSetChanged();
    }

    // utils

    private TextHeaderView.OnHeaderStatusListener mOnHeaderListener = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onRightObjClicked() {
            // Opens the details screen for a fresh template from the base class, as opposed to
            // rows, which pass an existing one.
            getViewManager().onMessageBlastTemplateDetailsRequested(createNewTemplate());
        }

        @Override
        public void onLeftObjClicked() {
            closeWithOKResult();
        }

    };

    private void closeWithOKResult() {
        getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
    }

    /**
     * Unlike the carousel step, leaving this screen reports RESULT_OK, both from back and from the
     * header's left action.
     */
    @Override
    public boolean onBackRequested() {
        // The close is posted to the header's queue, so it runs on the UI thread after this method
        // has returned false.
        mHeaderView.post(new Runnable() {
            @Override
            public void run() {
                closeWithOKResult();
            }
        });
        return false;
    }

    /**
     * Each entry is dereferenced directly, so the inherited list must hold no null templates here.
     */
    private class TemplatesAdapter extends RecyclerView.Adapter<TemplatesAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(
                        R.layout.view_message_blast_template_management_item,
                        parent,
                        false
                    );
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder (Holder holder, int position) {
            final MessageBlastTemplate template = mMessageBlastCurrentTemplates.get(position);
            holder.mBlastTemplateName.setText(template.getName());
            holder.mContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row clicks are ignored while no tab is selected; otherwise the row's
                    // template opens in the details screen.
                    if (mTabLayout.getSelectedTab() == null) {
                        Log.e(TAG, "No tab selected.");
                        return;
                    }

                    getViewManager().onMessageBlastTemplateDetailsRequested(template);
                }
            });

            // The badge is visible only when the template's automated campaign is non-null and
            // non-empty.
            holder.mBlastTemplateAutomationBadge.setVisibility(
                    template.getAutomatedCampaign() != null &&
                    !template.getAutomatedCampaign().isEmpty() ?
                    View.VISIBLE :
                    View.GONE
            );
        }

        @Override
        public int getItemCount() {
            return mMessageBlastCurrentTemplates.size();
        }

        class Holder extends RecyclerView.ViewHolder {

            private View mContentLayout;
            private ProximaView mBlastTemplateName;
            private ProximaView mBlastTemplateAutomationBadge;

            Holder(View itemView) {
                super(itemView);
                mContentLayout = itemView.findViewById(R.id.blastTemplateLayout);
                mBlastTemplateName = itemView.findViewById(R.id.blastTemplateName);
                mBlastTemplateAutomationBadge = itemView.findViewById(R.id.blastTemplateAutomationBadge);
            }
        }
    }

}
