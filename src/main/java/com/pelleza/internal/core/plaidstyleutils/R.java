package com.pelleza.internal.core.plaidstyleutils;

public final class R {

    public static final class anim {

        public static final int plaid_item_animation_cascade_down = com.pelleza.link.R.anim.plaid_item_animation_cascade_down;

        public static final int plaid_layout_animation_cascade_down = com.pelleza.link.R.anim.plaid_layout_animation_cascade_down;
    }

    public static final class array {

        public static final int com_google_android_gms_fonts_certs = com.pelleza.link.R.array.com_google_android_gms_fonts_certs;

        public static final int com_google_android_gms_fonts_certs_dev = com.pelleza.link.R.array.com_google_android_gms_fonts_certs_dev;

        public static final int com_google_android_gms_fonts_certs_prod = com.pelleza.link.R.array.com_google_android_gms_fonts_certs_prod;

        public static final int preloaded_fonts = com.pelleza.link.R.array.preloaded_fonts;
    }

    public static final class attr {

        public static final int plaidBannerBackgroundBlue = com.pelleza.link.R.attr.plaidBannerBackgroundBlue;

        public static final int plaidBannerBackgroundGreen = com.pelleza.link.R.attr.plaidBannerBackgroundGreen;

        public static final int plaidBannerBackgroundPurple = com.pelleza.link.R.attr.plaidBannerBackgroundPurple;

        public static final int plaidBannerBackgroundRed = com.pelleza.link.R.attr.plaidBannerBackgroundRed;

        public static final int plaidBannerBackgroundYellow = com.pelleza.link.R.attr.plaidBannerBackgroundYellow;

        public static final int plaidBannerIconBlue = com.pelleza.link.R.attr.plaidBannerIconBlue;

        public static final int plaidBannerIconGreen = com.pelleza.link.R.attr.plaidBannerIconGreen;

        public static final int plaidBannerIconPurple = com.pelleza.link.R.attr.plaidBannerIconPurple;

        public static final int plaidBannerIconRed = com.pelleza.link.R.attr.plaidBannerIconRed;

        public static final int plaidBannerIconYellow = com.pelleza.link.R.attr.plaidBannerIconYellow;

        public static final int plaidDisabledListItemBackgroundColor = com.pelleza.link.R.attr.plaidDisabledListItemBackgroundColor;

        public static final int plaidTertiaryTextColorButtonDisabled = com.pelleza.link.R.attr.plaidTertiaryTextColorButtonDisabled;

        public static final int plaidTertiaryTextColorButtonFocused = com.pelleza.link.R.attr.plaidTertiaryTextColorButtonFocused;

        public static final int plaidTertiaryTextColorButtonNormal = com.pelleza.link.R.attr.plaidTertiaryTextColorButtonNormal;

        public static final int plaidTertiaryTextColorButtonPressed = com.pelleza.link.R.attr.plaidTertiaryTextColorButtonPressed;

        public static final int plaidTextColorBPrimary = com.pelleza.link.R.attr.plaidTextColorBPrimary;

        public static final int plaidTextColorBSecondary = com.pelleza.link.R.attr.plaidTextColorBSecondary;

        public static final int plaidTextColorH = com.pelleza.link.R.attr.plaidTextColorH;

        public static final int plaid_banner_color = com.pelleza.link.R.attr.plaid_banner_color;

        public static final int plaid_banner_cta = com.pelleza.link.R.attr.plaid_banner_cta;

        public static final int plaid_banner_description = com.pelleza.link.R.attr.plaid_banner_description;

        public static final int plaid_detail = com.pelleza.link.R.attr.plaid_detail;

        public static final int plaid_header_gravity = com.pelleza.link.R.attr.plaid_header_gravity;

        public static final int plaid_hint = com.pelleza.link.R.attr.plaid_hint;

        public static final int plaid_icon = com.pelleza.link.R.attr.plaid_icon;

        public static final int plaid_info = com.pelleza.link.R.attr.plaid_info;

        public static final int plaid_label = com.pelleza.link.R.attr.plaid_label;

