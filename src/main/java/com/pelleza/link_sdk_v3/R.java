package com.pelleza.link_sdk_v3;

public final class R {
  public static final class anim {
    /**
     * Cascading down recycler item animation
     */
    public static final int plaid_item_animation_cascade_down = com.pelleza.link.R.anim.plaid_item_animation_cascade_down;

    /**
     * Cascading down recycler animation
     */
    public static final int plaid_layout_animation_cascade_down = com.pelleza.link.R.anim.plaid_layout_animation_cascade_down;
  }

  public static final class array {
    public static final int com_google_android_gms_fonts_certs = com.pelleza.link.R.array.com_google_android_gms_fonts_certs;

    public static final int com_google_android_gms_fonts_certs_dev = com.pelleza.link.R.array.com_google_android_gms_fonts_certs_dev;

    public static final int com_google_android_gms_fonts_certs_prod = com.pelleza.link.R.array.com_google_android_gms_fonts_certs_prod;

    public static final int preloaded_fonts = com.pelleza.link.R.array.preloaded_fonts;
  }

  public static final class attr {
    /**
     * Plaid Banner Background Blue
     */
    public static final int plaidBannerBackgroundBlue = com.pelleza.link.R.attr.plaidBannerBackgroundBlue;

    /**
     * Plaid Banner Background Green
     */
    public static final int plaidBannerBackgroundGreen = com.pelleza.link.R.attr.plaidBannerBackgroundGreen;

    /**
     * Plaid Banner Background Purple
     */
    public static final int plaidBannerBackgroundPurple = com.pelleza.link.R.attr.plaidBannerBackgroundPurple;

    /**
     * Plaid Banner Background Red
     */
    public static final int plaidBannerBackgroundRed = com.pelleza.link.R.attr.plaidBannerBackgroundRed;

    /**
     * Plaid Banner Background Yellow
     */
    public static final int plaidBannerBackgroundYellow = com.pelleza.link.R.attr.plaidBannerBackgroundYellow;

    /**
     * Plaid Banner Icon Blue
     */
    public static final int plaidBannerIconBlue = com.pelleza.link.R.attr.plaidBannerIconBlue;

    /**
     * Plaid Banner Icon Green
     */
    public static final int plaidBannerIconGreen = com.pelleza.link.R.attr.plaidBannerIconGreen;

    /**
     * Plaid Banner Icon Purple
     */
    public static final int plaidBannerIconPurple = com.pelleza.link.R.attr.plaidBannerIconPurple;

    /**
     * Plaid Banner Icon Red
     */
    public static final int plaidBannerIconRed = com.pelleza.link.R.attr.plaidBannerIconRed;

    /**
     * Plaid Banner Icon Yellow
     */
    public static final int plaidBannerIconYellow = com.pelleza.link.R.attr.plaidBannerIconYellow;

    /**
     * Plaid Disabled List Item Background Color
     */
    public static final int plaidDisabledListItemBackgroundColor = com.pelleza.link.R.attr.plaidDisabledListItemBackgroundColor;

    /**
     * Plaid Tertiary Text Color Button Disabled
     */
    public static final int plaidTertiaryTextColorButtonDisabled = com.pelleza.link.R.attr.plaidTertiaryTextColorButtonDisabled;

    /**
     * Plaid Tertiary Text Color Button Focused
     */
    public static final int plaidTertiaryTextColorButtonFocused = com.pelleza.link.R.attr.plaidTertiaryTextColorButtonFocused;

    /**
     * Plaid Tertiary Text Color Button Normal
     */
    public static final int plaidTertiaryTextColorButtonNormal = com.pelleza.link.R.attr.plaidTertiaryTextColorButtonNormal;

    /**
     * Plaid Tertiary Text Color Button Pressed
     */
    public static final int plaidTertiaryTextColorButtonPressed = com.pelleza.link.R.attr.plaidTertiaryTextColorButtonPressed;

    /**
     * Plaid text color B primary
     */
    public static final int plaidTextColorBPrimary = com.pelleza.link.R.attr.plaidTextColorBPrimary;

    /**
     * Plaid text color B secondary
     */
    public static final int plaidTextColorBSecondary = com.pelleza.link.R.attr.plaidTextColorBSecondary;

    /**
     * Plaid text color H
     */
    public static final int plaidTextColorH = com.pelleza.link.R.attr.plaidTextColorH;

    /**
     * PlaidBanner Color.
     */
    public static final int plaid_banner_color = com.pelleza.link.R.attr.plaid_banner_color;

    /**
     * PlaidBanner Call To Action.
     */
    public static final int plaid_banner_cta = com.pelleza.link.R.attr.plaid_banner_cta;

    /**
     * PlaidBanner Description.
     */
    public static final int plaid_banner_description = com.pelleza.link.R.attr.plaid_banner_description;

    /**
     * PlaidCard Detail.
     */
    public static final int plaid_detail = com.pelleza.link.R.attr.plaid_detail;

    /**
     * PlaidTextHeaderItem Header Gravity
     */
    public static final int plaid_header_gravity = com.pelleza.link.R.attr.plaid_header_gravity;

    /**
     * Plaid Input Hint
     */
    public static final int plaid_hint = com.pelleza.link.R.attr.plaid_hint;

    /**
     * The leading icon of a list item
     */
    public static final int plaid_icon = com.pelleza.link.R.attr.plaid_icon;

    /**
     * PlaidListItemAccordion Info.
     */
    public static final int plaid_info = com.pelleza.link.R.attr.plaid_info;

    /**
     * PlaidCard Label.
     */
    public static final int plaid_label = com.pelleza.link.R.attr.plaid_label;

    /**
     * The call to action of a list item
     */
    public static final int plaid_list_item_cta = com.pelleza.link.R.attr.plaid_list_item_cta;

    /**
     * PlaidListItemSelection Descriptor.
     */
    public static final int plaid_list_item_descriptor = com.pelleza.link.R.attr.plaid_list_item_descriptor;

    /**
     * PlaidListItemSelection Meta.
     */
    public static final int plaid_list_item_meta = com.pelleza.link.R.attr.plaid_list_item_meta;

    /**
     * PlaidListItemSelection Value.
     */
    public static final int plaid_list_item_value = com.pelleza.link.R.attr.plaid_list_item_value;

    /**
     * PlaidLoadingView Text.
     */
    public static final int plaid_loading_text = com.pelleza.link.R.attr.plaid_loading_text;

    /**
     * PlaidLoadingView Progress Color.
     */
    public static final int plaid_progress_color = com.pelleza.link.R.attr.plaid_progress_color;

    /**
     * PlaidTextHeaderItem Subtitle
     */
    public static final int plaid_subtitle = com.pelleza.link.R.attr.plaid_subtitle;

