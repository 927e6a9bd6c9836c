/*
 * Supplies a fixed list of confirm-dialog parameter sets so that Compose previews can render the
 * dialog in several states without a running app. One base configuration is built first: an info
 * icon, a header, a paragraph and two buttons. Every other entry is a data-class copy of it that
 * overrides only the fields under test, so any field not named in a copy keeps the base value.
 * Button click handlers are empty lambdas, so tapping a button in a preview does nothing.
 */
package net.quamera.kmp.common.ui.dialogs

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import lanlevik.lanlevik_ui.generated.resources.Res
import lanlevik.lanlevik_ui.generated.resources.control_close_large
import lanlevik.lanlevik_ui.generated.resources.control_info_large
import lanlevik.lanlevik_ui.generated.resources.control_tick_large
import lanlevik.lanlevik_ui.generated.resources.control_warning_large
import lanlevik.lanlevik_ui.generated.resources.misc_celebrate
import lanlevik.lanlevik_ui.generated.resources.misc_magic_stars

import net.quamera.kmp.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.ui.utils.CircleModalIconParams

/**
 * Implements the preview parameter contract: a preview function that takes a ConfirmDialogParams
 * argument marked with this provider is rendered once for each element of values. Preview tooling
 * creates the class through its no-argument constructor, so it must keep having one. Being
 * internal, it can be used only by previews in the same module.
 */