        public static final int plaid_list_item_cta = com.pelleza.link.R.attr.plaid_list_item_cta;

        public static final int plaid_list_item_descriptor = com.pelleza.link.R.attr.plaid_list_item_descriptor;

        public static final int plaid_list_item_meta = com.pelleza.link.R.attr.plaid_list_item_meta;

        public static final int plaid_list_item_value = com.pelleza.link.R.attr.plaid_list_item_value;

        public static final int plaid_loading_text = com.pelleza.link.R.attr.plaid_loading_text;

        public static final int plaid_progress_color = com.pelleza.link.R.attr.plaid_progress_color;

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

        public static final int b1_font_size = com.pelleza.link.R.dimen.b1_font_size;

        public static final int b1_line_size = com.pelleza.link.R.dimen.b1_line_size;

        public static final int b2_font_size = com.pelleza.link.R.dimen.b2_font_size;

        public static final int b2_line_size = com.pelleza.link.R.dimen.b2_line_size;

        public static final int b3_font_size = com.pelleza.link.R.dimen.b3_font_size;

        public static final int b3_line_size = com.pelleza.link.R.dimen.b3_line_size;

        public static final int b4_font_size = com.pelleza.link.R.dimen.b4_font_size;

        public static final int b4_line_size = com.pelleza.link.R.dimen.b4_line_size;

        public static final int b5_font_size = com.pelleza.link.R.dimen.b5_font_size;

        public static final int b5_line_size = com.pelleza.link.R.dimen.b5_line_size;

        public static final int corner_radius = com.pelleza.link.R.dimen.corner_radius;

        public static final int h1_font_size = com.pelleza.link.R.dimen.h1_font_size;

        public static final int h1_line_size = com.pelleza.link.R.dimen.h1_line_size;

        public static final int h2_font_size = com.pelleza.link.R.dimen.h2_font_size;

        public static final int h2_line_size = com.pelleza.link.R.dimen.h2_line_size;

        public static final int h3_font_size = com.pelleza.link.R.dimen.h3_font_size;

        public static final int h3_line_size = com.pelleza.link.R.dimen.h3_line_size;

        public static final int h4_font_size = com.pelleza.link.R.dimen.h4_font_size;

        public static final int h4_line_size = com.pelleza.link.R.dimen.h4_line_size;

        public static final int h5_font_size = com.pelleza.link.R.dimen.h5_font_size;

        public static final int h5_line_size = com.pelleza.link.R.dimen.h5_line_size;

        public static final int h6_font_size = com.pelleza.link.R.dimen.h6_font_size;

        public static final int h6_line_size = com.pelleza.link.R.dimen.h6_line_size;

        public static final int input_font_size = com.pelleza.link.R.dimen.input_font_size;

        public static final int input_line_size = com.pelleza.link.R.dimen.input_line_size;

        public static final int line_thickness = com.pelleza.link.R.dimen.line_thickness;

        public static final int min_input_height = com.pelleza.link.R.dimen.min_input_height;

        public static final int navigation_height = com.pelleza.link.R.dimen.navigation_height;

        public static final int plaid_header_height = com.pelleza.link.R.dimen.plaid_header_height;

        public static final int plaid_list_item_cta_size = com.pelleza.link.R.dimen.plaid_list_item_cta_size;

        public static final int plaid_list_item_icon_size = com.pelleza.link.R.dimen.plaid_list_item_icon_size;

        public static final int plaid_list_item_size = com.pelleza.link.R.dimen.plaid_list_item_size;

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

        public static final int plaid_alert = com.pelleza.link.R.drawable.plaid_alert;

        public static final int plaid_arrow_left = com.pelleza.link.R.drawable.plaid_arrow_left;

        public static final int plaid_arrow_right = com.pelleza.link.R.drawable.plaid_arrow_right;

        public static final int plaid_barchart = com.pelleza.link.R.drawable.plaid_barchart;

        public static final int plaid_book = com.pelleza.link.R.drawable.plaid_book;