    public static final int plaid_title = com.pelleza.link.R.attr.plaid_title;
  }

  public static final class color {
    public static final int plaid_black_100 = com.pelleza.link.R.color.plaid_black_100;

    public static final int plaid_black_1000 = com.pelleza.link.R.color.plaid_black_1000;

    public static final int plaid_black_200 = com.pelleza.link.R.color.plaid_black_200;

    public static final int plaid_black_300 = com.pelleza.link.R.color.plaid_black_300;

    public static final int plaid_black_400 = com.pelleza.link.R.color.plaid_black_400;

    public static final int plaid_black_500 = com.pelleza.link.R.color.plaid_black_500;

    public static final int plaid_black_600 = com.pelleza.link.R.color.plaid_black_600;

    public static final int plaid_black_700 = com.pelleza.link.R.color.plaid_black_700;

    public static final int plaid_black_800 = com.pelleza.link.R.color.plaid_black_800;

    public static final int plaid_black_900 = com.pelleza.link.R.color.plaid_black_900;

    public static final int plaid_blue_200 = com.pelleza.link.R.color.plaid_blue_200;

    public static final int plaid_blue_400 = com.pelleza.link.R.color.plaid_blue_400;

    public static final int plaid_blue_600 = com.pelleza.link.R.color.plaid_blue_600;

    public static final int plaid_blue_800 = com.pelleza.link.R.color.plaid_blue_800;

    public static final int plaid_blue_900 = com.pelleza.link.R.color.plaid_blue_900;

    public static final int plaid_compound_button_background = com.pelleza.link.R.color.plaid_compound_button_background;

    public static final int plaid_green_200 = com.pelleza.link.R.color.plaid_green_200;

    public static final int plaid_green_400 = com.pelleza.link.R.color.plaid_green_400;

    public static final int plaid_green_600 = com.pelleza.link.R.color.plaid_green_600;

    public static final int plaid_green_800 = com.pelleza.link.R.color.plaid_green_800;

    public static final int plaid_list_item_text = com.pelleza.link.R.color.plaid_list_item_text;

    public static final int plaid_purple_200 = com.pelleza.link.R.color.plaid_purple_200;

    public static final int plaid_purple_400 = com.pelleza.link.R.color.plaid_purple_400;

    public static final int plaid_purple_600 = com.pelleza.link.R.color.plaid_purple_600;

    public static final int plaid_purple_800 = com.pelleza.link.R.color.plaid_purple_800;

    public static final int plaid_red_200 = com.pelleza.link.R.color.plaid_red_200;

    public static final int plaid_red_400 = com.pelleza.link.R.color.plaid_red_400;

    public static final int plaid_red_600 = com.pelleza.link.R.color.plaid_red_600;

    public static final int plaid_red_800 = com.pelleza.link.R.color.plaid_red_800;

    /**
     * Text Colors
     */
    public static final int plaid_text_black_100 = com.pelleza.link.R.color.plaid_text_black_100;

    public static final int plaid_text_black_1000 = com.pelleza.link.R.color.plaid_text_black_1000;

    public static final int plaid_text_black_200 = com.pelleza.link.R.color.plaid_text_black_200;

    public static final int plaid_text_black_800 = com.pelleza.link.R.color.plaid_text_black_800;

    public static final int plaid_text_black_900 = com.pelleza.link.R.color.plaid_text_black_900;

    public static final int plaid_text_white = com.pelleza.link.R.color.plaid_text_white;

    public static final int plaid_white = com.pelleza.link.R.color.plaid_white;

    public static final int plaid_yellow_200 = com.pelleza.link.R.color.plaid_yellow_200;

    public static final int plaid_yellow_400 = com.pelleza.link.R.color.plaid_yellow_400;

    public static final int plaid_yellow_600 = com.pelleza.link.R.color.plaid_yellow_600;

    public static final int plaid_yellow_800 = com.pelleza.link.R.color.plaid_yellow_800;
  }

  public static final class dimen {
    /**
     * Body 1 font size
     */
    public static final int b1_font_size = com.pelleza.link.R.dimen.b1_font_size;

    /**
     * Body 1 line size
     */
    public static final int b1_line_size = com.pelleza.link.R.dimen.b1_line_size;

    /**
     * Body 2 font size
     */
    public static final int b2_font_size = com.pelleza.link.R.dimen.b2_font_size;

    /**
     * Body 2 line size
     */
    public static final int b2_line_size = com.pelleza.link.R.dimen.b2_line_size;

    /**
     * Body 3 font size
     */
    public static final int b3_font_size = com.pelleza.link.R.dimen.b3_font_size;

    /**
     * Body 3 line size
     */
    public static final int b3_line_size = com.pelleza.link.R.dimen.b3_line_size;

    /**
     * Body 4 font size
     */
    public static final int b4_font_size = com.pelleza.link.R.dimen.b4_font_size;

    /**
     * Body 4 line size
     */
    public static final int b4_line_size = com.pelleza.link.R.dimen.b4_line_size;

    /**
     * Body 5 font size
     */
    public static final int b5_font_size = com.pelleza.link.R.dimen.b5_font_size;

    /**
     * Body 5 line size
     */
    public static final int b5_line_size = com.pelleza.link.R.dimen.b5_line_size;

    /**
     * The default corner radius
     */
    public static final int corner_radius = com.pelleza.link.R.dimen.corner_radius;

    /**
     * Heading 1 font size
     */
    public static final int h1_font_size = com.pelleza.link.R.dimen.h1_font_size;

    /**
     * Heading 1 line size
     */
    public static final int h1_line_size = com.pelleza.link.R.dimen.h1_line_size;

    /**
     * Heading 2 font size
     */
    public static final int h2_font_size = com.pelleza.link.R.dimen.h2_font_size;

    /**
     * Heading 2 line size
     */
    public static final int h2_line_size = com.pelleza.link.R.dimen.h2_line_size;

    /**
     * Heading 3 font size
     */
    public static final int h3_font_size = com.pelleza.link.R.dimen.h3_font_size;

    /**
     * Heading 3 line size
     */
    public static final int h3_line_size = com.pelleza.link.R.dimen.h3_line_size;

    /**
     * Heading 4 font size
     */
    public static final int h4_font_size = com.pelleza.link.R.dimen.h4_font_size;

    /**
     * Heading 4 line size
     */
    public static final int h4_line_size = com.pelleza.link.R.dimen.h4_line_size;

    /**
     * Heading 5 font size
     */
    public static final int h5_font_size = com.pelleza.link.R.dimen.h5_font_size;

    /**
     * Heading 5 line size
     */
    public static final int h5_line_size = com.pelleza.link.R.dimen.h5_line_size;

    /**
     * Heading 6 font size
     */
    public static final int h6_font_size = com.pelleza.link.R.dimen.h6_font_size;

