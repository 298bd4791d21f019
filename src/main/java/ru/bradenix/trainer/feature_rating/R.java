package ru.bradenix.trainer.feature_rating;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_medal_bronze = 2131231013;

    public static int ic_medal_gold = 2131231014;

    public static int ic_medal_silver = 2131231015;

    private drawable() {
    }
  }

  public static final class string {
    public static int rating_all = 2131821076;

    public static int rating_authorize = 2131821077;

    public static int rating_demo_hint_subtitle = 2131821078;

    public static int rating_demo_hint_subtitle2 = 2131821079;

    public static int rating_demo_hint_title = 2131821080;

    public static int rating_hint_subtitle = 2131821081;

    public static int rating_hint_subtitle_teams = 2131821082;

    public static int rating_hint_subtitle_teams2 = 2131821083;

    public static int rating_hint_title = 2131821084;

    public static int rating_month = 2131821085;

    public static int rating_placeholder_all = 2131821086;

    public static int rating_placeholder_month = 2131821087;

    public static int rating_placeholder_week = 2131821088;

    public static int rating_title = 2131821089;

    public static int rating_title_teams = 2131821090;

    public static int rating_week = 2131821091;

    private string() {
    }
  }
}
