/*
 * Shows message blast templates grouped under titled groups in a RecyclerView, with a description
 * row first. Groups are fetched on create, and again after request codes 37 or 73 return
 * RESULT_OK. Request code 219 carries groups directly in "blast_groups". The groups are flattened
 * into templatesFlatList, each group followed by its templates, and the adapter reads that list
 * with positions shifted by one for the header. Tapping a template opens either its linked group
 * or its details, with a parent id found by scanning back to the nearest group.
 */
package net.quamera.business.activities.blast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityBlastTemplatesBinding;
import net.quamera.business.lib.connection.request.business.blast.MessageBlastRequest;
import net.quamera.business.lib.connection.response.business.blast.MessageBlastResponse;
import net.quamera.business.lib.data.business.blast.MessageBlastAutomatedStatus;
import net.quamera.business.lib.data.business.blast.MessageBlastGroup;
import net.quamera.business.lib.data.business.blast.MessageBlastTemplate;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.ActiveView;
import net.quamera.business.views.BoxWithActiveBadge;
import net.quamera.business.views.header.HeaderWithHintView;

public class LegacyBlastTemplatesActivity extends BaseActivity {
	private ActivityBlastTemplatesBinding binding;

	private TemplatesAdapter templatesAdapter;

	/**
	 * Groups and templates mixed in display order. It stays null until the first load: the adapter
	 * then shows nothing, and the error path uses it to tell that no data has been shown yet.
	 */
	private ArrayList<Object> templatesFlatList;

	////////////////////////////////////////////////////////////////////////////
	// Protected Methods
	////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 73:
			case 37: {
				if (resultCode == Activity.RESULT_OK) {
					requestMessageBlast();
				}
			} break;