    /**
     * Heading 6 line size
     */
    public static final int h6_line_size = com.pelleza.link.R.dimen.h6_line_size;

    /**
     * The default Input font size
     */
    public static final int input_font_size = com.pelleza.link.R.dimen.input_font_size;

    /**
     * The default Input line height
     */
    public static final int input_line_size = com.pelleza.link.R.dimen.input_line_size;

    /**
     * The line thickness
     */
    public static final int line_thickness = com.pelleza.link.R.dimen.line_thickness;

    /**
     * The minimum height for layouts
     */
    public static final int min_input_height = com.pelleza.link.R.dimen.min_input_height;

    public static final int navigation_height = com.pelleza.link.R.dimen.navigation_height;

    public static final int plaid_header_height = com.pelleza.link.R.dimen.plaid_header_height;

    public static final int plaid_list_item_cta_size = com.pelleza.link.R.dimen.plaid_list_item_cta_size;

    public static final int plaid_list_item_icon_size = com.pelleza.link.R.dimen.plaid_list_item_icon_size;

    public static final int plaid_list_item_size = com.pelleza.link.R.dimen.plaid_list_item_size;

    public static final int plaid_logo_height = com.pelleza.link.R.dimen.plaid_logo_height;

    public static final int plaid_navigation_height = com.pelleza.link.R.dimen.plaid_navigation_height;

    public static final int plaid_small_list_item_icon_size = com.pelleza.link.R.dimen.plaid_small_list_item_icon_size;

    public static final int plaid_small_list_item_size = com.pelleza.link.R.dimen.plaid_small_list_item_size;

    public static final int space_1x = com.pelleza.link.R.dimen.space_1x;

    public static final int space_2x = com.pelleza.link.R.dimen.space_2x;

    public static final int space_3x = com.pelleza.link.R.dimen.space_3x;

    public static final int space_4x = com.pelleza.link.R.dimen.space_4x;

    public static final int space_5x = com.pelleza.link.R.dimen.space_5x;

    public static final int space_6x = com.pelleza.link.R.dimen.space_6x;
  }

  public static final class drawable {
    /**
     * Alert Icon
     */
    public static final int plaid_alert = com.pelleza.link.R.drawable.plaid_alert;

    /**
     * Arrow Left Icon
     */
    public static final int plaid_arrow_left = com.pelleza.link.R.drawable.plaid_arrow_left;

    /**
     * Arrow Right Icon
     */
    public static final int plaid_arrow_right = com.pelleza.link.R.drawable.plaid_arrow_right;

    /**
     * Barchart Icon
     */
    public static final int plaid_barchart = com.pelleza.link.R.drawable.plaid_barchart;

    /**
     * Book Icon
     */
    public static final int plaid_book = com.pelleza.link.R.drawable.plaid_book;

    /**
     * Call Icon
     */
    public static final int plaid_call = com.pelleza.link.R.drawable.plaid_call;

    /**
     * Chat Icon
     */
    public static final int plaid_chat = com.pelleza.link.R.drawable.plaid_chat;

    /**
     * Check Icon
     */
    public static final int plaid_check = com.pelleza.link.R.drawable.plaid_check;

    /**
     * Chevron Down Icon
     */
    public static final int plaid_chevron_down = com.pelleza.link.R.drawable.plaid_chevron_down;

    /**
     * Chevron Left Icon
     */
    public static final int plaid_chevron_left = com.pelleza.link.R.drawable.plaid_chevron_left;

    /**
     * Chevron Right Icon
     */
    public static final int plaid_chevron_right = com.pelleza.link.R.drawable.plaid_chevron_right;

    /**
     * Chevron Up Icon
     */
    public static final int plaid_chevron_up = com.pelleza.link.R.drawable.plaid_chevron_up;

    /**
     * Drive Icon
     */
    public static final int plaid_drive = com.pelleza.link.R.drawable.plaid_drive;

    /**
     * Info Icon
     */
    public static final int plaid_info = com.pelleza.link.R.drawable.plaid_info;

    public static final int plaid_input_box_border_color = com.pelleza.link.R.drawable.plaid_input_box_border_color;

    /**
     * Institution Icon
     */
    public static final int plaid_institution = com.pelleza.link.R.drawable.plaid_institution;

    /**
     * List Icon
     */
    public static final int plaid_list = com.pelleza.link.R.drawable.plaid_list;

    /**
     * List item ripple backgrounds
     */
    public static final int plaid_list_item_background = com.pelleza.link.R.drawable.plaid_list_item_background;

    /**
     * ListItem Ripple Background
     */
    public static final int plaid_list_item_ripple_background = com.pelleza.link.R.drawable.plaid_list_item_ripple_background;

    /**
     * Loading Background
     */
    public static final int plaid_loading_background = com.pelleza.link.R.drawable.plaid_loading_background;

    /**
     * Lock Icon
     */
    public static final int plaid_lock = com.pelleza.link.R.drawable.plaid_lock;

    /**
     * Plaid Logo
     */
    public static final int plaid_logo_horizontal = com.pelleza.link.R.drawable.plaid_logo_horizontal;

    /**
     * Mail Icon
     */
    public static final int plaid_mail = com.pelleza.link.R.drawable.plaid_mail;

    /**
     * Mobile Device
     */
    public static final int plaid_mobile = com.pelleza.link.R.drawable.plaid_mobile;

    /**
     * 1-Password Icon.
     */
    public static final int plaid_onepassword = com.pelleza.link.R.drawable.plaid_onepassword;

    public static final int plaid_piechart = com.pelleza.link.R.drawable.plaid_piechart;

    public static final int plaid_primary_button_background = com.pelleza.link.R.drawable.plaid_primary_button_background;

    /**
     * Primary Default Background
     */
    public static final int plaid_primary_default_background = com.pelleza.link.R.drawable.plaid_primary_default_background;

    /**
     * Primary Disabled Background
     */
    public static final int plaid_primary_disabled_background = com.pelleza.link.R.drawable.plaid_primary_disabled_background;

    /**
     * Primary Focus Background
     */
    public static final int plaid_primary_focused_background = com.pelleza.link.R.drawable.plaid_primary_focused_background;

    /**
     * Primary Pressed Background
     */
    public static final int plaid_primary_pressed_background = com.pelleza.link.R.drawable.plaid_primary_pressed_background;

    /**
     * Search Icon
     */
    public static final int plaid_search = com.pelleza.link.R.drawable.plaid_search;

    /**
     * Search Background
     */
    public static final int plaid_search_background = com.pelleza.link.R.drawable.plaid_search_background;

    public static final int plaid_search_black_800 = com.pelleza.link.R.drawable.plaid_search_black_800;

    public static final int plaid_search_default_background = com.pelleza.link.R.drawable.plaid_search_default_background;

