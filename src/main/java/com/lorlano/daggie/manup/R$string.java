/*
 * Holds int identifiers for string resources, one public constant per resource name, so code can
 * refer to a string by name when asking the Android resource system for it. Every field is static
 * final with a constant initialiser, which makes it a compile-time constant that javac copies into
 * each class that reads it. A class compiled against different values keeps its old numbers until
 * it is recompiled.
 */
package com.lorlano.daggie.manup;

public final class R$string {
  /**
   * The abc_ entries take consecutive values in declaration order, from here through
   * abc_toolbar_collapse_description.
   */
  public static final int abc_action_bar_home_description=0x7f100001;

  public static final int abc_action_bar_up_description=0x7f100002;

  public static final int abc_action_menu_overflow_description=0x7f100003;

  public static final int abc_action_mode_done=0x7f100004;

  public static final int abc_activity_chooser_view_see_all=0x7f100005;

  public static final int abc_activitychooserview_choose_application=0x7f100006;

  public static final int abc_capital_off=0x7f100007;

  public static final int abc_capital_on=0x7f100008;

  public static final int abc_menu_alt_shortcut_label=0x7f100009;

  public static final int abc_menu_ctrl_shortcut_label=0x7f10000a;

  public static final int abc_menu_delete_shortcut_label=0x7f10000b;

  public static final int abc_menu_enter_shortcut_label=0x7f10000c;

  public static final int abc_menu_function_shortcut_label=0x7f10000d;

  public static final int abc_menu_meta_shortcut_label=0x7f10000e;

  public static final int abc_menu_shift_shortcut_label=0x7f10000f;

  public static final int abc_menu_space_shortcut_label=0x7f100010;

  public static final int abc_menu_sym_shortcut_label=0x7f100011;

  public static final int abc_prepend_shortcut_label=0x7f100012;

  public static final int abc_search_hint=0x7f100013;

  public static final int abc_searchview_description_clear=0x7f100014;

  public static final int abc_searchview_description_query=0x7f100015;

  public static final int abc_searchview_description_search=0x7f100016;

  public static final int abc_searchview_description_submit=0x7f100017;

  public static final int abc_searchview_description_voice=0x7f100018;

  public static final int abc_shareactionprovider_share_with=0x7f100019;

  public static final int abc_shareactionprovider_share_with_application=0x7f10001a;

  public static final int abc_toolbar_collapse_description=0x7f10001b;

  /**
   * The daggie_manup_ entries form a second consecutive run; their names pair titles with messages
   * for maintenance mode, available updates and required updates, plus cancel, ok and update
   * labels.
   */
  public static final int daggie_manup_cancel=0x7f100046;

  public static final int daggie_manup_maintenance_mode_message=0x7f100047;

  public static final int daggie_manup_maintenance_mode_title=0x7f100048;

  public static final int daggie_manup_ok=0x7f100049;

  public static final int daggie_manup_update=0x7f10004a;

  public static final int daggie_manup_update_available_message=0x7f10004b;

  public static final int daggie_manup_update_available_title=0x7f10004c;

  public static final int daggie_manup_update_required_message=0x7f10004d;

  public static final int daggie_manup_update_required_title=0x7f10004e;

  /**
   * The last two values sit apart from both runs and from each other, so values are not dense
   * across the class; only their distinctness and ascending order hold throughout.
   */
  public static final int search_menu_title=0x7f1000f0;

  public static final int status_bar_notification_info_overflow=0x7f1000f9;
}
