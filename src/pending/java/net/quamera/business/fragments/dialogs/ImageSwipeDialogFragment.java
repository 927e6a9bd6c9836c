/*
 * Shows a series of image URLs as a swipeable pager with tab indicators, on a transparent dialog
 * with no title and no buttons. newInstance packs the chosen image id, the chosen URL, the URL
 * array and the start position into the arguments. onCreate copies them into fields, and findViews
 * reads those fields, so onCreate must run before the view is built. ImagePagerAdapter makes one
 * ImageView page per URL and loads each page with Picasso. Both the close hook and a dedicated
 * close button close the dialog through the dialog manager.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import net.quamera.business.R;
import net.quamera.business.views.dialogs.DialogView;

public class ImageSwipeDialogFragment extends BaseBlurDialogFragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ID_IMAGE_KEY = "choosenId";
    private static final String URL_IMAGE_KEY = "choosenUrl";
    private static final String LIST_IMAGE_KEY = "imageList";
    private static final String POSITION_IMAGE_KEY = "imagePosition";

    private int mChoosenImageID;
    private String mChoosenImageUrl;
    private String[] mImageListFromGallery;
    private int mPosition;

    /**
     * No setTargetFragment call is made, so no request code is stored.
     */
    public static ImageSwipeDialogFragment newInstance(int choosenImageId, String choosenImageUrl, String[] imagesUrlFromGallery, int position) {
        ImageSwipeDialogFragment imageSwipeDialogFragment = new ImageSwipeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ID_IMAGE_KEY, choosenImageId);
        bundle.putString(URL_IMAGE_KEY, choosenImageUrl);
        bundle.putStringArray(LIST_IMAGE_KEY, imagesUrlFromGallery);
        bundle.putInt(POSITION_IMAGE_KEY, position);
        imageSwipeDialogFragment.setArguments(bundle);
        return imageSwipeDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys read back as 0 or null. The URL array must be non-null, because the
        // adapter's getCount dereferences it.
        mChoosenImageID = getArguments().getInt(ID_IMAGE_KEY);
        mChoosenImageUrl = getArguments().getString(URL_IMAGE_KEY);
        mImageListFromGallery = getArguments().getStringArray(LIST_IMAGE_KEY);
        mPosition = getArguments().getInt(POSITION_IMAGE_KEY);
    }

    @Override
    protected DialogView createDialogView() {
        DialogView dialogView = new DialogView(getContextActivity()) {

            @Override
            protected void onLeftButtonClicked() {

            }

            @Override
            protected void onCloseClicked() {
                getDialogManager().onDialogClose(ImageSwipeDialogFragment.this);
            }

            @Override
            protected void onRightButtonClicked() {

            }

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_image_swipe);
            }

            @Override
            protected void findViews() {
                ViewPager viewPager = (ViewPager) findViewById(R.id.dialogImageViewPager);
                viewPager.setAdapter(new ImagePagerAdapter(mChoosenImageID,
                        mChoosenImageUrl, mImageListFromGallery));
                TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
                // setupWithViewPager creates tabs from the adapter's pages, so it must come after
                // setAdapter.
                tabLayout.setupWithViewPager(viewPager);
                // An index into the URL array: with 5 URLs, position 2 opens the third image.
                viewPager.setCurrentItem(mPosition);
                findViewById(R.id.dialogSwipeCloseBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDialogManager().onDialogClose(ImageSwipeDialogFragment.this);
                    }
                });
            }
        };

        dialogView.hideButtons();
        dialogView.hideTitle();
        // Both the content background and the outer background are transparent, so only the pager
        // and its images show.
        dialogView.setContentBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
        dialogView.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.transparent));
        return dialogView;
    }

    /**
     * Inner, non-static class, so instantiateItem can call the fragment's getContextActivity.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private int choosenImageId;
        private String choosenImageUrl;
        private String[] imagesList;

        public ImagePagerAdapter(int choosenImageId, String choosenImageUrl, String[] imagesList) {
            this.choosenImageId = choosenImageId;
            this.choosenImageUrl = choosenImageUrl;
            this.imagesList = imagesList;
        }

        @Override
        public int getCount() {
            // One page per URL in the array.
            return imagesList.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing
            // identities matches a page to its view.
            return view == (ImageView) object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Activity context = getContextActivity();
            ImageView img = new ImageView(context);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Picasso loads the image asynchronously into img, and the view is added and returned
            // right away, before the image arrives.
            Picasso.get().load(imagesList[position]).into(img);
            ((ViewPager) container).addView(img, 0);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }
    }

}