    public static final int plaid_search_disabled_background = com.pelleza.link.R.drawable.plaid_search_disabled_background;

    public static final int plaid_search_focused_background = com.pelleza.link.R.drawable.plaid_search_focused_background;

    public static final int plaid_search_pressed_background = com.pelleza.link.R.drawable.plaid_search_pressed_background;

    public static final int plaid_secondary_button_background = com.pelleza.link.R.drawable.plaid_secondary_button_background;

    public static final int plaid_secondary_button_text_color = com.pelleza.link.R.drawable.plaid_secondary_button_text_color;

    /**
     * Secondary Default Background
     */
    public static final int plaid_secondary_default_background = com.pelleza.link.R.drawable.plaid_secondary_default_background;

    /**
     * Secondary Disabled Background
     */
    public static final int plaid_secondary_disabled_background = com.pelleza.link.R.drawable.plaid_secondary_disabled_background;

    /**
     * Secondary Focused Background
     */
    public static final int plaid_secondary_focused_background = com.pelleza.link.R.drawable.plaid_secondary_focused_background;

    /**
     * Secondary Pressed Background
     */
    public static final int plaid_secondary_pressed_background = com.pelleza.link.R.drawable.plaid_secondary_pressed_background;

    /**
     * Shield Icon
     */
    public static final int plaid_shield = com.pelleza.link.R.drawable.plaid_shield;

    /**
     * Tertiary Text Colors State List
     */
    public static final int plaid_tertiary_button_text_color = com.pelleza.link.R.drawable.plaid_tertiary_button_text_color;

    /**
     * Plaid text highlight select handles.
     */
    public static final int plaid_text_select_handle_end = com.pelleza.link.R.drawable.plaid_text_select_handle_end;

    public static final int plaid_text_select_handle_middle = com.pelleza.link.R.drawable.plaid_text_select_handle_middle;

    public static final int plaid_text_select_handle_start = com.pelleza.link.R.drawable.plaid_text_select_handle_start;

    /**
     * Transfer Icon
     */
    public static final int plaid_transfer = com.pelleza.link.R.drawable.plaid_transfer;

    /**
     * Twitter Icon
     */
    public static final int plaid_twitter = com.pelleza.link.R.drawable.plaid_twitter;

    /**
     * User Icon
     */
    public static final int plaid_user = com.pelleza.link.R.drawable.plaid_user;

    public static final int plaid_vertical_progress_background = com.pelleza.link.R.drawable.plaid_vertical_progress_background;

    /**
     * X Icon
     */
    public static final int plaid_x = com.pelleza.link.R.drawable.plaid_x;
  }

  public static final class font {
    /**
     * Heimat Bold
     */
    public static final int heimat_bold = com.pelleza.link.R.font.heimat_bold;

    /**
     * Inconsolata
     */
    public static final int inconsolata = com.pelleza.link.R.font.inconsolata;

    /**
     * Vaud
     */
    public static final int vaud = com.pelleza.link.R.font.vaud;

    /**
     * Vaud ExtraBold
     */
    public static final int vaud_extrabold = com.pelleza.link.R.font.vaud_extrabold;

    /**
     * Vaud Semibold
     */
    public static final int vaud_semibold = com.pelleza.link.R.font.vaud_semibold;
  }

  public static final class id {
    /**
     * Blue List Item
     */
    public static final int Blue = com.pelleza.link.R.id.Blue;

    /**
     * Green List Item
     */
    public static final int Green = com.pelleza.link.R.id.Green;

    /**
     * Purple List Item
     */
    public static final int Purple = com.pelleza.link.R.id.Purple;

    /**
     * Red List Item
     */
    public static final int Red = com.pelleza.link.R.id.Red;

    /**
     * Yellow List Item
     */
    public static final int Yellow = com.pelleza.link.R.id.Yellow;

    public static final int background_progress = com.pelleza.link.R.id.background_progress;

    /**
     * Disclaimer text block
     */
    public static final int buttonDisclaimer = com.pelleza.link.R.id.buttonDisclaimer;

    /**
     * ButtonWithAccordionFragment Main Content
     */
    public static final int button_content = com.pelleza.link.R.id.button_content;

    public static final int button_with_cards_header = com.pelleza.link.R.id.button_with_cards_header;

    public static final int button_with_cards_header_image = com.pelleza.link.R.id.button_with_cards_header_image;

    public static final int button_with_cards_primary_button = com.pelleza.link.R.id.button_with_cards_primary_button;

    public static final int button_with_cards_recycler = com.pelleza.link.R.id.button_with_cards_recycler;

    public static final int button_with_cards_secondary_button = com.pelleza.link.R.id.button_with_cards_secondary_button;

    /**
     * ButtonWithWebview Main Content
     */
    public static final int button_with_webview_content = com.pelleza.link.R.id.button_with_webview_content;

    public static final int center = com.pelleza.link.R.id.center;

    /**
     * Chevron Icon
     */
    public static final int chevron = com.pelleza.link.R.id.chevron;

    /**
     * The Plaid Navigation close button id
     */
    public static final int close_button = com.pelleza.link.R.id.close_button;

    public static final int content = com.pelleza.link.R.id.content;

    /**
     * Button-list Continue button id
     */
    public static final int continueButton = com.pelleza.link.R.id.continueButton;

    /**
     * Disclaimer text block
     */
    public static final int continueDisclaimer = com.pelleza.link.R.id.continueDisclaimer;

    /**
     * PlaidListItem Descriptor
     */
    public static final int descriptor = com.pelleza.link.R.id.descriptor;

    /**
     * ErrorView Icon
     */
    public static final int error_icon = com.pelleza.link.R.id.error_icon;

    /**
     * ErrorDialogView Text
     */
    public static final int error_text = com.pelleza.link.R.id.error_text;

    public static final int error_view = com.pelleza.link.R.id.error_view;

    /**
     * Exit button.
     */
    public static final int exit_button = com.pelleza.link.R.id.exit_button;

    /**
     * Exit text.
     */
    public static final int exit_text = com.pelleza.link.R.id.exit_text;

    /**
     * ButtonWithAccordionFragment Footer
     */
    public static final int footer = com.pelleza.link.R.id.footer;

    public static final int fragment_container = com.pelleza.link.R.id.fragment_container;

    /**
     * PlaidListItemInstitution Header
     */
    public static final int header = com.pelleza.link.R.id.header;

    /**
     * Header Asset caption
     */
    public static final int headerAssetCaption = com.pelleza.link.R.id.headerAssetCaption;

    /**
     * PlaidListItem Icon
     */
    public static final int icon = com.pelleza.link.R.id.icon;

    public static final int indeterminate_progress = com.pelleza.link.R.id.indeterminate_progress;