        public static final int plaid_call = com.pelleza.link.R.drawable.plaid_call;

        public static final int plaid_chat = com.pelleza.link.R.drawable.plaid_chat;

        public static final int plaid_check = com.pelleza.link.R.drawable.plaid_check;

        public static final int plaid_chevron_down = com.pelleza.link.R.drawable.plaid_chevron_down;

        public static final int plaid_chevron_left = com.pelleza.link.R.drawable.plaid_chevron_left;

        public static final int plaid_chevron_right = com.pelleza.link.R.drawable.plaid_chevron_right;

        public static final int plaid_chevron_up = com.pelleza.link.R.drawable.plaid_chevron_up;

        public static final int plaid_drive = com.pelleza.link.R.drawable.plaid_drive;

        public static final int plaid_info = com.pelleza.link.R.drawable.plaid_info;

        public static final int plaid_input_box_border_color = com.pelleza.link.R.drawable.plaid_input_box_border_color;

        public static final int plaid_institution = com.pelleza.link.R.drawable.plaid_institution;

        public static final int plaid_list = com.pelleza.link.R.drawable.plaid_list;

        public static final int plaid_list_item_background = com.pelleza.link.R.drawable.plaid_list_item_background;

        public static final int plaid_list_item_ripple_background = com.pelleza.link.R.drawable.plaid_list_item_ripple_background;

        public static final int plaid_loading_background = com.pelleza.link.R.drawable.plaid_loading_background;

        public static final int plaid_lock = com.pelleza.link.R.drawable.plaid_lock;

        public static final int plaid_logo_horizontal = com.pelleza.link.R.drawable.plaid_logo_horizontal;

        public static final int plaid_mail = com.pelleza.link.R.drawable.plaid_mail;

        public static final int plaid_mobile = com.pelleza.link.R.drawable.plaid_mobile;

        public static final int plaid_onepassword = com.pelleza.link.R.drawable.plaid_onepassword;

        public static final int plaid_piechart = com.pelleza.link.R.drawable.plaid_piechart;

        public static final int plaid_primary_button_background = com.pelleza.link.R.drawable.plaid_primary_button_background;

        public static final int plaid_primary_default_background = com.pelleza.link.R.drawable.plaid_primary_default_background;

        public static final int plaid_primary_disabled_background = com.pelleza.link.R.drawable.plaid_primary_disabled_background;

        public static final int plaid_primary_focused_background = com.pelleza.link.R.drawable.plaid_primary_focused_background;

        public static final int plaid_primary_pressed_background = com.pelleza.link.R.drawable.plaid_primary_pressed_background;

        public static final int plaid_search = com.pelleza.link.R.drawable.plaid_search;

        public static final int plaid_search_background = com.pelleza.link.R.drawable.plaid_search_background;

        public static final int plaid_search_black_800 = com.pelleza.link.R.drawable.plaid_search_black_800;

        public static final int plaid_search_default_background = com.pelleza.link.R.drawable.plaid_search_default_background;

        public static final int plaid_search_disabled_background = com.pelleza.link.R.drawable.plaid_search_disabled_background;

        public static final int plaid_search_focused_background = com.pelleza.link.R.drawable.plaid_search_focused_background;

        public static final int plaid_search_pressed_background = com.pelleza.link.R.drawable.plaid_search_pressed_background;

        public static final int plaid_secondary_button_background = com.pelleza.link.R.drawable.plaid_secondary_button_background;

        public static final int plaid_secondary_button_text_color = com.pelleza.link.R.drawable.plaid_secondary_button_text_color;

        public static final int plaid_secondary_default_background = com.pelleza.link.R.drawable.plaid_secondary_default_background;

        public static final int plaid_secondary_disabled_background = com.pelleza.link.R.drawable.plaid_secondary_disabled_background;

        public static final int plaid_secondary_focused_background = com.pelleza.link.R.drawable.plaid_secondary_focused_background;

        public static final int plaid_secondary_pressed_background = com.pelleza.link.R.drawable.plaid_secondary_pressed_background;

