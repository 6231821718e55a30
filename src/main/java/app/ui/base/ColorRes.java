/*
 * Declares named public static final int values and nothing else, listed with names in
 * character-code order and values rising along with them; as compile-time constants they are
 * copied by javac into every class that reads them, so a changed value reaches those classes only
 * after they are recompiled.
 */
package app.ui.base;

public final class ColorRes {
  /**
   * BgFirstBtn and BgSecondBtn come first with the lowest values, 2130968576 and 2130968577,
   * because uppercase letters sort before lowercase ones in character-code order.
   */
  public static final int BgFirstBtn = 2130968576;

  public static final int BgSecondBtn = 2130968577;

  /**
   * Constants ending in _dark and _light sit side by side with consecutive values, dark first
   * because "_dark" sorts before "_light"; here 2130968578 and 2130968579.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2130968578;

  public static final int abc_background_cache_hint_selector_material_light = 2130968579;

  public static final int abc_btn_colored_borderless_text_material = 2130968580;

  public static final int abc_btn_colored_text_material = 2130968581;

  public static final int abc_color_highlight_material = 2130968582;

  public static final int abc_hint_foreground_material_dark = 2130968583;

  public static final int abc_hint_foreground_material_light = 2130968584;

  public static final int abc_input_method_navigation_guard = 2130968585;

  public static final int abc_primary_text_disable_only_material_dark = 2130968586;

  public static final int abc_primary_text_disable_only_material_light = 2130968587;

  public static final int abc_primary_text_material_dark = 2130968588;

  public static final int abc_primary_text_material_light = 2130968589;

  public static final int abc_search_url_text = 2130968590;

  public static final int abc_search_url_text_normal = 2130968591;

  public static final int abc_search_url_text_pressed = 2130968592;

  public static final int abc_search_url_text_selected = 2130968593;

  public static final int abc_secondary_text_material_dark = 2130968594;

  public static final int abc_secondary_text_material_light = 2130968595;

  public static final int abc_tint_btn_checkable = 2130968596;

  public static final int abc_tint_default = 2130968597;

  public static final int abc_tint_edittext = 2130968598;

  public static final int abc_tint_seek_thumb = 2130968599;

  public static final int abc_tint_spinner = 2130968600;

  public static final int abc_tint_switch_track = 2130968601;

  public static final int accent_material_dark = 2130968602;

  public static final int accent_material_light = 2130968603;

  /**
   * The two alivc_ constants follow the abc_ and accent_ ones because "ali" sorts after "acc",
   * taking 2130968604 and 2130968605.
   */
  public static final int alivc_longvideo_font_black = 2130968604;

  public static final int alivc_longvideo_slide_tab_orange = 2130968605;

  public static final int alpha_bg_color = 2130968606;

  public static final int alpha_tile_color = 2130968607;

  public static final int androidx_core_ripple_material_light = 2130968608;

  public static final int androidx_core_secondary_text_default_material_light = 2130968609;

  public static final int background_floating_material_dark = 2130968610;

  public static final int background_floating_material_light = 2130968611;

  public static final int background_material_dark = 2130968612;

  public static final int background_material_light = 2130968613;

  public static final int bright_foreground_disabled_material_dark = 2130968614;

  public static final int bright_foreground_disabled_material_light = 2130968615;

  public static final int bright_foreground_inverse_material_dark = 2130968616;

  public static final int bright_foreground_inverse_material_light = 2130968617;

  public static final int bright_foreground_material_dark = 2130968618;

  public static final int bright_foreground_material_light = 2130968619;

  public static final int button_material_dark = 2130968620;

  public static final int button_material_light = 2130968621;

  /**
   * Values are not contiguous: button_material_light is 2130968621 and colorTransparent is
   * 2130968627, so 2130968622 to 2130968626 are held by no constant here and a value cannot be
   * derived from a position in the list.
   */
  public static final int colorTransparent = 2130968627;

  public static final int common_font_white_alpha_50 = 2130968628;

  public static final int dim_foreground_disabled_material_dark = 2130968629;

  public static final int dim_foreground_disabled_material_light = 2130968630;

  public static final int dim_foreground_material_dark = 2130968631;

  public static final int dim_foreground_material_light = 2130968632;

  public static final int error_color_material_dark = 2130968633;

  public static final int error_color_material_light = 2130968634;

  public static final int foreground_material_dark = 2130968635;

  public static final int foreground_material_light = 2130968636;

  /**
   * Another break: foreground_material_light is 2130968636 and this constant is 2130968639.
   */
  public static final int highlighted_text_material_dark = 2130968639;

  public static final int highlighted_text_material_light = 2130968640;

  public static final int material_blue_grey_800 = 2130968641;

  public static final int material_blue_grey_900 = 2130968642;

  public static final int material_blue_grey_950 = 2130968643;

  public static final int material_deep_teal_200 = 2130968644;

  public static final int material_deep_teal_500 = 2130968645;

  public static final int material_grey_100 = 2130968646;

  public static final int material_grey_300 = 2130968647;

  /**
   * material_grey_50 (2130968648) follows material_grey_300 (2130968647) and precedes
   * material_grey_600 (2130968649) because names compare character by character, '5' falling
   * between '3' and '6'; the number inside a name does not set the order.
   */
  public static final int material_grey_50 = 2130968648;

  public static final int material_grey_600 = 2130968649;

  public static final int material_grey_800 = 2130968650;

  public static final int material_grey_850 = 2130968651;

  public static final int material_grey_900 = 2130968652;

  public static final int mis_default_text_color = 2130968653;

  public static final int mis_folder_text_color = 2130968654;

  public static final int notification_action_color_filter = 2130968655;

  public static final int notification_icon_bg_color = 2130968656;

  /**
   * notification_icon_bg_color is 2130968656 and this constant is 2130968658, so 2130968657 is
   * held by no constant here.
   */
  public static final int primary_dark_material_dark = 2130968658;

  public static final int primary_dark_material_light = 2130968659;

  public static final int primary_material_dark = 2130968660;

  public static final int primary_material_light = 2130968661;

  public static final int primary_text_default_material_dark = 2130968662;

  public static final int primary_text_default_material_light = 2130968663;

  public static final int primary_text_disabled_material_dark = 2130968664;

  public static final int primary_text_disabled_material_light = 2130968665;

  public static final int ripple_material_dark = 2130968666;

  public static final int ripple_material_light = 2130968667;

  public static final int secondary_text_default_material_dark = 2130968668;

  public static final int secondary_text_default_material_light = 2130968669;

  public static final int secondary_text_disabled_material_dark = 2130968670;

  public static final int secondary_text_disabled_material_light = 2130968671;

  public static final int switch_thumb_disabled_material_dark = 2130968672;

  public static final int switch_thumb_disabled_material_light = 2130968673;

  public static final int switch_thumb_material_dark = 2130968674;

  public static final int switch_thumb_material_light = 2130968675;

  public static final int switch_thumb_normal_material_dark = 2130968676;

  public static final int switch_thumb_normal_material_light = 2130968677;

  public static final int tooltip_background_dark = 2130968678;

  /**
   * The largest value in this class, 2130968679; all values here are distinct, so they can appear
   * together as case labels in one switch.
   */
  public static final int tooltip_background_light = 2130968679;
}