    /**
     * Info Icon
     */
    public static final int info = com.pelleza.link.R.id.info;

    /**
     * UserInputFragment Main Content
     */
    public static final int input = com.pelleza.link.R.id.input;

    /**
     * Input id for first login field
     */
    public static final int inputOne = com.pelleza.link.R.id.inputOne;

    /**
     * Input id for third login field
     */
    public static final int inputThree = com.pelleza.link.R.id.inputThree;

    /**
     * Input id for second login field
     */
    public static final int inputTwo = com.pelleza.link.R.id.inputTwo;

    /**
     * Institution Recycler View institution id
     */
    public static final int institution = com.pelleza.link.R.id.institution;

    /**
     * PlaidCard label
     */
    public static final int label = com.pelleza.link.R.id.label;

    public static final int loading_layout = com.pelleza.link.R.id.loading_layout;

    public static final int loading_layout_view = com.pelleza.link.R.id.loading_layout_view;

    /**
     * Plaid logo.
     */
    public static final int logo = com.pelleza.link.R.id.logo;

    public static final int plaidCallToActionButton = com.pelleza.link.R.id.plaidCallToActionButton;

    public static final int plaidCheckBox = com.pelleza.link.R.id.plaidCheckBox;

    /**
     * PlaidListItem Description Text
     */
    public static final int plaidDescriptionText = com.pelleza.link.R.id.plaidDescriptionText;

    /**
     * PlaidListItem Descriptor Text
     */
    public static final int plaidDescriptorText = com.pelleza.link.R.id.plaidDescriptorText;

    public static final int plaidInfoIcon = com.pelleza.link.R.id.plaidInfoIcon;

    public static final int plaidListItemCta = com.pelleza.link.R.id.plaidListItemCta;

    public static final int plaidListItemImage = com.pelleza.link.R.id.plaidListItemImage;

    /**
     * PlaidListItem Subtitle
     */
    public static final int plaidListItemSubtitle = com.pelleza.link.R.id.plaidListItemSubtitle;

    public static final int plaidListItemTitle = com.pelleza.link.R.id.plaidListItemTitle;

    /**
     * Meta Text
     */
    public static final int plaidMetaText = com.pelleza.link.R.id.plaidMetaText;

    public static final int plaidRadioButton = com.pelleza.link.R.id.plaidRadioButton;

    /**
     * Value Text
     */
    public static final int plaidValueText = com.pelleza.link.R.id.plaidValueText;

    /**
     * The Plaid Navigation back icon id .
     */
    public static final int plaid_back_icon = com.pelleza.link.R.id.plaid_back_icon;

    public static final int plaid_button_disclaimer = com.pelleza.link.R.id.plaid_button_disclaimer;

    public static final int plaid_button_list_content = com.pelleza.link.R.id.plaid_button_list_content;

    public static final int plaid_button_message = com.pelleza.link.R.id.plaid_button_message;

    /**
     * The Plaid Navigation title cancel button id
     */
    public static final int plaid_cancel_button = com.pelleza.link.R.id.plaid_cancel_button;

    /**
     * PlaidCard detail
     */
    public static final int plaid_card_detail = com.pelleza.link.R.id.plaid_card_detail;

    public static final int plaid_card_label = com.pelleza.link.R.id.plaid_card_label;

    public static final int plaid_card_title = com.pelleza.link.R.id.plaid_card_title;

    /**
     * The Plaid Navigation close icon id
     */
    public static final int plaid_close_icon = com.pelleza.link.R.id.plaid_close_icon;

    public static final int plaid_header_image = com.pelleza.link.R.id.plaid_header_image;

    public static final int plaid_input_edit_text = com.pelleza.link.R.id.plaid_input_edit_text;

    public static final int plaid_input_id = com.pelleza.link.R.id.plaid_input_id;

    public static final int plaid_input_layout = com.pelleza.link.R.id.plaid_input_layout;

    public static final int plaid_input_validation = com.pelleza.link.R.id.plaid_input_validation;

    public static final int plaid_institution = com.pelleza.link.R.id.plaid_institution;

    public static final int plaid_institution_recycler = com.pelleza.link.R.id.plaid_institution_recycler;

    public static final int plaid_institution_search_view = com.pelleza.link.R.id.plaid_institution_search_view;

    public static final int plaid_items_layout = com.pelleza.link.R.id.plaid_items_layout;

    public static final int plaid_logo = com.pelleza.link.R.id.plaid_logo;

    public static final int plaid_navbar_title = com.pelleza.link.R.id.plaid_navbar_title;

    public static final int plaid_navigation = com.pelleza.link.R.id.plaid_navigation;

    public static final int plaid_pane_header = com.pelleza.link.R.id.plaid_pane_header;

    public static final int plaid_primary_button = com.pelleza.link.R.id.plaid_primary_button;

    public static final int plaid_rendered_asset = com.pelleza.link.R.id.plaid_rendered_asset;

    public static final int plaid_search_title = com.pelleza.link.R.id.plaid_search_title;

    public static final int plaid_subtitle = com.pelleza.link.R.id.plaid_subtitle;

    public static final int plaid_title = com.pelleza.link.R.id.plaid_title;

    public static final int plaid_webview = com.pelleza.link.R.id.plaid_webview;

    public static final int primaryButton = com.pelleza.link.R.id.primaryButton;

    public static final int prompt = com.pelleza.link.R.id.prompt;

    public static final int radiobutton = com.pelleza.link.R.id.radiobutton;

    /**
     * Selection Recycler View Rendered Asset
     */
    public static final int rendered_asset = com.pelleza.link.R.id.rendered_asset;

    public static final int root = com.pelleza.link.R.id.root;

    /**
     * ButtonWithAccordionFragment Secondary Button
     */
    public static final int secondaryButton = com.pelleza.link.R.id.secondaryButton;

    public static final int selection = com.pelleza.link.R.id.selection;

    public static final int selectionViewSelections = com.pelleza.link.R.id.selectionViewSelections;

    /**
     * ButtonWithAccordionFragment Selling Points
     */
    public static final int sellingPointsSection = com.pelleza.link.R.id.sellingPointsSection;

    public static final int spacer = com.pelleza.link.R.id.spacer;

    public static final int start = com.pelleza.link.R.id.start;

    /**
     * PlaidListItemTableRow Table Element
     */
    public static final int table = com.pelleza.link.R.id.table;

    /**
     * Table Title
     */
    public static final int table_title = com.pelleza.link.R.id.table_title;

    /**
     * Text
     */
    public static final int text = com.pelleza.link.R.id.text;

    public static final int title = com.pelleza.link.R.id.title;

    /**
     * Input Fragment content id
     */
    public static final int user_input_content = com.pelleza.link.R.id.user_input_content;

