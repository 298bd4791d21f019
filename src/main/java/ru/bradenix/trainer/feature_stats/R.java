package ru.bradenix.trainer.feature_stats;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_error = 2131232544;

    public static int ic_not_full_correct = 2131232545;

    public static int ic_tick = 2131232546;

    public static int demo_stats_phone = 2131230899;

    public static int named_app_logo = 2131231150;

    public static int stats_no_last_trains = 2131231243;

    public static int stats_placeholder = 2131231244;

    public static int widget_bg1 = 2131231359;

    public static int widget_bg1s = 2131231360;

    public static int widget_bg2 = 2131231361;

    public static int widget_bg2s = 2131231362;

    public static int widget_bg3 = 2131231363;

    public static int widget_bg3s = 2131231364;

    private drawable() {
    }
  }

  public static final class plurals {
    public static int stats_strike_days = 2131689480;

    public static int stats_tasks = 2131689481;

    private plurals() {
    }
  }

  public static final class string {
    public static int calendar_legend_subtitle = 2131822368;

    public static int calendar_legend_title = 2131822369;

    public static int stats_detailed_summary_title_questions = 2131822370;

    public static int stats_tasks_by_subject_list = 2131822371;

    public static int training_answer_correct = 2131822372;

    public static int training_answer_semic = 2131822373;

    public static int training_answer_wrong = 2131822374;

    public static int calendar_hint_subtitle = 2131820630;

    public static int calendar_hint_title = 2131820631;

    public static int calendar_train_days = 2131820632;

    public static int calendar_train_days_of = 2131820633;

    public static int calendar_train_days_preview = 2131820634;

    public static int calendar_trained_tasks_correct = 2131820635;

    public static int calendar_trained_tasks_count = 2131820636;

    public static int calendar_trained_tasks_incorrect = 2131820637;

    public static int calendar_trained_tasks_semicorrect = 2131820638;

    public static int calendar_trained_tasks_title = 2131820639;

    public static int rating_title = 2131821089;

    public static int stats_auth_to_strike = 2131821120;

    public static int stats_authorize = 2131821121;

    public static int stats_authorize_subtitle = 2131821122;

    public static int stats_authorize_title = 2131821123;

    public static int stats_calendar_loading = 2131821124;

    public static int stats_correct_title = 2131821125;

    public static int stats_demo_detailed_student_subtitle = 2131821126;

    public static int stats_demo_student_subtitle = 2131821127;

    public static int stats_demo_student_subtitle2 = 2131821128;

    public static int stats_demo_student_title = 2131821129;

    public static int stats_demo_subtitle1 = 2131821130;

    public static int stats_demo_subtitle2 = 2131821131;

    public static int stats_demo_team_subtitle = 2131821132;

    public static int stats_demo_team_title = 2131821133;

    public static int stats_demo_title = 2131821134;

    public static int stats_demo_top_title = 2131821135;

    public static int stats_detailed_subjects_activity = 2131821136;

    public static int stats_hint_detailed_subtitle = 2131821137;

    public static int stats_hint_subtitle = 2131821138;

    public static int stats_hint_subtitle2 = 2131821139;

    public static int stats_hint_title = 2131821140;

    public static int stats_how_will_look = 2131821141;

    public static int stats_incorrect_title = 2131821142;

    public static int stats_kim_value = 2131821143;

    public static int stats_last_trained = 2131821144;

    public static int stats_last_trains = 2131821145;

    public static int stats_my_trains = 2131821146;

    public static int stats_not_trained_yet = 2131821147;

    public static int stats_percent_title = 2131821148;

    public static int stats_preformance = 2131821149;

    public static int stats_push_not_sent = 2131821150;

    public static int stats_push_sent = 2131821151;

    public static int stats_semicorrect_title = 2131821152;

    public static int stats_send = 2131821153;

    public static int stats_send_push = 2131821154;

    public static int stats_sign_in_button = 2131821155;

    public static int stats_sign_in_button_demo = 2131821156;

    public static int stats_sing_in_title = 2131821157;

    public static int stats_solve = 2131821158;

    public static int stats_solved_of_card_title = 2131821159;

    public static int stats_start_train = 2131821160;

    public static int stats_strike_go_hundred = 2131821161;

    public static int stats_subjects_activity = 2131821162;

    public static int stats_subjects_loading = 2131821163;

    public static int stats_tasks_solved = 2131821164;

    public static int stats_team_title = 2131821165;

    public static int stats_teams_hint_subtitle = 2131821166;

    public static int stats_teams_hint_subtitle2 = 2131821167;

    public static int stats_teams_hint_title = 2131821168;

    public static int stats_teams_points_count = 2131821169;

    public static int stats_teams_rating_pos = 2131821170;

    public static int stats_title = 2131821171;

    public static int teams_title = 2131821354;

    private string() {
    }
  }
}
