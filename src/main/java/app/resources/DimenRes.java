/*
 * Maps names to fixed int ids, one public static final int field per name, so other code can refer
 * to an id by name. Most fields are constant variables initialized in their declarations, and the
 * Java compiler copies those numbers into every class that reads them. The rest are blank finals
 * that the static initializer at the end of the class assigns. Readers fetch those from this class
 * at run time, and reading one first triggers class initialization. Across both kinds, the values
 * rise strictly in the order the fields are declared, with gaps wherever the sequence skips
 * numbers.
 */
package app.resources;

/**
 * Dimension resource ids.
 */
@SuppressWarnings("unused")
public final class DimenRes {
    
    /**
     * Initialized with a constant expression, so this is a constant variable. The compiler
     * substitutes the number at each use in other classes, and changing it here has no effect on
     * those classes until they are rebuilt.
     */
    public static final int abc_action_bar_content_inset_material = 2131165185;
    public static final int abc_action_bar_content_inset_with_nav = 2131165186;

    /**
     * The run starting at 2131165185 climbs by exactly one per field through action_bar_size at
     * 2131165263, giving 79 consecutive ids with no skipped value.
     */
    public static final int abc_action_bar_default_height_material = 2131165187;

    public static final int abc_action_bar_default_padding_end_material = 2131165188;
    public static final int abc_action_bar_default_padding_start_material = 2131165189;
    public static final int abc_action_bar_elevation_material = 2131165190;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165191;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165192;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165193;
    public static final int abc_action_bar_stacked_max_height = 2131165194;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165195;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
    public static final int abc_action_button_min_height_material = 2131165198;
    public static final int abc_action_button_min_width_material = 2131165199;
    public static final int abc_action_button_min_width_overflow_material = 2131165200;

    /**
     * Every id is a plain int with no type of its own, so the Java compiler does not catch passing
     * one of these where an unrelated int is expected.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131165201;

    public static final int abc_alert_dialog_button_dimen = 2131165202;
    public static final int abc_button_inset_horizontal_material = 2131165203;
    public static final int abc_button_inset_vertical_material = 2131165204;
    public static final int abc_button_padding_horizontal_material = 2131165205;
    public static final int abc_button_padding_vertical_material = 2131165206;
    public static final int abc_cascading_menus_min_smallest_width = 2131165207;
    public static final int abc_config_prefDialogWidth = 2131165208;
    public static final int abc_control_corner_material = 2131165209;

    public static final int abc_control_inset_material = 2131165210;

    public static final int abc_control_padding_material = 2131165211;

    /**
     * The dialog fields keep the one-per-field step, so abc_dialog_corner_radius_material at
     * 2131165212 is followed directly by abc_dialog_fixed_height_major at 2131165213.
     */
    public static final int abc_dialog_corner_radius_material = 2131165212;
    public static final int abc_dialog_fixed_height_major = 2131165213;
    public static final int abc_dialog_fixed_height_minor = 2131165214;
    public static final int abc_dialog_fixed_width_major = 2131165215;
    public static final int abc_dialog_fixed_width_minor = 2131165216;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165217;
    public static final int abc_dialog_list_padding_top_no_title = 2131165218;
    public static final int abc_dialog_min_width_major = 2131165219;
    public static final int abc_dialog_min_width_minor = 2131165220;
    public static final int abc_dialog_padding_material = 2131165221;
    public static final int abc_dialog_padding_top_material = 2131165222;
    public static final int abc_dialog_title_divider_material = 2131165223;
    public static final int abc_disabled_alpha_material_dark = 2131165224;

    public static final int abc_disabled_alpha_material_light = 2131165225;

    public static final int abc_dropdownitem_icon_width = 2131165226;

    public static final int abc_dropdownitem_text_padding_left = 2131165227;

    public static final int abc_dropdownitem_text_padding_right = 2131165228;