    /**
     * Input Inputs id
     */
    public static final int user_input_inputs = com.pelleza.link.R.id.user_input_inputs;

    public static final int user_selection_content = com.pelleza.link.R.id.user_selection_content;

    public static final int value = com.pelleza.link.R.id.value;
  }

  public static final class layout {
    public static final int activity_link = com.pelleza.link.R.layout.activity_link;

    public static final int button_fragment = com.pelleza.link.R.layout.button_fragment;

    public static final int button_list_fragment = com.pelleza.link.R.layout.button_list_fragment;

    public static final int button_with_accordion_fragment = com.pelleza.link.R.layout.button_with_accordion_fragment;

    public static final int button_with_cards_fragment = com.pelleza.link.R.layout.button_with_cards_fragment;

    public static final int button_with_table_fragment = com.pelleza.link.R.layout.button_with_table_fragment;

    public static final int button_with_webview_fragment = com.pelleza.link.R.layout.button_with_webview_fragment;

    public static final int consent_fragment = com.pelleza.link.R.layout.consent_fragment;

    public static final int credentials_fragment = com.pelleza.link.R.layout.credentials_fragment;

    public static final int item_search_select_exit = com.pelleza.link.R.layout.item_search_select_exit;

    public static final int item_search_select_institution = com.pelleza.link.R.layout.item_search_select_institution;

    public static final int loading_fragment = com.pelleza.link.R.layout.loading_fragment;

    public static final int plaid_card_content = com.pelleza.link.R.layout.plaid_card_content;

    public static final int plaid_input = com.pelleza.link.R.layout.plaid_input;

    public static final int plaid_list_banner = com.pelleza.link.R.layout.plaid_list_banner;

    public static final int plaid_list_item_accordion = com.pelleza.link.R.layout.plaid_list_item_accordion;

    public static final int plaid_list_item_institution = com.pelleza.link.R.layout.plaid_list_item_institution;

    public static final int plaid_list_item_multi_line_check_box_selection = com.pelleza.link.R.layout.plaid_list_item_multi_line_check_box_selection;

    public static final int plaid_list_item_multi_line_radio_button_selection = com.pelleza.link.R.layout.plaid_list_item_multi_line_radio_button_selection;

    public static final int plaid_list_item_single_line_selection = com.pelleza.link.R.layout.plaid_list_item_single_line_selection;

    public static final int plaid_list_item_table_row = com.pelleza.link.R.layout.plaid_list_item_table_row;

    public static final int plaid_list_item_table_row_leading = com.pelleza.link.R.layout.plaid_list_item_table_row_leading;

    public static final int plaid_list_item_table_row_trailing = com.pelleza.link.R.layout.plaid_list_item_table_row_trailing;

    public static final int plaid_loading = com.pelleza.link.R.layout.plaid_loading;

    public static final int plaid_navigation = com.pelleza.link.R.layout.plaid_navigation;

    public static final int plaid_selling_point = com.pelleza.link.R.layout.plaid_selling_point;

    public static final int plaid_text_header_item = com.pelleza.link.R.layout.plaid_text_header_item;

    public static final int plaid_title = com.pelleza.link.R.layout.plaid_title;

    public static final int search_and_select_fragment = com.pelleza.link.R.layout.search_and_select_fragment;

    public static final int selection_view = com.pelleza.link.R.layout.selection_view;

    public static final int user_input_fragment = com.pelleza.link.R.layout.user_input_fragment;

    public static final int user_selection_fragment = com.pelleza.link.R.layout.user_selection_fragment;
  }

  public static final class menu {
    public static final int close_menu = com.pelleza.link.R.menu.close_menu;
  }

  public static final class string {
    public static final int client_side_validation_error = com.pelleza.link.R.string.client_side_validation_error;

    /**
     * Close button
     */
    public static final int close = com.pelleza.link.R.string.close;

    public static final int dont_see_your_bank = com.pelleza.link.R.string.dont_see_your_bank;

    public static final int empty_string = com.pelleza.link.R.string.empty_string;

    /**
     * Error 500 Code Generic Button Text
     */
    public static final int error_five_hundred_button_text = com.pelleza.link.R.string.error_five_hundred_button_text;

    /**
     * Error 500 Code Generic Description Content
     */
    public static final int error_five_hundred_content = com.pelleza.link.R.string.error_five_hundred_content;

    /**
     * Error 500 Code Generic Header
     */
    public static final int error_five_hundred_header = com.pelleza.link.R.string.error_five_hundred_header;

    /**
     * Error No Network Connection Button Text
     */
    public static final int error_no_network_button_text = com.pelleza.link.R.string.error_no_network_button_text;

    /**
     * Error No Network Connection Description Content
     */
    public static final int error_no_network_content = com.pelleza.link.R.string.error_no_network_content;

    /**
     * Error No Network Connection Header
     */
    public static final int error_no_network_header = com.pelleza.link.R.string.error_no_network_header;

    /**
     * Error Session Expiration Button Text
     */
    public static final int error_session_expired_button_text = com.pelleza.link.R.string.error_session_expired_button_text;

    /**
     * Error Session Expiration Description Content
     */
    public static final int error_session_expired_content = com.pelleza.link.R.string.error_session_expired_content;

    /**
     * Error Session Expiration Header
     */
    public static final int error_session_expired_header = com.pelleza.link.R.string.error_session_expired_header;

    /**
     * Information Icon
     */
    public static final int information_icon = com.pelleza.link.R.string.information_icon;

    public static final int institution_logo = com.pelleza.link.R.string.institution_logo;

    /**
     * Development Analytics Identifier
     */
    public static final int link_client_segment_development_key = com.pelleza.link.R.string.link_client_segment_development_key;

    /**
     * Production Analytics Identifier
     */
    public static final int link_client_segment_production_key = com.pelleza.link.R.string.link_client_segment_production_key;

    /**
     * Sandbox Analytics Identifier
     */
    public static final int link_client_segment_sandbox_key = com.pelleza.link.R.string.link_client_segment_sandbox_key;

    /**
     * Accessibility content description when the plaid_back button is selected.
     */
    public static final int plaid_back = com.pelleza.link.R.string.plaid_back;

    /**
     * PlaidNavigation title cancel button text.
     */
    public static final int plaid_cancel = com.pelleza.link.R.string.plaid_cancel;

    /**
     * Accessibility content description when the plaid_cancel button is selected.
     */
    public static final int plaid_exit = com.pelleza.link.R.string.plaid_exit;

    /**
     * Search Field
     */
    public static final int search = com.pelleza.link.R.string.search;

    public static final int select_your_bank = com.pelleza.link.R.string.select_your_bank;

    /**
     * Sentry API Key
     */
    public static final int sentry_api_key = com.pelleza.link.R.string.sentry_api_key;

