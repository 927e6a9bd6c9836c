/*
 * Lets the user pick an image for a message blast and returns that image's id and URL to the
 * caller as an activity result. On creation it asks for five inspiration images and builds the
 * grid list from them: a section title, an "add own image" tile, the images, and an "others"
 * title. It then loads the template's images 15 per page, fetching another page each time the grid
 * is scrolled to its end. Tapping a grid image, uploading a newly captured image, or picking from
 * the portfolio screen opened by the footer all end in finishWithImageId. The shared items list is
 * appended to by both loaders and handed whole to the adapter after each page of template images.
 */
package net.quamera.business.activities.blast;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.adapters.ImagesGridAdapter;
import net.quamera.business.adapters.ImagesGridAdapter.AddItem;
import net.quamera.business.adapters.ImagesGridAdapter.ImageItem;
import net.quamera.business.adapters.ImagesGridAdapter.Item;
import net.quamera.business.adapters.ImagesGridAdapter.SectionTitleItem;
import net.quamera.business.adapters.ImagesGridAdapter.SpecialSectionTitleItem;
import net.quamera.business.data.ImageCropMode;
import net.quamera.business.databinding.ActivityBlastSelectImageBinding;
import net.quamera.business.lib.connection.request.business.blast.GetMessageBlastTemplateImagesRequest;
import net.quamera.business.lib.connection.request.business.blast.PostMessageBlastImageRequest;
import net.quamera.business.lib.connection.request.business.images.ImagesRequest;
import net.quamera.business.lib.connection.response.business.blast.MessageBlastImageResponse;
import net.quamera.business.lib.connection.response.business.blast.MessageBlastTemplateImagesResponse;
import net.quamera.business.lib.connection.response.business.images.ImagesResponse;
import net.quamera.business.lib.data.business.ImageCategory;
import net.quamera.business.lib.data.business.blast.MessageBlastImage;
import net.quamera.business.lib.data.business.images.Image;
import net.quamera.business.lib.utils.ImageUploadUtils;
import net.quamera.business.mvvm.portfolio.PortfolioViewModel;
import net.quamera.business.utils.ImageCaptureUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.MessageBlastSelectImagePortfolioView;

public class BlastSelectImageActivity extends BaseActivity {

    /**
     * Read from the "group_internal_name" extra and sent with every template-images page request.
     */
    private String templateInternalName;
    private ActivityBlastSelectImageBinding binding;

    private final int INSPIRATIONS_MAX_ROWS = 2;
    /**
     * Backing list for the grid. It is only ever appended to, so the inspiration section always
     * comes first, followed by template pages in the order they were loaded.
     */
    private ArrayList<Item> items = new ArrayList<Item>();

    private ImagesGridAdapter imagesGridAdapter;

    /**
     * Last template-images page that loaded successfully. It only changes on a successful
     * response, so a failed page is asked for again with the same number on the next scroll end.
     */
    private int imagesPage = 1;
    /**
     * Total reported by the server, compared against imagesLoaded (the running sum of images
     * received) to stop paging. For example, with a total of 40, pages 1 to 3 bring 15+15+10 = 40
     * and no fourth request is made.
     */
    private int imagesCount;
    private int imagesLoaded;
    /**
     * Prevents a second page request while one is still outstanding. It is cleared on every
     * response, including null and error responses.
     */
    private boolean imagesLoadingInProgress;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful portfolio pick is handled here; the exit object it carries supplies
        // the id and URL. Any other result leaves the screen open.
        if (requestCode == NavigationUtils.ActivityStartParams.PORTFOLIO.requestCode) {
            if (resultCode == RESULT_OK) {
                final PortfolioViewModel.ExitDataObject exitDataObject =
                        (PortfolioViewModel.ExitDataObject) data.getSerializableExtra("exit_data_object");
                finishWithImageId(exitDataObject.getImageId(), exitDataObject.getImageUrl());
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_blast_select_image, null, false);
        setContentView(binding.getRoot());
        // initData must run before the requests because the template name is needed for the page
        // requests. confViews must run before them too, so the adapter exists when a response
        // calls setItems.
        initData();
        confViews();
        requestInspirationImages();
    }

    private void initData() {
        templateInternalName = getIntent().getStringExtra("group_internal_name");
    }

    private void confViews() {
        binding.header.setListener(this::onBackPressedAction);
        final MessageBlastSelectImagePortfolioView footerView = new MessageBlastSelectImagePortfolioView(this);
        // The footer opens the portfolio in select mode, and its choice comes back through
        // onActivityResult.
        footerView.setListener(() -> {
            navigateTo(new PortfolioViewModel.EntryDataObject(PortfolioViewModel.Mode.SELECT));
        });
        imagesGridAdapter = new ImagesGridAdapter(binding.recyclerView,
                item -> {
                    // component1() gives the tapped item. An ImageItem can wrap either a template
                    // image (MessageBlastImage) or an inspiration Image; both supply an id and
                    // URL. Any other image type finishes with a null id and URL.
                    if (item.component1() instanceof ImageItem) {
                        Integer imageId = null;
                        String imageUrl = null;
                        if (((ImageItem)item.component1()).getImage() instanceof MessageBlastImage) {
                            final MessageBlastImage messageBlastImage =
                                    (MessageBlastImage)((ImageItem) item.component1()).getImage();
                            imageId = messageBlastImage.getId();
                            imageUrl = messageBlastImage.getUrl();

                        } else if (((ImageItem)item.component1()).getImage() instanceof Image) {
                            final Image image =
                                    (Image)((ImageItem) item.component1()).getImage();
                            imageId = image.getId();
                            imageUrl = image.getUrl();
                        }
                        finishWithImageId(imageId, imageUrl);
                    } else if (item.component1() instanceof AddItem) {
                        ImageCaptureUtils.startImageCapture(
                        this,
                                new ImageCaptureUtils.Type.Single(this::requestAddImage),
                        ImageCropMode.MODE_3_2);
                    }
                }, null, null, null, footerView);

        // Loads the next page only while fewer images are loaded than the server's total and no
        // request is pending.
        binding.recyclerView.setScrollEndListener(() -> {
            if (imagesLoaded < imagesCount && !imagesLoadingInProgress) {
                requestBlastImages(imagesPage + 1);
            }
        });
    }

