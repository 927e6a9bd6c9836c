/*
 * A screen for one staffer's permissions: it shows their photo, name and contact, and lets the
 * user pick an access level, edit the email, then save or send an invitation. newInstance packs
 * the resource and contact strings into arguments, and init reads them back, binds the views and
 * wires the listeners. The access level is chosen through a picker opened with request code 174,
 * whose result arrives in onActivityResult. Save and invite each send a PUT of a Resource copied
 * from mResource through the async connection handler. Their listeners hop back to the UI thread;
 * save closes the screen with a result, while invite stays open.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.UpdateResourceRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.ResourceResponse;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaEditText;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.StafferDetailsCompactView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class StafferPermissionsFragment extends BaseFragment {

	/**
	 * Replaced by the server's copy after each successful save or invite, so later requests build
	 * on the latest state.
	 */
	private Resource mResource;
	private String mPhotoUrl;
	private String mName;
	private String mEmail;
	private String mPhone;
	private TextHeaderView mHeader;
	private StafferDetailsCompactView mStafferDetailsView;
	private View mStafferPermissionHintView;
	private InputWithLabelView mAccessLevelView;
	/**
	 * The level that save sends: it starts from the resource, falls back to STAFF, and changes
	 * whenever the picker returns RESULT_OK.
	 */
	private AccessLevel mAccessLevel;
	private ProximaEditText mStaffersEmailView;
	private ProximaView mInviteButton;
	private View mSaveButton;

	/**
	 * The argument keys must match those read in initData. setTargetFragment records request code
	 * 157 with no target fragment.
	 */
	public static StafferPermissionsFragment newInstance(Resource resource, String photoUrl,
														   String name, String email, String phone) {
		StafferPermissionsFragment fragment = new StafferPermissionsFragment();

		fragment.setTargetFragment(null, 157);
		Bundle args = new Bundle();
		args.putSerializable("resource", resource);
		args.putString("photo_url", photoUrl);
		args.putString("name", name);
		args.putString("email", email);
		args.putString("phone", phone);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_staffer_permissions, container, false);
		init(savedInstanceState, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 174:
			if (resultCode == Activity.RESULT_OK) {
				// On RESULT_OK the picker's "selected_object" extra is cast to AccessLevel and the
				// label is re-translated; on cancel the previous level stays.
				mAccessLevel = (AccessLevel)data.getSerializableExtra("selected_object");
				mAccessLevelView.setText(TextUtils.translateEnum(getContextActivity(), mAccessLevel));
			}
			// Runs for any result code, clearing the highlight that the click listener set before
			// opening the picker.
			mAccessLevelView.setSelected(false);
			break;

		}
	}

	/**
	 * The order matters: confViews reads both the fields set by initData and the views found by
	 * findViews.
	 */
	private void init(Bundle savedInstanceState, View view) {
		initData(savedInstanceState);
		findViews(view);
		confViews();
	}

	private void initData(Bundle savedInstanceState) {
		mResource = (Resource) getArguments().getSerializable("resource");
		// A resource without a level is treated as STAFF, so the label and picker always have a
		// non-null value to show.
		mAccessLevel = mResource.getAccessLevel();
		if (mAccessLevel == null) {
			mAccessLevel = AccessLevel.STAFF;
		}
		mPhotoUrl = getArguments().getString("photo_url");
		mName = getArguments().getString("name");
		mEmail = getArguments().getString("email");
		mPhone = getArguments().getString("phone");
	}

	private void findViews(View view) {
		mHeader = (TextHeaderView) view.findViewById(R.id.textHeader);
		mStafferDetailsView = (StafferDetailsCompactView) view.findViewById(R.id.stafferDetails);
		mStafferPermissionHintView = (View)view.findViewById(R.id.stafferPermissionHint);
		mAccessLevelView = (InputWithLabelView)view.findViewById(R.id.permissionLevel);
		mStaffersEmailView = (ProximaEditText)view.findViewById(R.id.staffEmail);
		mInviteButton = (ProximaView)view.findViewById(R.id.inviteButton);
		mSaveButton = view.findViewById(R.id.buttonSave);
	}

	private void confViews() {
		mStafferDetailsView.setPhotoUrl(mPhotoUrl);
		mStafferDetailsView.setName(mName);
		mStafferDetailsView.setContact(mEmail, mPhone);
		mStafferPermissionHintView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onStaffPermissionHintDialogRequested();
			}
		});
		mAccessLevelView.setText(TextUtils.translateEnum(getContextActivity(), mAccessLevel));
		// This runs before the text watcher is attached, so it does not toggle the invite button;
		// the explicit empty check below covers the initial state.
		mStaffersEmailView.setText(mEmail);
		// Shows "resend" once a staff user exists for the resource, otherwise "invite".
		if (mResource.staffUserExists()){
			mInviteButton.setText(R.string.resend);
		} else {
			mInviteButton.setText(R.string.invite);
		}
		if (StringUtils.isNullOrEmpty(mEmail)) {
			mInviteButton.setEnabled(false);
		}

		// listen to email changes
		mStaffersEmailView.addTextChangedListener(new AfterTextChangedWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Any edit re-evaluates the button: empty text disables it and one or more
				// characters enable it, for example clearing the field then typing "a" re-enables
				// it.
				mInviteButton.setEnabled(s.length() == 0 ? false: true);
			}
		});

		List<ValuePickerView.ValuePickerData> options = new ArrayList<ValuePickerView.ValuePickerData>();
		for(int i = 0; i < AccessLevel.values().length; i++) {
			if (AccessLevel.values()[i] == AccessLevel.OWNER ) {
				continue;
			}
			options.add(new ValuePickerView.ValuePickerData(
					TextUtils.translateEnum(getContextActivity(),AccessLevel.values()[i]),
					AccessLevel.values()[i]));
		}
		mAccessLevelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAccessLevelView.setSelected(true);
				// Rebuilt on every click from all AccessLevel values except OWNER, each labelled
				// with its translated name; the current mAccessLevel is passed along as the
				// selection.
				List<ValuePickerView.ValuePickerData> options = new ArrayList<ValuePickerView.ValuePickerData>();
				for(int i = 0; i < AccessLevel.values().length; i++) {
					if (AccessLevel.values()[i] == AccessLevel.OWNER ) {
						continue;
					}
					options.add(new ValuePickerView.ValuePickerData(
							TextUtils.translateEnum(getContextActivity(),AccessLevel.values()[i]),
							AccessLevel.values()[i]));
				}
				// 174 is the request code that onActivityResult matches to accept the chosen
				// level.
				onPickerRequested(174, getContextString(R.string.resource_permission_group),
						options, mAccessLevel, null);
			}
		});
		// The left header action closes without a result, dropping unsaved edits; the right one
		// does the same as the save button.
		mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				discardChanges();
			}
			@Override
			public void onRightObjClicked() {
				saveChanges();
			}
		});
		mSaveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveChanges();
			}
		});
		mInviteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click while the button is disabled is ignored, so no invitation is sent for an
				// empty email.
				if (mInviteButton.isEnabled()) {
					sendInvitation();
				}
			}
		});
	}

	private void saveChanges() {
		updateAccessLevelAndEmail();
	}

	private void discardChanges() {
		getViewManager().onClose();
	}

	/**
	 * Copies mResource, then overrides the staff email with the field's current text and the
	 * access level with mAccessLevel. The progress dialog stays up until
	 * mUpdateRequestResultListener hides it.
	 */
	private void updateAccessLevelAndEmail(){
		showProgressDialog();
		Resource.Builder builder = new Resource.Builder(mResource);
		builder.staffEmail(mStaffersEmailView.getText());
		builder.accessLevel(mAccessLevel);
		UpdateResourceRequest updateRequest = QuameraApplication.getRetrofit().create(UpdateResourceRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(updateRequest.put(mResource.getId(), builder.build()), mUpdateRequestResultListener);
	}

	/**
	 * The result is posted to the UI thread before touching views. A null response only hides the
	 * dialog. On success the response is cast to ResourceResponse, and the new resource is
	 * returned to the caller under "resource" with RESULT_OK.
	 */
	private RequestResultListener mUpdateRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							mResource = ((ResourceResponse) response).getResource();
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
							Intent intent = new Intent();
							intent.putExtra("resource", mResource);
							getViewManager().onCloseWithResult(StafferPermissionsFragment.this, Activity.RESULT_OK, intent);
						}
					}
				}
			});
		}
	};

	private void sendInvitation() {
		Log.d(TAG, "sendInvitation");
		showProgressDialog();
		Resource.Builder builder = new Resource.Builder(mResource);
		// Unlike save, the access level is not set here; only the email and the invitation and
		// staff-user-exists flags are overridden on the copy.
		builder.staffEmail(mStaffersEmailView.getText()).sendInvitation(true).staffUserExists(true);
		UpdateResourceRequest updateRequest = QuameraApplication.getRetrofit().create(UpdateResourceRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(updateRequest.put(mResource.getId(), builder.build()), mInviteRequestResultListener);
	}

	/**
	 * Mirrors the update listener, but on success the screen stays open. The button becomes
	 * "resend" because the staffer now exists, matching the label rule in confViews.
	 */
	private RequestResultListener mInviteRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							mResource = ((ResourceResponse) response).getResource();
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.resource_invitation_sent));
							// update invite button
							mInviteButton.setText(R.string.resend);
						}
					}
				}
			});
		}
	};
}