    /**
     * User Agent String Format Android
     */
    public static final int user_agent_string_format_android = com.pelleza.link.R.string.user_agent_string_format_android;

    /**
     * User Agent String Format React Native
     */
    public static final int user_agent_string_format_react_native = com.pelleza.link.R.string.user_agent_string_format_react_native;
  }

  public static final class style {
    public static final int PlaidButton_Primary = com.pelleza.link.R.style.PlaidButton_Primary;

    public static final int PlaidButton_Secondary = com.pelleza.link.R.style.PlaidButton_Secondary;

    public static final int PlaidButton_Tertiary = com.pelleza.link.R.style.PlaidButton_Tertiary;

    /**
     * Input style
     */
    public static final int PlaidInput = com.pelleza.link.R.style.PlaidInput;

    /**
     * Style a regular ( non error ) Plaid Input
     */
    public static final int PlaidInput_Regular = com.pelleza.link.R.style.PlaidInput_Regular;

    public static final int PlaidInput_TextErrorAppearance = com.pelleza.link.R.style.PlaidInput_TextErrorAppearance;

    public static final int PlaidRadioButton = com.pelleza.link.R.style.PlaidRadioButton;

    /**
     * TextInputLayout PlaidSearch style
     */
    public static final int PlaidSearch = com.pelleza.link.R.style.PlaidSearch;

    public static final int PlaidText = com.pelleza.link.R.style.PlaidText;

    public static final int PlaidText_B1_Regular = com.pelleza.link.R.style.PlaidText_B1_Regular;

    public static final int PlaidText_B1_Semibold = com.pelleza.link.R.style.PlaidText_B1_Semibold;

    public static final int PlaidText_B2_Regular = com.pelleza.link.R.style.PlaidText_B2_Regular;

    public static final int PlaidText_B3_Regular = com.pelleza.link.R.style.PlaidText_B3_Regular;

    public static final int PlaidText_B3_Semibold = com.pelleza.link.R.style.PlaidText_B3_Semibold;

    public static final int PlaidText_B4_Regular = com.pelleza.link.R.style.PlaidText_B4_Regular;

    public static final int PlaidText_B4_Semibold = com.pelleza.link.R.style.PlaidText_B4_Semibold;

    public static final int PlaidText_B5_Regular = com.pelleza.link.R.style.PlaidText_B5_Regular;

    public static final int PlaidText_B5_Semibold = com.pelleza.link.R.style.PlaidText_B5_Semibold;

    public static final int PlaidText_H1_Bold = com.pelleza.link.R.style.PlaidText_H1_Bold;

    public static final int PlaidText_H1_Regular = com.pelleza.link.R.style.PlaidText_H1_Regular;

    public static final int PlaidText_H2_Bold = com.pelleza.link.R.style.PlaidText_H2_Bold;

    public static final int PlaidText_H2_Regular = com.pelleza.link.R.style.PlaidText_H2_Regular;

    public static final int PlaidText_H3_Bold = com.pelleza.link.R.style.PlaidText_H3_Bold;

    public static final int PlaidText_H3_Regular = com.pelleza.link.R.style.PlaidText_H3_Regular;

    public static final int PlaidText_H4_Bold = com.pelleza.link.R.style.PlaidText_H4_Bold;

    public static final int PlaidText_H4_Regular = com.pelleza.link.R.style.PlaidText_H4_Regular;

    public static final int PlaidText_H4_Semibold = com.pelleza.link.R.style.PlaidText_H4_Semibold;

    public static final int PlaidText_H5_Regular = com.pelleza.link.R.style.PlaidText_H5_Regular;

    public static final int PlaidText_H5_Semibold = com.pelleza.link.R.style.PlaidText_H5_Semibold;

    public static final int PlaidText_H6_Bold = com.pelleza.link.R.style.PlaidText_H6_Bold;

    public static final int PlaidText_H6_ExtraBold = com.pelleza.link.R.style.PlaidText_H6_ExtraBold;

    public static final int PlaidTheme = com.pelleza.link.R.style.PlaidTheme;

    public static final int PlaidThemeBase = com.pelleza.link.R.style.PlaidThemeBase;

    /**
     * Plaid Toolbar Theme.
     */
    public static final int PlaidToolbarStyle = com.pelleza.link.R.style.PlaidToolbarStyle;
  }

