/*
 * Gives string resource identifiers names as compile-time constants in the 0x7f0b range, ordered
 * by ascending value. Like the other resource classes, they are inlined into the classes that read
 * them.
 */
package app.res;

public final class StringRes {
	
	/**
	 * The abc entries take 0x0000 to 0x001a, one per line, 27 values in all.
	 */
	public static final int abc_action_bar_home_description = 0x7f0b0000;
	public static final int abc_action_bar_up_description = 0x7f0b0001;
	public static final int abc_action_menu_overflow_description = 0x7f0b0002;
	public static final int abc_action_mode_done = 0x7f0b0003;
	public static final int abc_activity_chooser_view_see_all = 0x7f0b0004;
	public static final int abc_activitychooserview_choose_application = 0x7f0b0005;
	public static final int abc_capital_off = 0x7f0b0006;
	public static final int abc_capital_on = 0x7f0b0007;
	public static final int abc_menu_alt_shortcut_label = 0x7f0b0008;
	public static final int abc_menu_ctrl_shortcut_label = 0x7f0b0009;
	public static final int abc_menu_delete_shortcut_label = 0x7f0b000a;
	public static final int abc_menu_enter_shortcut_label = 0x7f0b000b;
	public static final int abc_menu_function_shortcut_label = 0x7f0b000c;
	public static final int abc_menu_meta_shortcut_label = 0x7f0b000d;
	public static final int abc_menu_shift_shortcut_label = 0x7f0b000e;
	public static final int abc_menu_space_shortcut_label = 0x7f0b000f;
	public static final int abc_menu_sym_shortcut_label = 0x7f0b0010;
	public static final int abc_prepend_shortcut_label = 0x7f0b0011;
	public static final int abc_search_hint = 0x7f0b0012;
	public static final int abc_searchview_description_clear = 0x7f0b0013;
	public static final int abc_searchview_description_query = 0x7f0b0014;
	public static final int abc_searchview_description_search = 0x7f0b0015;
	public static final int abc_searchview_description_submit = 0x7f0b0016;
	public static final int abc_searchview_description_voice = 0x7f0b0017;
	public static final int abc_shareactionprovider_share_with = 0x7f0b0018;
	public static final int abc_shareactionprovider_share_with_application = 0x7f0b0019;
	public static final int abc_toolbar_collapse_description = 0x7f0b001a;
	/**
	 * search_menu_title jumps to 0xc4, which is 170 past 0x1a, so a value here cannot be found by
	 * counting lines.
	 */
	public static final int search_menu_title = 0x7f0b00c4;
	/**
	 * status_bar_notification_info_overflow, at 0xdf, is the highest value; it is 27 above
	 * search_menu_title.
	 */
	public static final int status_bar_notification_info_overflow = 0x7f0b00df;
	
}
