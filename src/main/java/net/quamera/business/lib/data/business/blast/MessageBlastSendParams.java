/*
 * Request body for sending a message blast: the title, body, short body and image inherited from
 * MessageBlastTemplateBaseParams plus recipients and channel priority. Its Builder extends the
 * base builder, and build() is overridden so the chain yields this subtype. The inherited setters
 * return the base Builder type, so recipients() and channelPriority() must be called before them
 * in one chain.
 */
package net.quamera.business.lib.data.business.blast;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageBlastSendParams extends MessageBlastTemplateBaseParams implements Serializable {

    @SerializedName("recipients")
    private MessageBlastRecipients recipients;
    @SerializedName("channel_priority")
    private MessageBlastChannelPriority channelPriority;

    private MessageBlastSendParams(Builder builder) {
        // The base constructor fills the shared text fields and turns the image id into an image
        // object.
        super(builder);
        recipients = builder.recipients;
        channelPriority = builder.channelPriority;
    }

    public static class Builder extends MessageBlastTemplateBaseParams.Builder{
        private MessageBlastRecipients recipients;
        private MessageBlastChannelPriority channelPriority;

        public Builder recipients(MessageBlastRecipients recipients) {
            this.recipients = recipients;
            return this;
        }

        public Builder channelPriority(MessageBlastChannelPriority channelPriority) {
            this.channelPriority = channelPriority;
            return this;
        }

        @Override
        public MessageBlastSendParams build() {
            return new MessageBlastSendParams(this);
        }
    }
}
