/*
 * Maps each string-resource name to a fixed int id, the kind of value Android's
 * Resources.getString(int) accepts, so code can refer to text by a checked Java name instead of a
 * bare number. Most fields are compile-time constants given their value where they are declared.
 * The rest are blank finals whose values are stored by the static block at the end, which the JVM
 * runs once when the class is first initialized. Both kinds interleave in one id sequence that
 * follows the alphabetical field order, so cancel (2131820596) sits between bottom_sheet_behavior
 * (2131820595) and cant_load_data_because_no_location_was_found (2131820597). The class keeps no
 * other state and has no methods.
 */
package cat.joanpujol.eltemps.android.base;

/**
 * Declared final and made only of static members, so it cannot be subclassed and nothing here
 * needs an instance. Because no constructor is written, Java still supplies an implicit public
 * no-argument one. A caller reads a field such as R$string.ok and passes the int to whatever
 * resource lookup it uses.
 */
public final class R$string {
    /**
     * A field initialized with a literal is a constant variable. javac copies 2131820544 straight
     * into every class that reads abc_action_bar_home_description, so if this value changes here,
     * those classes keep the old number until they are recompiled. Fields of this kind can also be
     * used as case labels in a switch.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * Ids rise but are not gapless. abc_toolbar_collapse_description above is 2131820570 and this
     * field is 2131820572, and no field in this class holds 2131820571. One id therefore cannot be
     * computed from another by adding an offset; each name has to be read on its own.
     */
    public static final int active = 2131820572;
    public static final int alert_sound = 2131820573;
    public static final int allow_device_to_wake_up_long = 2131820574;
    public static final int allow_device_wake_up = 2131820575;
    public static final int and = 2131820576;
    /**
     * Declared without a value, so it is a blank final that the static block assigns (2131820577,
     * in its first statement). Unlike the literal-initialized fields it is not a constant
     * variable. Readers fetch it from this class at run time, the first such read triggers class
     * initialization, and it cannot serve as a switch case label. Its value still falls between
     * and (2131820576) and apparent_temperature_column (2131820580).
     */
    public static final int app_location_permision_rationale_helper;
    public static final int apparent_temperature_column = 2131820580;
    public static final int apparent_temperature_desc = 2131820581;
    public static final int appbar_scrolling_view_behavior = 2131820582;
    public static final int appmenu_introduction = 2131820584;
    public static final int appmenu_reload = 2131820585;
    public static final int appmenu_settings = 2131820586;
    public static final int background_data_loading = 2131820587;
    public static final int base_checking_location = 2131820588;
    public static final int base_loading_content = 2131820589;
    public static final int base_loading_title = 2131820590;
    public static final int bottom_sheet_behavior = 2131820595;
    /**
     * Another blank final. The static block stores 2131820596, one above bottom_sheet_behavior and
     * one below the next field, so whether a field is a literal or a blank final does not change
     * its place in the sequence; it only decides whether callers inline the value.
     */
    public static final int cancel;
    public static final int cant_load_data_because_no_location_was_found = 2131820597;
    public static final int character_counter_content_description = 2131820598;
    public static final int character_counter_overflowed_content_description = 2131820599;
    public static final int character_counter_pattern = 2131820600;
    public static final int chip_text = 2131820601;
    public static final int clear_text_end_icon_content_description = 2131820602;
    /**
     * Blank final set to 2131820603 in the static block, one after
     * clear_text_end_icon_content_description (2131820602); the next field starts at 2131820607.
     */
    public static final int close_drawer;
    /**
     * The common_google_play_services_ and other common_ entries form a run of consecutive
     * literals from 2131820607 through 2131820624, one id per field with no gap inside the group.
     */
    public static final int common_google_play_services_enable_button = 2131820607;
    public static final int common_google_play_services_enable_text = 2131820608;
    public static final int common_google_play_services_enable_title = 2131820609;
    public static final int common_google_play_services_install_button = 2131820610;
    public static final int common_google_play_services_install_text = 2131820611;
    public static final int common_google_play_services_install_title = 2131820612;
    public static final int common_google_play_services_notification_channel_name = 2131820613;
    public static final int common_google_play_services_notification_ticker = 2131820614;
    public static final int common_google_play_services_unknown_issue = 2131820615;
    public static final int common_google_play_services_unsupported_text = 2131820616;
    public static final int common_google_play_services_update_button = 2131820617;
    public static final int common_google_play_services_update_text = 2131820618;
    public static final int common_google_play_services_update_title = 2131820619;
    public static final int common_google_play_services_updating_text = 2131820620;
    public static final int common_google_play_services_wear_update_text = 2131820621;
    public static final int common_open_on_phone = 2131820622;
    public static final int common_signin_button_text = 2131820623;
    public static final int common_signin_button_text_long = 2131820624;
    /**
     * current_location gets 2131820626 in the static block, which leaves a step after
     * common_signin_button_text_long (2131820624); no field in this class holds 2131820625.
     */
    public static final int current_location;
    public static final int display_message_activity_desc = 2131820628;
    public static final int downloading_title;
    public static final int enter_location = 2131820630;
    /**
     * error and the error_network, error_read_data, error_store_data, error_store_external_cache
     * and error_unnexpected entries are blank finals mixed among literal error_ fields. For
     * instance, error_read_data is 2131820640 and the literal error_reading_application_settings
     * right after it is 2131820641, so the two styles share one counter.
     */
    public static final int error;
    public static final int error_geocoding = 2131820632;
    public static final int error_icon_content_description = 2131820633;
    public static final int error_io_reading_application_settings = 2131820634;
    public static final int error_join_image = 2131820635;
    public static final int error_json_response = 2131820636;
    public static final int error_json_response_user = 2131820637;
    public static final int error_load_data = 2131820638;
    public static final int error_network;
    public static final int error_read_data;
    public static final int error_reading_application_settings = 2131820641;
    public static final int error_response_error_code = 2131820642;
    public static final int error_response_expected = 2131820643;
    public static final int error_store_cache = 2131820644;
    public static final int error_store_data;
    public static final int error_store_external_cache;
    public static final int error_unnexpected;
    /**
     * The three eula_ fields take 2131820648, 2131820649 and 2131820650 in the static block,
     * directly before exposed_dropdown_menu_content_description at 2131820651.
     */
    public static final int eula_accept;
    public static final int eula_refuse;
    public static final int eula_title;
    public static final int exposed_dropdown_menu_content_description = 2131820651;
    public static final int fab_transformation_scrim_behavior = 2131820652;
    public static final int fab_transformation_sheet_behavior = 2131820653;
    public static final int favourite_locations = 2131820654;
    public static final int favourites_dialog_add = 2131820655;
    public static final int favourites_dialog_added = 2131820656;
    public static final int favourites_dialog_delete = 2131820657;
    public static final int favourites_dialog_goto = 2131820658;
    public static final int favourites_dialog_title = 2131820659;
    public static final int forecast_columns = 2131820660;
    public static final int forecast_columns_choose = 2131820661;
    public static final int forecast_source = 2131820662;
    public static final int graphic_interface = 2131820669;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820671;
    public static final int high_readability_mode = 2131820672;
    public static final int high_readability_mode_desc = 2131820673;
    public static final int humidity = 2131820674;
    public static final int humidity_column_desc = 2131820675;
    public static final int icon_content_description = 2131820677;
    public static final int information_loaded_at_aplication_start = 2131820678;
    public static final int installing_title = 2131820679;
    public static final int introduction_activity_desc = 2131820680;
    public static final int item_view_role_description = 2131820681;
    public static final int lazy_search_list_none_found = 2131820683;
    public static final int ldb_title = 2131820684;
    public static final int level = 2131820685;
    public static final int loading_loading = 2131820686;
    public static final int material_slider_range_end = 2131820687;
    public static final int material_slider_range_start = 2131820688;
    /**
     * All nine moon_ fields are blank finals. They are assigned the consecutive ids 2131820689 to
     * 2131820697 in the same alphabetical order, between material_slider_range_start (2131820688)
     * and ms_contact (2131820698).
     */
    public static final int moon_first_quarter;
    public static final int moon_full;
    public static final int moon_last_quarter;
    public static final int moon_new;
    public static final int moon_old;
    public static final int moon_waning_crescent;
    public static final int moon_waning_gibbous;
    public static final int moon_waxing_crescent;
    public static final int moon_waxing_gibbous;
    public static final int ms_contact = 2131820698;
    public static final int ms_email_desc = 2131820699;
    public static final int ms_email_title = 2131820700;
    public static final int ms_extended_error_reporting = 2131820701;
    public static final int ms_extended_error_reporting_desc = 2131820702;
    /**
     * The mtrl_ fields form an unbroken run of literals from 2131820703 to 2131820737: thirty-five
     * ids for thirty-five fields.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820703;
    public static final int mtrl_chip_close_icon_content_description = 2131820704;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820705;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820706;
    public static final int mtrl_picker_a11y_next_month = 2131820707;
    public static final int mtrl_picker_a11y_prev_month = 2131820708;
    public static final int mtrl_picker_announce_current_selection = 2131820709;
    public static final int mtrl_picker_cancel = 2131820710;
    public static final int mtrl_picker_confirm = 2131820711;
    public static final int mtrl_picker_date_header_selected = 2131820712;
    public static final int mtrl_picker_date_header_title = 2131820713;
    public static final int mtrl_picker_date_header_unselected = 2131820714;
    public static final int mtrl_picker_day_of_week_column_header = 2131820715;
    public static final int mtrl_picker_invalid_format = 2131820716;
    public static final int mtrl_picker_invalid_format_example = 2131820717;
    public static final int mtrl_picker_invalid_format_use = 2131820718;
    public static final int mtrl_picker_invalid_range = 2131820719;
    public static final int mtrl_picker_navigate_to_year_description = 2131820720;
    public static final int mtrl_picker_out_of_range = 2131820721;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820722;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820723;
    public static final int mtrl_picker_range_header_selected = 2131820724;
    public static final int mtrl_picker_range_header_title = 2131820725;
    public static final int mtrl_picker_range_header_unselected = 2131820726;
    public static final int mtrl_picker_save = 2131820727;
    public static final int mtrl_picker_text_input_date_hint = 2131820728;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820729;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820730;
    public static final int mtrl_picker_text_input_day_abbr = 2131820731;
    public static final int mtrl_picker_text_input_month_abbr = 2131820732;
    public static final int mtrl_picker_text_input_year_abbr = 2131820733;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820734;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820735;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820736;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820737;
    /**
     * The nine nav_menu_ fields are blank finals that continue that run, 2131820738 through
     * 2131820746, with newuser_activity_desc following at 2131820747.
     */
    public static final int nav_menu_about;
    public static final int nav_menu_air_quality;
    public static final int nav_menu_beaches;
    public static final int nav_menu_forecast;
    public static final int nav_menu_help;
    public static final int nav_menu_map;
    public static final int nav_menu_premium;
    public static final int nav_menu_settings;
    public static final int nav_menu_share;
    public static final int newuser_activity_desc = 2131820747;
    public static final int no = 2131820750;
    public static final int not_purchased = 2131820751;
    public static final int observations_columns = 2131820753;
    public static final int observations_columns_choose = 2131820754;
    /**
     * Blank final given 2131820756 in the static block. observations_columns_choose is 2131820754
     * and offer_menu_activity_desc is 2131820757, so 2131820755 belongs to no field here.
     */
    public static final int offer_invitations_failed;
    public static final int offer_menu_activity_desc = 2131820757;
    public static final int offer_settings_activity_desc = 2131820758;
    public static final int offer_social_activity_desc = 2131820759;
    public static final int offer_widget_activity_desc = 2131820760;
    public static final int offline_notification_text = 2131820761;
    public static final int offline_notification_title = 2131820762;
    public static final int offline_opt_in_confirm = 2131820763;
    public static final int offline_opt_in_confirmation = 2131820764;
    public static final int offline_opt_in_decline = 2131820765;
    public static final int offline_opt_in_message = 2131820766;
    public static final int offline_opt_in_title = 2131820767;
    public static final int ok = 2131820768;
    public static final int older_than_1_day = 2131820769;
    /**
     * open_drawer receives 2131820770 in the static block, between older_than_1_day (2131820769)
     * and password_toggle_content_description (2131820771).
     */
    public static final int open_drawer;
    public static final int password_toggle_content_description = 2131820771;
    public static final int path_password_eye = 2131820772;
    public static final int path_password_eye_mask_strike_through = 2131820773;
    public static final int path_password_eye_mask_visible = 2131820774;
    public static final int path_password_strike_through = 2131820775;
    /**
     * The pinfo_ literals run without gaps from 2131820776 to 2131820795. Several come as a
     * message plus a _title partner with the next id, such as pinfo_cancelled (2131820781) and
     * pinfo_cancelled_title (2131820782).
     */
    public static final int pinfo_activity_desc = 2131820776;
    public static final int pinfo_already_purchased = 2131820777;
    public static final int pinfo_already_purchased_title = 2131820778;
    public static final int pinfo_billing_not_suported = 2131820779;
    public static final int pinfo_billing_not_suported_title = 2131820780;
    public static final int pinfo_cancelled = 2131820781;
    public static final int pinfo_cancelled_title = 2131820782;
    public static final int pinfo_checking_billing = 2131820783;
    public static final int pinfo_checking_billing_timeout = 2131820784;
    public static final int pinfo_checking_billing_timeout_title = 2131820785;
    public static final int pinfo_checking_purchased = 2131820786;
    public static final int pinfo_checking_purchased_timeout = 2131820787;
    public static final int pinfo_checking_purchased_timeout_title = 2131820788;
    public static final int pinfo_purchase_response_error = 2131820789;
    public static final int pinfo_purchase_response_error_title = 2131820790;
    public static final int pinfo_purchased = 2131820791;
    public static final int pinfo_purchased_title = 2131820792;
    public static final int pinfo_waiting_purchased_response = 2131820793;
    public static final int pinfo_waiting_purchased_timeout = 2131820794;
    public static final int pinfo_waiting_purchased_timeout_title = 2131820795;
    /**
     * A value and its _desc partner take neighbouring ids here: precipitation_probability is
     * 2131820796 and precipitation_probability_desc is 2131820797. The next field jumps to
     * 2131820799, so 2131820798 is held by no field.
     */
    public static final int precipitation_probability = 2131820796;
    public static final int precipitation_probability_desc = 2131820797;
    public static final int prediction_zoom_in_select = 2131820799;
    public static final int premium_version_activity_desc = 2131820800;
    public static final int premium_version_already_bought = 2131820801;
    public static final int premium_version_already_bought_text = 2131820802;
    public static final int premium_version_already_bought_title = 2131820803;
    public static final int premium_version_bought_but_not_detected = 2131820804;
    public static final int premium_version_buy = 2131820805;
    /**
     * The only blank final among the premium_version_ fields. It is set to 2131820806, between
     * premium_version_buy (2131820805) and premium_version_error_purchasing (2131820807).
     */
    public static final int premium_version_detected;
    public static final int premium_version_error_purchasing = 2131820807;
    public static final int premium_version_is = 2131820808;
    public static final int premium_version_no_thanks = 2131820809;
    public static final int premium_version_tellme = 2131820810;
    public static final int premium_version_update_to_renew = 2131820811;
    public static final int premium_verstatus_status = 2131820812;
    public static final int pressure = 2131820814;
    public static final int pressure_column_desc = 2131820815;
    public static final int release_notes_activity_desc = 2131820818;
    public static final int renew = 2131820819;
    /**
     * retry is assigned 2131820820 in the static block, right after renew (2131820819).
     */
    public static final int retry;
    public static final int s1 = 2131820821;
    public static final int s2 = 2131820822;
    public static final int s3 = 2131820823;
    public static final int s4 = 2131820824;
    public static final int s5 = 2131820825;
    public static final int s6 = 2131820826;
    public static final int s7 = 2131820827;
    public static final int search_hint = 2131820828;
    public static final int search_label = 2131820829;
    public static final int search_menu_title = 2131820830;
    public static final int searching_title = 2131820831;
    public static final int select_level_of_alerts_current_location = 2131820832;
    public static final int select_level_of_alerts_favourite_locations = 2131820833;
    public static final int select_level_of_alerts_to_notify_for_your_current_location = 2131820834;
    public static final int select_minimum_level = 2131820835;
    public static final int select_what_you_want_app_start_normal = 2131820837;
    public static final int select_what_you_want_app_start_widget = 2131820838;
    public static final int show_at_application_start_normal = 2131820840;
    public static final int show_at_application_start_widget = 2131820841;
    /**
     * The three social_offer_ blank finals take 2131820843 to 2131820845, just before the literal
     * sound_to_notify_weather_alerts at 2131820846.
     */
    public static final int social_offer_share_with;
    public static final int social_offer_text;
    public static final int social_offer_title;
    public static final int sound_to_notify_weather_alerts = 2131820846;
    public static final int status_bar_notification_info_overflow = 2131820848;
    public static final int temperature = 2131820849;
    public static final int temperature_column_desc = 2131820850;
    public static final int time_between_background_updates = 2131820852;
    public static final int today = 2131820861;
    /**
     * today_at (2131820862) and tomorrow_at (2131820865) are blank finals, while their neighbours
     * today (2131820861) and town_prediction_forecast (2131820866) are literals. Ids 2131820863
     * and 2131820864 are held by no field in this class.
     */
    public static final int today_at;
    public static final int tomorrow_at;
    public static final int town_prediction_forecast = 2131820866;
    public static final int town_prediction_observations = 2131820867;
    /**
     * The tw__ fields are consecutive literals from 2131820868 to 2131820882.
     */
    public static final int tw__like_tweet = 2131820868;
    public static final int tw__liked_tweet = 2131820869;
    public static final int tw__loading_tweet = 2131820870;
    public static final int tw__login_btn_txt = 2131820871;
    public static final int tw__pause = 2131820872;
    public static final int tw__play = 2131820873;
    public static final int tw__relative_date_format_long = 2131820874;
    public static final int tw__relative_date_format_short = 2131820875;
    public static final int tw__replay = 2131820876;
    public static final int tw__retweeted_by_format = 2131820877;
    public static final int tw__share_content_format = 2131820878;
    public static final int tw__share_subject_format = 2131820879;
    public static final int tw__share_tweet = 2131820880;
    public static final int tw__tweet_content_description = 2131820881;
    public static final int tw__tweet_media = 2131820882;
    /**
     * Here the description sorts first: ultraviolet_column_desc is 2131820883 and
     * ultraviolet_index is 2131820884. Ids follow the alphabetical order of the names, not a
     * name-then-description pattern.
     */
    public static final int ultraviolet_column_desc = 2131820883;
    public static final int ultraviolet_index = 2131820884;
    public static final int update_frequency = 2131820885;
    public static final int visibility = 2131820888;
    public static final int visibility_column_desc = 2131820889;
    public static final int vote_activity_desc = 2131820890;
    public static final int vote_dialog_content = 2131820891;
    public static final int vote_dialog_no = 2131820892;
    public static final int vote_dialog_remember = 2131820893;
    public static final int vote_dialog_title = 2131820894;
    public static final int vote_dialog_voted = 2131820895;
    public static final int vote_dialog_yes = 2131820896;
    /**
     * The warning_ ids skip 2131820898 and 2131820901. warning_active is 2131820897 but
     * warning_active_title is 2131820899, so a title id is not always its message id plus one.
     */
    public static final int warning_active = 2131820897;
    public static final int warning_active_title = 2131820899;
    public static final int warning_issued = 2131820900;
    public static final int warning_issued_title = 2131820902;
    public static final int warning_none = 2131820903;
    public static final int warning_none_long = 2131820904;
    public static final int warning_notif_in_favourites = 2131820905;
    public static final int warning_notif_in_your_location = 2131820906;
    public static final int weather = 2131820908;
    public static final int weather_column_desc = 2131820909;
    public static final int weather_warnings_activity_desc = 2131820910;
    public static final int webdisplay_introduction_nomore = 2131820911;
    public static final int widget_no_background_updating = 2131820912;
    public static final int widget_no_configuration_found = 2131820913;
    /**
     * The four widget_us_ fields are blank finals with ids 2131820914 to 2131820917, directly
     * after widget_no_configuration_found (2131820913) and before wind (2131820918).
     */
    public static final int widget_us_error_recreate;
    public static final int widget_us_error_updating;
    public static final int widget_us_network_error_updating;
    public static final int widget_us_only_in_premium;
    public static final int wind = 2131820918;
    public static final int wind_column_desc = 2131820919;
    public static final int wind_gust = 2131820920;
    public static final int wind_gust_column_desc = 2131820921;
    public static final int wpred_error_cant_get_location = 2131820922;
    public static final int wpred_error_loading = 2131820923;
    public static final int wpredconf_24h_format = 2131820925;
    public static final int wpredconf_2x1_description = 2131820926;
    public static final int wpredconf_4x1_description = 2131820927;
    public static final int wpredconf_4x2_description = 2131820928;
    public static final int wpredconf_background_style = 2131820929;
    public static final int wpredconf_background_transparency = 2131820930;
    /**
     * From here the wpredconf_ group alternates between literals and blank finals.
     * wpredconf_choose_town is stored as 2131820931 in the static block although its neighbours
     * 2131820930 and 2131820932 are literals, and the whole group still counts up by one from
     * 2131820925 to 2131820960.
     */
    public static final int wpredconf_choose_town;
    public static final int wpredconf_current_location2_error = 2131820932;
    public static final int wpredconf_current_location_error = 2131820933;
    public static final int wpredconf_desc = 2131820934;
    public static final int wpredconf_download_theme;
    public static final int wpredconf_enable_location_provider = 2131820936;
    public static final int wpredconf_error_download_theme;
    public static final int wpredconf_geodecode_error = 2131820938;
    public static final int wpredconf_get_current = 2131820939;
    public static final int wpredconf_getting_locality;
    public static final int wpredconf_getting_location;
    public static final int wpredconf_icon_theme = 2131820942;
    public static final int wpredconf_need_location_provider = 2131820943;
    public static final int wpredconf_network_error_download_theme;
    public static final int wpredconf_no_near_town_found = 2131820945;
    public static final int wpredconf_no_town_found;
    public static final int wpredconf_no_widget_id;
    public static final int wpredconf_premium = 2131820948;
    public static final int wpredconf_save;
    public static final int wpredconf_searching = 2131820950;
    public static final int wpredconf_searching_nearest_forecast;
    public static final int wpredconf_searching_town;
    public static final int wpredconf_show_mode_desc = 2131820953;
    public static final int wpredconf_source_desc = 2131820954;
    public static final int wpredconf_theme_downloading;
    public static final int wpredconf_theme_installed = 2131820956;
    public static final int wpredconf_theme_installing;
    public static final int wpredconf_update;
    public static final int wpredconf_use_current = 2131820959;
    public static final int wpredconf_widget_type_desc = 2131820960;
    public static final int yes = 2131820961;
    /**
     * Last field and highest id: 2131820962, one above yes. Like the other blank finals, its value
     * is set only once the static block has run.
     */
    public static final int yesterday_at;

