/*
 * Declares named public static final int values and nothing else, listed with names in
 * character-code order and values rising with them but with many breaks in the sequence; as
 * compile-time constants they are copied by javac into each reading class, which must be
 * recompiled to see a changed value.
 */
package app.ui.base;

public final class DrawableRes {
  /**
   * The lowest value in this class is 2131099649; each later constant is larger than the one
   * before it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131099649;

  public static final int abc_action_bar_item_background_material = 2131099650;

  public static final int abc_btn_borderless_material = 2131099651;

  /**
   * A name that is a prefix of another sorts first, so abc_btn_check_material (2131099652) comes
   * just before abc_btn_check_material_anim (2131099653).
   */
  public static final int abc_btn_check_material = 2131099652;

  public static final int abc_btn_check_material_anim = 2131099653;

  /**
   * The numeric suffixes _000 and _015 have equal length, so character order matches numeric
   * order: 2131099654 then 2131099655.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131099654;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131099655;

  public static final int abc_btn_colored_material = 2131099656;

  public static final int abc_btn_default_mtrl_shape = 2131099657;

  public static final int abc_btn_radio_material = 2131099658;

  public static final int abc_btn_radio_material_anim = 2131099659;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131099660;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131099661;

  /**
   * Likewise _00001 and _00012 are both five digits, giving 2131099662 then 2131099663.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099662;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099663;

  public static final int abc_cab_background_internal_bg = 2131099664;

  public static final int abc_cab_background_top_material = 2131099665;

  public static final int abc_cab_background_top_mtrl_alpha = 2131099666;

  public static final int abc_control_background_material = 2131099667;

  public static final int abc_dialog_material_background = 2131099668;

  public static final int abc_edit_text_material = 2131099669;

  public static final int abc_ic_ab_back_material = 2131099670;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131099671;

  public static final int abc_ic_clear_material = 2131099672;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131099673;

  public static final int abc_ic_go_search_api_material = 2131099674;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131099675;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131099676;

  public static final int abc_ic_menu_overflow_material = 2131099677;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131099678;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131099679;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131099680;

  public static final int abc_ic_search_api_material = 2131099681;

  /**
   * The 16dp, 36dp and 48dp suffixes all have two digits and so sort by size; the star_half set
   * follows the star_black set because "black" sorts before "half".
   */
  public static final int abc_ic_star_black_16dp = 2131099682;

  public static final int abc_ic_star_black_36dp = 2131099683;

  public static final int abc_ic_star_black_48dp = 2131099684;

  public static final int abc_ic_star_half_black_16dp = 2131099685;

  public static final int abc_ic_star_half_black_36dp = 2131099686;

  public static final int abc_ic_star_half_black_48dp = 2131099687;

  public static final int abc_ic_voice_search_api_material = 2131099688;

  public static final int abc_item_background_holo_dark = 2131099689;

  public static final int abc_item_background_holo_light = 2131099690;

  public static final int abc_list_divider_material = 2131099691;

  public static final int abc_list_divider_mtrl_alpha = 2131099692;

  public static final int abc_list_focused_holo = 2131099693;

  public static final int abc_list_longpressed_holo = 2131099694;

  public static final int abc_list_pressed_holo_dark = 2131099695;

  public static final int abc_list_pressed_holo_light = 2131099696;

  public static final int abc_list_selector_background_transition_holo_dark = 2131099697;

  public static final int abc_list_selector_background_transition_holo_light = 2131099698;

  public static final int abc_list_selector_disabled_holo_dark = 2131099699;

  public static final int abc_list_selector_disabled_holo_light = 2131099700;

  public static final int abc_list_selector_holo_dark = 2131099701;

  public static final int abc_list_selector_holo_light = 2131099702;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131099703;

  public static final int abc_popup_background_mtrl_mult = 2131099704;

  public static final int abc_ratingbar_indicator_material = 2131099705;

  public static final int abc_ratingbar_material = 2131099706;

  public static final int abc_ratingbar_small_material = 2131099707;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131099708;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099709;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099710;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131099711;

  public static final int abc_scrubber_track_mtrl_alpha = 2131099712;

  public static final int abc_seekbar_thumb_material = 2131099713;

  public static final int abc_seekbar_tick_mark_material = 2131099714;

  public static final int abc_seekbar_track_material = 2131099715;

