/*
 * Gson maps the one-letter wire codes P and M to plain or Markdown text.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

enum class TextType {
    /**
     * Plain text
     */
    @SerializedName("P")
    PLAIN,

    /**
     * Markdown text
     */
    @SerializedName("M")
    MARKDOWN
}
