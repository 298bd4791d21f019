package ru.bradenix.trainer.feature_teams;

/**
 * Resource ids for the teams feature, grouped by resource type the way an Android R class is. Code
 * reads these fields at run time, so a field must keep its name and type for callers to compile.
 */
public final class R {
  private R() {
  }

  /**
   * Drawable ids. The plain and gray variants of settings_large and teams_redeem1 are separate
   * resources with separate ids.
   */
  public static final class drawable {
    /**
     * The fields are public static and not final, so their values are not inlined into callers and
     * can differ between builds without recompiling users.
     */
    public static int settings_large = 2131231232;

    public static int settings_large_gray = 2131231233;

    public static int teams_button_create = 2131231299;

    public static int teams_button_join = 2131231300;

    public static int teams_redeem1 = 2131231301;

    public static int teams_redeem1_gray = 2131231302;

    public static int teams_redeem2 = 2131231303;

    public static int teams_redeem3 = 2131231304;

    private drawable() {
    }
  }

  /**
   * Plural ids are resolved with a count, so teams_members_count needs a quantity argument rather
   * than a plain string lookup.
   */
  public static final class plurals {
    public static int teams_members_count = 2131689487;

    private plurals() {
    }
  }

  /**
   * String ids. Ids increase with name order, and teams_to_my_team skips one value past
   * teams_stay, so no field may be assumed to sit at a fixed offset from another.
   */
  public static final class string {
    public static int teams_code_copied = 2131822375;

    public static int teams_new_team_avatar = 2131822376;

    public static int teams_new_team_title = 2131822377;

    public static int teams_title = 2131821354;

    public static int teams_add_avatar = 2131821289;

    public static int teams_add_members = 2131821290;

    public static int teams_apply = 2131821291;

    public static int teams_cancel = 2131821292;

    public static int teams_change_avatar = 2131821293;

    public static int teams_changes_saved = 2131821294;

    public static int teams_choose_avatar = 2131821295;

    public static int teams_close = 2131821296;

    public static int teams_code_copy = 2131821297;

    public static int teams_code_success_copy = 2131821298;

    public static int teams_create_team_button = 2131821299;

    public static int teams_create_team_description = 2131821300;

    public static int teams_delete = 2131821301;

    public static int teams_delete_member_subtitle = 2131821302;

    public static int teams_delete_member_title = 2131821303;

    public static int teams_deleted_by_admin = 2131821304;

    public static int teams_deleted_by_admin_subtitle = 2131821305;

    public static int teams_demo_push_subtitle = 2131821306;

    public static int teams_demo_push_title = 2131821307;

    public static int teams_demo_team_subtitle = 2131821308;

    public static int teams_demo_team_title = 2131821309;

    public static int teams_edit_button = 2131821310;

    public static int teams_edit_title = 2131821311;

    public static int teams_i_want_team = 2131821312;

    public static int teams_join_code_enter = 2131821313;

    public static int teams_join_subtitle = 2131821314;

    public static int teams_join_success_subtitle = 2131821315;

    public static int teams_join_success_title = 2131821316;

    public static int teams_join_team_button = 2131821317;

    public static int teams_join_team_description = 2131821318;

    public static int teams_join_title = 2131821319;

    public static int teams_leave = 2131821320;

    public static int teams_leave_button = 2131821321;

    public static int teams_leave_subtitle = 2131821322;

    public static int teams_leave_success = 2131821323;

    public static int teams_leave_title = 2131821324;

    public static int teams_member_deleted_subtitle = 2131821325;

    public static int teams_member_deleted_title = 2131821326;

    public static int teams_new_team = 2131821327;

    public static int teams_new_team_button = 2131821328;

    public static int teams_new_team_hint = 2131821329;

    public static int teams_no_teams_sub1 = 2131821330;

    public static int teams_no_teams_sub2 = 2131821331;

    public static int teams_no_teams_title = 2131821332;

    public static int teams_not_trained_yet = 2131821333;

    public static int teams_points_count = 2131821334;

    public static int teams_push_not_sent = 2131821335;

    public static int teams_push_sent = 2131821336;

    public static int teams_push_settings_saved = 2131821337;

    public static int teams_rating_pos = 2131821338;

    public static int teams_redeem_code_title1 = 2131821339;

    public static int teams_redeem_code_title3 = 2131821340;

    public static int teams_redeem_subtitle1 = 2131821341;

    public static int teams_redeem_subtitle2 = 2131821342;

    public static int teams_redeem_subtitle3 = 2131821343;

    public static int teams_redeem_subtitle4 = 2131821344;

    public static int teams_redeem_title1 = 2131821345;

    public static int teams_redeem_title2 = 2131821346;

    public static int teams_redeem_title3 = 2131821347;

    public static int teams_save = 2131821348;

    public static int teams_send = 2131821349;

    public static int teams_send_push_subtitle = 2131821350;

    public static int teams_send_push_title = 2131821351;

    public static int teams_share_invite_code = 2131821352;

    public static int teams_stay = 2131821353;

    public static int teams_to_my_team = 2131821355;

    public static int teams_top_title = 2131821356;

    public static int teams_trained = 2131821357;

    public static int teams_update_invite_code = 2131821358;

    public static int teams_which_team = 2131821359;

    private string() {
    }
  }
}
