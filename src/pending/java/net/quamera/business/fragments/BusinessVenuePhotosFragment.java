/*
 * Shows a venue's cover photo above a paged grid of business photos, and lets the user add,
 * delete, reorder and promote photos through asynchronous server requests. Loading runs as a
 * chain: the cover listener resets paging and requests page one, whose listener sorts the photos
 * by order and attaches the adapter, and the scroll listener then asks for later pages. The
 * adapter maps grid positions onto mBusinessImages with an offset of two, because the cover and
 * gallery header come first. Its drag callbacks either reorder that list or, when a photo is
 * dropped on the cover, send a category change. Reorders, business-photo uploads and cover changes
 * send the full order through requestPhotosOrder, and when mRefreshImages is set the reorder
 * listener reloads page one afterwards.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.BusinessImageCategoryChangeRequest;
import net.quamera.business.lib.connection.request.business.BusinessImagesRequest;
import net.quamera.business.lib.connection.request.business.DeleteBusinessImageRequest;
import net.quamera.business.lib.connection.request.business.ReorderBusinessPhotosRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.BusinessImageCategoryChangeResponse;
import net.quamera.business.lib.connection.response.business.BusinessImagesResponse;
import net.quamera.business.lib.connection.response.business.CreateBusinessImageResponse;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.data.business.BusinessImages;
import net.quamera.business.lib.data.business.BusinessPhotoOrder;
import net.quamera.business.lib.data.business.ImageCategory;
import net.quamera.business.lib.data.business.ImageCategoryParams;
import net.quamera.business.lib.data.business.ImageId;
import net.quamera.business.lib.data.business.PhotosOrder;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.manager.SpannedGridLayoutManager;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.GridItemTouchHelperCallback;
import net.quamera.business.utils.GridItemTouchHelperCallback.GridItemTouchHelperAdapter;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.utils.RequestImageUtils.StandardPhotoActivityResultListener;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.RoundedCornersPhotoView;
import net.quamera.business.views.RoundedCornersPhotoView.OnRoundedCornersPhotoListener;
import net.quamera.business.views.VenuePhotoGalleryHeaderView;
import net.quamera.business.views.VenuePhotoHeaderView;
import net.quamera.business.views.header.TextHeaderView;
import net.quamera.business.views.header.TextHeaderView.OnHeaderStatusListener;

public class BusinessVenuePhotosFragment extends BusinessImagesBaseFragment {

	/**
	 * Holds one grid photo tile; onBindViewHolder fills it from mBusinessImages at its adapter
	 * position minus two.
	 */
	private class BusinessPhotoHolder extends ViewHolder {
		
		private RoundedCornersPhotoView mbusinessPhotoView;

		BusinessPhotoHolder(RoundedCornersPhotoView businessPhotoView) {
			super(businessPhotoView);
			mbusinessPhotoView = businessPhotoView;
		}

		RoundedCornersPhotoView getBusinessPhotoView() {
			return mbusinessPhotoView;
		}
	}

	/**
	 * Wraps the single shared mCoverView created in findViews, so every cover holder shows that
	 * same view instance.
	 */
	private class BusinessCoverHolder extends ViewHolder {

		private VenuePhotoHeaderView mVenuePhotoHeaderView;

		BusinessCoverHolder(VenuePhotoHeaderView venuePhotoHeaderView) {
			super(venuePhotoHeaderView);
			mVenuePhotoHeaderView = venuePhotoHeaderView;
		}


		void setVenuePhotoHeaderView(VenuePhotoHeaderView venuePhotoHeaderView) {
			this.mVenuePhotoHeaderView = venuePhotoHeaderView;
		}
	}

	/**
	 * Holds the add-photo tile, which handleAddBusinessPhotoVisibility finds again through its
	 * VIEW_TYPE_ADD_NEW tag.
	 */
	private class AddPhotoHolder extends ViewHolder {

		private View mImageView;

		AddPhotoHolder(View object) {
			super(object);
			mImageView = object;
		}

		View getImageView() {
			return mImageView;
		}
	}

	/**
	 * Used both for the gallery header at position 1 and for the add-more-photos description tile.
	 */
	private class OtherViewHolder extends ViewHolder {
		private View mView;

		OtherViewHolder(View view) {
			super(view);
			mView = view;
		}

		public View getView(){
			return mView;
		}
	}
	
	/**
	 * Records which upload the photo picker was opened for, so mImageCaptureListener and
	 * mUploadRequestResultListener can send and handle the image by the matching category.
	 */
	private enum ImageType {
		COVER_PHOTO,
		BUSINESS_PHOTO,
	}

	/**
	 * Lays out the grid as cover, gallery header, photos, and then the add tile, with a
	 * description tile after the add tile when a cover exists but no photos do. It also receives
	 * the drag callbacks from GridItemTouchHelperCallback.
	 */
	public class PhotosAdapter extends Adapter<ViewHolder> implements GridItemTouchHelperAdapter {


		private final int VIEW_TYPE_COVER = 0;
		private final int VIEW_TYPE_ADD_NEW = 1;
		private final int VIEW_TYPE_ADD_NEW_DESCRIPTION = 2;
		private final int VIEW_TYPE_ITEM_PHOTO = 3;
		private final int VIEW_TYPE_HEADER_GALLERY = 4;
		/**
		 * mCurrentDraggedHolder and mCanSetNewCoverView carry drag state from canDrop to
		 * onItemSelected and onItemMoveEnd.
		 */
		private ViewHolder mCurrentDraggedHolder;
		private boolean mCanSetNewCoverView;

		@Override
		public int getItemCount() {
			// A null list (not yet loaded) gives cover, header and add tile. No cover and no
			// photos leaves only the cover. A cover with no photos adds the description tile,
			// giving 4. Otherwise there are n photos plus the 3 fixed items; for example, 5 photos
			// give 8.
			if (mBusinessImages == null) {
				return 3; //cover photo + savedBystyletitle + add photo
			}
			else if (mBusinessCover == null && mBusinessImages.size() == 0) {
				return 1;
			} else if(mBusinessCover != null && mBusinessImages.size() == 0) {
				return 4;
			}
			else {
				return mBusinessImages.size() + 3; //cover photo + savedBystyletitle  + add photo
			}
		}

		@Override
		public int getItemViewType(int position) {
 			if (position == 0) {
				return VIEW_TYPE_COVER;
			} else if (position == 1) {
				return VIEW_TYPE_HEADER_GALLERY;
			} 

			// With a cover and an empty list the count is 4, so position 2 is the add tile and
			// position 3 the description. Otherwise the last position is the add tile and
			// everything between it and the header is a photo.
			if(mBusinessCover != null && mBusinessImages != null && mBusinessImages.size() == 0) {
				if (position == getItemCount()-2) {
					return VIEW_TYPE_ADD_NEW;
				} else if (position == getItemCount()-1) {
					return VIEW_TYPE_ADD_NEW_DESCRIPTION;
				}
			}
			else {
				if (position == getItemCount()-1) {
					return VIEW_TYPE_ADD_NEW;
				}
			}
			return VIEW_TYPE_ITEM_PHOTO;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			if (viewType == VIEW_TYPE_COVER) {
				// The click listener is set again on each cover holder creation; a finished cover
				// upload clears it in mUploadRequestResultListener.
				mCoverView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mPhotoToAddType = ImageType.COVER_PHOTO;
						BusinessVenuePhotosFragment.this.onPhotoSourcePickerRequested(false);
					}
				});
				return new BusinessCoverHolder(mCoverView);
			} else if (viewType == VIEW_TYPE_ADD_NEW) {
				ImageViewWrapper imageView = new ImageViewWrapper(getContextActivity());
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setImageResource(R.drawable.ic_add_image);
				imageView.setPadding(
						getContextResources().getDimensionPixelOffset(
								R.dimen.offset_medium),
						getContextResources().getDimensionPixelOffset(
								R.dimen.offset_medium),
						getContextResources().getDimensionPixelOffset(
								R.dimen.offset_medium),
						getContextResources().getDimensionPixelOffset(
								R.dimen.offset_medium));
				// The tag lets handleAddBusinessPhotoVisibility locate this tile inside mGridView
				// during drags.
				imageView.setTag(VIEW_TYPE_ADD_NEW);
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mPhotoToAddType = ImageType.BUSINESS_PHOTO;
						BusinessVenuePhotosFragment.this.onPhotoSourcePickerRequested(false);
					}
				});
				return new AddPhotoHolder(imageView);
			} else if (viewType == VIEW_TYPE_ADD_NEW_DESCRIPTION)
			{
				ProximaView addMorePhotosDescription = new ProximaView(getContextActivity());
				addMorePhotosDescription.setText(getContextString(R.string.add_more_photos_hint));
				addMorePhotosDescription.setGravity(Gravity.CENTER);
				addMorePhotosDescription.setTextSize(getContextResources().getDimensionPixelSize(R.dimen.font_med));
				addMorePhotosDescription.setPadding(
						getContextResources().getDimensionPixelOffset(
								R.dimen.offset_medium),
						getContextResources().getDimensionPixelOffset(
								R.dimen.offset_medium),
						getContextResources().getDimensionPixelOffset(
								R.dimen.offset_medium),
						getContextResources().getDimensionPixelOffset(
								R.dimen.offset_medium));
				return new OtherViewHolder(addMorePhotosDescription);
			} else if (viewType == VIEW_TYPE_HEADER_GALLERY){
				VenuePhotoGalleryHeaderView venuePhotoGalleryHeaderView =
						new VenuePhotoGalleryHeaderView(getContextActivity());
				return new OtherViewHolder(venuePhotoGalleryHeaderView);
			}
			RoundedCornersPhotoView businessPhotoView = new RoundedCornersPhotoView(getContextActivity());
			return new BusinessPhotoHolder(businessPhotoView);
		}

 
		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// Drag handling hides item views, and holders are recycled, so each bind first makes
			// the view visible again.
			holder.itemView.setVisibility(View.VISIBLE);
			if (holder instanceof OtherViewHolder) {
				if (position == 1) {
					VenuePhotoGalleryHeaderView venuePhotoGalleryHeaderView = (VenuePhotoGalleryHeaderView)
							((OtherViewHolder) holder).getView();
					// The gallery hint shows only when at least one business photo is loaded.
					venuePhotoGalleryHeaderView.setIsHintVisibile(mBusinessImages != null && mBusinessImages.size() != 0);
				}
			} else if (holder instanceof BusinessCoverHolder) {
				// The cover description shows only in the single-item state, where there is
				// neither a cover nor any photos.
				mCoverView.setCoverDescriptionVisible(getItemCount() == 1);
				((BusinessCoverHolder) holder).setVenuePhotoHeaderView(mCoverView);
			} else if (holder instanceof BusinessPhotoHolder) {
				// Adapter positions 0 and 1 are the cover and header, so photo index = position -
				// 2; for example, position 4 shows mBusinessImages.get(2).
				int finalPosition = position - 2;
				RoundedCornersPhotoView businessPhotoView = 
						((BusinessPhotoHolder) holder).getBusinessPhotoView();
				businessPhotoView.assign(mBusinessImages.get(finalPosition), finalPosition);
			
				businessPhotoView.showRemoveView();
				businessPhotoView.setOnBusinessPhotoRemoveRequestListener(mOnRoundedCornersPhotoListener);
			}

		}
		
		@Override
		public boolean canDrag(ViewHolder holder) {
			// Only photo tiles can be picked up; the cover, header, add tile and description stay
			// fixed.
			return holder instanceof BusinessPhotoHolder;
		}

		@Override
		public boolean canDrop(ViewHolder dragHolder, ViewHolder targetHolder) {
			// Runs for each candidate target while dragging. It remembers whether the last target
			// was the cover, so onItemMoveEnd can promote the photo, but it only allows actual
			// swaps onto other photo tiles.
			mCanSetNewCoverView = targetHolder instanceof BusinessCoverHolder;
			mCurrentDraggedHolder = dragHolder;
			return targetHolder instanceof BusinessPhotoHolder;
		}

		@Override
		public boolean onItemMove(ViewHolder holder, int fromPosition, int toPosition) {
			handleAddBusinessPhotoVisibility(View.INVISIBLE);
			// Marks the order as changed so onItemMoveEnd sends it to the server.
			mIsChangeGridElements = true;
			if (fromPosition < toPosition) {
			    // Moves the dragged entry one step at a time by adjacent swaps. For example, from
			    // 2 to 5 swaps indexes (0,1), (1,2) and (2,3), carrying element 0 to index 3 and
			    // shifting the others back by one. The size checks skip swaps past the end of the
			    // list.
			    for (int i = fromPosition - 2; i < toPosition - 2; i++) {
			    	if (i + 1 < mBusinessImages.size())
			        Collections.swap(mBusinessImages, i, i + 1);
			    }
			} else {
			    for (int i = fromPosition -2; i > toPosition - 2; i--) {
			    	if (i < mBusinessImages.size())
			        Collections.swap(mBusinessImages, i, i - 1);
			    }
			}

			notifyItemMoved(fromPosition, toPosition);
			
			return true;
		}

		/**
		 * The add tile is hidden while dragging and shown again at drag end; nothing happens if
		 * the tile is not currently attached to the grid.
		 */
		private void handleAddBusinessPhotoVisibility(int state) {
			 View addBusinessView = mGridView.findViewWithTag(VIEW_TYPE_ADD_NEW);
			if (addBusinessView != null) 		
				addBusinessView.setVisibility(state);
		}

		@Override
		public void onItemSelected() {
			handleAddBusinessPhotoVisibility(View.INVISIBLE);
			// While the drag hovers over the cover, the dragged tile is hidden.
			if (mCurrentDraggedHolder != null &&
					mCanSetNewCoverView) {
				mCurrentDraggedHolder.itemView.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void setDragStartPosition(int position) {
			handleAddBusinessPhotoVisibility(View.INVISIBLE);
			// A new drag starts with no cover target until canDrop reports one.
			mCanSetNewCoverView = false;
		}

		@Override
		public void onItemMoveEnd(ViewHolder holder) {
			handleAddBusinessPhotoVisibility(View.VISIBLE);
			// A drop on the cover restores the tile's visibility, hides its photo view and keeps
			// its image in mNewBusinessCover. It then asks the server to recategorise that image
			// as COVER. mChangeCoverRequestResultListener finishes the swap when the response
			// arrives.
			if (mCanSetNewCoverView && holder instanceof BusinessPhotoHolder) {
				holder.itemView.setVisibility(View.VISIBLE);
				holder.itemView.requestLayout();
				
				if (mCurrentDraggedHolder != null) {
					mCurrentDraggedHolder.itemView.setVisibility(View.VISIBLE);
				}
				mCurrentDraggedHolder = null;
				BusinessPhotoHolder businessPhotoHolder = (BusinessPhotoHolder) holder;
				businessPhotoHolder.getBusinessPhotoView().setVisibility(View.INVISIBLE);
				businessPhotoHolder.getBusinessPhotoView().getImage().getImage();
				int imageId =  businessPhotoHolder.getBusinessPhotoView().getImage().getImageId();
				mNewBusinessCover = businessPhotoHolder.getBusinessPhotoView().getImage();
				showProgressDialog();
				BusinessImageCategoryChangeRequest businessCoverRequest = QuameraApplication.getRetrofit().create(
						BusinessImageCategoryChangeRequest.class);
				FirebaseUtils.reportCoverPhotoChanged();
				QuameraApplication.getConnectionHandlerAsync().addRequest(
						businessCoverRequest.put(QuameraApplication.getBusinessId(), 
						imageId, new ImageCategoryParams(ImageCategory.COVER)), mChangeCoverRequestResultListener);
				notifyDataSetChanged();
			}
			// Any reorder during this drag sends the whole current list order to the server;
			// mReorderRequestResultListener clears the flag afterwards.
			if (mIsChangeGridElements)
				requestPhotosOrder(mBusinessImages, null,  null);
		}
	}
	
	/**
	 * Id of the photo just promoted to cover. The next page load drops it from the grid results
	 * and then clears it.
	 */
	private Integer mChangeToCoverImageId;

	/**
	 * Orders null images first, then images without an order value, then ascending by order; two
	 * null orders compare equal.
	 */
	private class ImageComparator implements Comparator<BusinessImage> {

		@Override
		public int compare(BusinessImage lhs, BusinessImage rhs) {
			if (lhs == null) {
				return -1;
			}
			if (rhs == null) {
				return 1;
			}
			if (lhs.getOrder() == null) {
				return rhs.getOrder() == null ? 0 : -1;
			}
			if (rhs.getOrder() == null) {
				return 1;
			}
			if (lhs.getOrder() < rhs.getOrder()) {
				return -1;
			} else if (lhs.getOrder() > rhs.getOrder()) {
				return 1;
			}
			return 0;
		}
	}

	private static final String TAG = BusinessVenuePhotosFragment.class.getSimpleName();
	private VenuePhotoHeaderView mCoverView;
	private PhotosAdapter mPhotosAdapter;
	private RecyclerView mGridView;
	/**
	 * mFirstLoadComplete, mLoadingInProgress, mImagesLoaded and mImagesCount gate the scroll
	 * listener's next-page requests. mCurrentPage is the page that requestBusinessImages asks for.
	 */
	private boolean mFirstLoadComplete;
	private TextHeaderView mHeaderView;
	private int mCurrentPage;
	private int mImagesLoaded;
	private BusinessImage mBusinessCover;
	private int mColumns;
	private int mImagesCount;
	private boolean mLoadingInProgress;
	private BusinessImage mNewBusinessCover;
	private View mSweetSpotLayout;
	private View mSweetSpotCloseButton;
	private ImageType mPhotoToAddType;
	/**
	 * Set by drag moves and deletions, and cleared by mReorderRequestResultListener once an order
	 * request returns.
	 */
	private boolean mIsChangeGridElements = false;
	/**
	 * When set, a successful order request triggers a reload of page one after 3000 ms instead of
	 * only a saved toast.
	 */
	private boolean mRefreshImages;
	/**
	 * Stored by onPhotoRemoveRequested and used by onActivityResult and
	 * mDeleteRequestResultListener to delete and then remove the matching image.
	 */
	private int mDeleteImageId = 0;
	
	private RequestResultListener mBusinessCoverResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			// Switches to the UI thread before touching views. On success the first returned image
			// becomes the cover, or the cover becomes null if none came back. Paging then restarts
			// at page one, keeping the progress dialog up for the photo request.
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							List<BusinessImage> businessImages = 
									((BusinessImagesResponse) response).getBusinessImages();
							if (businessImages != null && 
									businessImages.size() > 0){
								mBusinessCover = businessImages.get(0);
							} else{
								mBusinessCover = null;
							}
							setCoverImage();
							mCurrentPage = 1;
							mImagesLoaded = 0;
							requestBusinessImages(true);
						}
					} else {
						hideProgressDialog();
					}
				}
			});
		}
	};

	private RequestResultListener mBusinessImagesResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			// Each response clears the loading flag so the scroll listener may request again. A
			// page other than one is sorted and appended to the list; the first page replaces the
			// list and re-attaches the adapter.
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					mLoadingInProgress = false;
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							List<BusinessImage> bizPhotos =
									((BusinessImagesResponse) response).getBusinessImages();
							// Removes the image just promoted to cover from this page, so it does
							// not appear both as the cover and in the grid; only the first match
							// is removed.
							if (mChangeToCoverImageId != null && bizPhotos != null) {
								for (BusinessImage image : bizPhotos) {
									if (mChangeToCoverImageId.equals(image.getImageId())) {
										bizPhotos.remove(image);
										break;
									}
								}
								mChangeToCoverImageId = null;
							}
							if (bizPhotos != null) {
								mImagesLoaded = mImagesLoaded + bizPhotos.size();
								// Sorting happens per page before appending, so entries from
								// different pages are not re-sorted against each other.
								if (mBusinessImages != null && mCurrentPage != 1) {
									Collections.sort(bizPhotos, new ImageComparator());
									mBusinessImages.addAll(bizPhotos);
									mPhotosAdapter.notifyDataSetChanged();
								} else {
									mBusinessImages = bizPhotos;
									Collections.sort(mBusinessImages, new ImageComparator());
									mGridView.setAdapter(mPhotosAdapter);
								}
							// The total count from the response sets the upper bound that
							// mImagesLoaded is compared against in the scroll listener.
							mImagesCount = ((BusinessImagesResponse) response).getImagesCount();							
							}
							else {
								mPhotosAdapter.notifyDataSetChanged();
								mBusinessImages = null;
							}
							mFirstLoadComplete = true;
							mLoadingInProgress = false;
						}
					}
				}
			});
		}
	};
	
	private RequestResultListener mUploadRequestResultListener = new UiRequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			Handler handler = new Handler();
			// Waits 3000 ms before handling the upload result.
			handler.postDelayed(new Runnable() {
				public void run() {
					if (response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							if(mPhotoToAddType == ImageType.BUSINESS_PHOTO) {
								CreateBusinessImageResponse createBusinessImageResponse = (CreateBusinessImageResponse) response;
								// The id of the new photo is read from the first entry in the
								// response's image list.
								Integer bizPhotoId = ((BusinessImages) createBusinessImageResponse.getImages().get(0)).getBizPhotoId();
								mCurrentPage = 1;
								mImagesLoaded = 0;
								mRefreshImages = true;
								// Sends an order with the new photo first, at order 0. Because
								// mRefreshImages is set, the reorder listener then reloads page
								// one.
								requestPhotosOrder(mBusinessImages, bizPhotoId, null);
								SegmentHelper.reportWorkplacePhotoAdded(getContextActivity());
							} else if (mPhotoToAddType == ImageType.COVER_PHOTO) {
								// A new cover reloads the cover, which in turn reloads page one of
								// the photos.
								requestBusinessCover();
								mCoverView.setOnClickListener(null);
							}

						}
						
					} else {
						hideProgressDialog();
					}
				}
			}, 3000);

		}
	};
	
	private RequestResultListener mDeleteRequestResultListener = new UiRequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			Handler handler = new Handler();
			// After 3000 ms, a successful delete removes the first entry whose id equals
			// mDeleteImageId and marks the grid as changed. The success toast shows even if no
			// entry matched.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							for (int i = 0; i < mBusinessImages.size(); i++) {
								if(mBusinessImages.get(i).getImageId() == mDeleteImageId) {
									mBusinessImages.remove(i);
									mPhotosAdapter.notifyDataSetChanged();
									mIsChangeGridElements = true;
									break;
								}
							}
							UiUtils.showSuccessToast(
									getContextActivity(), getContextString(R.string.deleted));
						}
					}
				}
			}, 3000);
		}
	};
	
	private RequestResultListener mReorderRequestResultListener = new RequestResultListener() {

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
							// The flag is cleared at once, while the posted reload runs 3000 ms
							// later with page one and the progress dialog.
							if(mRefreshImages) {
								Handler handler = new Handler();
								handler.postDelayed(new Runnable() {

									@Override
									public void run() {
										mCurrentPage = 1;
										mImagesLoaded = 0;
										requestBusinessImages(true);
											UiUtils.showSuccessToast(
													getContextActivity(), getContextString(R.string.saved));
									}
								}, 3000);
								mRefreshImages = false;
							} else {
								hideProgressDialog();
								UiUtils.showSuccessToast(
										getContextActivity(), getContextString(R.string.saved));
							}
						}
					} else {
						hideProgressDialog();
					}
					// Runs for every response, including errors and null.
					mIsChangeGridElements = false;
				}
			});
		}
	};

	long mTimeSinceLastScroll;

	private UiRequestResultListener mChangeCoverRequestResultListener = new UiRequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse response) {
			if (response != null) {
				if (response.hasException()) {
					hideProgressDialog();
					UiUtils.showToastFromException(getContextActivity(), response);
				} else {
					// On success, the old cover is demoted to a business photo and appended to the
					// grid list, and the promoted image is removed from it. The new cover is then
					// shown. After 3000 ms the current list order is sent with mRefreshImages set,
					// which leads to a reload of page one.
					mChangeToCoverImageId = ((BusinessImageCategoryChangeResponse) response).getImageId();
					if(mBusinessCover!= null) {
						BusinessImage image = mBusinessCover;
						image.setCategory(ImageCategory.BIZ_PHOTO);
						mBusinessImages.add(image);
					}
					for(BusinessImage image : mBusinessImages) {
						if(image.getImageId().equals(mChangeToCoverImageId)) {
							mBusinessImages.remove(image);
							break;
						}
					}
					mRefreshImages =  true;
					mBusinessCover = mNewBusinessCover;
					mBusinessCover.setCategory(ImageCategory.COVER);
					setCoverImage();
					mPhotosAdapter.notifyDataSetChanged();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							requestPhotosOrder(mBusinessImages, null, mChangeToCoverImageId);
						}
					}, 3000);
				}
			} else {
				hideProgressDialog();
			}

		}
	};

	private OnRoundedCornersPhotoListener mOnRoundedCornersPhotoListener = 
			new OnRoundedCornersPhotoListener() {
		
		// Tapping a photo does nothing; only removal is handled.
		@Override
		public void onPhotoClicked(int position) {
		}

		@Override
		public void onPhotoRemoveRequested(int imageId) {
			// The id is kept until the confirmation result reaches onActivityResult.
			mDeleteImageId = imageId;
			onConfirmDialogRequested(false, null,
					getContextString(R.string.venue_photo_delete),
					getContextString(R.string.no),
					getContextString(R.string.yes),
					false);
		}
	};

	private OnScrollListener mOnScrollListener = new OnScrollListener() {

	    @Override
	    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
	        // Recorded on each scroll event as uptime in milliseconds.
	        mTimeSinceLastScroll = SystemClock.uptimeMillis();

	        LayoutManager layoutManager = mGridView.getLayoutManager();
	        if (layoutManager instanceof GridLayoutManager) {
	            GridLayoutManager gridLayoutManager = (GridLayoutManager) mGridView.getLayoutManager();
	            // Requests the next page when fewer than 3 positions remain below the last visible
	            // one and more images exist on the server. For example, 20 photos give 23 items,
	            // so reaching visible position 20 (20 + 3 >= 23) requests page 2. initGrid
	            // installs a GridLayoutManager, so with the shown setup this branch is the one
	            // taken.
	            if (mFirstLoadComplete &&
						!mLoadingInProgress &&
						(gridLayoutManager.findLastVisibleItemPosition() +
								3) >= mPhotosAdapter.getItemCount() &&
						mImagesLoaded < mImagesCount) {
	                mCurrentPage++;
	                requestBusinessImages(false);
	            }
	        } else if (layoutManager instanceof SpannedGridLayoutManager){
	            SpannedGridLayoutManager spannedGridLayoutManager = (SpannedGridLayoutManager) mGridView.getLayoutManager();
	            // For a SpannedGridLayoutManager the test compares the attached child count minus
	            // 2 against the item count instead of the last visible position.
	            if (mFirstLoadComplete &&
						!mLoadingInProgress &&
						(spannedGridLayoutManager.getChildCount()-2) >=
								mPhotosAdapter.getItemCount() &&
						mImagesLoaded < mImagesCount) {
	                mCurrentPage++;
	                requestBusinessImages(false);
	            }
	        }
	    };
	};
	
	private StandardPhotoActivityResultListener mImageCaptureListener =
			new StandardPhotoActivityResultListener(this,
					true,
					AdjustBusinessImageFragment.Mode.ModeAdjustBizPhoto,
					false) {
				@Override
				public void onImageReady(String filePath) {
					// The picked or captured file is uploaded with the category chosen by
					// mPhotoToAddType. If mPhotoToAddType is null, nothing is uploaded.
					if (mPhotoToAddType == ImageType.COVER_PHOTO) {
						FirebaseUtils.reportCoverPhotoAdded();
						requestImageUpload(new File(filePath), 0, ImageCategory.COVER,
								mUploadRequestResultListener);
					} else if (mPhotoToAddType == ImageType.BUSINESS_PHOTO) {
						requestImageUpload(new File(filePath), 0, ImageCategory.BIZ_PHOTO,
								mUploadRequestResultListener);
					}
				}

				@Override
				public void onImageFailed() {
				}
			};

	public static BusinessVenuePhotosFragment newInstance() {
		BusinessVenuePhotosFragment instance = new BusinessVenuePhotosFragment();
		return instance;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// initData must run first because initGrid, reached through confViews, reads mColumns.
		// findViews must run before confViews, which wires those views. requestBusinessCover then
		// starts the load chain.
		View view = inflater.inflate(R.layout.fragment_business_venue_photos, container, false);
		initData(savedInstanceState);
		findViews(view);
		confViews();
		requestBusinessCover();
		return view;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picker and camera results go to mImageCaptureListener through RequestImageUtils.
		RequestImageUtils.handlePhotoActivityResult(requestCode, resultCode, data, mImageCaptureListener);
		// With request code 63 and RESULT_OK, the image stored in mDeleteImageId by
		// onPhotoRemoveRequested is deleted.
		if(requestCode == 63 && 
				resultCode == Activity.RESULT_OK) {
			requestDeleteBusinessImage(mDeleteImageId);
		}
	}

	private void initData(final Bundle savedInstanceState) {
		mColumns = getContextResources().getInteger(R.integer.business_images_columns);
		if(savedInstanceState!=null){
			// Restores the camera file saved under "file" in onSaveInstanceState.
			mCameraImageFile = (File) savedInstanceState.getSerializable("file");
		}
		mCurrentPage = 1;
		mPhotoToAddType = null;
	}

	private void findViews(final View view) {
		// The cover view is built in code rather than inflated, and that single instance is reused
		// by every cover holder.
		mCoverView = new VenuePhotoHeaderView(getContextActivity());
		mGridView = (RecyclerView) view.findViewById(R.id.businessPhotosContainer);
		mHeaderView = (TextHeaderView) view.findViewById(R.id.businessPhotosHeader);
		mSweetSpotLayout = view.findViewById(R.id.sweetSpotLayout);
		mSweetSpotCloseButton = view.findViewById(R.id.sweetSpotCloseButton);
	}

	private void confViews() {
		mHeaderView.setOnHeaderStatusListener(new OnHeaderStatusListener() {

			@Override
			public void onRightObjClicked() {
			}

			@Override
			public void onLeftObjClicked() {
				getViewManager().onClose();
			}
		});
		mSweetSpotCloseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				mSweetSpotLayout.setVisibility(View.GONE);
				// The closed state is stored in QuameraApplication, so the panel stays hidden on
				// later openings.
				QuameraApplication.setSweetSpotWorkplaceShown(true);
			}
		});
		mPhotosAdapter = new PhotosAdapter();
		initGrid();
		
		// Drag and drop goes through GridItemTouchHelperCallback, which reports to the adapter's
		// GridItemTouchHelperAdapter methods.
		GridItemTouchHelperCallback callback = new GridItemTouchHelperCallback(mPhotosAdapter);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
		itemTouchHelper.attachToRecyclerView(mGridView);
		mGridView.addOnScrollListener(mOnScrollListener);
		mGridView.setItemViewCacheSize(30);
		if(!QuameraApplication.hasSweetSpotWorkplaceShown())
			mSweetSpotLayout.setVisibility(View.VISIBLE);
	}

	private void initGrid() {
		GridLayoutManager layoutManager = new GridLayoutManager(getContextActivity(), mColumns);

		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// The cover and header span the full row. With a cover and no photos, the add tile
				// takes one column and the description takes two.
				if (position <= 1) {
					return mColumns;
				} else if (mBusinessCover != null && mBusinessImages != null && mBusinessImages.size() == 0){
					if (position == 2) {
						return 1;
					}
					return 2;
				}
				return 1;
			}
		});

		mGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				int position = parent.getChildAdapterPosition(view); // item position
				int spanCount = getContextResources().getInteger(R.integer.business_images_columns); // number of columns
				int spacing = getContextResources().getDimensionPixelOffset(R.dimen.offset_small); // spacing between views in grid

				// Columns are counted from position 2, so the first photo always starts in column
				// 0; positions 0 and 1 use their own index as the column.
				int column = (position < 2 ? position : position - 2) % spanCount; // item column

				// Splits the spacing so each column's left and right insets add to the same total.
				// For example, with 3 columns and a spacing of 12, the insets (left, right) are
				// (12,4), (8,8) and (4,12), which leaves a gap of 12 between neighbours.
				outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
				outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
				outRect.bottom = spacing; // item bottom
			}
		});
		mGridView.setLayoutManager(layoutManager);
	}

	private void setCoverImage() {
		if(mBusinessCover == null)
			return;
		// Loads a thumbnail URL fitted to the cover into the cover view's image; with no cover the
		// view is left as it is.
		Picasso.get().load(ThumbnailsUtils.getFittedThumbnailCoverUrl(getContextActivity(), mBusinessCover)).
					into(mCoverView.getCoverView());
	}

	private void requestBusinessCover() {
		showProgressDialog();
		BusinessImagesRequest businessImagesRequest = QuameraApplication.getRetrofit().create(BusinessImagesRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				businessImagesRequest.get(QuameraApplication.getBusinessId(), ImageCategory.COVER),
				mBusinessCoverResultListener);
	}
	
	private void requestBusinessImages(boolean showProgresss) {
		// The flag is raised before sending, so the scroll listener does not send a second request
		// for the same page.
		mLoadingInProgress = true;
		if (showProgresss)
			showProgressDialog();
		BusinessImagesRequest businessImagesRequest = QuameraApplication.getRetrofit().create(BusinessImagesRequest.class);
		// Asks for page mCurrentPage of BIZ_PHOTO images, with 20 passed after the page number.
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				businessImagesRequest.get(
						QuameraApplication.getBusinessId(),
						ImageCategory.BIZ_PHOTO,
						null, 
						mCurrentPage,
						20),
				mBusinessImagesResultListener);
	}

	private void requestDeleteBusinessImage(int imageId) {
		showProgressDialog();
		DeleteBusinessImageRequest deleteBusinessImageRequest =
				QuameraApplication.getRetrofit().create(DeleteBusinessImageRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				deleteBusinessImageRequest.delete(QuameraApplication.getBusinessId(),
						new ImageId(imageId)),
				mDeleteRequestResultListener);
	}
	
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Paired with initData, so a camera file survives recreation of the fragment.
		outState.putSerializable("file", mCameraImageFile);
	}

	private void requestPhotosOrder(List<BusinessImage> businessImages ,
			Integer imageId, Integer cover) {
		// A null list sends nothing and shows no progress dialog.
		if (businessImages != null) {
			showProgressDialog();
			int orderCounter = 0;
			int index = 0;
			int size = businessImages.size();
			List<BusinessPhotoOrder> businessPhotoOrders = new ArrayList<BusinessPhotoOrder>();
			// When imageId is given it takes order 0 and the listed images follow. Each order is
			// the list size at the time it is added, so orders run from 0 upward without gaps. For
			// example, imageId 9 and list [4, 7] give (9,0), (4,1), (7,2); without imageId they
			// give (4,0), (7,1).
			if (imageId != null)
				businessPhotoOrders.add(
						new BusinessPhotoOrder(imageId, orderCounter));
			while (index < size) {
				businessPhotoOrders.add(
						new BusinessPhotoOrder(businessImages.get(index).getImageId(), 
								businessPhotoOrders.size()));
				index++;
			}
			ReorderBusinessPhotosRequest orderPhotosRequest =
					QuameraApplication.getRetrofit().
					create(ReorderBusinessPhotosRequest.class);
			QuameraApplication.getConnectionHandlerAsync().addRequest(
					orderPhotosRequest.post(QuameraApplication.getBusinessId(),
							new PhotosOrder(businessPhotoOrders)),
					mReorderRequestResultListener);
		}
	}

	private class ImageViewWrapper extends AppCompatImageView {

		public ImageViewWrapper(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Passes the width spec as the height spec too, so the add tile is measured as tall as
			// it is wide.
			super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		}
	}
}
