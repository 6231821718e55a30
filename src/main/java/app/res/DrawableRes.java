/*
 * Holds integer identifiers for drawable resources as named compile-time constants, so callers can
 * pass a name instead of a raw number. Every value shares the upper half 0x7f06, and the lower
 * half rises down the list in the same order as the names sort, with no value used twice. Each
 * field is a static final int set from a literal, so the Java compiler copies the number into any
 * class that reads it. A changed value therefore reaches callers only after they are recompiled.
 */
package app.res;

/**
 * Declared final so no subclass can add to the set. It has no instance fields, and because all
 * values are distinct constants they may appear together as case labels in one switch.
 */
public final class DrawableRes {
	
	/**
	 * The lower half starts at 0x0001 rather than 0x0000. It then rises by one per entry through
	 * 0x0056, so within this run each entry's value is one more than the entry above it.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f060001;
	public static final int abc_action_bar_item_background_material = 0x7f060002;
	public static final int abc_btn_borderless_material = 0x7f060003;
	public static final int abc_btn_check_material = 0x7f060004;
	public static final int abc_btn_check_material_anim = 0x7f060005;
	/**
	 * The 000 and 015 suffixes belong to the names only; these are two unrelated constants whose
	 * values happen to be consecutive, 0x06 and 0x07.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f060006;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f060007;
	public static final int abc_btn_colored_material = 0x7f060008;
	public static final int abc_btn_default_mtrl_shape = 0x7f060009;
	public static final int abc_btn_radio_material = 0x7f06000a;
	public static final int abc_btn_radio_material_anim = 0x7f06000b;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f06000c;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f06000d;
	/**
	 * Likewise 00001 and 00012 are name suffixes, not offsets: the two values differ by one, not
	 * by eleven.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f06000e;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f06000f;
	public static final int abc_cab_background_internal_bg = 0x7f060010;
	public static final int abc_cab_background_top_material = 0x7f060011;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f060012;
	public static final int abc_control_background_material = 0x7f060013;
	public static final int abc_dialog_material_background = 0x7f060014;
	public static final int abc_edit_text_material = 0x7f060015;
	public static final int abc_ic_ab_back_material = 0x7f060016;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f060017;
	public static final int abc_ic_clear_material = 0x7f060018;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f060019;
	public static final int abc_ic_go_search_api_material = 0x7f06001a;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f06001b;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f06001c;
	public static final int abc_ic_menu_overflow_material = 0x7f06001d;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f06001e;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f06001f;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f060020;
	public static final int abc_ic_search_api_material = 0x7f060021;
	public static final int abc_ic_star_black_16dp = 0x7f060022;
	public static final int abc_ic_star_black_36dp = 0x7f060023;
	public static final int abc_ic_star_black_48dp = 0x7f060024;
	public static final int abc_ic_star_half_black_16dp = 0x7f060025;
	public static final int abc_ic_star_half_black_36dp = 0x7f060026;
	public static final int abc_ic_star_half_black_48dp = 0x7f060027;
	public static final int abc_ic_voice_search_api_material = 0x7f060028;
	public static final int abc_item_background_holo_dark = 0x7f060029;
	public static final int abc_item_background_holo_light = 0x7f06002a;
	public static final int abc_list_divider_material = 0x7f06002b;
	public static final int abc_list_divider_mtrl_alpha = 0x7f06002c;
	public static final int abc_list_focused_holo = 0x7f06002d;
	public static final int abc_list_longpressed_holo = 0x7f06002e;
	public static final int abc_list_pressed_holo_dark = 0x7f06002f;
	public static final int abc_list_pressed_holo_light = 0x7f060030;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f060031;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f060032;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f060033;
	public static final int abc_list_selector_disabled_holo_light = 0x7f060034;
	public static final int abc_list_selector_holo_dark = 0x7f060035;
	public static final int abc_list_selector_holo_light = 0x7f060036;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f060037;
	public static final int abc_popup_background_mtrl_mult = 0x7f060038;
	public static final int abc_ratingbar_indicator_material = 0x7f060039;
	public static final int abc_ratingbar_material = 0x7f06003a;
	public static final int abc_ratingbar_small_material = 0x7f06003b;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f06003c;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f06003d;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f06003e;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f06003f;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f060040;
	public static final int abc_seekbar_thumb_material = 0x7f060041;
	public static final int abc_seekbar_tick_mark_material = 0x7f060042;
	public static final int abc_seekbar_track_material = 0x7f060043;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f060044;
	public static final int abc_spinner_textfield_background_material = 0x7f060045;
	public static final int abc_switch_thumb_material = 0x7f060046;
	public static final int abc_switch_track_mtrl_alpha = 0x7f060047;
	public static final int abc_tab_indicator_material = 0x7f060048;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f060049;
	public static final int abc_text_cursor_material = 0x7f06004a;
	public static final int abc_text_select_handle_left_mtrl_dark = 0x7f06004b;
	public static final int abc_text_select_handle_left_mtrl_light = 0x7f06004c;
	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f06004d;
	public static final int abc_text_select_handle_middle_mtrl_light = 0x7f06004e;
	public static final int abc_text_select_handle_right_mtrl_dark = 0x7f06004f;
	public static final int abc_text_select_handle_right_mtrl_light = 0x7f060050;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f060051;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f060052;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f060053;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f060054;
	public static final int abc_textfield_search_material = 0x7f060055;
	/**
	 * abc_vector_test closes the first run at 0x56, and the next entry jumps to 0x77, so no value
	 * between them is defined in this class.
	 */
	public static final int abc_vector_test = 0x7f060056;
	/**
	 * From here the numbering no longer follows the entry count: btn_checkbox_checked_mtrl is
	 * 0x77, which is 33 above 0x56. An ID therefore must never be computed by adding an offset to
	 * another one.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f060077;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f060078;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f060079;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f06007a;
	/**
	 * The btn_radio entries continue the run from 0x7b to 0x7e directly after the checkbox
	 * entries, keeping alphabetical and numeric order in step.
	 */
	public static final int btn_radio_off_mtrl = 0x7f06007b;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f06007c;
	public static final int btn_radio_on_mtrl = 0x7f06007d;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f06007e;
	/**
	 * The notification entries begin at 0xb7, after a gap of 0x39 from 0x7e, and then run without
	 * gaps to notify_panel_notification_icon_bg at 0xc2.
	 */
	public static final int notification_action_background = 0x7f0600b7;
	public static final int notification_bg = 0x7f0600b8;
	public static final int notification_bg_low = 0x7f0600b9;
	public static final int notification_bg_low_normal = 0x7f0600ba;
	public static final int notification_bg_low_pressed = 0x7f0600bb;
	public static final int notification_bg_normal = 0x7f0600bc;
	public static final int notification_bg_normal_pressed = 0x7f0600bd;
	public static final int notification_icon_background = 0x7f0600be;
	public static final int notification_template_icon_bg = 0x7f0600bf;
	public static final int notification_template_icon_low_bg = 0x7f0600c0;
	public static final int notification_tile_bg = 0x7f0600c1;
	public static final int notify_panel_notification_icon_bg = 0x7f0600c2;
	/**
	 * The tooltip pair, 0xd0 and 0xd1, holds the highest values here; 0xc3 through 0xcf are not
	 * assigned in this class.
	 */
	public static final int tooltip_frame_dark = 0x7f0600d0;
	public static final int tooltip_frame_light = 0x7f0600d1;
	
}
