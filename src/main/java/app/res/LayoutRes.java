/*
 * Names the integer identifiers of layout resources as compile-time constants that share the upper
 * half 0x7f0a and are listed in ascending order of value. As static final ints set from literals,
 * they are inlined into reading classes, which must be recompiled to see a changed value.
 */
package app.res;

public final class LayoutRes {
	
	/**
	 * The abc run fills 0x0000 through 0x001b with no gaps, so it starts at zero here, unlike the
	 * drawable run, which begins at 0x0001.
	 */
	public static final int abc_action_bar_title_item = 0x7f0a0000;
	public static final int abc_action_bar_up_container = 0x7f0a0001;
	public static final int abc_action_menu_item_layout = 0x7f0a0002;
	public static final int abc_action_menu_layout = 0x7f0a0003;
	public static final int abc_action_mode_bar = 0x7f0a0004;
	public static final int abc_action_mode_close_item_material = 0x7f0a0005;
	public static final int abc_activity_chooser_view = 0x7f0a0006;
	public static final int abc_activity_chooser_view_list_item = 0x7f0a0007;
	public static final int abc_alert_dialog_button_bar_material = 0x7f0a0008;
	public static final int abc_alert_dialog_material = 0x7f0a0009;
	public static final int abc_alert_dialog_title_material = 0x7f0a000a;
	public static final int abc_cascading_menu_item_layout = 0x7f0a000b;
	public static final int abc_dialog_title_material = 0x7f0a000c;
	public static final int abc_expanded_menu_layout = 0x7f0a000d;
	public static final int abc_list_menu_item_checkbox = 0x7f0a000e;
	public static final int abc_list_menu_item_icon = 0x7f0a000f;
	public static final int abc_list_menu_item_layout = 0x7f0a0010;
	public static final int abc_list_menu_item_radio = 0x7f0a0011;
	public static final int abc_popup_menu_header_item_layout = 0x7f0a0012;
	public static final int abc_popup_menu_item_layout = 0x7f0a0013;
	public static final int abc_screen_content_include = 0x7f0a0014;
	public static final int abc_screen_simple = 0x7f0a0015;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f0a0016;
	public static final int abc_screen_toolbar = 0x7f0a0017;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f0a0018;
	public static final int abc_search_view = 0x7f0a0019;
	public static final int abc_select_dialog_material = 0x7f0a001a;
	public static final int abc_tooltip = 0x7f0a001b;
	/**
	 * custom_dialog stands alone at 0x3e, which is 35 above abc_tooltip at 0x1b; values here are
	 * not contiguous, so one ID cannot be derived from a neighbour.
	 */
	public static final int custom_dialog = 0x7f0a003e;
	/**
	 * The remaining entries run without gaps from 0x7d to 0x86, ten values in all, after the jump
	 * from 0x3e.
	 */
	public static final int notification_action = 0x7f0a007d;
	public static final int notification_action_tombstone = 0x7f0a007e;
	public static final int notification_template_custom_big = 0x7f0a007f;
	public static final int notification_template_icon_group = 0x7f0a0080;
	public static final int notification_template_part_chronometer = 0x7f0a0081;
	public static final int notification_template_part_time = 0x7f0a0082;
	public static final int select_dialog_item_material = 0x7f0a0083;
	public static final int select_dialog_multichoice_material = 0x7f0a0084;
	public static final int select_dialog_singlechoice_material = 0x7f0a0085;
	public static final int support_simple_spinner_dropdown_item = 0x7f0a0086;
	
}