    /**
     * The edit text inset fields and abc_floating_window_z continue the sequence at 2131165229
     * through 2131165232 without a break.
     */
    public static final int abc_edit_text_inset_bottom_material = 2131165229;
    public static final int abc_edit_text_inset_horizontal_material = 2131165230;
    public static final int abc_edit_text_inset_top_material = 2131165231;
    public static final int abc_floating_window_z = 2131165232;

    public static final int abc_list_item_height_large_material = 2131165233;

    public static final int abc_list_item_height_material = 2131165234;

    public static final int abc_list_item_height_small_material = 2131165235;
    public static final int abc_list_item_padding_horizontal_material = 2131165236;
    public static final int abc_panel_menu_list_width = 2131165237;
    public static final int abc_progress_bar_height_material = 2131165238;
    public static final int abc_search_view_preferred_height = 2131165239;
    public static final int abc_search_view_preferred_width = 2131165240;
    public static final int abc_seekbar_track_background_height_material = 2131165241;
    public static final int abc_seekbar_track_progress_height_material = 2131165242;
    public static final int abc_select_dialog_padding_start_material = 2131165243;
    public static final int abc_switch_padding = 2131165244;
    /**
     * The text size fields from abc_text_size_body_1_material at 2131165245 to
     * abc_text_size_title_material_toolbar at 2131165262 form one contiguous block of eighteen
     * ids.
     */
    public static final int abc_text_size_body_1_material = 2131165245;
    public static final int abc_text_size_body_2_material = 2131165246;
    public static final int abc_text_size_button_material = 2131165247;
    public static final int abc_text_size_caption_material = 2131165248;
    public static final int abc_text_size_display_1_material = 2131165249;
    public static final int abc_text_size_display_2_material = 2131165250;
    public static final int abc_text_size_display_3_material = 2131165251;
    public static final int abc_text_size_display_4_material = 2131165252;
    public static final int abc_text_size_headline_material = 2131165253;

    public static final int abc_text_size_large_material = 2131165254;

    public static final int abc_text_size_medium_material = 2131165255;

    public static final int abc_text_size_menu_header_material = 2131165256;

    public static final int abc_text_size_menu_material = 2131165257;

    public static final int abc_text_size_small_material = 2131165258;

    public static final int abc_text_size_subhead_material = 2131165259;

    public static final int abc_text_size_subtitle_material_toolbar = 2131165260;

    public static final int abc_text_size_title_material = 2131165261;

    public static final int abc_text_size_title_material_toolbar = 2131165262;

    public static final int action_bar_size = 2131165263;

    /**
     * The first gap in the sequence is here: action_bar_size is 2131165263 and this field is
     * 2131165267. Adding one to an id in this class therefore does not always give the next
     * declared id.
     */
    public static final int appcompat_dialog_background_inset = 2131165267;

    /**
     * cardview_compat_inset_shadow at 2131165269 sits two above the previous field. From here
     * through compat_notification_large_icon_max_width at 2131165278 the ids again run without
     * gaps, ten fields in all.
     */
    public static final int cardview_compat_inset_shadow = 2131165269;
    public static final int cardview_default_elevation = 2131165270;
    public static final int cardview_default_radius = 2131165271;

    public static final int compat_button_inset_horizontal_material = 2131165272;
    public static final int compat_button_inset_vertical_material = 2131165273;

    public static final int compat_button_padding_horizontal_material = 2131165274;
    public static final int compat_button_padding_vertical_material = 2131165275;
    public static final int compat_control_corner_material = 2131165276;

    public static final int compat_notification_large_icon_max_height = 2131165277;

    public static final int compat_notification_large_icon_max_width = 2131165278;

    /**
     * default_dimension at 2131165285 stands between two gaps. No field of this class holds
     * 2131165279 to 2131165284 or 2131165286.
     */
    public static final int default_dimension = 2131165285;