    static {
        // The statements follow the alphabetical order of the declarations, which keeps the ids
        // here rising from 2131820577 at the top to 2131820962 at the bottom.
        app_location_permision_rationale_helper = 2131820577;
        cancel = 2131820596;
        close_drawer = 2131820603;
        current_location = 2131820626;
        downloading_title = 2131820629;
        error = 2131820631;
        error_network = 2131820639;
        error_read_data = 2131820640;
        error_store_data = 2131820645;
        error_store_external_cache = 2131820646;
        error_unnexpected = 2131820647;
        eula_accept = 2131820648;
        eula_refuse = 2131820649;
        eula_title = 2131820650;
        moon_first_quarter = 2131820689;
        moon_full = 2131820690;
        moon_last_quarter = 2131820691;
        moon_new = 2131820692;
        moon_old = 2131820693;
        moon_waning_crescent = 2131820694;
        moon_waning_gibbous = 2131820695;
        moon_waxing_crescent = 2131820696;
        moon_waxing_gibbous = 2131820697;
        nav_menu_about = 2131820738;
        nav_menu_air_quality = 2131820739;
        nav_menu_beaches = 2131820740;
        nav_menu_forecast = 2131820741;
        nav_menu_help = 2131820742;
        nav_menu_map = 2131820743;
        nav_menu_premium = 2131820744;
        nav_menu_settings = 2131820745;
        nav_menu_share = 2131820746;
        offer_invitations_failed = 2131820756;
        open_drawer = 2131820770;
        premium_version_detected = 2131820806;
        retry = 2131820820;
        social_offer_share_with = 2131820843;
        social_offer_text = 2131820844;
        social_offer_title = 2131820845;
        today_at = 2131820862;
        tomorrow_at = 2131820865;
        widget_us_error_recreate = 2131820914;
        widget_us_error_updating = 2131820915;
        widget_us_network_error_updating = 2131820916;
        widget_us_only_in_premium = 2131820917;
        wpredconf_choose_town = 2131820931;
        wpredconf_download_theme = 2131820935;
        wpredconf_error_download_theme = 2131820937;
        wpredconf_getting_locality = 2131820940;
        wpredconf_getting_location = 2131820941;
        wpredconf_network_error_download_theme = 2131820944;
        wpredconf_no_town_found = 2131820946;
        wpredconf_no_widget_id = 2131820947;
        wpredconf_save = 2131820949;
        wpredconf_searching_nearest_forecast = 2131820951;
        wpredconf_searching_town = 2131820952;
        wpredconf_theme_downloading = 2131820955;
        wpredconf_theme_installing = 2131820957;
        wpredconf_update = 2131820958;
        // Final assignment. Once it completes, class initialization is done and every read of a
        // field in this class returns the stored value.
        yesterday_at = 2131820962;
    }
}