    /**
     * Returns the choice with RESULT_OK under the "image_id" and "image_url" extras. The id is
     * boxed and may be null.
     */
    private void finishWithImageId(Integer imageId, String imageUrl) {
        Intent intent = new Intent();
        intent.putExtra("image_id", imageId);
        intent.putExtra("image_url", imageUrl);
        NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
    }

    /**
     * First of two chained loads. The progress dialog shown here stays up until the template page
     * response hides it. A null response hides the dialog and skips loading template images. An
     * error shows a toast but still goes on to load template images, so the grid then has no
     * inspiration section.
     */
    private void requestInspirationImages() {
        showProgressDialog();
        ImagesRequest imagesRequest = QuameraApplication.getRetrofit().create(ImagesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(imagesRequest.get(QuameraApplication.getBusinessId(), ImageCategory.INSPIRATION, 1, getInspirationsMaxCount()), response -> {
            runOnUiThread(() -> {
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response);
                    } else {
                        final ImagesResponse imagesResponse = (ImagesResponse) response;
                        final List<Image> images = imagesResponse.getImages();
                        // The title depends on whether more inspiration images exist than were
                        // fetched. For example, a count of 8 against the limit of 5 gives the
                        // special title, while a count of 3 gives the plain portfolio title.
                        if (imagesResponse.getCount() > getInspirationsMaxCount()) {
                            items.add(new SpecialSectionTitleItem());
                        } else {
                            items.add(new SectionTitleItem(getString(R.string.portfolio_your_portfolio)));
                        }
                        items.add(new AddItem(getString(R.string.message_blast_add_own_image)));
                        if (images != null) {
                            for (final Image image : images) {
                                items.add(new ImageItem(image, image.getUrl()));
                            }
                        }
                        // This title comes just before the template images that requestBlastImages
                        // appends.
                        items.add(new SectionTitleItem(getString(R.string.message_blast_images_others)));
                    }
                    requestBlastImages(imagesPage);
                } else {
                    hideProgressDialog();
                }
            });
        });
    }

    /**
     * Serves both as the size of the inspiration request and as the threshold for choosing the
     * section title.
     */
    private int getInspirationsMaxCount() {
        return 5;
    }

    /**
     * Fetches one page of 15 template images. On success it records the page number, appends the
     * images and adds to imagesLoaded. The adapter gets the full list after both successful and
     * error responses, but not after a null one.
     */
    private void requestBlastImages(int page) {
        imagesLoadingInProgress = true;
        GetMessageBlastTemplateImagesRequest blastImagesRequest = QuameraApplication.getRetrofit().create(GetMessageBlastTemplateImagesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(blastImagesRequest.get(QuameraApplication.getBusinessId(), templateInternalName, page, 15), response -> {
            runOnUiThread(() -> {
                // This single hide covers both the initial chained load and later scroll pages.
                hideProgressDialog();
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response);
                    } else {
                        final MessageBlastTemplateImagesResponse imagesResponse = (MessageBlastTemplateImagesResponse) response;
                        imagesPage = page;
                        if (imagesResponse.getImages() != null) {
                            imagesLoaded += imagesResponse.getImages().size();
                            for (MessageBlastImage image : imagesResponse.getImages()) {
                                items.add(new ImageItem(image, image.getUrl()));
                            }
                        }
                        // The total is replaced by each response's value rather than summed.
                        imagesCount = imagesResponse.getImagesCount();
                    }
                    imagesGridAdapter.setItems(items);
                }
                imagesLoadingInProgress = false;
            });
        });
    }

    /**
     * Uploads the captured file as a multipart image part. On success it finishes with the
     * returned id and image; on error it shows a toast and the screen stays open. It returns
     * Unit.INSTANCE because it is passed as a Kotlin function callback to the capture type.
     */
    private Unit requestAddImage(String imagePath) {
        showProgressDialog();
        PostMessageBlastImageRequest imageRequest = QuameraApplication.getRetrofit().create(PostMessageBlastImageRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(imageRequest.post(
                QuameraApplication.getBusinessId(),
                ImageUploadUtils.getImagePart(imagePath, ImageUploadUtils.Name.IMAGE)), response -> {
            runOnUiThread(() -> {
                hideProgressDialog();
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response);
                    } else {
                        final MessageBlastImageResponse imageResponse = (MessageBlastImageResponse) response;
                        finishWithImageId(imageResponse.getImageId(), imageResponse.getImage());
                    }
                }
            });
        });

        return Unit.INSTANCE;
    }

}