    /**
     * First blank final: it has no initializer, so Java requires the static block to assign it
     * exactly once. Deleting its assignment there, or adding a second one, is a compile error.
     * Because it is not a constant variable, it cannot serve as a switch case label or annotation
     * element value, and each read goes through this class at run time.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_appbar_elevation;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_bottom_navigation_active_item_max_width;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_bottom_navigation_active_item_min_width;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_bottom_navigation_active_text_size = 2131165290;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_bottom_navigation_elevation = 2131165291;
    /**
     * design_bottom_navigation_height and the five fields after it, down to
     * design_bottom_navigation_shadow_height, are blank finals. The static block gives them
     * 2131165292 through 2131165297, filling the space between design_bottom_navigation_elevation
     * at 2131165291 and design_bottom_navigation_text_size at 2131165298.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_bottom_navigation_height;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_bottom_navigation_icon_size;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_bottom_navigation_item_max_width;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_bottom_navigation_item_min_width;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_bottom_navigation_margin;

    @SuppressWarnings("CompileTimeConstant")
    public static final int design_bottom_navigation_shadow_height;

    @SuppressWarnings("CompileTimeConstant")
    public static final int design_bottom_navigation_text_size = 2131165298;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_bottom_sheet_elevation = 2131165299;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_bottom_sheet_modal_elevation = 2131165300;
    /**
     * Gets 2131165301 in the static block, between the inline 2131165300 above and 2131165302
     * below, so the numbering stays continuous across both kinds of field.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_bottom_sheet_peek_height_min;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_fab_border_width = 2131165302;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_fab_elevation = 2131165303;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_fab_image_size = 2131165304;
    /**
     * design_fab_size_mini and design_fab_size_normal receive 2131165305 and 2131165306 in the
     * static block. Code that compares a value against either one needs an equality test rather
     * than a switch case label.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_fab_size_mini;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_fab_size_normal;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_fab_translation_z_hovered_focused = 2131165307;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_fab_translation_z_pressed = 2131165308;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_navigation_elevation = 2131165309;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_navigation_icon_padding = 2131165310;
    /**
     * Assigned 2131165311 in the static block, between design_navigation_icon_padding at
     * 2131165310 and design_navigation_item_horizontal_padding at 2131165312.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_navigation_icon_size;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_navigation_item_horizontal_padding = 2131165312;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_navigation_item_icon_padding = 2131165313;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_navigation_max_width = 2131165314;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_navigation_padding_bottom = 2131165315;

    /**
     * Blank final set to 2131165316. The design-prefixed fields, whether initialized inline or in
     * the static block, together cover every id from 2131165287 to 2131165332 with no gap, 46
     * values in all.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_navigation_separator_vertical_padding;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_snackbar_action_inline_max_width = 2131165317;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_snackbar_action_text_color_alpha = 2131165318;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_snackbar_background_corner_radius = 2131165319;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_snackbar_elevation = 2131165320;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_snackbar_extra_spacing_horizontal = 2131165321;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_snackbar_max_width = 2131165322;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_snackbar_min_width = 2131165323;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_snackbar_padding_horizontal = 2131165324;

    /**
     * design_snackbar_padding_vertical and design_snackbar_padding_vertical_2lines take the
     * adjacent ids 2131165325 and 2131165326 from the static block, while the snackbar fields
     * around them are inline.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_snackbar_padding_vertical;

    @SuppressWarnings("CompileTimeConstant")
    public static final int design_snackbar_padding_vertical_2lines;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_snackbar_text_size = 2131165327;
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_tab_max_width = 2131165328;

    /**
     * Assigned 2131165329 in the static block. Its neighbours design_tab_max_width and
     * design_tab_text_size keep the inline values 2131165328 and 2131165330.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_tab_scrollable_min_width;

    @SuppressWarnings("CompileTimeConstant")
    public static final int design_tab_text_size = 2131165330;

    @SuppressWarnings("CompileTimeConstant")
    public static final int design_tab_text_size_2line;

    /**
     * design_textinput_caption_translate_y is the last design-prefixed field and takes 2131165332,
     * the top of that unbroken range.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int design_textinput_caption_translate_y;
    /**
     * disabled_alpha_material_dark at 2131165334 skips 2131165333. It is the last annotated field
     * before the unannotated fields from disabled_alpha_material_light through
     * mtrl_alert_dialog_picker_background_inset.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int disabled_alpha_material_dark = 2131165334;

    public static final int disabled_alpha_material_light = 2131165335;

    /**
     * fastscroll_default_thickness jumps from 2131165335 to 2131165338. Then
     * fastscroll_minimum_range at 2131165340 is followed by highlight_alpha_material_colored at
     * 2131165345, so this stretch has several small gaps.
     */
    public static final int fastscroll_default_thickness = 2131165338;