  public static final int abc_spinner_mtrl_am_alpha = 2131099716;

  public static final int abc_spinner_textfield_background_material = 2131099717;

  public static final int abc_switch_thumb_material = 2131099718;

  public static final int abc_switch_track_mtrl_alpha = 2131099719;

  public static final int abc_tab_indicator_material = 2131099720;

  public static final int abc_tab_indicator_mtrl_alpha = 2131099721;

  public static final int abc_text_cursor_material = 2131099722;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131099723;

  public static final int abc_text_select_handle_left_mtrl_light = 2131099724;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131099725;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131099726;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131099727;

  public static final int abc_text_select_handle_right_mtrl_light = 2131099728;

  public static final int abc_textfield_activated_mtrl_alpha = 2131099729;

  public static final int abc_textfield_default_mtrl_alpha = 2131099730;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131099731;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131099732;

  public static final int abc_textfield_search_material = 2131099733;

  public static final int abc_vector_test = 2131099734;

  public static final int alivc_page_background_tab = 2131099735;

  /**
   * A break of ten: alivc_page_background_tab is 2131099735 and bg_button_disable is 2131099746,
   * so stepping from one constant by an offset does not reach its neighbour.
   */
  public static final int bg_button_disable = 2131099746;

  /**
   * bg_button_disable is 2131099746 and bg_button_main 2131099748, so 2131099747 is held by no
   * constant here; bg_button_second then follows at 2131099749.
   */
  public static final int bg_button_main = 2131099748;

  public static final int bg_button_second = 2131099749;

  /**
   * bg_loading at 2131099754 comes five above bg_button_second.
   */
  public static final int bg_loading = 2131099754;

  public static final int bg_second_title = 2131099763;

  /**
   * bg_second_title (2131099763) and bg_second_title_alpha (2131099764) are consecutive, the
   * shorter name first.
   */
  public static final int bg_second_title_alpha = 2131099764;

  /**
   * The four btn_checkbox_ constants and the four btn_radio_ constants form one unbroken run from
   * 2131099767 to 2131099774.
   */
  public static final int btn_checkbox_checked_mtrl = 2131099767;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131099768;

  public static final int btn_checkbox_unchecked_mtrl = 2131099769;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131099770;

  public static final int btn_radio_off_mtrl = 2131099771;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131099772;

  public static final int btn_radio_on_mtrl = 2131099773;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131099774;

  /**
   * The widest break in this class: btn_radio_on_to_off_mtrl_animation is 2131099774 and line is
   * 2131099819; line_dot follows at 2131099820.
   */
  public static final int line = 2131099819;

  public static final int line_dot = 2131099820;

  /**
   * line_dot is 2131099820 and mis_asy 2131099822; the mis_ constants then run unbroken to
   * 2131099827.
   */
  public static final int mis_asy = 2131099822;

  public static final int mis_btn_selected = 2131099823;

  public static final int mis_btn_unselected = 2131099824;

  public static final int mis_default_check = 2131099825;

  public static final int mis_default_error = 2131099826;

  public static final int mis_text_indicator = 2131099827;

  /**
   * The notification_ and notify_ constants run unbroken from 2131099831 to 2131099842.
   */
  public static final int notification_action_background = 2131099831;

  public static final int notification_bg = 2131099832;

  public static final int notification_bg_low = 2131099833;

  public static final int notification_bg_low_normal = 2131099834;

  public static final int notification_bg_low_pressed = 2131099835;

  public static final int notification_bg_normal = 2131099836;

  public static final int notification_bg_normal_pressed = 2131099837;

  public static final int notification_icon_background = 2131099838;

  public static final int notification_template_icon_bg = 2131099839;

  public static final int notification_template_icon_low_bg = 2131099840;

  public static final int notification_tile_bg = 2131099841;

  public static final int notify_panel_notification_icon_bg = 2131099842;

  /**
   * toolbar_back starts at 2131099853, eleven above notify_panel_notification_icon_bg.
   */
  public static final int toolbar_back = 2131099853;

  public static final int toolbar_back_black = 2131099854;

  public static final int toolbar_button = 2131099855;

  public static final int tooltip_frame_dark = 2131099856;

  /**
   * The largest value in this class, 2131099857; all values here are distinct, so they can appear
   * together as case labels in one switch.
   */
  public static final int tooltip_frame_light = 2131099857;
}
