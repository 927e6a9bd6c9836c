/*
 * Shared fields of a message blast template, serialized by Gson under the title, body, body_short
 * and image keys. The builder holds the image only as an id, and the constructor wraps it in a
 * MessageBlastImage just when that id is non-null, so without an id the image field stays null.
 * Subclasses pass their own builder to the protected constructor and add their fields.
 */
package net.quamera.business.lib.data.business.blast;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageBlastTemplateBaseParams implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("body_short")
    private String bodyShort;
    @SerializedName("image")
    private MessageBlastImage image;

    /**
     * Protected so that each subclass constructor can pass its own builder up through
     * super(builder).
     */
    protected MessageBlastTemplateBaseParams(Builder builder) {
        title = builder.title;
        body = builder.body;
        bodyShort = builder.bodyShort;
        if (builder.imageId != null) {
            image = new MessageBlastImage(builder.imageId);
        }
    }

    /**
     * Abstract, so it is only ever instantiated as a subclass builder; the fields are protected so
     * subclasses can read them.
     */
    public abstract static class Builder implements Serializable {
        protected String title;
        protected String body;
        protected String bodyShort;
        protected Integer imageId;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder bodyShort(String bodyShort) {
            this.bodyShort = bodyShort;
            return this;
        }

        public Builder imageId(Integer imageId) {
            this.imageId = imageId;
            return this;
        }

        public MessageBlastTemplateBaseParams build() {
            return new MessageBlastTemplateBaseParams(this);
        }
    }
}