    public static final int fastscroll_margin = 2131165339;

    public static final int fastscroll_minimum_range = 2131165340;

    public static final int highlight_alpha_material_colored = 2131165345;

    public static final int highlight_alpha_material_dark = 2131165346;

    public static final int highlight_alpha_material_light = 2131165347;

    public static final int hint_alpha_material_dark = 2131165348;

    public static final int hint_alpha_material_light = 2131165349;

    public static final int hint_pressed_alpha_material_dark = 2131165350;

    public static final int hint_pressed_alpha_material_light = 2131165351;

    /**
     * item_touch_helper_max_drag_scroll_per_frame at 2131165353 follows
     * hint_pressed_alpha_material_light at 2131165351, skipping one value. The two fields after it
     * each continue by one.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165353;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165354;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165355;

    /**
     * The largest jump in the class lands here, from 2131165355 to 2131165397. That is a
     * difference of 42, so 41 intermediate values belong to no field of this class.
     */
    public static final int material_emphasis_disabled = 2131165397;
    public static final int material_emphasis_high_type = 2131165398;

    public static final int material_emphasis_medium = 2131165399;

    public static final int material_text_view_test_line_height = 2131165400;

    public static final int material_text_view_test_line_height_override = 2131165401;

    /**
     * The four mtrl_alert_dialog_background_inset fields and
     * mtrl_alert_dialog_picker_background_inset run from 2131165405 to 2131165409, after a skip
     * above 2131165401. The badge fields below continue straight on from 2131165410.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131165405;

    public static final int mtrl_alert_dialog_background_inset_end = 2131165406;

    public static final int mtrl_alert_dialog_background_inset_start = 2131165407;

    public static final int mtrl_alert_dialog_background_inset_top = 2131165408;

    public static final int mtrl_alert_dialog_picker_background_inset = 2131165409;

    /**
     * mtrl_badge_horizontal_edge_offset through mtrl_badge_text_horizontal_edge_offset are four
     * blank finals set to 2131165410 through 2131165413 in the static block. Among the badge
     * fields, only mtrl_badge_text_size, at 2131165414, is initialized inline.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_badge_horizontal_edge_offset;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_badge_long_text_horizontal_padding;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_badge_radius;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_badge_text_horizontal_edge_offset;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_badge_text_size = 2131165414;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_badge_with_text_radius;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165416;
    /**
     * The only blank final among the bottom app bar fields. The static block gives it 2131165417,
     * between 2131165416 and 2131165418.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_bottomappbar_fab_bottom_margin;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165418;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165419;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165420;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_bottomappbar_height = 2131165421;
    /**
     * The mtrl_btn fields from here to mtrl_btn_z are all inline constants with consecutive ids
     * 2131165422 through 2131165443, 22 fields. Any of them can appear where Java demands a
     * constant expression.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_corner_radius = 2131165422;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_dialog_btn_min_width = 2131165423;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_disabled_elevation = 2131165424;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_disabled_z = 2131165425;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_elevation = 2131165426;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_focused_z = 2131165427;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_hovered_z = 2131165428;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_icon_btn_padding_left = 2131165429;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_icon_padding = 2131165430;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_inset = 2131165431;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_letter_spacing = 2131165432;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_padding_bottom = 2131165433;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_padding_left = 2131165434;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_padding_right = 2131165435;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_padding_top = 2131165436;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_pressed_z = 2131165437;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_stroke_size = 2131165438;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_text_btn_icon_padding = 2131165439;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_text_btn_padding_left = 2131165440;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_text_btn_padding_right = 2131165441;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_text_size = 2131165442;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_btn_z = 2131165443;

    /**
     * The calendar fields mix both kinds. The seven fields mtrl_calendar_bottom_padding,
     * mtrl_calendar_content_padding, mtrl_calendar_day_height, mtrl_calendar_day_width,
     * mtrl_calendar_days_of_week_height, mtrl_calendar_dialog_background_inset, and the five month
     * and navigation fields get their ids from the static block. The remaining calendar fields are
     * constant variables.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_action_height = 2131165444;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_action_padding = 2131165445;

    /**
     * Set in the static block to 2131165446, and mtrl_calendar_content_padding to 2131165447.
     * Together they fill the space after mtrl_calendar_action_padding at 2131165445.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_bottom_padding;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_content_padding;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_day_corner = 2131165448;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_day_height;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_day_horizontal_padding = 2131165450;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_day_today_stroke = 2131165451;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_day_vertical_padding = 2131165452;

    /**
     * mtrl_calendar_day_width, mtrl_calendar_days_of_week_height and
     * mtrl_calendar_dialog_background_inset receive the consecutive ids 2131165453 to 2131165455
     * in the static block. They come right after the inline mtrl_calendar_day_vertical_padding at
     * 2131165452.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_day_width;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_days_of_week_height;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_dialog_background_inset;

    /**
     * The calendar header fields from here to mtrl_calendar_maximum_default_fullscreen_minor_axis
     * are inline and consecutive, 2131165456 through 2131165466.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_header_content_padding = 2131165456;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165457;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_header_divider_thickness = 2131165458;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_header_height = 2131165459;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_header_height_fullscreen = 2131165460;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_header_selection_line_height = 2131165461;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_header_text_padding = 2131165462;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165463;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_header_toggle_margin_top = 2131165464;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_landscape_header_width = 2131165465;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165466;

    /**
     * mtrl_calendar_month_horizontal_padding through mtrl_calendar_navigation_top_padding are five
     * blank finals assigned 2131165467 to 2131165471. They bridge
     * mtrl_calendar_maximum_default_fullscreen_minor_axis at 2131165466 and
     * mtrl_calendar_pre_l_text_clip_padding at 2131165472.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_month_horizontal_padding;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_month_vertical_padding;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_navigation_bottom_padding;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_navigation_height;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_navigation_top_padding;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165472;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165473;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165474;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165475;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165476;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_text_input_padding_top = 2131165477;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_title_baseline_to_top = 2131165478;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165479;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_year_corner = 2131165480;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_year_height = 2131165481;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_year_horizontal_padding = 2131165482;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_year_vertical_padding = 2131165483;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_calendar_year_width = 2131165484;

    /**
     * The mtrl_card and mtrl_chip fields are inline constants holding 2131165485 through
     * 2131165492.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_card_checked_icon_margin = 2131165485;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_card_checked_icon_size = 2131165486;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_card_corner_radius = 2131165487;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_card_dragged_z = 2131165488;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_card_elevation = 2131165489;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_card_spacing = 2131165490;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_chip_pressed_translation_z = 2131165491;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_chip_text_size = 2131165492;

    /**
     * The exposed dropdown menu has two blank finals, set to 2131165493 and 2131165495, around the
     * inline mtrl_exposed_dropdown_menu_popup_vertical_offset at 2131165494. Moving a value
     * between a declaration and the static block changes whether the compiler copies that number
     * into the classes that read it.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_exposed_dropdown_menu_popup_elevation;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165494;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;
    /**
     * Begins the longest inline stretch after the first block. It runs unbroken through
     * mtrl_shape_corner_size_medium_component at 2131165534, 39 fields from 2131165496.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_bottom_padding = 2131165496;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_corner_radius = 2131165497;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_disabled_elevation = 2131165498;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_disabled_translation_z = 2131165499;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_elevation = 2131165500;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_end_padding = 2131165501;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_end_padding_icon = 2131165502;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_icon_size = 2131165503;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_icon_text_spacing = 2131165504;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_min_height = 2131165505;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_min_width = 2131165506;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_start_padding = 2131165507;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_start_padding_icon = 2131165508;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_top_padding = 2131165509;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_translation_z_base = 2131165510;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165511;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_extended_fab_translation_z_pressed = 2131165512;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_fab_elevation = 2131165513;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_fab_min_touch_target = 2131165514;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_fab_translation_z_hovered_focused = 2131165515;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_fab_translation_z_pressed = 2131165516;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_high_ripple_default_alpha = 2131165517;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_high_ripple_focused_alpha = 2131165518;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_high_ripple_hovered_alpha = 2131165519;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_high_ripple_pressed_alpha = 2131165520;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_large_touch_target = 2131165521;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_low_ripple_default_alpha = 2131165522;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_low_ripple_focused_alpha = 2131165523;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_low_ripple_hovered_alpha = 2131165524;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_low_ripple_pressed_alpha = 2131165525;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_min_touch_target_size = 2131165526;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_navigation_elevation = 2131165527;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_navigation_item_horizontal_padding = 2131165528;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_navigation_item_icon_padding = 2131165529;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_navigation_item_icon_size = 2131165530;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165531;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131165532;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_shape_corner_size_large_component = 2131165533;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_shape_corner_size_medium_component = 2131165534;

    /**
     * Breaks the inline stretch: a blank final assigned 2131165535, the next id after
     * mtrl_shape_corner_size_medium_component.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_shape_corner_size_small_component;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_snackbar_action_text_color_alpha = 2131165536;

    /**
     * Set to 2131165537 in the static block, between the inline snackbar fields at 2131165536 and
     * 2131165538.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_snackbar_background_corner_radius;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165538;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_snackbar_margin = 2131165539;

    /**
     * Assigned 2131165540 in the static block. It sits between mtrl_snackbar_margin at 2131165539
     * and mtrl_textinput_box_corner_radius_medium at 2131165541.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_switch_thumb_elevation;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_textinput_box_corner_radius_medium = 2131165541;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_textinput_box_corner_radius_small = 2131165542;

    /**
     * The three textinput box fields here are blank finals given 2131165543, 2131165544 and
     * 2131165545. They follow the inline small corner radius at 2131165542.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_textinput_box_label_cutout_padding;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_textinput_box_stroke_width_default;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_textinput_box_stroke_width_focused;

    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_textinput_end_icon_margin_start = 2131165546;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165547;
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_textinput_start_icon_margin_end = 2131165548;
    /**
     * mtrl_toolbar_default_height at 2131165549 is the last annotated field. The notification
     * fields that follow start at 2131165554, five higher.
     */
    @SuppressWarnings("CompileTimeConstant")
    public static final int mtrl_toolbar_default_height = 2131165549;