        public static final int plaid_shield = com.pelleza.link.R.drawable.plaid_shield;

        public static final int plaid_tertiary_button_text_color = com.pelleza.link.R.drawable.plaid_tertiary_button_text_color;

        public static final int plaid_text_select_handle_end = com.pelleza.link.R.drawable.plaid_text_select_handle_end;

        public static final int plaid_text_select_handle_middle = com.pelleza.link.R.drawable.plaid_text_select_handle_middle;

        public static final int plaid_text_select_handle_start = com.pelleza.link.R.drawable.plaid_text_select_handle_start;

        public static final int plaid_transfer = com.pelleza.link.R.drawable.plaid_transfer;

        public static final int plaid_twitter = com.pelleza.link.R.drawable.plaid_twitter;

        public static final int plaid_user = com.pelleza.link.R.drawable.plaid_user;

        public static final int plaid_vertical_progress_background = com.pelleza.link.R.drawable.plaid_vertical_progress_background;

        public static final int plaid_x = com.pelleza.link.R.drawable.plaid_x;
    }

    public static final class font {

        public static final int heimat_bold = com.pelleza.link.R.font.heimat_bold;

        public static final int inconsolata = com.pelleza.link.R.font.inconsolata;

        public static final int vaud = com.pelleza.link.R.font.vaud;

        public static final int vaud_extrabold = com.pelleza.link.R.font.vaud_extrabold;

        public static final int vaud_semibold = com.pelleza.link.R.font.vaud_semibold;
    }

    public static final class id {

        public static final int Blue = com.pelleza.link.R.id.Blue;

        public static final int Green = com.pelleza.link.R.id.Green;

        public static final int Purple = com.pelleza.link.R.id.Purple;

        public static final int Red = com.pelleza.link.R.id.Red;

        public static final int Yellow = com.pelleza.link.R.id.Yellow;

        public static final int background_progress = com.pelleza.link.R.id.background_progress;

        public static final int center = com.pelleza.link.R.id.center;

        public static final int chevron = com.pelleza.link.R.id.chevron;

        public static final int close_button = com.pelleza.link.R.id.close_button;

        public static final int content = com.pelleza.link.R.id.content;

        public static final int descriptor = com.pelleza.link.R.id.descriptor;

        public static final int error_icon = com.pelleza.link.R.id.error_icon;

        public static final int error_text = com.pelleza.link.R.id.error_text;

        public static final int error_view = com.pelleza.link.R.id.error_view;

        public static final int icon = com.pelleza.link.R.id.icon;

        public static final int indeterminate_progress = com.pelleza.link.R.id.indeterminate_progress;

        public static final int info = com.pelleza.link.R.id.info;

        public static final int label = com.pelleza.link.R.id.label;

        public static final int loading_layout = com.pelleza.link.R.id.loading_layout;

        public static final int loading_layout_view = com.pelleza.link.R.id.loading_layout_view;

        public static final int plaidCallToActionButton = com.pelleza.link.R.id.plaidCallToActionButton;

        public static final int plaidCheckBox = com.pelleza.link.R.id.plaidCheckBox;

        public static final int plaidDescriptionText = com.pelleza.link.R.id.plaidDescriptionText;

        public static final int plaidDescriptorText = com.pelleza.link.R.id.plaidDescriptorText;

        public static final int plaidInfoIcon = com.pelleza.link.R.id.plaidInfoIcon;

        public static final int plaidListItemCta = com.pelleza.link.R.id.plaidListItemCta;

        public static final int plaidListItemImage = com.pelleza.link.R.id.plaidListItemImage;

        public static final int plaidListItemSubtitle = com.pelleza.link.R.id.plaidListItemSubtitle;

        public static final int plaidListItemTitle = com.pelleza.link.R.id.plaidListItemTitle;

        public static final int plaidMetaText = com.pelleza.link.R.id.plaidMetaText;

        public static final int plaidRadioButton = com.pelleza.link.R.id.plaidRadioButton;

