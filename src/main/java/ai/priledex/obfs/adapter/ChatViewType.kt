package ai.priledex.obfs.adapter

/**
 * The chat list's view types; RecyclerView stores the ordinal.
 */
internal enum class ChatViewType {
    Loading,
    ActionButtonsTemplate,
    Announcement,
    Button,
    CarouselTemplate,
    GenericFile,
    ImageFile,
    MediaTemplate,
    QuickButtonsTemplate,
    Text,
    TypingOn,
    VideoFile,
    SectionHeader,
}
