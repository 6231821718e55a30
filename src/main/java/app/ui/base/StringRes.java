/*
 * Declares named public static final int values and nothing else, listed with names in
 * character-code order and values rising with them; as compile-time constants they are copied by
 * javac into each reading class, so a changed value needs those classes recompiled.
 */
package app.ui.base;

public final class StringRes {
  /**
   * The abc_ constants form one unbroken run of twenty-seven values, from 2131427328 to
   * 2131427354.
   */
  public static final int abc_action_bar_home_description = 2131427328;

  public static final int abc_action_bar_up_description = 2131427329;

  public static final int abc_action_menu_overflow_description = 2131427330;

  public static final int abc_action_mode_done = 2131427331;

  public static final int abc_activity_chooser_view_see_all = 2131427332;

  public static final int abc_activitychooserview_choose_application = 2131427333;

  public static final int abc_capital_off = 2131427334;

  public static final int abc_capital_on = 2131427335;

  public static final int abc_menu_alt_shortcut_label = 2131427336;

  public static final int abc_menu_ctrl_shortcut_label = 2131427337;

  public static final int abc_menu_delete_shortcut_label = 2131427338;

  public static final int abc_menu_enter_shortcut_label = 2131427339;

  public static final int abc_menu_function_shortcut_label = 2131427340;

  public static final int abc_menu_meta_shortcut_label = 2131427341;

  public static final int abc_menu_shift_shortcut_label = 2131427342;

  public static final int abc_menu_space_shortcut_label = 2131427343;

  public static final int abc_menu_sym_shortcut_label = 2131427344;

  public static final int abc_prepend_shortcut_label = 2131427345;

  public static final int abc_search_hint = 2131427346;

  public static final int abc_searchview_description_clear = 2131427347;

  public static final int abc_searchview_description_query = 2131427348;

  public static final int abc_searchview_description_search = 2131427349;

  public static final int abc_searchview_description_submit = 2131427350;

  public static final int abc_searchview_description_voice = 2131427351;

  public static final int abc_shareactionprovider_share_with = 2131427352;

  public static final int abc_shareactionprovider_share_with_application = 2131427353;

  public static final int abc_toolbar_collapse_description = 2131427354;

  /**
   * After the abc_ run the values jump: abc_toolbar_collapse_description is 2131427354 and day is
   * 2131427390, so day, hour, minute, month and year lie spread apart rather than in one block.
   */
  public static final int day = 2131427390;

  public static final int hint = 2131427426;

  public static final int hour = 2131427434;

  public static final int minute = 2131427446;

  /**
   * minute, the seven mis_ constants and month form one unbroken run from 2131427446 to
   * 2131427454.
   */
  public static final int mis_action_button_string = 2131427447;

  public static final int mis_action_done = 2131427448;

  public static final int mis_folder_all = 2131427449;

  public static final int mis_msg_amount_limit = 2131427450;

  public static final int mis_msg_no_camera = 2131427451;

  public static final int mis_photo_unit = 2131427452;

  public static final int mis_tip_take_photo = 2131427453;

  public static final int month = 2131427454;

  /**
   * permission_camera, permission_file and permission_photo take consecutive values 2131427489 to
   * 2131427491.
   */
  public static final int permission_camera = 2131427489;

  public static final int permission_file = 2131427490;

  public static final int permission_photo = 2131427491;

  /**
   * rationale_ask (2131427501) comes just before rationale_ask_again (2131427502) because a name
   * that is a prefix of another sorts first.
   */
  public static final int rationale_ask = 2131427501;

  public static final int rationale_ask_again = 2131427502;

  public static final int search_menu_title = 2131427524;

  public static final int status_bar_notification_info_overflow = 2131427551;

  /**
   * title is 2131427559 and title_settings_dialog 2131427562, so the two are not adjacent even
   * though one name is a prefix of the other.
   */
  public static final int title = 2131427559;

  public static final int title_settings_dialog = 2131427562;

  public static final int warning = 2131427580;

  /**
   * The largest value in this class, 2131427592; all values here are distinct, so they can appear
   * together as case labels in one switch.
   */
  public static final int year = 2131427592;
}
