/*
 * Base for the message blast template screens. It loads the business's templates and then its
 * logo, and keeps a list of templates of the selected notification type, stamped with the business
 * name, address and logo. requestTemplates starts the chain. The templates response stores the
 * full list, refreshes the current list and requests business images. The images response sets the
 * logo URL and refreshes again, so templates appear first without a logo and then with it.
 * Subclasses set order, override getSelectedType and react in onDataSetChanged. mBusiness and
 * mConfig are loaded in onCreate, so requests should come after it.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.BusinessImagesRequest;
import net.quamera.business.lib.connection.request.business.blast.GetBusinessBlastTemplatesRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.BusinessImagesResponse;
import net.quamera.business.lib.connection.response.business.blast.GetBusinessBlastTemplatesResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.data.business.ImageCategory;
import net.quamera.business.lib.data.business.MessageBlastTemplate;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.utils.UiUtils;

public class MessageBlastTemplatesBaseFragment extends BaseFragment {

	private static final String TAG = MessageBlastTemplatesBaseFragment.class.getSimpleName();

	protected BusinessDetails mBusiness;
	private Config mConfig;
	protected String mBusinessLogoUrl;

	/**
	 * Passed unchanged to the templates request; it stays null unless a subclass sets it.
	 */
	protected String order;
	protected List<MessageBlastTemplate> mMessageBlastAllTemplates = new ArrayList<>();
	/**
	 * Holds the templates of mMessageBlastAllTemplates that match getSelectedType().
	 * refreshCurrentTemplates clears and refills this same list object, so anything holding a
	 * reference to it sees the new contents.
	 */
	protected List<MessageBlastTemplate> mMessageBlastCurrentTemplates = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBusiness = QuameraApplication.getBusinessDetails(getContextActivity());
		mConfig = QuameraApplication.getConfig();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results for request codes 165 and 199 skip the reload; a result for any other code
		// triggers a fresh fetch of the templates.
		if (requestCode != 165 && requestCode != 199) {
			requestTemplates();
		}
	}

	protected void requestTemplates() {
		Log.d(TAG, "requestTemplates()");
		// Without business details there is no id to query, so nothing is sent and no dialog is
		// shown.
		if (mBusiness == null) {
			Log.e(TAG, "mBusiness is null");
			return;
		}
		showProgressDialog();

		GetBusinessBlastTemplatesRequest templatesRequest = QuameraApplication.getRetrofit().create(GetBusinessBlastTemplatesRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				templatesRequest.get(mBusiness.getId(), order),
				mTemplateRequestResultListener);
	}

	private RequestResultListener mTemplateRequestResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							GetBusinessBlastTemplatesResponse templatesResponse = (GetBusinessBlastTemplatesResponse) response;

							// Replaces the full list with the server's templates. The current list
							// is rebuilt right away, so templates show before the logo arrives.
							mMessageBlastAllTemplates = templatesResponse.getTemplates();

							refreshCurrentTemplates();

							// On success the progress dialog stays up here, and the images
							// listener hides it after the second request.
							requestBusinessImages();
						}
					} else {
						hideProgressDialog();
					}
				}
			});
		}
	};

	private void requestBusinessImages() {
		showProgressDialog();
		BusinessImagesRequest businessImagesRequest = QuameraApplication.getRetrofit().create(BusinessImagesRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				businessImagesRequest.get(QuameraApplication.getBusinessId(), ImageCategory.LOGO),
				mBusinessImagesResultListener);
	}

	private RequestResultListener mBusinessImagesResultListener = new RequestResultListener() {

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
							BusinessImagesResponse imagesResponse = (BusinessImagesResponse) response;
							// The URL is null when no logo is found. The refresh still runs, so
							// templates carry whatever value results.
							mBusinessLogoUrl = findBusinessLogoUrl(imagesResponse.getBusinessImages());
							refreshCurrentTemplates();
						}
					}
				}
			});
		}
	};

	/**
	 * Returns the fitted thumbnail URL of the first LOGO-category image. It returns null for a
	 * null or empty list, or when no image is a logo.
	 */
	private String findBusinessLogoUrl(List<BusinessImage> businessImages) {
		if (businessImages == null || businessImages.size() == 0) {
			return null;
		}

		for (BusinessImage image : businessImages) {
			if (image.getCategory() == ImageCategory.LOGO) {
				return ThumbnailsUtils.getFittedThumbnailLogoUrl(getContextActivity(), image);
			}
		}

		return null;
	}

	private static String findBusinessName(BusinessDetails businessDetails) {
		return businessDetails == null ? null : businessDetails.getName();
	}

	private String findBusinessAddress(BusinessDetails businessDetails) {
		if (businessDetails != null && businessDetails.getLocation() != null) {
			// canRemoveZip is true only when the country config reports no zip codes. A missing
			// config or country config keeps the zip.
			boolean canRemoveZip = mConfig != null && mConfig.getCountryConfig() != null ? mConfig.getCountryConfig().hasNoZipCodes() : false;
			return businessDetails.getLocation().format(canRemoveZip, true);
		}

		return null;
	}

	/**
	 * Defaults to EMAIL. Subclasses override it to change which templates refreshCurrentTemplates
	 * keeps and which type createNewTemplate sets.
	 */
	protected NotificationType getSelectedType() {
		return NotificationType.EMAIL;
	}

	protected void refreshCurrentTemplates() {
		NotificationType selectedType = getSelectedType();
		mMessageBlastCurrentTemplates.clear();
		// Templates whose type string maps to the selected type are stamped with the current
		// business name, address and logo, then added. The setters change the objects that the
		// full list also holds.
		for (MessageBlastTemplate template : mMessageBlastAllTemplates) {
			if (template.getType() == null) {
				break;
			} else if (NotificationType.fromValue(template.getType()) == selectedType) {
				template.setBusinessName(findBusinessName(mBusiness));
				template.setBusinessAddress(findBusinessAddress(mBusiness));
				template.setBusinessLogoUrl(mBusinessLogoUrl);
				mMessageBlastCurrentTemplates.add(template);
			}
		}
		onDataSetChanged();
	}

	/**
	 * Hook for subclasses, called after every rebuild of the current list.
	 */
	protected void onDataSetChanged() {}

	protected MessageBlastTemplate createNewTemplate() {
		// Built as EMAIL, then setType below applies the selected type, so a subclass gets a
		// template of its own type.
		MessageBlastTemplate template = new MessageBlastTemplate(NotificationType.EMAIL);
		template.setBusinessName(findBusinessName(mBusiness));
		template.setBusinessAddress(findBusinessAddress(mBusiness));
		template.setBusinessLogoUrl(mBusinessLogoUrl);
		template.setType(getSelectedType());

		return template;
	}

	@Override
	public void hideProgressDialog() {
		// Every time the progress dialog is hidden, the down menu is hidden as well.
		getViewManager().onSetDownMenuVisibility(View.GONE);
		super.hideProgressDialog();
	}
}
