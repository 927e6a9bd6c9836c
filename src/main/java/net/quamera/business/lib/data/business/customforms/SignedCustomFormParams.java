/*
 * Holds an image's bytes with its file name and MIME type, and turns them into an OkHttp multipart
 * form part for upload.
 */
package net.quamera.business.lib.data.business.customforms;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SignedCustomFormParams implements Serializable {

    private byte[] photo;
    private String fileName;
    private final String mimeType;

    public SignedCustomFormParams(byte[] photo, String fileName, String mimeType) {

        super();
        this.photo = photo;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    public ArrayList<MultipartBody.Part> getParts() {

        ArrayList<MultipartBody.Part> parts = new ArrayList<>();

        // The part's form name is the enum constant's name, "photo". The bytes are sent unchanged
        // with the media type parsed from mimeType; if OkHttp can't parse it, the part carries no
        // content type.
        parts.add(MultipartBody.Part.createFormData(DocumentType.photo.toString(),
                fileName,
                RequestBody.create(MediaType.parse(mimeType), photo)));

        return parts;
    }

    public enum DocumentType {
        signature, photo
    }

}