			case 219: {
				if (resultCode == Activity.RESULT_OK) {
					// The groups sent back in the result are shown as they are, without a new
					// fetch.
					final ArrayList<MessageBlastGroup> messageBlastGroups = (ArrayList<MessageBlastGroup>) data.getSerializableExtra("blast_groups");
					confTemplatesFlatList(messageBlastGroups);
				}
			} break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_blast_templates, null, false);
		setContentView(binding.getRoot());

		confViews();

		requestMessageBlast();
	}

	////////////////////////////////////////////////////////////////////////////
	// Private Methods
	////////////////////////////////////////////////////////////////////////////

	private void confViews() {

		binding.header.setListener(new HeaderWithHintView.Listener() {
			@Override
			public void onBackClicked() {
				onBackPressed();
			}

			@Override
			public void onHintClicked() {
				NavigationUtilsOld.HintDialog.startActivity(LegacyBlastTemplatesActivity.this,
						getString(R.string.message_blast_hint_title), getString(R.string.message_blast_hint_description));
			}
		});

		binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));

		templatesAdapter = new TemplatesAdapter();
		binding.recyclerView.setAdapter(templatesAdapter);
	}

	private void confTemplatesFlatList(List<MessageBlastGroup> groups) {
		// Example: groups A [t1, t2] and B [t3] become [A, t1, t2, B, t3]. Null groups give an
		// empty list, so only the header row shows.
		templatesFlatList = new ArrayList<>();
		if (groups != null) {
			for (MessageBlastGroup group : groups) {
				templatesFlatList.add(group);
				templatesFlatList.addAll(group.getTemplates());
			}
		}

		templatesAdapter.notifyDataSetChanged();
	}

	////////////////////////////////////////////////////////////////////////////
	// API
	////////////////////////////////////////////////////////////////////////////

	private void requestMessageBlast() {
		showProgressDialog();

		MessageBlastRequest messageBlastRequest = QuameraApplication.getRetrofit().create(MessageBlastRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(messageBlastRequest.get(QuameraApplication.getBusinessId()), response ->
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgressDialog();

						if (response != null) {
							if (response.hasException()) {
								UiUtils.showToastFromException(LegacyBlastTemplatesActivity.this, response);
								// On failure, the screen is left only if nothing was ever loaded;
								// a failed reload keeps the current list.
								if (templatesFlatList == null) {
									onBackPressed();
								}
							}
							else {
								MessageBlastResponse messageBlastResponse = (MessageBlastResponse) response;

								confTemplatesFlatList(messageBlastResponse.getGroups());

								// The activation screen opens on top only after the list has been
								// filled.
								if (messageBlastResponse.isAskForMessageBlastActivation()) {
									NavigationUtilsOld.MessageBlastActivate.startActivity(LegacyBlastTemplatesActivity.this);
								}

								templatesAdapter.notifyDataSetChanged();

								tryToShowHintPopup("hintFeatureMessageBlasts");
							}
						}
					}
				}));
	}

	////////////////////////////////////////////////////////////////////////////
	// TemplatesAdapter
	////////////////////////////////////////////////////////////////////////////

	private class TemplatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		/**
		 * View type ids returned by getItemViewType and used to pick the holder built in
		 * onCreateViewHolder.
		 */
		private final int TYPE_HEADER = 0;
		private final int TYPE_GROUP = 1;
		private final int TYPE_TEMPLATE = 2;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {

			if (viewType == TYPE_HEADER) {
				// The header row is a text view built in code with a themed text style, gray
				// color, padding and 1.5 line spacing.
				TextView textView = new AppCompatTextView(new ContextThemeWrapper(LegacyBlastTemplatesActivity.this, R.style.TextSmall));
				textView.setTextColor(ContextCompat.getColor(LegacyBlastTemplatesActivity.this, R.color.gray));
				textView.setPadding(
						getResources().getDimensionPixelSize(R.dimen.offset_48dp),
						0,
						getResources().getDimensionPixelSize(R.dimen.offset_16dp),
						getResources().getDimensionPixelSize(R.dimen.offset_12dp));
				textView.setText(R.string.message_blast_description);
				textView.setLineSpacing(0, 1.5f);

				return new HeaderViewHolder(textView);
			}
			else if (viewType == TYPE_GROUP) {
				// Inflated with no parent, so the row gets no layout params from the RecyclerView.
				TextView textView = (TextView) LayoutInflater.from(LegacyBlastTemplatesActivity.this).inflate(R.layout.view_gray_label, null);
				return new GroupViewHolder(textView);
			}
			else {
				BoxWithActiveBadge boxWithActiveBadge = new BoxWithActiveBadge(LegacyBlastTemplatesActivity.this);
				return new TemplateViewHolder(boxWithActiveBadge);
			}
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position1) {

			// the first row is the header, so list positions are shifted by one
			final int position = position1 - 1;

			if (holder instanceof GroupViewHolder) {
				GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
				groupViewHolder.view.setText(((MessageBlastGroup) templatesFlatList.get(position)).getTitle());
			}
			else if (holder instanceof TemplateViewHolder) {
				final MessageBlastTemplate template = (MessageBlastTemplate) templatesFlatList.get(position);

				BoxWithActiveBadge boxWithActiveBadge = ((TemplateViewHolder) holder).view;

				// A template with no link, no description and no automated status shows only its
				// name. Otherwise the full box is used with a badge color: ACTIVE is green,
				// INACTIVE is gray, and any other status gives no color.
				if (template.getLinkToGroup() == null && StringUtils.isNullOrEmpty(template.getDescription()) && template.getAutomatedStatus() == null) {
					boxWithActiveBadge.assign(template.getName());
				}
				else {
					ActiveView.Color activeColor = null;
					if (MessageBlastAutomatedStatus.ACTIVE.equals(template.getAutomatedStatus())) {
						activeColor = ActiveView.Color.GREEN;
					}
					else if (MessageBlastAutomatedStatus.INACTIVE.equals(template.getAutomatedStatus())) {
						activeColor = ActiveView.Color.GRAY;
					}
					boxWithActiveBadge.assign(template.getName(), template.getDescription(), template.getStatusLabel(), activeColor);
				}

				boxWithActiveBadge.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Walks back to the nearest group above the template. Its internal name
						// becomes parentId, unless that group sits directly above and the template
						// has a link; then the link is used. Example: in [A, t1, t2], tapping t2
						// finds A at index 0, not 1, so A's name is used. Tapping a linked t1 uses
						// its link. If no group is found, parentId stays null.
						String parentId = null;
						for (int i = position; i >= 0; i--) {
							if (templatesFlatList.get(i) instanceof MessageBlastGroup) {
								if (i == position - 1 && template.getLinkToGroup() != null) {
									parentId = template.getLinkToGroup();
								}
								else {
									parentId = ((MessageBlastGroup) templatesFlatList.get(i)).getInternalName();
								}
								break;
							}
						}

						// Linked templates open the group screen for the link; the others open
						// template details by id and name.
						if (template.getLinkToGroup() != null) {
							NavigationUtilsOld.MessageBlastGroup.startActivity(LegacyBlastTemplatesActivity.this, template.getLinkToGroup(), parentId, null);
						}
						else {
							NavigationUtilsOld.MessageBlastTemplateDetails.startActivity(LegacyBlastTemplatesActivity.this, template.getId(), template.getName(), parentId, null);
						}
					}
				});
			}
		}

		@Override
		public int getItemViewType(final int position) {
			// Position 0 is always the header. Any other position maps to flat-list index position
			// - 1, and the element's class picks group or template.
			if (position == 0) {
				return TYPE_HEADER;
			}
			else if (templatesFlatList.get(position - 1) instanceof MessageBlastGroup) {
				return TYPE_GROUP;
			}
			return TYPE_TEMPLATE;
		}

		@Override
		public int getItemCount() {
			if (templatesFlatList == null) {
				return 0;
			}
			// One extra row for the header. An empty loaded list therefore gives 1, while a list
			// that was never loaded gives 0.
			return templatesFlatList.size() + 1;
		}

		private class TemplateViewHolder extends RecyclerView.ViewHolder {
			private BoxWithActiveBadge view;

			public TemplateViewHolder(final BoxWithActiveBadge itemView) {
				super(itemView);
				this.view = itemView;
			}
		}

		private class GroupViewHolder extends RecyclerView.ViewHolder {
			private TextView view;

			public GroupViewHolder(final TextView view) {
				super(view);
				this.view = view;
			}
		}

		private class HeaderViewHolder extends RecyclerView.ViewHolder {
			public HeaderViewHolder(final TextView view) {
				super(view);
			}
		}
	}
}
