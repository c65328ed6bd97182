/*
 * Holds a flat table of named int constants and nothing else. There are no methods, no mutable
 * state and no required call order, so any class reads a value directly as ViewIds.NAME. The names
 * run in case-sensitive lexical order: capitals first, then the underscore, then lower-case
 * letters. The values rise strictly in that same order, from 2131361793 at the top to 2131362590
 * at the bottom. Each field is a static final int set from a literal, so the Java compiler copies
 * its value into every class that reads it, and a changed value reaches those classes only after
 * they are compiled again.
 */
package com.velvefen.passbase_sdk;

/**
 * The class is final and has no instance fields, so all of its content is in the static constants
 * below. The values rise strictly, so no two fields share a number. A search by value finds at
 * most one name, and any two fields can serve as case labels in the same switch without a
 * duplicate-label error. A new entry placed out of numeric step with its lexical position would
 * break that ordering.
 */
public final class ViewIds {
    /**
     * The four upper-case names sort ahead of every lower-case one because capitals come before
     * lower-case letters in character order. Within each pair, END sorts before START, which gives
     * 2131361793 and 2131361794 here. Java names are case-sensitive, so BOTTOM_END and the later
     * field bottom (2131361879) are separate constants with separate values.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    /**
     * Values jump from 2131361794 to 2131361804 between the two pairs, a step of ten. No field in
     * this table holds any of the nine numbers in between, so the table is sparse and code must
     * not move from one constant to the next by adding one.
     */
    public static final int TOP_END = 2131361804;
    public static final int TOP_START = 2131361805;
    /**
     * Only one number, 2131361808, is skipped before accessibility_custom_action_0. Gaps in this
     * table can therefore be a single step as well as several.
     */
    public static final int accessibility_action_clickable_span = 2131361807;
    /**
     * The 32 custom-action fields, with suffixes 0 through 31, fill the unbroken run 2131361809 to
     * 2131361840. They are ordered by their names as text, not by the number in the suffix, so 1
     * is followed by 10 through 19, then 2, then 20 through 29, and so on. Mapping an index to its
     * constant therefore needs a lookup, not arithmetic.
     */
    public static final int accessibility_custom_action_0 = 2131361809;
    public static final int accessibility_custom_action_1 = 2131361810;
    /**
     * Worked case of the text ordering: _10 gets 2131361811, only two above _0, because "10" sorts
     * directly after "1" and before "2".
     */
    public static final int accessibility_custom_action_10 = 2131361811;
    public static final int accessibility_custom_action_11 = 2131361812;
    public static final int accessibility_custom_action_12 = 2131361813;
    public static final int accessibility_custom_action_13 = 2131361814;
    public static final int accessibility_custom_action_14 = 2131361815;
    public static final int accessibility_custom_action_15 = 2131361816;
    public static final int accessibility_custom_action_16 = 2131361817;
    public static final int accessibility_custom_action_17 = 2131361818;
    public static final int accessibility_custom_action_18 = 2131361819;
    public static final int accessibility_custom_action_19 = 2131361820;
    /**
     * _2 is 2131361821, which is the value of _0 plus 12, not plus 2. Any code that computes _0 +
     * n would land on a different suffix.
     */
    public static final int accessibility_custom_action_2 = 2131361821;
    public static final int accessibility_custom_action_20 = 2131361822;
    public static final int accessibility_custom_action_21 = 2131361823;
    public static final int accessibility_custom_action_22 = 2131361824;
    public static final int accessibility_custom_action_23 = 2131361825;
    public static final int accessibility_custom_action_24 = 2131361826;
    public static final int accessibility_custom_action_25 = 2131361827;
    public static final int accessibility_custom_action_26 = 2131361828;
    public static final int accessibility_custom_action_27 = 2131361829;
    public static final int accessibility_custom_action_28 = 2131361830;
    public static final int accessibility_custom_action_29 = 2131361831;
    public static final int accessibility_custom_action_3 = 2131361832;
    public static final int accessibility_custom_action_30 = 2131361833;
    /**
     * The highest suffix, _31, sits at 2131361834, ahead of _4, because "31" sorts before "4". The
     * last field of the block, _9, is _0 plus 31.
     */
    public static final int accessibility_custom_action_31 = 2131361834;
    public static final int accessibility_custom_action_4 = 2131361835;
    public static final int accessibility_custom_action_5 = 2131361836;
    public static final int accessibility_custom_action_6 = 2131361837;
    public static final int accessibility_custom_action_7 = 2131361838;
    public static final int accessibility_custom_action_8 = 2131361839;
    public static final int accessibility_custom_action_9 = 2131361840;
    /**
     * After five skipped numbers (2131361841 to 2131361845), the action_ names and
     * activity_chooser_view_content take the unbroken run 2131361846 to 2131361864. That is
     * nineteen consecutive values, one per field in listing order.
     */
    public static final int action_bar = 2131361846;
    public static final int action_bar_activity_content = 2131361847;
    public static final int action_bar_container = 2131361848;
    public static final int action_bar_root = 2131361849;
    public static final int action_bar_spinner = 2131361850;
    public static final int action_bar_subtitle = 2131361851;
    public static final int action_bar_title = 2131361852;
    public static final int action_container = 2131361853;
    public static final int action_context_bar = 2131361854;
    public static final int action_divider = 2131361855;
    public static final int action_image = 2131361856;
    public static final int action_menu_divider = 2131361857;
    public static final int action_menu_presenter = 2131361858;
    public static final int action_mode_bar = 2131361859;
    public static final int action_mode_bar_stub = 2131361860;
    public static final int action_mode_close_button = 2131361861;
    public static final int action_text = 2131361862;
    public static final int actions = 2131361863;
    /**
     * activity_chooser_view_content comes after every action_ name because "activ" sorts after
     * "actio" on its fifth letter. Spelling alone decides where a field goes and therefore what
     * number it gets.
     */
    public static final int activity_chooser_view_content = 2131361864;
    public static final int add = 2131361865;
    public static final int adjust_height = 2131361866;
    public static final int adjust_width = 2131361867;
    public static final int alertTitle = 2131361868;
    /**
     * Short single-word names such as async, auto, automatic and blocking are interleaved with
     * compound names purely by spelling. async at 2131361871 follows alertTitle at 2131361868,
     * leaving two numbers unused.
     */
    public static final int async = 2131361871;
    public static final int auto = 2131361872;
    public static final int automatic = 2131361873;
    public static final int blocking = 2131361878;
    /**
     * bottom (2131361879) and BOTTOM_END (2131361793) are 86 apart even though they read alike.
     * Always refer to the field by name and never to a copied number.
     */
    public static final int bottom = 2131361879;
    public static final int buttonPanel = 2131361888;
    /**
     * camera_ask_main and camera_ask_permission_button take the adjacent values 2131361896 and
     * 2131361897. The next field, cancel_button, skips 2131361898. Values are consecutive only
     * where no number falls out between neighbours.
     */
    public static final int camera_ask_main = 2131361896;
    public static final int camera_ask_permission_button = 2131361897;
    public static final int cancel_button = 2131361899;
    public static final int cardAnimationView = 2131361900;
    /**
     * center at 2131361902 and checkbox at 2131361912 are neighbours in the list yet ten apart.
     */
    public static final int center = 2131361902;
    public static final int checkbox = 2131361912;
    public static final int checked = 2131361913;
    public static final int chip = 2131361915;
    /**
     * chip and chip_group are four apart (2131361915 and 2131361919) with nothing in between here.
     * chip_group, chronometer, circle and clear_text then run from 2131361919 to 2131361922
     * without a break.
     */
    public static final int chip_group = 2131361919;
    public static final int chronometer = 2131361920;
    public static final int circle = 2131361921;
    public static final int clear_text = 2131361922;
    public static final int confirm_button = 2131361937;
    public static final int container = 2131361939;
    public static final int content = 2131361940;
    public static final int contentPanel = 2131361941;
    public static final int coordinator = 2131361944;
    public static final int custom = 2131361945;
    public static final int customPanel = 2131361946;
    public static final int cut = 2131361947;
    public static final int dark = 2131361948;
    public static final int date_picker_actions = 2131361949;
    public static final int decor_content_parent = 2131361950;
    /**
     * The four camelCase default fields come before default_activity_button because capital
     * letters sort ahead of the underscore. They hold 2131361951 to 2131361954, and the underscore
     * name follows directly at 2131361955.
     */
    public static final int defaultBackButton = 2131361951;
    public static final int defaultHelpButton = 2131361952;
    public static final int defaultStatusTextSwitcher = 2131361953;
    public static final int defaultTorchButton = 2131361954;
    public static final int default_activity_button = 2131361955;
    public static final int default_photopay_viewfinder = 2131361956;
    public static final int design_bottom_sheet = 2131361958;
    public static final int design_menu_item_action_area = 2131361959;
    public static final int design_menu_item_action_area_stub = 2131361960;
    public static final int design_menu_item_text = 2131361961;
    public static final int design_navigation_view = 2131361962;
    public static final int detectorList = 2131361963;
    public static final int dialog_button = 2131361964;
    /**
     * The two dialog_congrats_ fields take 2131361965 and 2131361966, right after dialog_button at
     * 2131361964. The next field, documentScanInstructions, jumps to 2131361971, skipping four
     * numbers.
     */
    public static final int dialog_congrats_parent_passbase = 2131361965;
    public static final int dialog_congrats_tip_passbase = 2131361966;
    public static final int documentScanInstructions = 2131361971;
    public static final int dropdown_menu = 2131361972;
    public static final int edit_query = 2131361973;
    public static final int end = 2131361974;
    public static final int expand_activities_button = 2131361985;
    public static final int expanded_menu = 2131361986;
    /**
     * The five face_detect_ fields occupy 2131361987 to 2131361991 in one run, and face_parent
     * follows directly at 2131361992. expand_activities_button, just above them, sits at
     * 2131361985, eleven past end at 2131361974.
     */
    public static final int face_detect_background = 2131361987;
    public static final int face_detect_face = 2131361988;
    public static final int face_detect_target = 2131361989;
    public static final int face_detect_target_progress = 2131361990;
    public static final int face_detect_timeout_progress = 2131361991;
    public static final int face_parent = 2131361992;
    public static final int fade = 2131361993;
    public static final int fill = 2131361994;
    public static final int filled = 2131361997;
    public static final int fixed = 2131362004;
    public static final int forever = 2131362008;
    public static final int fragment_scan_corners = 2131362012;
    public static final int ghost_view = 2131362014;
    public static final int ghost_view_holder = 2131362015;
    public static final int gone = 2131362016;
    public static final int group_divider = 2131362017;
    public static final int hardware = 2131362019;
    public static final int hint_bottom_text = 2131362023;
    public static final int hint_top_text = 2131362024;
    public static final int home = 2131362025;
    public static final int icon = 2131362027;
    public static final int icon_group = 2131362028;
    public static final int icon_only = 2131362029;
    public static final int image = 2131362031;
    public static final int info = 2131362038;
    public static final int instructionsView = 2131362045;
    /**
     * The invalid_selfie_ fields form the run 2131362046 to 2131362050. invisible, italic and
     * item_touch_helper_previous_elevation follow up to 2131362053, because after "inv" the letter
     * a sorts before i.
     */
    public static final int invalid_selfie_container = 2131362046;
    public static final int invalid_selfie_face_check = 2131362047;
    public static final int invalid_selfie_only_u_on_picture = 2131362048;
    public static final int invalid_selfie_retake_video_button = 2131362049;
    public static final int invalid_selfie_title = 2131362050;
    public static final int invisible = 2131362051;
    public static final int italic = 2131362052;
    public static final int item_touch_helper_previous_elevation = 2131362053;
    /**
     * ivCardIcon lands after item_touch_helper_previous_elevation rather than beside other
     * camelCase names, because its second letter v sorts after t. Its value, 2131362054, is the
     * previous one plus one.
     */
    public static final int ivCardIcon = 2131362054;
    public static final int labeled = 2131362056;
    public static final int largeLabel = 2131362058;
    /**
     * Ten layout_document_popup_ fields fill 2131362060 to 2131362069 without a gap. The
     * info_text1 to info_text3 fields rise in numeric order only because single-digit suffixes
     * sort the same way as text and as numbers; that stops being true once a suffix has two
     * digits.
     */
    public static final int layout_document_popup_continue = 2131362060;
    public static final int layout_document_popup_corrective_view = 2131362061;
    public static final int layout_document_popup_image = 2131362062;
    public static final int layout_document_popup_image_back = 2131362063;
    public static final int layout_document_popup_info = 2131362064;
    public static final int layout_document_popup_info_text1 = 2131362065;
    public static final int layout_document_popup_info_text2 = 2131362066;
    public static final int layout_document_popup_info_text3 = 2131362067;
    public static final int layout_document_popup_no = 2131362068;
    public static final int layout_document_popup_parent = 2131362069;
    public static final int left = 2131362072;
    public static final int light = 2131362079;
    /**
     * line1 holds 2131362080 and line3 holds the very next value, 2131362081. No line2 field
     * exists here, so digits inside a name neither predict a value nor imply a sibling.
     */
    public static final int line1 = 2131362080;
    public static final int line3 = 2131362081;
    public static final int listMode = 2131362082;
    public static final int list_item = 2131362083;
    public static final int lottie_layer_name = 2131362087;
    public static final int masked = 2131362088;
    public static final int message = 2131362092;
    /**
     * The nine microblink_manual_ fields run from 2131362094 to 2131362102 without a break. They
     * start two above message at 2131362092, which leaves 2131362093 unused.
     */
    public static final int microblink_manual_action_message = 2131362094;
    public static final int microblink_manual_back_button = 2131362095;
    public static final int microblink_manual_camera_wrap_container = 2131362096;
    public static final int microblink_manual_doc_frame_view = 2131362097;
    public static final int microblink_manual_flash_button = 2131362098;
    public static final int microblink_manual_liveness_surface = 2131362099;
    public static final int microblink_manual_scan_button = 2131362100;
    public static final int microblink_manual_scan_container = 2131362101;
    public static final int microblink_manual_side_image = 2131362102;
    public static final int mini = 2131362104;
    /**
     * The month_ fields take 2131362105 to 2131362110. The mtrl_calendar_, mtrl_card_, mtrl_child_
     * and mtrl_internal_ names continue straight on to 2131362121, so these prefixes share one run
     * with no seam.
     */
    public static final int month_grid = 2131362105;
    public static final int month_navigation_bar = 2131362106;
    public static final int month_navigation_fragment_toggle = 2131362107;
    public static final int month_navigation_next = 2131362108;
    public static final int month_navigation_previous = 2131362109;
    public static final int month_title = 2131362110;
    public static final int mtrl_calendar_day_selector_frame = 2131362111;
    public static final int mtrl_calendar_days_of_week = 2131362112;
    public static final int mtrl_calendar_frame = 2131362113;
    public static final int mtrl_calendar_main_pane = 2131362114;
    public static final int mtrl_calendar_months = 2131362115;
    public static final int mtrl_calendar_selection_frame = 2131362116;
    public static final int mtrl_calendar_text_input_frame = 2131362117;
    public static final int mtrl_calendar_year_selector_frame = 2131362118;
    public static final int mtrl_card_checked_layer_id = 2131362119;
    public static final int mtrl_child_content_container = 2131362120;
    public static final int mtrl_internal_children_alpha_tag = 2131362121;
    /**
     * One number, 2131362122, is skipped before this field. The nine mtrl_picker_ fields then fill
     * 2131362123 to 2131362131.
     */
    public static final int mtrl_picker_fullscreen = 2131362123;
    public static final int mtrl_picker_header = 2131362124;
    public static final int mtrl_picker_header_selection_text = 2131362125;
    public static final int mtrl_picker_header_title_and_selection = 2131362126;
    public static final int mtrl_picker_header_toggle = 2131362127;
    public static final int mtrl_picker_text_input_date = 2131362128;
    public static final int mtrl_picker_text_input_range_end = 2131362129;
    public static final int mtrl_picker_text_input_range_start = 2131362130;
    public static final int mtrl_picker_title_text = 2131362131;
    public static final int multiply = 2131362132;
    public static final int navigation_header_container = 2131362133;
    /**
     * none at 2131362137 comes three numbers after navigation_header_container at 2131362133. From
     * none through on, values run from 2131362137 to 2131362143 without a break, and outline then
     * skips one.
     */
    public static final int none = 2131362137;
    public static final int normal = 2131362138;
    public static final int notification_background = 2131362139;
    public static final int notification_main_column = 2131362140;
    public static final int notification_main_column_container = 2131362141;
    public static final int off = 2131362142;
    public static final int on = 2131362143;
    public static final int outline = 2131362145;
    public static final int packed = 2131362146;
    public static final int parallax = 2131362148;
    public static final int parent = 2131362149;
    public static final int parentPanel = 2131362150;
    public static final int parent_matrix = 2131362151;
    /**
     * From this field at 2131362152 to passbase_upload_document_hint_scroll at 2131362354 there
     * are 203 fields with 203 consecutive values and no gap, and password_toggle carries the run
     * on to 2131362355. A field inserted inside this run, with values kept rising and unique,
     * would shift the number of every later field. Every class that reads those fields would then
     * have to be recompiled, since the values are copied in at compile time.
     */
    public static final int passbase_action_btn_parent = 2131362152;
    public static final int passbase_action_btn_progress = 2131362153;
    public static final int passbase_action_btn_text = 2131362154;
    public static final int passbase_adapter_doc_border = 2131362155;
    public static final int passbase_adapter_doc_image = 2131362156;
    public static final int passbase_adapter_doc_name = 2131362157;
    public static final int passbase_animation_screen_parent = 2131362158;
    public static final int passbase_animation_screen_preview_animation = 2131362159;
    public static final int passbase_button_background = 2131362160;
    public static final int passbase_button_divider = 2131362161;
    public static final int passbase_button_logo_container = 2131362162;
    public static final int passbase_button_logo_img = 2131362163;
    public static final int passbase_button_logo_txt = 2131362164;
    public static final int passbase_button_text = 2131362165;
    /**
     * Fields that share a prefix sit together only because they share a leading string.
     * passbase_choose_country_ holds ten fields, 2131362166 to 2131362175, and
     * passbase_close_confirmation_ follows with seven.
     */
    public static final int passbase_choose_country_action = 2131362166;
    public static final int passbase_choose_country_parent = 2131362167;
    public static final int passbase_choose_country_parent_list = 2131362168;
    public static final int passbase_choose_country_progress = 2131362169;
    public static final int passbase_choose_country_scroll = 2131362170;
    public static final int passbase_choose_country_selector_main_parent = 2131362171;
    public static final int passbase_choose_country_selector_parent = 2131362172;
    public static final int passbase_choose_country_text1 = 2131362173;
    public static final int passbase_choose_country_text2 = 2131362174;
    public static final int passbase_choose_country_toolbar = 2131362175;
    public static final int passbase_close_confirmation_action = 2131362176;
    public static final int passbase_close_confirmation_image = 2131362177;
    public static final int passbase_close_confirmation_no = 2131362178;
    public static final int passbase_close_confirmation_parent = 2131362179;
    public static final int passbase_close_confirmation_text1 = 2131362180;
    public static final int passbase_close_confirmation_text2 = 2131362181;
    public static final int passbase_close_confirmation_toolbar = 2131362182;
    /**
     * passbase_congrats_done_ holds seven fields, 2131362183 to 2131362189. The two
     * passbase_consent_step_ fields take the next two values.
     */
    public static final int passbase_congrats_done_action = 2131362183;
    public static final int passbase_congrats_done_animation = 2131362184;
    public static final int passbase_congrats_done_parent = 2131362185;
    public static final int passbase_congrats_done_progress = 2131362186;
    public static final int passbase_congrats_done_text1 = 2131362187;
    public static final int passbase_congrats_done_text2 = 2131362188;
    public static final int passbase_congrats_done_toolbar = 2131362189;
    public static final int passbase_consent_step_number = 2131362190;
    public static final int passbase_consent_step_title = 2131362191;
    /**
     * passbase_country_item_218_text sorts before passbase_country_item_icon because a digit sorts
     * before any letter. Its digits belong to the name only and have no relation to its value,
     * 2131362192.
     */
    public static final int passbase_country_item_218_text = 2131362192;
    public static final int passbase_country_item_icon = 2131362193;
    public static final int passbase_country_item_text = 2131362194;
    public static final int passbase_detect_center_image = 2131362195;
    public static final int passbase_detect_corner_bottom_left = 2131362196;
    public static final int passbase_detect_corner_left_top = 2131362197;
    public static final int passbase_detect_corner_right_bottom = 2131362198;
    public static final int passbase_detect_corner_top_right = 2131362199;
    /**
     * passbase_enter_email_ has eight fields (2131362200 to 2131362207). The three
     * passbase_fragment_upload_ fields follow at 2131362208 to 2131362210, ahead of
     * passbase_include_email_.
     */
    public static final int passbase_enter_email_action = 2131362200;
    public static final int passbase_enter_email_email = 2131362201;
    public static final int passbase_enter_email_email_parent = 2131362202;
    public static final int passbase_enter_email_parent = 2131362203;
    public static final int passbase_enter_email_progress = 2131362204;
    public static final int passbase_enter_email_text1 = 2131362205;
    public static final int passbase_enter_email_text2 = 2131362206;
    public static final int passbase_enter_email_toolbar = 2131362207;
    public static final int passbase_fragment_upload_animation = 2131362208;
    public static final int passbase_fragment_upload_progress = 2131362209;
    public static final int passbase_fragment_upload_text = 2131362210;
    /**
     * passbase_include_email_ holds seven fields, 2131362211 to 2131362217, and has no progress
     * field, unlike enter_email. A suffix present under one prefix says nothing about another, so
     * look up each field by its full name.
     */
    public static final int passbase_include_email_action = 2131362211;
    public static final int passbase_include_email_email = 2131362212;
    public static final int passbase_include_email_email_parent = 2131362213;
    public static final int passbase_include_email_parent = 2131362214;
    public static final int passbase_include_email_text1 = 2131362215;
    public static final int passbase_include_email_text2 = 2131362216;
    public static final int passbase_include_email_toolbar = 2131362217;
    public static final int passbase_item_document_hint_img = 2131362218;
    public static final int passbase_item_document_hint_name = 2131362219;
    /**
     * The three passbase_item_reusable_resource_ fields (2131362220 to 2131362222) are separate
     * from the passbase_reusable_resource_ block further down; each sorts under its own leading
     * string.
     */
    public static final int passbase_item_reusable_resource_check = 2131362220;
    public static final int passbase_item_reusable_resource_info = 2131362221;
    public static final int passbase_item_reusable_resource_text = 2131362222;
    public static final int passbase_item_select_lang_icon = 2131362223;
    public static final int passbase_item_select_lang_main_parent = 2131362224;
    public static final int passbase_item_select_lang_open_arrow = 2131362225;
    public static final int passbase_item_select_lang_parent = 2131362226;
    public static final int passbase_item_select_lang_parent_list = 2131362227;
    public static final int passbase_item_select_lang_scroll = 2131362228;
    public static final int passbase_item_select_lang_txt = 2131362229;
    /**
     * passbase_manual_liveness_ holds four fields, 2131362230 to 2131362233. The ten
     * passbase_microbl_ fields follow at 2131362234 to 2131362243.
     */
    public static final int passbase_manual_liveness_face_detect_view = 2131362230;
    public static final int passbase_manual_liveness_root_container = 2131362231;
    public static final int passbase_manual_liveness_surface = 2131362232;
    public static final int passbase_manual_liveness_toolbar = 2131362233;
    public static final int passbase_microbl_anim = 2131362234;
    public static final int passbase_microbl_anim_add = 2131362235;
    public static final int passbase_microbl_back = 2131362236;
    public static final int passbase_microbl_bg_img = 2131362237;
    public static final int passbase_microbl_document_confirm = 2131362238;
    public static final int passbase_microbl_flash = 2131362239;
    public static final int passbase_microbl_help = 2131362240;
    public static final int passbase_microbl_hint = 2131362241;
    public static final int passbase_microbl_scan_btn = 2131362242;
    public static final int passbase_microbl_scan_layout = 2131362243;
    public static final int passbase_parent_layout = 2131362244;
    public static final int passbase_prepare_content_container = 2131362245;
    public static final int passbase_prepare_content_toolbar = 2131362246;
    public static final int passbase_prepare_options_nested_container = 2131362247;
    public static final int passbase_prepare_options_scroll_container = 2131362248;
    /**
     * passbase_prepare_term_1 and _2 take 2131362249 and 2131362250. The ten
     * passbase_prepare_verification_ fields continue at 2131362251 to 2131362260 because "te"
     * sorts before "ve".
     */
    public static final int passbase_prepare_term_1 = 2131362249;
    public static final int passbase_prepare_term_2 = 2131362250;
    public static final int passbase_prepare_verification_action = 2131362251;
    public static final int passbase_prepare_verification_check = 2131362252;
    public static final int passbase_prepare_verification_check_scroll = 2131362253;
    public static final int passbase_prepare_verification_check_scroll_gradient = 2131362254;
    public static final int passbase_prepare_verification_check_text = 2131362255;
    public static final int passbase_prepare_verification_language_selector = 2131362256;
    public static final int passbase_prepare_verification_parent = 2131362257;
    public static final int passbase_prepare_verification_progress = 2131362258;
    public static final int passbase_prepare_verification_text1 = 2131362259;
    public static final int passbase_prepare_verification_toolbar = 2131362260;
    /**
     * passbase_reauth_error_ holds six fields, 2131362261 to 2131362266.
     * passbase_reauth_preemail_error_ follows with seven, since "e" sorts before "p" after
     * "reauth_".
     */
    public static final int passbase_reauth_error_action = 2131362261;
    public static final int passbase_reauth_error_image = 2131362262;
    public static final int passbase_reauth_error_parent = 2131362263;
    public static final int passbase_reauth_error_text1 = 2131362264;
    public static final int passbase_reauth_error_text2 = 2131362265;
    public static final int passbase_reauth_error_toolbar = 2131362266;
    public static final int passbase_reauth_preemail_error_action = 2131362267;
    public static final int passbase_reauth_preemail_error_image = 2131362268;
    public static final int passbase_reauth_preemail_error_no = 2131362269;
    public static final int passbase_reauth_preemail_error_parent = 2131362270;
    public static final int passbase_reauth_preemail_error_text1 = 2131362271;
    public static final int passbase_reauth_preemail_error_text2 = 2131362272;
    public static final int passbase_reauth_preemail_error_toolbar = 2131362273;
    /**
     * Twelve passbase_reusable_resource_ fields fill 2131362274 to 2131362285.
     */
    public static final int passbase_reusable_resource_action = 2131362274;
    public static final int passbase_reusable_resource_check_text = 2131362275;
    public static final int passbase_reusable_resource_email = 2131362276;
    public static final int passbase_reusable_resource_email_img = 2131362277;
    public static final int passbase_reusable_resource_img_1 = 2131362278;
    public static final int passbase_reusable_resource_nested_container = 2131362279;
    public static final int passbase_reusable_resource_parent = 2131362280;
    public static final int passbase_reusable_resource_progress = 2131362281;
    public static final int passbase_reusable_resource_scroll_container = 2131362282;
    public static final int passbase_reusable_resource_text1 = 2131362283;
    public static final int passbase_reusable_resource_text2 = 2131362284;
    public static final int passbase_reusable_resource_tip1 = 2131362285;
    /**
     * passbase_scan_back_document_ holds nine fields, 2131362286 to 2131362294. The seven front
     * fields follow at 2131362295 to 2131362301 because "b" sorts before "f".
     */
    public static final int passbase_scan_back_document_action = 2131362286;
    public static final int passbase_scan_back_document_animation = 2131362287;
    public static final int passbase_scan_back_document_back = 2131362288;
    public static final int passbase_scan_back_document_finish = 2131362289;
    public static final int passbase_scan_back_document_parent = 2131362290;
    public static final int passbase_scan_back_document_progress = 2131362291;
    public static final int passbase_scan_back_document_text1 = 2131362292;
    public static final int passbase_scan_back_document_text2 = 2131362293;
    public static final int passbase_scan_back_document_title = 2131362294;
    public static final int passbase_scan_front_document_action = 2131362295;
    public static final int passbase_scan_front_document_animation = 2131362296;
    public static final int passbase_scan_front_document_parent = 2131362297;
    public static final int passbase_scan_front_document_progress = 2131362298;
    public static final int passbase_scan_front_document_text1 = 2131362299;
    public static final int passbase_scan_front_document_text2 = 2131362300;
    public static final int passbase_scan_front_document_toolbar = 2131362301;
    /**
     * passbase_securely_data_transfer_ holds eight fields, 2131362302 to 2131362309. The fourteen
     * passbase_select_document_ fields follow at 2131362310 to 2131362323.
     */
    public static final int passbase_securely_data_transfer_action = 2131362302;
    public static final int passbase_securely_data_transfer_center = 2131362303;
    public static final int passbase_securely_data_transfer_img = 2131362304;
    public static final int passbase_securely_data_transfer_parent = 2131362305;
    public static final int passbase_securely_data_transfer_progress = 2131362306;
    public static final int passbase_securely_data_transfer_text1 = 2131362307;
    public static final int passbase_securely_data_transfer_tip = 2131362308;
    public static final int passbase_securely_data_transfer_toolbar = 2131362309;
    public static final int passbase_select_document_action = 2131362310;
    public static final int passbase_select_document_icon = 2131362311;
    public static final int passbase_select_document_open_arrow = 2131362312;
    public static final int passbase_select_document_parent = 2131362313;
    public static final int passbase_select_document_progress = 2131362314;
    public static final int passbase_select_document_selector_parent = 2131362315;
    public static final int passbase_select_document_table = 2131362316;
    public static final int passbase_select_document_table_in_scroll = 2131362317;
    public static final int passbase_select_document_table_scroll = 2131362318;
    public static final int passbase_select_document_text1 = 2131362319;
    public static final int passbase_select_document_text2 = 2131362320;
    public static final int passbase_select_document_toolbar = 2131362321;
    public static final int passbase_select_document_txt = 2131362322;
    public static final int passbase_select_document_type = 2131362323;
    /**
     * passbase_something_wrong_ holds six fields (2131362324 to 2131362329),
     * passbase_start_screen_ holds eight (to 2131362337) and passbase_take_selfie_video_ holds
     * eight (to 2131362345).
     */
    public static final int passbase_something_wrong_action = 2131362324;
    public static final int passbase_something_wrong_image = 2131362325;
    public static final int passbase_something_wrong_parent = 2131362326;
    public static final int passbase_something_wrong_text1 = 2131362327;
    public static final int passbase_something_wrong_text2 = 2131362328;
    public static final int passbase_something_wrong_toolbar = 2131362329;
    public static final int passbase_start_screen_action = 2131362330;
    public static final int passbase_start_screen_animation = 2131362331;
    public static final int passbase_start_screen_language_selector = 2131362332;
    public static final int passbase_start_screen_parent = 2131362333;
    public static final int passbase_start_screen_progress = 2131362334;
    public static final int passbase_start_screen_text1 = 2131362335;
    public static final int passbase_start_screen_text2 = 2131362336;
    public static final int passbase_start_screen_toolbar = 2131362337;
    public static final int passbase_take_selfie_video_action = 2131362338;
    public static final int passbase_take_selfie_video_animation = 2131362339;
    public static final int passbase_take_selfie_video_parent = 2131362340;
    public static final int passbase_take_selfie_video_progress = 2131362341;
    public static final int passbase_take_selfie_video_reauth_overlay = 2131362342;
    public static final int passbase_take_selfie_video_text1 = 2131362343;
    public static final int passbase_take_selfie_video_text2 = 2131362344;
    public static final int passbase_take_selfie_video_toolbar = 2131362345;
    /**
     * The bare name passbase_toolbar sorts before its six suffixed relatives because a string
     * sorts ahead of any longer string it begins. Together they take 2131362346 to 2131362352.
     */
    public static final int passbase_toolbar = 2131362346;
    public static final int passbase_toolbar_back_button = 2131362347;
    public static final int passbase_toolbar_close_button = 2131362348;
    public static final int passbase_toolbar_demo = 2131362349;
    public static final int passbase_toolbar_logo = 2131362350;
    public static final int passbase_toolbar_logo_parent = 2131362351;
    public static final int passbase_toolbar_title = 2131362352;
    public static final int passbase_upload_document_hint_layout = 2131362353;
    public static final int passbase_upload_document_hint_scroll = 2131362354;
    public static final int password_toggle = 2131362355;
    public static final int percent = 2131362357;
    public static final int pin = 2131362358;
    /**
     * Values jump from pin at 2131362358 to 2131362399 here, leaving the forty numbers 2131362359
     * to 2131362398 without a field.
     */
    public static final int poweredByMicroblinkView = 2131362399;
    public static final int progressBar = 2131362401;
    public static final int progress_circular = 2131362403;
    public static final int progress_horizontal = 2131362404;
    public static final int pulseView = 2131362406;
    public static final int radio = 2131362407;
    /**
     * recognizerView (2131362410) precedes recognizer_runner_view_container (2131362411) because
     * the capital V sorts before the underscore.
     */
    public static final int recognizerView = 2131362410;
    public static final int recognizer_runner_view_container = 2131362411;
    public static final int rectangle = 2131362412;
    public static final int restart = 2131362415;
    public static final int resultLabel = 2131362416;
    public static final int resultValue = 2131362417;
    public static final int reticleView = 2131362418;
    public static final int reverse = 2131362419;
    public static final int right = 2131362420;
    public static final int right_icon = 2131362427;
    public static final int right_side = 2131362428;
    /**
     * rootRecognizerView at 2131362439 comes ten numbers after right_side at 2131362428, which
     * leaves 2131362429 to 2131362438 unused.
     */
    public static final int rootRecognizerView = 2131362439;
    public static final int rounded = 2131362442;
    public static final int save_non_transition_alpha = 2131362444;
    public static final int save_overlay_view = 2131362445;
    public static final int scale = 2131362446;
    public static final int scanOcr = 2131362448;
    public static final int screen = 2131362449;
    public static final int scrollIndicatorDown = 2131362451;
    public static final int scrollIndicatorUp = 2131362452;
    public static final int scrollView = 2131362453;
    public static final int scrollable = 2131362454;
    /**
     * Ten search_ fields fill 2131362455 to 2131362464 in one unbroken run.
     */
    public static final int search_badge = 2131362455;
    public static final int search_bar = 2131362456;
    public static final int search_button = 2131362457;
    public static final int search_close_btn = 2131362458;
    public static final int search_edit_frame = 2131362459;
    public static final int search_go_btn = 2131362460;
    public static final int search_mag_icon = 2131362461;
    public static final int search_plate = 2131362462;
    public static final int search_src_text = 2131362463;
    public static final int search_voice_btn = 2131362464;
    public static final int select_dialog_listview = 2131362466;
    public static final int selected = 2131362467;
    public static final int selfie_animation = 2131362470;
    public static final int shadowLeft = 2131362472;
    public static final int shadowRight = 2131362473;
    public static final int shortcut = 2131362474;
    public static final int slide = 2131362479;
    public static final int smallLabel = 2131362481;
    public static final int snackbarViewSwitcher = 2131362482;
    public static final int snackbar_action = 2131362483;
    public static final int snackbar_text = 2131362484;
    public static final int software = 2131362487;
    public static final int spacer = 2131362488;
    /**
     * From split_action_bar at 2131362490 to start at 2131362497, eight fields from different
     * prefixes share one unbroken run.
     */
    public static final int split_action_bar = 2131362490;
    public static final int spread = 2131362491;
    public static final int spread_inside = 2131362492;
    public static final int src_atop = 2131362493;
    public static final int src_in = 2131362494;
    public static final int src_over = 2131362495;
    public static final int standard = 2131362496;
    public static final int start = 2131362497;
    public static final int stretch = 2131362503;
    public static final int submenuarrow = 2131362504;
    public static final int submit_area = 2131362505;
    public static final int successFlashView = 2131362506;
    public static final int tabMode = 2131362508;
    /**
     * Eight tag_ fields fill 2131362511 to 2131362518. The two test_checkbox_ fields continue the
     * run to 2131362520.
     */
    public static final int tag_accessibility_actions = 2131362511;
    public static final int tag_accessibility_clickable_spans = 2131362512;
    public static final int tag_accessibility_heading = 2131362513;
    public static final int tag_accessibility_pane_title = 2131362514;
    public static final int tag_screen_reader_focusable = 2131362515;
    public static final int tag_transition_group = 2131362516;
    public static final int tag_unhandled_key_event_manager = 2131362517;
    public static final int tag_unhandled_key_listeners = 2131362518;
    public static final int test_checkbox_android_button_tint = 2131362519;
    public static final int test_checkbox_app_button_tint = 2131362520;
    /**
     * text (2131362523) and text2 (2131362524) are adjacent. The camelCase textSpacer fields
     * follow, then text_input_, then textinput_, since a digit sorts before a capital, a capital
     * before the underscore, and the underscore before a lower-case letter.
     */
    public static final int text = 2131362523;
    public static final int text2 = 2131362524;
    public static final int textSpacerNoButtons = 2131362526;
    public static final int textSpacerNoTitle = 2131362527;
    public static final int text_input_end_icon = 2131362529;
    public static final int text_input_start_icon = 2131362530;
    public static final int textinput_counter = 2131362533;
    public static final int textinput_error = 2131362534;
    public static final int textinput_helper_text = 2131362535;
    /**
     * time, title, titleDividerNoCustom and title_template take 2131362540 to 2131362543. The bare
     * title comes before its longer forms.
     */
    public static final int time = 2131362540;
    public static final int title = 2131362541;
    public static final int titleDividerNoCustom = 2131362542;
    public static final int title_template = 2131362543;
    public static final int top = 2131362546;
    public static final int topPanel = 2131362547;
    public static final int torchContainer = 2131362549;
    public static final int touch_outside = 2131362550;
    /**
     * From torchContainer at 2131362549 to txtTitle at 2131362559, eleven fields from several
     * prefixes, including the five transition_ names, share one run without a gap.
     */
    public static final int transition_current_scene = 2131362551;
    public static final int transition_layout_save = 2131362552;
    public static final int transition_position = 2131362553;
    public static final int transition_scene_layoutid_cache = 2131362554;
    public static final int transition_transform = 2131362555;
    public static final int tvCardMessage = 2131362556;
    public static final int tvGlareMessage = 2131362557;
    public static final int tvSnackbarMessage = 2131362558;
    public static final int txtTitle = 2131362559;
    public static final int unchecked = 2131362563;
    public static final int uniform = 2131362564;
    public static final int unlabeled = 2131362566;
    public static final int up = 2131362567;
    /**
     * view_offset_helper at 2131362573 is followed by viewfinder at 2131362580, leaving six
     * numbers unused. The viewfinder names and visible then run from 2131362580 to 2131362584.
     */
    public static final int view_offset_helper = 2131362573;
    public static final int viewfinder = 2131362580;
    public static final int viewfinderContainer = 2131362581;
    public static final int viewfinderMarginTop = 2131362582;
    public static final int viewfinderRectangle = 2131362583;
    public static final int visible = 2131362584;
    public static final int wide = 2131362586;
    public static final int wrap = 2131362589;
    /**
     * This is the largest value. With the smallest, 2131361793, the table spans 798 numbers and
     * uses 536 of them, one per field, leaving 262 unused. Every value is positive and below
     * Integer.MAX_VALUE, so comparing or subtracting any two of them as int cannot overflow.
     */
    public static final int wrap_content = 2131362590;
}
