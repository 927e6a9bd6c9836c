/*
 * Shows a live preview from a Camera handed in through assign, and sizes itself to the chosen
 * preview's aspect ratio. assign caches the supported preview and picture sizes. onMeasure uses
 * them to pick the best sizes, and surfaceChanged applies those sizes and restarts the preview, so
 * assign has to run before the view is measured. surfaceCreated sets focus mode, a quarter-turn
 * display rotation and the holder. surfaceDestroyed stops and releases the camera, and a tap
 * requests autofocus after a short delay.
 */
package net.quamera.business.views;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.util.List;

import net.quamera.common.base.utils.QuameraHandler;

@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder mHolder;
    private Camera mCamera;
    private List<Camera.Size> mSupportedPreviewSizes;
    private List<Camera.Size> mSupportedPictureSizes;
    private Camera.Size mBestPreviewResolution;
    private Camera.Size mBestPictureResolution;


    public CameraPreview(Context context) {
        super(context);
        init();
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        mHolder = getHolder();
        mHolder.addCallback(this);

        setOnClickListener(mOnAutofocusRequested);
    }

    /**
     * Starts the preview before any display surface exists; surfaceCreated later stops it and
     * restarts it with the holder attached.
     */
    public void assign(Camera camera) {
        mCamera = camera;

        mSupportedPreviewSizes = mCamera.getParameters().getSupportedPreviewSizes();
        mSupportedPictureSizes = mCamera.getParameters().getSupportedPictureSizes();

        mCamera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (mCamera != null) {
                // The preview is stopped while parameters, orientation and display target change,
                // then restarted at the end.
                mCamera.stopPreview();

                Camera.Parameters parameters = mCamera.getParameters();
                // Continuous picture focus is set only when the camera lists it; otherwise the
                // camera keeps its current mode.
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    mCamera.setParameters(parameters);
                }

                // A 90-degree rotation shows the sensor's landscape frames upright in a portrait
                // view.
                mCamera.setDisplayOrientation(90);

                mCamera.setPreviewDisplay(holder);

                mCamera.startPreview();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing hands the camera back to the system; runtime failures from stopping or
        // releasing are printed and swallowed.
        if (mCamera != null) {
            try {
                this.mCamera.stopPreview();
                this.mCamera.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // start preview with new settings
        mCamera.stopPreview();

        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewSize(mBestPreviewResolution.width, mBestPreviewResolution.height);
        parameters.setPictureSize(mBestPictureResolution.width, mBestPictureResolution.height);
        mCamera.setParameters(parameters);
        mCamera.startPreview();
    }

    /**
     * Compares each size as if turned a quarter turn: its height/width against the view's w/h, and
     * its width against h. For a 1080x1920 view the target is 0.5625. A 1920x1080 size has ratio
     * 0.5625, within the 0.1 tolerance, and a width difference of 0, so it wins.
     */
    private Camera.Size getOptimalResolution(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        if (sizes == null) return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        for (Camera.Size size : sizes) {
            double ratio = (double) size.height / size.width;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.width - h) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.width - h);
            }
        }

        // When no size fits the aspect tolerance, the closest width to h is taken regardless of
        // shape.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.width - h) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.width - h);
                }
            }
        }

        return optimalSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        if (mSupportedPreviewSizes != null) {
            mBestPreviewResolution = getOptimalResolution(mSupportedPreviewSizes, width, height);
        }

        if (mSupportedPictureSizes != null) {
            // Passing the preview's height and width swapped makes the picture size match the
            // preview's shape and width.
            mBestPictureResolution = getOptimalResolution(mSupportedPictureSizes, mBestPreviewResolution.height, mBestPreviewResolution.width);
        }

        if (mBestPreviewResolution != null) {
            float ratio;

            // Takes long side over short side. Width 1080 with a 1920x1080 preview gives ratio
            // 1.777..., so the measured height is 1920.
            if (mBestPreviewResolution.height >= mBestPreviewResolution.width) {
                ratio = (float) mBestPreviewResolution.height / (float) mBestPreviewResolution.width;
            } else {
                ratio = (float) mBestPreviewResolution.width / (float) mBestPreviewResolution.height;
            }

            setMeasuredDimension(width, (int) (width * ratio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Tapping asks for one autofocus pass, handed to QuameraHandler with a delay of 100. With a
     * null callback there is no result notification, and runtime errors from the camera are
     * ignored.
     */
    private final View.OnClickListener mOnAutofocusRequested = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            QuameraHandler.postDelayedActionOnNewHandler(100, () -> {
                try {
                    if (mCamera != null) {
                        mCamera.autoFocus(null);
                    }
                } catch (RuntimeException ignored) {
                }
            });
        }
    };
}
