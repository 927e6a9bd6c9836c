/*
 * Shows review photos in a grid. `populateImages` wraps the given array in a new list, builds a
 * fresh ImageAdapter over it and sets that adapter on the grid. Each cell loads its photo URL with
 * Picasso, resized to a square dimension that depends on whether UiUtils reports a mobile device,
 * with a placeholder and rounded corners. A tap on a cell passes that photo's id and URL to the
 * public `mImageListGalleryListener` field.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.review.ReviewPhoto;
import net.quamera.business.utils.UiUtils;

public class ReviewPhotoGalleryGridView extends LinearLayout{

    private GridView mGridView;

    private List<ReviewPhoto> mPhotos;

    /**
     * Assigned directly by callers; each cell tap reads it at click time, so it can be set before
     * or after `populateImages`.
     */
    public GalleryImageGridListener mImageListGalleryListener;

    //Interface for implementing methods to receive callback data
    public interface GalleryImageGridListener {
        void onGetImageList(int mediaID, String reviewImageUrl);
    }

    // Image paddings
    private int mSmallImagePadding = 5;
    /**
     * These values are used as raw pixels by `setPadding`: 5 is the vertical padding on mobile,
     * and 10 is the right padding everywhere and the vertical padding otherwise.
     */
    private int mMediumImagePadding = 10;

    //Constructors
    public ReviewPhotoGalleryGridView(Context context) {
        // This constructor skips inflation; `populateImages` inflates the layout on first use when
        // the grid is still null.
        super(context);
    }
    public ReviewPhotoGalleryGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }
    public ReviewPhotoGalleryGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflate the layout
        LayoutInflater.from(getContext()).inflate(R.layout.view_reviews_grid_gallery, this, true);
        mGridView = findViewById(R.id.galleryGridView);
    }

    //Populates the ImageAdapter parameters and sets on the gridview
    public void populateImages(ReviewPhoto[] reviewPhotos){

        // Covers views built with the context-only constructor, so the grid exists before an
        // adapter is set.
        if (mGridView == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_reviews_grid_gallery, this, true);
            mGridView = findViewById(R.id.galleryGridView);
        }

        // The array must not be null, since `Arrays.asList` is applied to it; an empty array
        // yields a grid with no cells.
        mPhotos = new ArrayList<> (Arrays.asList(reviewPhotos));

        // A new adapter is made on every call, so a second call replaces all cells rather than
        // adding to them.
        ImageAdapter imageAdapter = new ImageAdapter(getContext(), mPhotos);

        mGridView.setAdapter(imageAdapter);

        imageAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter's list is the same list object as `mPhotos`, which the click handler reads, so
     * both always index the same photos.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context mContext;
        final int mRadiusCorner = 10;
        final int mMarginImage = 0;
        private List<ReviewPhoto> photos;

        public ImageAdapter(Context context, List<ReviewPhoto> photos) {
            mContext = context;
            this.photos = photos;
        }
        public int getCount() {
            return photos.size();
        }
        public Object getItem(int position) {
            return null;
        }
        public long getItemId(int position) {
            return 0;
        }
        /**
         * A recycled convertView keeps the padding and scale type set when it was created. Only
         * the image load and the click listener are redone for the new position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView == null) {
                imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Photo padding depends on screen size
                if (UiUtils.isMobile(getContext())) {
                    // Mobile cells get 5 px top and bottom and 10 px right; other devices get 10
                    // px on all three sides. The left side stays 0 in both cases.
                    imageView.setPadding(0, mSmallImagePadding, mMediumImagePadding, mSmallImagePadding);
                } else {
                    imageView.setPadding(0, mMediumImagePadding, mMediumImagePadding, mMediumImagePadding);
                }

                imageView.setAdjustViewBounds(true);

            } else {
                imageView = (ImageView) convertView;
            }

            // Rounded corners with radius 10 and margin 0, applied after the center crop in each
            // load chain below.
            final RoundedCornersTransformation mTransformation = new RoundedCornersTransformation(mRadiusCorner, mMarginImage);

            // Both branches resize to a square built from a single dimension resource, the regular
            // one on mobile and the large one otherwise. `centerCrop` then fills that square
            // without distortion.
            if (UiUtils.isMobile(getContext())) {
                Picasso.get().load(photos.get(position).getUrl()).resize((int) getResources().getDimension(R.dimen.reviews_gallery_image_size),
                        (int) getResources().getDimension(R.dimen.reviews_gallery_image_size))
                        .centerCrop().placeholder(R.drawable.review_image_placeholder)
                        .transform(mTransformation).into(imageView);
            } else {
                Picasso.get().load(photos.get(position).getUrl()).resize((int) getResources().getDimension(R.dimen.reviews_gallery_image_size_large),
                        (int) getResources().getDimension(R.dimen.reviews_gallery_image_size_large))
                        .centerCrop().placeholder(R.drawable.review_image_placeholder)
                        .transform(mTransformation).into(imageView);
            }

            // When the imageview is clicked, notify the listener with the photo id and url
            imageView.setOnClickListener(new OnClickListener() {
                // The listener is set again on every bind, so a recycled cell reports the photo at
                // its current position rather than the one it first showed.
                @Override
                public void onClick(View view) {
                    if (mImageListGalleryListener != null) {
                        mImageListGalleryListener.onGetImageList(mPhotos.get(position).getId(), mPhotos.get(position).getUrl());
                    }
                }
            });
            // The same ImageView object is returned whether it was newly created or recycled.
            return imageView;
        }
    }

}