        public static final int plaidValueText = com.pelleza.link.R.id.plaidValueText;

        public static final int plaid_back_icon = com.pelleza.link.R.id.plaid_back_icon;

        public static final int plaid_card_detail = com.pelleza.link.R.id.plaid_card_detail;

        public static final int plaid_card_label = com.pelleza.link.R.id.plaid_card_label;

        public static final int plaid_card_title = com.pelleza.link.R.id.plaid_card_title;

        public static final int plaid_close_icon = com.pelleza.link.R.id.plaid_close_icon;

        public static final int plaid_input_edit_text = com.pelleza.link.R.id.plaid_input_edit_text;

        public static final int plaid_input_layout = com.pelleza.link.R.id.plaid_input_layout;

        public static final int plaid_navbar_title = com.pelleza.link.R.id.plaid_navbar_title;

        public static final int plaid_subtitle = com.pelleza.link.R.id.plaid_subtitle;

        public static final int plaid_title = com.pelleza.link.R.id.plaid_title;

        public static final int radiobutton = com.pelleza.link.R.id.radiobutton;

        public static final int spacer = com.pelleza.link.R.id.spacer;

        public static final int start = com.pelleza.link.R.id.start;

        public static final int text = com.pelleza.link.R.id.text;

        public static final int title = com.pelleza.link.R.id.title;

        public static final int value = com.pelleza.link.R.id.value;
    }

    public static final class layout {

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
    }

    public static final class menu {

        public static final int close_menu = com.pelleza.link.R.menu.close_menu;
    }

    public static final class string {

        public static final int close = com.pelleza.link.R.string.close;

        public static final int information_icon = com.pelleza.link.R.string.information_icon;

        public static final int plaid_back = com.pelleza.link.R.string.plaid_back;

        public static final int plaid_exit = com.pelleza.link.R.string.plaid_exit;
    }

    public static final class style {

        public static final int PlaidButton_Primary = com.pelleza.link.R.style.PlaidButton_Primary;

        public static final int PlaidButton_Secondary = com.pelleza.link.R.style.PlaidButton_Secondary;

        public static final int PlaidButton_Tertiary = com.pelleza.link.R.style.PlaidButton_Tertiary;

        public static final int PlaidInput = com.pelleza.link.R.style.PlaidInput;

        public static final int PlaidInput_Regular = com.pelleza.link.R.style.PlaidInput_Regular;

        public static final int PlaidInput_TextErrorAppearance = com.pelleza.link.R.style.PlaidInput_TextErrorAppearance;

        public static final int PlaidRadioButton = com.pelleza.link.R.style.PlaidRadioButton;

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

        public static final int PlaidToolbarStyle = com.pelleza.link.R.style.PlaidToolbarStyle;
    }

    public static final class styleable {

        public static final int[] PlaidBanner = com.pelleza.link.R.styleable.PlaidBanner;

        public static final int PlaidBanner_plaid_banner_color = com.pelleza.link.R.styleable.PlaidBanner_plaid_banner_color;

        public static final int PlaidBanner_plaid_banner_cta = com.pelleza.link.R.styleable.PlaidBanner_plaid_banner_cta;

        public static final int PlaidBanner_plaid_banner_description = com.pelleza.link.R.styleable.PlaidBanner_plaid_banner_description;

        public static final int[] PlaidCard = com.pelleza.link.R.styleable.PlaidCard;

        public static final int PlaidCard_plaid_detail = com.pelleza.link.R.styleable.PlaidCard_plaid_detail;

        public static final int PlaidCard_plaid_label = com.pelleza.link.R.styleable.PlaidCard_plaid_label;

        public static final int PlaidCard_plaid_title = com.pelleza.link.R.styleable.PlaidCard_plaid_title;

        public static final int[] PlaidInput = com.pelleza.link.R.styleable.PlaidInput;

        public static final int PlaidInput_plaid_hint = com.pelleza.link.R.styleable.PlaidInput_plaid_hint;

        public static final int[] PlaidListItemAccordion = com.pelleza.link.R.styleable.PlaidListItemAccordion;