  public static final class styleable {
    /**
     * Attributes for the Plaid Banner UI Toolkit Component.
     */
    public static final int[] PlaidBanner = com.pelleza.link.R.styleable.PlaidBanner;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_banner_color}
     * attribute's value can be found in the {@link #PlaidBanner} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_banner_color
     */
    public static final int PlaidBanner_plaid_banner_color = com.pelleza.link.R.styleable.PlaidBanner_plaid_banner_color;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_banner_cta}
     * attribute's value can be found in the {@link #PlaidBanner} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_banner_cta
     */
    public static final int PlaidBanner_plaid_banner_cta = com.pelleza.link.R.styleable.PlaidBanner_plaid_banner_cta;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_banner_description}
     * attribute's value can be found in the {@link #PlaidBanner} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_banner_description
     */
    public static final int PlaidBanner_plaid_banner_description = com.pelleza.link.R.styleable.PlaidBanner_plaid_banner_description;

    /**
     * Attributes for the Plaid Card UI Toolkit Component.
     */
    public static final int[] PlaidCard = com.pelleza.link.R.styleable.PlaidCard;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_detail}
     * attribute's value can be found in the {@link #PlaidCard} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_detail
     */
    public static final int PlaidCard_plaid_detail = com.pelleza.link.R.styleable.PlaidCard_plaid_detail;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_label}
     * attribute's value can be found in the {@link #PlaidCard} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_label
     */
    public static final int PlaidCard_plaid_label = com.pelleza.link.R.styleable.PlaidCard_plaid_label;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_title}
     * attribute's value can be found in the {@link #PlaidCard} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_title
     */
    public static final int PlaidCard_plaid_title = com.pelleza.link.R.styleable.PlaidCard_plaid_title;

    /**
     * Attributes for the Plaid Input UI Toolkit Component.
     */
    public static final int[] PlaidInput = com.pelleza.link.R.styleable.PlaidInput;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_hint}
     * attribute's value can be found in the {@link #PlaidInput} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_hint
     */
    public static final int PlaidInput_plaid_hint = com.pelleza.link.R.styleable.PlaidInput_plaid_hint;

    /**
     * Attributes for the Plaid List Item Accordion UI Toolkit Component.
     */
    public static final int[] PlaidListItemAccordion = com.pelleza.link.R.styleable.PlaidListItemAccordion;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_icon}
     * attribute's value can be found in the {@link #PlaidListItemAccordion} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_icon
     */
    public static final int PlaidListItemAccordion_plaid_icon = com.pelleza.link.R.styleable.PlaidListItemAccordion_plaid_icon;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_info}
     * attribute's value can be found in the {@link #PlaidListItemAccordion} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_info
     */
    public static final int PlaidListItemAccordion_plaid_info = com.pelleza.link.R.styleable.PlaidListItemAccordion_plaid_info;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_title}
     * attribute's value can be found in the {@link #PlaidListItemAccordion} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_title
     */
    public static final int PlaidListItemAccordion_plaid_title = com.pelleza.link.R.styleable.PlaidListItemAccordion_plaid_title;

    public static final int[] PlaidListItemInstitution = com.pelleza.link.R.styleable.PlaidListItemInstitution;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_icon}
     * attribute's value can be found in the {@link #PlaidListItemInstitution} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_icon
     */
    public static final int PlaidListItemInstitution_plaid_icon = com.pelleza.link.R.styleable.PlaidListItemInstitution_plaid_icon;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_list_item_cta}
     * attribute's value can be found in the {@link #PlaidListItemInstitution} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_list_item_cta
     */
    public static final int PlaidListItemInstitution_plaid_list_item_cta = com.pelleza.link.R.styleable.PlaidListItemInstitution_plaid_list_item_cta;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_subtitle}
     * attribute's value can be found in the {@link #PlaidListItemInstitution} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_subtitle
     */
    public static final int PlaidListItemInstitution_plaid_subtitle = com.pelleza.link.R.styleable.PlaidListItemInstitution_plaid_subtitle;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_title}
     * attribute's value can be found in the {@link #PlaidListItemInstitution} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_title
     */
    public static final int PlaidListItemInstitution_plaid_title = com.pelleza.link.R.styleable.PlaidListItemInstitution_plaid_title;

    /**
     * Attributes for the Plaid List Item Selection UI Toolkit Component.
     */
    public static final int[] PlaidListItemSelection = com.pelleza.link.R.styleable.PlaidListItemSelection;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_list_item_descriptor}
     * attribute's value can be found in the {@link #PlaidListItemSelection} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_list_item_descriptor
     */
    public static final int PlaidListItemSelection_plaid_list_item_descriptor = com.pelleza.link.R.styleable.PlaidListItemSelection_plaid_list_item_descriptor;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_list_item_meta}
     * attribute's value can be found in the {@link #PlaidListItemSelection} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_list_item_meta
     */
    public static final int PlaidListItemSelection_plaid_list_item_meta = com.pelleza.link.R.styleable.PlaidListItemSelection_plaid_list_item_meta;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_list_item_value}
     * attribute's value can be found in the {@link #PlaidListItemSelection} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_list_item_value
     */
    public static final int PlaidListItemSelection_plaid_list_item_value = com.pelleza.link.R.styleable.PlaidListItemSelection_plaid_list_item_value;

    /**
     * Attributes for the Plaid List Item Table Row UI Toolkit Component.
     */
    public static final int[] PlaidListItemTableRow = com.pelleza.link.R.styleable.PlaidListItemTableRow;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_label}
     * attribute's value can be found in the {@link #PlaidListItemTableRow} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_label
     */
    public static final int PlaidListItemTableRow_plaid_label = com.pelleza.link.R.styleable.PlaidListItemTableRow_plaid_label;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_title}
     * attribute's value can be found in the {@link #PlaidListItemTableRow} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_title
     */
    public static final int PlaidListItemTableRow_plaid_title = com.pelleza.link.R.styleable.PlaidListItemTableRow_plaid_title;

    /**
     * Attributes for the Plaid Loading View UI Toolkit Component.
     */
    public static final int[] PlaidLoadingView = com.pelleza.link.R.styleable.PlaidLoadingView;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_loading_text}
     * attribute's value can be found in the {@link #PlaidLoadingView} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_loading_text
     */
    public static final int PlaidLoadingView_plaid_loading_text = com.pelleza.link.R.styleable.PlaidLoadingView_plaid_loading_text;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_progress_color}
     * attribute's value can be found in the {@link #PlaidLoadingView} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_progress_color
     */
    public static final int PlaidLoadingView_plaid_progress_color = com.pelleza.link.R.styleable.PlaidLoadingView_plaid_progress_color;

    /**
     * Attributes for the Plaid Selling Point UI Toolkit Component.
     */
    public static final int[] PlaidSellingPoint = com.pelleza.link.R.styleable.PlaidSellingPoint;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_subtitle}
     * attribute's value can be found in the {@link #PlaidSellingPoint} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_subtitle
     */
    public static final int PlaidSellingPoint_plaid_subtitle = com.pelleza.link.R.styleable.PlaidSellingPoint_plaid_subtitle;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_title}
     * attribute's value can be found in the {@link #PlaidSellingPoint} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_title
     */
    public static final int PlaidSellingPoint_plaid_title = com.pelleza.link.R.styleable.PlaidSellingPoint_plaid_title;

    /**
     * Attributes for the Plaid Text Header Item UI Toolkit Component.
     */
    public static final int[] PlaidTextHeaderItem = com.pelleza.link.R.styleable.PlaidTextHeaderItem;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_header_gravity}
     * attribute's value can be found in the {@link #PlaidTextHeaderItem} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_header_gravity
     */
    public static final int PlaidTextHeaderItem_plaid_header_gravity = com.pelleza.link.R.styleable.PlaidTextHeaderItem_plaid_header_gravity;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_subtitle}
     * attribute's value can be found in the {@link #PlaidTextHeaderItem} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_subtitle
     */
    public static final int PlaidTextHeaderItem_plaid_subtitle = com.pelleza.link.R.styleable.PlaidTextHeaderItem_plaid_subtitle;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_title}
     * attribute's value can be found in the {@link #PlaidTextHeaderItem} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_title
     */
    public static final int PlaidTextHeaderItem_plaid_title = com.pelleza.link.R.styleable.PlaidTextHeaderItem_plaid_title;

    /**
     * Attributes for the Plaid Title UI Toolkit Component.
     */
    public static final int[] PlaidTitle = com.pelleza.link.R.styleable.PlaidTitle;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_subtitle}
     * attribute's value can be found in the {@link #PlaidTitle} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_subtitle
     */
    public static final int PlaidTitle_plaid_subtitle = com.pelleza.link.R.styleable.PlaidTitle_plaid_subtitle;

    /**
     * <p>This symbol is the offset where the {@link com.pelleza.link_sdk_v3.R.attr#plaid_title}
     * attribute's value can be found in the {@link #PlaidTitle} array.
     *
     *
     * @attr name com.pelleza.link_sdk_v3:plaid_title
     */
    public static final int PlaidTitle_plaid_title = com.pelleza.link.R.styleable.PlaidTitle_plaid_title;
  }
}
