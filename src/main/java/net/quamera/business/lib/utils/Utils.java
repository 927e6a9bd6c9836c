package net.quamera.business.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class Utils {


    private Utils() {}


    /**
     * This enum types indicate the type of media data item
     * that we need to load from the device.
     */
    public enum MediaType {
        VIDEO,
        IMAGE,
        AUDIO
    }


    /**
     * This method extracts the appropriate
     * projection (i.e. path to file) for the given media type.
     *
     * @param mediaType
     * @return The projection column name
     */
    public static String getProjectionForMediaType(MediaType mediaType) {
        // Every media type resolves to the same DATA column. A null mediaType throws
        // NullPointerException at the switch instead of reaching default.
        switch (mediaType) {
            case VIDEO:
                // Fall through
            case IMAGE:
                // Fall through
            case AUDIO:
                return MediaStore.Images.Media.DATA;
            default:
                return null;
        }
    }


    /**
     * This method extracts a file name path for the selected media item.
     * If no such file name exists it is being created.
     *
     * @param intent    Source intent
     * @param mediaType Type of media
     * @return File name path
     */
    public static String getFileName(Intent intent, Context context,
                                     MediaType mediaType) {
        if (intent == null) {
            return null;
        }
        try {
            Uri mediaUri = intent.getData();
            // Only "file" and "content" URIs are handled. A missing or other scheme falls through
            // and returns null.
            if (mediaUri != null && mediaUri.getScheme() != null) {
                if (mediaUri.getScheme().equals("file")) {
                    return mediaUri.getPath();
                } else if (mediaUri.getScheme().equals("content")) {
                    String[] proj = new String[]{Utils
                            .getProjectionForMediaType(mediaType)};
                    Cursor cursor = context.getContentResolver().query(
                            mediaUri, null, null, null, null);
                    String filePath = null;
                    if (cursor != null) {
                        try {
                        // An empty cursor leaves filePath null, which sends control to the stream
                        // fallback below.
                        if (cursor.getCount() != 0) {
                            int column_index = cursor
                                    .getColumnIndexOrThrow(proj[0]);
                            cursor.moveToFirst();
                            filePath = cursor.getString(column_index);
                        }
                        } finally {
                            cursor.close();
                        }
                    }
                    // The fallback decodes the content into a bitmap, inserts it into the media
                    // store as "tmpFile", then reads the DATA column of the new row. Each time
                    // this runs it adds a new item to the device's media store.
                    if (filePath == null) {
                        // Try to rescue by writing the stream to file
                        InputStream is = context.getContentResolver()
                                .openInputStream(mediaUri);
                        Uri pathUri;
                        try {
                            pathUri = writeToTempImageAndGetPathUri(context, BitmapFactory.decodeStream(is));
                        } finally {
                            if (is != null) {
                                is.close();
                            }
                        }
                        cursor = context.getContentResolver().query(
                                pathUri, null, null, null, null);
                        if (cursor != null) {
                            try {
                            if (cursor.getCount() != 0) {
                                int column_index = cursor
                                        .getColumnIndexOrThrow(proj[0]);
                                cursor.moveToFirst();
                                filePath = cursor.getString(column_index);
                            }
                            } finally {
                                cursor.close();
                            }
                        }
                    }
                    return filePath;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * This private method inserts a given image into the media store
     * and gets a uniform resource of that image.
     *
     * @param inImage The image itself
     * @return The uri of the image created
     */
    private static Uri writeToTempImageAndGetPathUri(Context context,
                                                     Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage gives back the content URI of the new row as a string, which is parsed for
        // the query in getFileName.
        String path = MediaStore.Images.Media.insertImage(
                context.getContentResolver(), inImage, "tmpFile", null);
        return Uri.parse(path);
    }

    /**
     * This static method returns a photo's orientation, read from the
     * media store or, if that fails, from EXIF data.
     *
     * @param intent    Source intent that include the path of the
     *                  selected photo
     * @param mediaType Type of media
     * @return The orientation integer value
     */
    public static int getPhotoOrientation(Intent intent,
                                          Context context, MediaType mediaType) {
        Cursor cursor = null;
        // -1 means no value was read from the media store, and it triggers the EXIF fallback
        // below.
        int orientation = -1;

        try {
            Uri photoUri = intent.getData();
            String[] cols = {MediaStore.Images.ImageColumns.ORIENTATION};

            cursor = context.getContentResolver().query(photoUri, cols,
                    null, null, null);

            // A null cursor or an empty result throws here, and the catch turns it into -1.
            cursor.moveToFirst();
            orientation = cursor.getInt(0);
        } catch (Exception e) {
            orientation = -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // If no file path can be found either, 0 is returned, so callers never see -1 from this
        // method.
        if (orientation == -1) {
            // Try EXIF data
            String photoFileName = getFileName(intent, context, mediaType);
            if (photoFileName != null) {
                File photoFile = new File(photoFileName);
                orientation = getPhotoOrientationFromExif(photoFile);
            } else {
                orientation = 0;
            }
        }

        return orientation;
    }

    /**
     * This static method returns a photo's orientation. Used for photos loaded by camera,
     * when for some reason it was rotated to wrong angle
     *
     * @param photoFile An image file.
     * @return The angle that a photo must rotate in order to show it correctly.
     */
    public static int getPhotoOrientationFromExif(File photoFile) {
        try {
            ExifInterface ei = new ExifInterface(photoFile.getAbsolutePath());
            String orientString = ei
                    .getAttribute(ExifInterface.TAG_ORIENTATION);
            int orientation = Integer.parseInt(orientString);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * This static method rotates a bitmap, given an int orientation
     * to rotate the bitmap to.
     *
     * @param source      The original bitmap file to rotate
     * @param orientation The orientation to rotate to
     * @return The rotated bitmap
     */
    public static Bitmap rotateBitmap(Bitmap source, float orientation) {
        Bitmap localBitmap;
        Matrix matrix = new Matrix();
        // A 90 or 270 rotation swaps width and height in the result. createBitmap with filtering
        // returns a bitmap separate from the source, which is left as it was.
        matrix.postRotate(orientation);
        localBitmap = Bitmap.createBitmap(source, 0, 0,
                source.getWidth(), source.getHeight(), matrix,
                true);

        return localBitmap;
    }


    /**
     * This static method converts a stream to a string.
     *
     * @param in The input stream data
     * @return The string data built from the stream
     */
    public static String streamToString(InputStream in, String encoding) {
        StringBuilder stringBuilder = new StringBuilder();
        String newLine = null;
        BufferedReader bufferedReader = null;

        try {
            bufferedReader = new BufferedReader(new InputStreamReader(
                    in, encoding));
            String line;
            // Lines are joined with the platform separator and one is added after the last line
            // too, so "a\r\nb" comes back as "a\nb\n" where the separator is "\n".
            newLine = System.getProperty("line.separator");
            if (newLine == null) {
                newLine = "\n";
            }

            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append(newLine);
            }

            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and one null against a non-null is not.
     */
    public static boolean equals(Object obj1, Object obj2) {
        return obj1 != null && obj2 != null && obj1.equals(obj2)
                || (obj1 == null && obj2 == null);
    }
}
