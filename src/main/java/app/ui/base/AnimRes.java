package app.ui.base;

import com.syvotra.android.unfraudable.R;

/**
 * Animation resource ids as named constants. Each value must equal the id the packaged resources
 * were built with. A wrong number points at a different resource or at none, and nothing here
 * checks it.
 */
public final class AnimRes {
  public static final int abc_fade_in = 2130771968;

  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  public static final int abc_tooltip_enter = 2130771978;

  public static final int abc_tooltip_exit = 2130771979;

  /**
   * Values are not contiguous. This entry is two above abc_tooltip_exit (2130771979 to
   * 2130771981), so an id cannot be worked out by adding an offset to a neighbour.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771981;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771982;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771983;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771984;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771985;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771986;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771987;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771988;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771989;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771990;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771991;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771992;

  public static final int fragment_close_enter = 2130771993;

  public static final int fragment_close_exit = 2130771994;

  public static final int fragment_fade_enter = 2130771995;

  public static final int fragment_fade_exit = 2130771996;

  public static final int fragment_fast_out_extra_slow_in = 2130771997;

  public static final int fragment_open_enter = 2130771998;

  public static final int fragment_open_exit = 2130771999;

  public static final int in_activity = 2130772000;

  public static final int out_activity = 2130772001;

  /**
   * The build's aapt keeps resource type 1 for attr, so anims cannot be pinned at the 0x7f01....
   * ids above; the anims the app defines take their generated ids.
   */
  public static final int view_anim_slide_down = R.anim.view_anim_slide_down;

  public static final int view_anim_slide_in_from_left = R.anim.view_anim_slide_in_from_left;

  public static final int view_anim_slide_in_from_right = R.anim.view_anim_slide_in_from_right;

  public static final int view_anim_slide_out_to_left = R.anim.view_anim_slide_out_to_left;

  public static final int view_anim_slide_out_to_right = R.anim.view_anim_slide_out_to_right;

  public static final int view_anim_slide_up = R.anim.view_anim_slide_up;
}