    /**
     * notification_action_icon_size through notification_top_pad_large_text hold the fifteen
     * consecutive ids 2131165554 to 2131165568, all initialized inline.
     */
    public static final int notification_action_icon_size = 2131165554;

    public static final int notification_action_text_size = 2131165555;

    public static final int notification_big_circle_margin = 2131165556;

    public static final int notification_content_margin_start = 2131165557;

    public static final int notification_large_icon_height = 2131165558;

    public static final int notification_large_icon_width = 2131165559;

    public static final int notification_main_column_padding_top = 2131165560;

    public static final int notification_media_narrow_margin = 2131165561;

    public static final int notification_right_icon_size = 2131165562;

    public static final int notification_right_side_padding_top = 2131165563;

    public static final int notification_small_icon_background_padding = 2131165564;

    public static final int notification_small_icon_size_as_large = 2131165565;

    public static final int notification_subtext_size = 2131165566;

    public static final int notification_top_pad = 2131165567;

    public static final int notification_top_pad_large_text = 2131165568;

    /**
     * test_mtrl_calendar_day_cornerSize at 2131165588 sits apart from the other calendar fields,
     * after a skip of 20 from 2131165568.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131165588;

    /**
     * The tooltip fields take the eight consecutive ids 2131165612 to 2131165619, 24 above
     * test_mtrl_calendar_day_cornerSize.
     */
    public static final int tooltip_corner_radius = 2131165612;

