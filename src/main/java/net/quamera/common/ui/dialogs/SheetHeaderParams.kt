package net.quamera.common.ui.dialogs

import net.quamera.common.ui.utils.ClickableContent

/**
 * The header row of a sheet; the type says which buttons it shows around the title.
 */
data class SheetHeaderParams(
    val type: Type,
) {
    sealed interface Type {
        /** No header row at all. */
        data object Empty : Type

        /** A close icon at the end. */
        data class Close(val listener: () -> Unit) : Type

        /** A back icon, the title and optional end content, such as a "Clear" label. */
        data class Back(
            val title: String? = null,
            val onBackClick: () -> Unit,
            val contentEnd: ClickableContent<String>? = null,
        ) : Type

        /** The title and a cancel label at the end. */
        data class Cancel(val title: String? = null, val listener: () -> Unit) : Type

        /** The title and a dismiss label at the end. */
        data class Dismiss(val title: String? = null, val listener: () -> Unit) : Type

        /** The title and a done label (or buttonLabel) at the end. */
        data class Done(
            val title: String? = null,
            val buttonLabel: String? = null,
            val listener: () -> Unit,
        ) : Type

        /**
         * Cancel at the start, the centred title (wrapped onto more lines unless wrapTitle is
         * false) with an optional subtitle, and a confirm label (or confirmLabel) at the end; the
         * start label is cancelLabel when given.
         */
        data class CancelAndConfirm(
            val title: String? = null,
            val subtitle: String? = null,
            val wrapTitle: Boolean = true,
            val confirmLabel: String? = null,
            val cancelLabel: String? = null,
            val cancelListener: () -> Unit,
            val confirmListener: () -> Unit,
        ) : Type
    }
}
