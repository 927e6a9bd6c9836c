/*
 * Parameters for saving a message blast template: the shared template fields plus an automated
 * status. Its Builder can only be made from an existing MessageBlastTemplateDetails, whose title,
 * body, short body, status and image id it copies. Setters then override single values before
 * build() yields this subtype.
 */
package net.quamera.business.lib.data.business.blast;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageBlastTemplateParams extends MessageBlastTemplateBaseParams implements Serializable {

    @SerializedName("automated_status")
    private MessageBlastAutomatedStatus automatedStatus;

    private MessageBlastTemplateParams(Builder builder) {
        super(builder);
        automatedStatus = builder.automatedStatus;
    }

    public static class Builder extends MessageBlastTemplateBaseParams.Builder{

        private MessageBlastAutomatedStatus automatedStatus;

        /**
         * The builder's only constructor, so every template builder starts from an existing
         * template's values.
         */
        public Builder(MessageBlastTemplateDetails messageBlastTemplate) {
            title(messageBlastTemplate.getTitle());
            body(messageBlastTemplate.getBody());
            bodyShort(messageBlastTemplate.getBodyShort());
            status(messageBlastTemplate.getAutomatedStatus());
            // Skipping a null image avoids calling getId() on null and leaves imageId null, so the
            // built params carry no image.
            if (messageBlastTemplate.getImage() != null) {
                imageId(messageBlastTemplate.getImage().getId());
            }
        }

        public Builder status(MessageBlastAutomatedStatus automatedStatus) {
            this.automatedStatus = automatedStatus;
            return this;
        }

        @Override
        public MessageBlastTemplateParams build() {
            return new MessageBlastTemplateParams(this);
        }
    }
}