    public static final int tooltip_horizontal_padding = 2131165613;

    public static final int tooltip_margin = 2131165614;

    public static final int tooltip_precise_anchor_extra_offset = 2131165615;

    public static final int tooltip_precise_anchor_threshold = 2131165616;

    public static final int tooltip_vertical_padding = 2131165617;

    public static final int tooltip_y_offset_non_touch = 2131165618;

    /**
     * Holds 2131165619, the highest id in the class.
     */
    public static final int tooltip_y_offset_touch = 2131165619;

    static {
        // Runs once, during class initialization. A read of any blank final here triggers that
        // initialization; a read of an inline constant does not. Each of the 44 assignments
        // targets a field declared without an initializer, exactly once. They are listed in
        // declaration order, and each value fits the gap between the inline ids around its field.
        design_appbar_elevation = 2131165287;
        design_bottom_navigation_active_item_max_width = 2131165288;
        design_bottom_navigation_active_item_min_width = 2131165289;
        design_bottom_navigation_height = 2131165292;
        design_bottom_navigation_icon_size = 2131165293;
        design_bottom_navigation_item_max_width = 2131165294;
        design_bottom_navigation_item_min_width = 2131165295;
        design_bottom_navigation_margin = 2131165296;
        design_bottom_navigation_shadow_height = 2131165297;
        design_bottom_sheet_peek_height_min = 2131165301;
        design_fab_size_mini = 2131165305;
        design_fab_size_normal = 2131165306;
        design_navigation_icon_size = 2131165311;
        design_navigation_separator_vertical_padding = 2131165316;
        design_snackbar_padding_vertical = 2131165325;
        design_snackbar_padding_vertical_2lines = 2131165326;
        design_tab_scrollable_min_width = 2131165329;
        design_tab_text_size_2line = 2131165331;
        design_textinput_caption_translate_y = 2131165332;
        // The badge, bottom app bar and calendar assignments below follow the same pattern. For
        // example, mtrl_calendar_day_height gets 2131165449, one above the inline
        // mtrl_calendar_day_corner and one below mtrl_calendar_day_horizontal_padding.
        mtrl_badge_horizontal_edge_offset = 2131165410;
        mtrl_badge_long_text_horizontal_padding = 2131165411;
        mtrl_badge_radius = 2131165412;
        mtrl_badge_text_horizontal_edge_offset = 2131165413;
        mtrl_badge_with_text_radius = 2131165415;
        mtrl_bottomappbar_fab_bottom_margin = 2131165417;
        mtrl_calendar_bottom_padding = 2131165446;
        mtrl_calendar_content_padding = 2131165447;
        mtrl_calendar_day_height = 2131165449;
        mtrl_calendar_day_width = 2131165453;
        mtrl_calendar_days_of_week_height = 2131165454;
        mtrl_calendar_dialog_background_inset = 2131165455;
        mtrl_calendar_month_horizontal_padding = 2131165467;
        mtrl_calendar_month_vertical_padding = 2131165468;
        mtrl_calendar_navigation_bottom_padding = 2131165469;
        mtrl_calendar_navigation_height = 2131165470;
        mtrl_calendar_navigation_top_padding = 2131165471;
        mtrl_exposed_dropdown_menu_popup_elevation = 2131165493;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165495;
        mtrl_shape_corner_size_small_component = 2131165535;
        mtrl_snackbar_background_corner_radius = 2131165537;
        mtrl_switch_thumb_elevation = 2131165540;
        mtrl_textinput_box_label_cutout_padding = 2131165543;
        mtrl_textinput_box_stroke_width_default = 2131165544;
        // Last assignment of the block. Once the block completes, every field of the class holds
        // its id, and Java forbids any further assignment to these final fields.
        mtrl_textinput_box_stroke_width_focused = 2131165545;
    }
}
