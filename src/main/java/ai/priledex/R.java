package ai.priledex;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int priledexVectorViewDrawableResourceId = 2130970227;

    public static final int priledexVectorViewScaleType = 2130970228;

    private attr() {
    }
  }

  public static final class color {
    public static final int priledex_action_button_text = 2131100790;

    public static final int priledex_announcement_stroke = 2131100791;

    public static final int priledex_background = 2131100792;

    public static final int priledex_black = 2131100793;

    public static final int priledex_buttons_enabled = 2131100794;

    public static final int priledex_buttons_hover = 2131100795;

    public static final int priledex_buttons_pressed = 2131100796;

    public static final int priledex_chat_gradient_end = 2131100797;

    public static final int priledex_chat_gradient_start = 2131100798;

    public static final int priledex_divider_regular = 2131100799;

    public static final int priledex_grey_bubble = 2131100800;

    public static final int priledex_grey_primary = 2131100801;

    public static final int priledex_grey_secondary = 2131100802;

    public static final int priledex_grey_tertiary = 2131100803;

    public static final int priledex_image_upload_loading_overlay = 2131100804;

    public static final int priledex_links = 2131100805;

    public static final int priledex_logo_button_background = 2131100806;

    public static final int priledex_logo_button_background_pressed = 2131100807;

    public static final int priledex_logo_button_pressed_stroke = 2131100808;

    public static final int priledex_quick_button_background = 2131100809;

    public static final int priledex_quick_button_stroke = 2131100810;

    public static final int priledex_quick_button_text = 2131100811;

    public static final int priledex_transparent = 2131100812;

    public static final int priledex_validation_error = 2131100813;

    public static final int priledex_validation_info = 2131100814;

    public static final int priledex_validation_success = 2131100815;

    public static final int priledex_validation_warning = 2131100816;

    public static final int priledex_white = 2131100817;

    private color() {
    }
  }

  public static final class dimen {
    public static final int priledex_action_button_height = 2131166409;

    public static final int priledex_clickable_area_padding = 2131166410;

    public static final int priledex_line_height_big = 2131166411;

    public static final int priledex_line_height_normal = 2131166412;

    public static final int priledex_line_height_small = 2131166413;

    public static final int priledex_text_size_12 = 2131166414;

    public static final int priledex_text_size_14 = 2131166415;

    public static final int priledex_text_size_15 = 2131166416;

    public static final int priledex_text_size_16 = 2131166417;

    public static final int priledex_text_size_17 = 2131166418;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int priledex_icon_announcement_info = 2131232291;

    public static final int priledex_icon_back_button = 2131232292;

    public static final int priledex_icon_file_download = 2131232293;

    public static final int priledex_icon_file_download_completed = 2131232294;

    public static final int priledex_icon_file_type_audio = 2131232295;

    public static final int priledex_icon_file_type_default = 2131232296;

    public static final int priledex_icon_file_type_gif = 2131232297;

    public static final int priledex_icon_file_type_image = 2131232298;

    public static final int priledex_icon_file_type_video = 2131232299;

    public static final int priledex_icon_message_delivered_or_read = 2131232300;

    public static final int priledex_icon_message_not_sent_error = 2131232301;

    public static final int priledex_icon_notification_bar_close = 2131232302;

    public static final int priledex_icon_notification_bar_connection_error = 2131232303;

    public static final int priledex_icon_notification_bar_connection_restored = 2131232304;

    public static final int priledex_icon_notification_bar_error = 2131232305;

    public static final int priledex_icon_notification_bar_info = 2131232306;

    public static final int priledex_icon_pick_file_attachment = 2131232307;

    public static final int priledex_icon_play_button_play = 2131232308;

    public static final int priledex_icon_send_text = 2131232309;

    public static final int priledex_icon_we_run_on = 2131232310;

    public static final int priledex_icon_priledex = 2131232311;

    public static final int priledex_play_button_background = 2131232312;

    public static final int priledex_video_first_frame_placeholder = 2131232313;

    private drawable() {
    }
  }

  public static final class font {
    public static final int priledex_inter_medium = 2131296275;

    public static final int priledex_inter_regular = 2131296276;

    public static final int priledex_inter_semibold = 2131296277;

    private font() {
    }
  }

  public static final class id {
    public static final int CENTER = 2131361795;

    public static final int CENTER_INSIDE = 2131361796;

    public static final int FIT_CENTER = 2131361798;

    public static final int actionButton1 = 2131361852;

    public static final int actionButton2 = 2131361853;

    public static final int actionButton3 = 2131361854;

    public static final int actionButtonsContainerView = 2131361855;

    public static final int announcementFrame = 2131361970;

    public static final int authorLinearLayout = 2131362007;

    public static final int barrier = 2131362050;

    public static final int bubbleContentConstraintLayout = 2131362132;

    public static final int buttonLinearLayout = 2131362141;

    public static final int buttonTextTextView = 2131362143;

    public static final int buttonsBarrier = 2131362145;

    public static final int chatInputView = 2131362214;

    public static final int closeNotificationButton = 2131362246;

    public static final int dateTimeTextView = 2131362422;

    public static final int defaultHeightSpace = 2131362437;

    public static final int defaultSizeSpace = 2131362439;

    public static final int deliveredContainer = 2131362447;

    public static final int deliveredIconVectorView = 2131362448;

    public static final int deliveredTextView = 2131362449;

    public static final int downloadCompletedVectorView = 2131362508;

    public static final int downloadVectorView = 2131362509;

    public static final int downloadingLoadingViewContainer = 2131362510;

    public static final int errorContainer = 2131362596;

    public static final int errorIconVectorView = 2131362598;

    public static final int errorMessageTextView = 2131362599;

    public static final int errorUnderline = 2131362600;

    public static final int fileIconPriledexVectorView = 2131362659;

    public static final int fragmentRoot = 2131362705;

    public static final int horizontalScrollView = 2131362809;

    public static final int horizontalScrollViewContent = 2131362810;

    public static final int iconImageView = 2131362822;

    public static final int imageLoadingView = 2131362836;

    public static final int imageView = 2131362838;

    public static final int imageViewWithLoadingView = 2131362839;

    public static final int imageWithLoadingView = 2131362840;

    public static final int initialLoadingView = 2131362854;

    public static final int loadingView = 2131363000;

    public static final int messageBubble = 2131363081;

    public static final int messageBubbleView = 2131363082;

    public static final int messageDeliveryStatusView = 2131363083;

    public static final int messageTextView = 2131363084;

    public static final int nameTextView = 2131363150;

    public static final int notificationBar = 2131363202;

    public static final int notificationIconImageView = 2131363203;

    public static final int notificationMessageTextView = 2131363204;

    public static final int pickAttachmentButton = 2131363332;

    public static final int playButton = 2131363336;

    public static final int playIconVectorView = 2131363337;

    public static final int readContainer = 2131363420;

    public static final int readIconVectorView = 2131363421;

    public static final int readTextView = 2131363422;

    public static final int recyclerView = 2131363437;

    public static final int sendTextButton = 2131363616;

    public static final int subtitleTextView = 2131363803;

    public static final int textInputEditText = 2131363877;

    public static final int textMessageBubbleView = 2131363879;

    public static final int textView = 2131363893;

    public static final int titleTextView = 2131363935;

    public static final int topDivider = 2131363956;

    public static final int tryAgainTextView = 2131363996;

    public static final int uploadLoadingViewContainer = 2131364094;

    public static final int uploadingLoadingViewContainer = 2131364097;

    public static final int videoThumbnailView = 2131364124;

    public static final int weRunOnVectorView = 2131364331;

    public static final int priledexButton = 2131364387;

    public static final int priledexChatFragment = 2131364388;

    public static final int priledexLogoView = 2131364390;

    public static final int priledexVectorView = 2131364391;

    private id() {
    }
  }

  public static final class layout {
    public static final int priledex_activity_chat = 2131559212;

    public static final int priledex_chat_item_action_buttons_template = 2131559213;

    public static final int priledex_chat_item_announcement = 2131559214;

    public static final int priledex_chat_item_button = 2131559215;

    public static final int priledex_chat_item_carousel_template = 2131559216;

    public static final int priledex_chat_item_carousel_template_element = 2131559217;

    public static final int priledex_chat_item_generic_file = 2131559218;

    public static final int priledex_chat_item_image_file = 2131559219;

    public static final int priledex_chat_item_loading = 2131559220;

    public static final int priledex_chat_item_media_template = 2131559221;

    public static final int priledex_chat_item_message_author_header = 2131559222;

    public static final int priledex_chat_item_quick_buttons_template = 2131559223;

    public static final int priledex_chat_item_text = 2131559224;

    public static final int priledex_chat_item_typing_on = 2131559225;

    public static final int priledex_chat_item_video_file = 2131559226;

    public static final int priledex_dialog_fragment_gallery = 2131559227;

    public static final int priledex_fragment_chat = 2131559228;

    public static final int priledex_view_action_button = 2131559229;

    public static final int priledex_view_action_buttons_container = 2131559230;

    public static final int priledex_view_chat_input = 2131559231;

    public static final int priledex_view_image_with_loading = 2131559232;

    public static final int priledex_view_message_delivery_status = 2131559233;

    public static final int priledex_view_notification_bar = 2131559234;

    public static final int priledex_view_play_button = 2131559235;

    public static final int priledex_view_quick_button = 2131559236;

    public static final int priledex_view_text_message_bubble_view = 2131559237;

    public static final int priledex_view_video_thumbnail = 2131559238;

    public static final int priledex_view_priledex_logo = 2131559239;

    public static final int priledex_view_priledex_logo_button = 2131559240;

    private layout() {
    }
  }

  public static final class string {
    public static final int priledex_attachment = 2131956449;

    public static final int priledex_default_file_name_without_prefix = 2131956457;

    public static final int priledex_dialog_download_permission_message = 2131956458;

    public static final int priledex_dialog_download_permission_negative_button = 2131956459;

    public static final int priledex_dialog_download_permission_positive_button = 2131956460;

    public static final int priledex_dialog_download_permission_title = 2131956461;

    public static final int priledex_error_message_too_large_attachment_file = 2131956462;

    public static final int priledex_message_delivery_delivered = 2131956464;

    public static final int priledex_message_delivery_error_message = 2131956465;

    public static final int priledex_message_delivery_read = 2131956466;

    public static final int priledex_message_delivery_try_again = 2131956467;

    public static final int priledex_notification_chat_connection_error = 2131956473;

    public static final int priledex_notification_chat_connection_restored = 2131956474;

    public static final int priledex_notification_chat_history_download_error = 2131956475;

    public static final int priledex_notification_could_not_open_file = 2131956476;

    public static final int priledex_notification_could_not_open_file_error = 2131956477;

    public static final int priledex_notification_could_not_open_web_browser_error = 2131956478;

    public static final int priledex_notification_download_error = 2131956479;

    public static final int priledex_notification_unexpected_error = 2131956480;

    public static final int priledex_text_input_hint = 2131956485;

    private string() {
    }
  }

  public static final class style {
    public static final int PriledexFullScreenDialogStyle = 2132018574;

    private style() {
    }
  }

  public static final class styleable {
    public static final int[] PriledexVectorView = new int[] {
      2130970227, 2130970228
    };

    public static final int PriledexVectorView_priledexVectorViewDrawableResourceId = 0;

    public static final int PriledexVectorView_priledexVectorViewScaleType = 1;

    private styleable() {
    }
  }

  public static final class xml {
    public static final int priledex_provider_paths = 2132213768;

    private xml() {
    }
  }
}
