package ru.bradenix.trainer.featureprofile;

/**
 * Holds the integer resource IDs for the profile feature. The fields are not final, so their
 * values can be reassigned at runtime rather than being inlined as constants.
 */
public final class R {
  private R() {
  }

  /**
   * Drawable IDs. Neighbouring values differ by one where the names sort next to each other, for
   * example ios_chip 2131231085 and ios_header 2131231086.
   */
  public static final class drawable {
    public static int ios_chip = 2131231085;

    public static int ios_header = 2131231086;

    public static int logo_gray = 2131231125;

    public static int premium_banner = 2131231220;

    public static int premium_banner_auth = 2131231221;

    public static int premium_redirect_banner = 2131231222;

    public static int premium_sheet_bg = 2131231223;

    public static int tg_chip = 2131231310;

    public static int tg_header = 2131231311;

    public static int web_chip = 2131231356;

    public static int web_header = 2131231357;

    public static int widget_banner = 2131231358;

    private drawable() {
    }
  }

  /**
   * String IDs. The profile_* entries run as one consecutive block, from 2131821028 up to
   * 2131821070.
   */
  public static final class string {
    public static int nsh_student = 2131820953;

    public static int profile_about_subscription = 2131821028;

    public static int profile_active_until = 2131821029;

    public static int profile_add_vk = 2131821030;

    public static int profile_add_vk_info = 2131821031;

    public static int profile_authorize = 2131821032;

    public static int profile_ios_email_button = 2131822320;

    public static int profile_changes_saved = 2131821033;

    public static int profile_copy_web = 2131821034;

    public static int profile_cost = 2131821035;

    public static int profile_edit = 2131821036;

    public static int profile_editing = 2131821037;

    public static int profile_exit_acc = 2131821038;

    public static int profile_has_premium = 2131821039;

    public static int profile_ios_subtitle = 2131821040;

    public static int profile_ios_title = 2131821041;

    public static int profile_last_name = 2131821042;

    public static int profile_name = 2131821043;

    public static int profile_no_premium = 2131821044;

    public static int profile_premium_cost_variant = 2131821045;

    public static int profile_save = 2131821046;

    public static int profile_setting_night_mode = 2131821047;

    public static int profile_settings_dark_mode = 2131821048;

    public static int profile_settings_light_mode = 2131821049;

    public static int profile_settings_system_mode = 2131821050;

    public static int profile_settings_title = 2131821051;

    public static int profile_share_ios = 2131821052;

    public static int profile_support_write = 2131821053;

    public static int profile_tg_add = 2131821054;

    public static int profile_tg_subtitle = 2131821055;

    public static int profile_tg_title = 2131821056;

    public static int profile_title_text = 2131821057;

    public static int profile_want_support = 2131821058;

    public static int profile_web_subtitle = 2131821059;

    public static int profile_web_title = 2131821060;

    public static int profile_widget = 2131821061;

    public static int profile_widget_how = 2131821062;

    /**
     * The numbered profile_widget_how_N entries are consecutive IDs, 2131821063 to 2131821068.
     * Code that adds an offset to the first ID depends on this ordering staying intact.
     */
    public static int profile_widget_how_1 = 2131821063;

    public static int profile_widget_how_2 = 2131821064;

    public static int profile_widget_how_3 = 2131821065;

    public static int profile_widget_how_4 = 2131821066;

    public static int profile_widget_how_5 = 2131821067;

    public static int profile_widget_how_6 = 2131821068;

    public static int profile_widget_subtitle = 2131821069;

    public static int profile_widget_title = 2131821070;

    private string() {
    }
  }
}