        public static final int PlaidListItemAccordion_plaid_icon = com.pelleza.link.R.styleable.PlaidListItemAccordion_plaid_icon;

        public static final int PlaidListItemAccordion_plaid_info = com.pelleza.link.R.styleable.PlaidListItemAccordion_plaid_info;

        public static final int PlaidListItemAccordion_plaid_title = com.pelleza.link.R.styleable.PlaidListItemAccordion_plaid_title;

        public static final int[] PlaidListItemInstitution = com.pelleza.link.R.styleable.PlaidListItemInstitution;

        public static final int PlaidListItemInstitution_plaid_icon = com.pelleza.link.R.styleable.PlaidListItemInstitution_plaid_icon;

        public static final int PlaidListItemInstitution_plaid_list_item_cta = com.pelleza.link.R.styleable.PlaidListItemInstitution_plaid_list_item_cta;

        public static final int PlaidListItemInstitution_plaid_subtitle = com.pelleza.link.R.styleable.PlaidListItemInstitution_plaid_subtitle;

        public static final int PlaidListItemInstitution_plaid_title = com.pelleza.link.R.styleable.PlaidListItemInstitution_plaid_title;

        public static final int[] PlaidListItemSelection = com.pelleza.link.R.styleable.PlaidListItemSelection;

        public static final int PlaidListItemSelection_plaid_list_item_descriptor = com.pelleza.link.R.styleable.PlaidListItemSelection_plaid_list_item_descriptor;

        public static final int PlaidListItemSelection_plaid_list_item_meta = com.pelleza.link.R.styleable.PlaidListItemSelection_plaid_list_item_meta;

        public static final int PlaidListItemSelection_plaid_list_item_value = com.pelleza.link.R.styleable.PlaidListItemSelection_plaid_list_item_value;

        public static final int[] PlaidListItemTableRow = com.pelleza.link.R.styleable.PlaidListItemTableRow;

        public static final int PlaidListItemTableRow_plaid_label = com.pelleza.link.R.styleable.PlaidListItemTableRow_plaid_label;

        public static final int PlaidListItemTableRow_plaid_title = com.pelleza.link.R.styleable.PlaidListItemTableRow_plaid_title;

        public static final int[] PlaidLoadingView = com.pelleza.link.R.styleable.PlaidLoadingView;

        public static final int PlaidLoadingView_plaid_loading_text = com.pelleza.link.R.styleable.PlaidLoadingView_plaid_loading_text;

        public static final int PlaidLoadingView_plaid_progress_color = com.pelleza.link.R.styleable.PlaidLoadingView_plaid_progress_color;

        public static final int[] PlaidSellingPoint = com.pelleza.link.R.styleable.PlaidSellingPoint;

        public static final int PlaidSellingPoint_plaid_subtitle = com.pelleza.link.R.styleable.PlaidSellingPoint_plaid_subtitle;

        public static final int PlaidSellingPoint_plaid_title = com.pelleza.link.R.styleable.PlaidSellingPoint_plaid_title;

        public static final int[] PlaidTextHeaderItem = com.pelleza.link.R.styleable.PlaidTextHeaderItem;

        public static final int PlaidTextHeaderItem_plaid_header_gravity = com.pelleza.link.R.styleable.PlaidTextHeaderItem_plaid_header_gravity;

        public static final int PlaidTextHeaderItem_plaid_subtitle = com.pelleza.link.R.styleable.PlaidTextHeaderItem_plaid_subtitle;

        public static final int PlaidTextHeaderItem_plaid_title = com.pelleza.link.R.styleable.PlaidTextHeaderItem_plaid_title;

        public static final int[] PlaidTitle = com.pelleza.link.R.styleable.PlaidTitle;

        public static final int PlaidTitle_plaid_subtitle = com.pelleza.link.R.styleable.PlaidTitle_plaid_subtitle;

        public static final int PlaidTitle_plaid_title = com.pelleza.link.R.styleable.PlaidTitle_plaid_title;

    }
}