internal class ConfirmDialogPreviewProvider : PreviewParameterProvider<ConfirmDialogParams> {
    /**
     * Shared starting point for every preview variant, including the first, which is this object
     * unchanged. It must stay declared above values, because Kotlin runs property initializers in
     * source order. If it moved below, values would read it while it was still null, and creating
     * the provider would fail. Changing a field here changes every variant that does not override
     * it. For example, editing secondButton would alter all eleven previews, since no copy
     * replaces it.
     */
    val baseParams = ConfirmDialogParams(
        image = ConfirmDialogParams.ImageParams.CircleModalIcon(
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(Res.drawable.control_info_large),
                type = CircleModalIconParams.Type.Info,
            ),
        ),
        header = "Header",
        paragraph = "Paragraph",
        firstButton = ConfirmDialogParams.ButtonData(
            text = "Primary Button",
            type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
            onClick = {},
        ),
        secondButton = ConfirmDialogParams.ButtonData(
            text = "Secondary Button",
            type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
            onClick = {},
        ),
    )

    /**
     * Eleven variants, each shown as its own preview. The long variant stretches the header and
     * fills the paragraph with three blocks joined by blank lines, which exercises wrapping and
     * overflow. The button-colour variant adds a third and a destructive button, both Secondary,
     * one with the White colour and one with Cancel. Five entries swap the circle icon and its
     * type. Two more entries add a subHeader, one of them using the GradientPurple type. One
     * paragraph mixes <b>, <br/>, <br> and blank lines to show how markup and raw newlines are
     * displayed. The buttons-only entry sets image, header and paragraph to null, so those fields
     * must stay nullable for it to compile.
     */
    override val values: Sequence<ConfirmDialogParams> = sequenceOf(
            // Regular
            baseParams,
            // Long
            baseParams.copy(
                header = "Really Very Very Long Title",
                paragraph = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
                        "incididunt ut labore et dolore magna aliqua. Eu feugiat pretium nibh ipsum consequat " +
                        "nisl vel pretium lectus. Fermentum dui faucibus in ornare quam viverra orci sagittis " +
                        "eu. Et sollicitudin ac orci phasellus egestas tellus rutrum tellus. Tincidunt id aliquet " +
                        "risus feugiat in ante metus dictum. Pellentesque id nibh tortor id aliquet lectus. Felis " +
                        "imperdiet proin fermentum leo vel orci porta. Nunc aliquet bibendum enim facilisis gravida " +
                        "neque convallis a cras. Libero volutpat sed cras ornare arcu. Feugiat scelerisque varius " +
                        "morbi enim nunc faucibus a pellentesque sit. Eget sit amet tellus cras adipiscing. Cursus " +
                        "vitae congue mauris rhoncus aenean vel elit. Eu tincidunt tortor aliquam nulla facilisi. " +
                        "Lectus nulla at volutpat diam ut. Diam maecenas ultricies mi eget mauris pharetra et. " +
                        "Habitasse platea dictumst quisque sagittis. Eu turpis egestas pretium aenean pharetra " +
                        "magna ac placerat vestibulum. Nulla facilisi nullam vehicula ipsum a. Felis bibendum " +
                        "ut tristique et egestas.\n" +
                        "\n" +
                        "Posuere ac ut consequat semper viverra nam. Faucibus vitae aliquet nec ullamcorper " +
                        "sit amet risus. Imperdiet proin fermentum leo vel orci porta non pulvinar. Nisi est " +
                        "sit amet facilisis magna etiam tempor orci. Tempor nec feugiat nisl pretium fusce " +
                        "id velit ut tortor. Nulla porttitor massa id neque aliquam vestibulum morbi blandit " +
                        "cursus. Rhoncus aenean vel elit scelerisque mauris pellentesque pulvinar. Ut sem viverra " +
                        "aliquet eget sit amet tellus cras adipiscing. Sagittis orci a scelerisque purus. Mauris " +
                        "vitae ultricies leo integer malesuada. Suspendisse ultrices gravida dictum fusce. Arcu " +
                        "cursus euismod quis viverra nibh cras. Quis ipsum suspendisse ultrices gravida dictum " +
                        "fusce ut placerat orci. Molestie ac feugiat sed lectus vestibulum mattis ullamcorper " +
                        "velit sed. Dictumst vestibulum rhoncus est pellentesque. Eu nisl nunc mi ipsum faucibus " +
                        "vitae aliquet nec. Morbi tristique senectus et netus et malesuada fames ac turpis.\n" +
                        "\n" +
                        "Quam adipiscing vitae proin sagittis nisl rhoncus mattis rhoncus urna. Condimentum id " +
                        "venenatis a condimentum. Lorem sed risus ultricies tristique nulla aliquet enim tortor at. " +
                        "Gravida rutrum quisque non tellus orci ac auctor. Quis lectus nulla at volutpat diam ut. " +
                        "Ullamcorper dignissim cras tincidunt lobortis feugiat vivamus. Amet purus gravida quis " +
                        "blandit turpis cursus. Turpis nunc eget lorem dolor. Vel pharetra vel turpis nunc eget. " +
                        "Massa vitae tortor condimentum lacinia quis vel eros donec ac. Nullam ac tortor vitae purus " +
                        "faucibus ornare suspendisse sed. Viverra adipiscing at in tellus integer feugiat scelerisque " +
                        "varius morbi. Sem integer vitae justo eget magna fermentum. Eget arcu dictum varius duis at " +
                        "consectetur lorem donec. Tellus pellentesque eu tincidunt tortor aliquam. Eleifend mi in " +
                        "nulla posuere. Ante metus dictum at tempor commodo ullamcorper. Aliquet porttitor lacus " +
                        "luctus accumsan tortor posuere.",
            ),
            // Buttons colors
            baseParams.copy(
                thirdButton = ConfirmDialogParams.ButtonData(
                    text = "Secondary Button",
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {},
                ),
                destructiveButton = ConfirmDialogParams.ButtonData(
                    text = "Secondary Button",
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {},
                ),
            ),
            // Different icons
            baseParams.copy(
                image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(Res.drawable.control_tick_large),
                        type = CircleModalIconParams.Type.Positive,
                    ),
                ),
            ),
            baseParams.copy(
                image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(Res.drawable.control_warning_large),
                        type = CircleModalIconParams.Type.Warning,
                    ),
                ),
            ),
            baseParams.copy(
                image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(Res.drawable.control_close_large),
                        type = CircleModalIconParams.Type.Negative,
                    ),
                ),
            ),
            baseParams.copy(
                image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(Res.drawable.misc_celebrate),
                        type = CircleModalIconParams.Type.Violet,
                    ),
                ),
            ),
            baseParams.copy(
                image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(Res.drawable.control_tick_large),
                        type = CircleModalIconParams.Type.Positive,
                    ),
                ),
                subHeader = "Subheader",
            ),
            baseParams.copy(
                image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(Res.drawable.control_tick_large),
                        type = CircleModalIconParams.Type.Positive,
                    ),
                ),
                paragraph = "Some <b>Bolded</b> <br/>very <br/>very <br>very \n\nLong, multiline paragraph",
            ),
            // Only buttons
            baseParams.copy(
                image = null,
                header = null,
                paragraph = null,
            ),
            // Variants
            baseParams.copy(
                image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(Res.drawable.misc_magic_stars),
                        type = CircleModalIconParams.Type.GradientPurple,
                    ),
                ),
                subHeader = "Subheader",
            ),
        )
}
