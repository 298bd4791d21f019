package ru.bradenix.trainer.app;

/**
 * Resource ID constants grouped by resource type; the private constructors block instantiation.
 */
public final class R {
  private R() {
  }

  /**
   * Preview images for the streak and train-days widgets.
   */
  public static final class drawable {
    public static int streak_large_widget_preview = 2131231255;

    public static int streak_widget_preview = 2131231256;

    public static int train_days_widget_preview = 2131231318;

    public static int train_days_widget_preview2 = 2131231319;

    public static int train_days_widget_preview3 = 2131231320;

    public static int train_days_widget_preview4 = 2131231321;

    public static int train_days_widget_preview5 = 2131231322;

    public static int train_days_widget_preview6 = 2131231323;

    private drawable() {
    }
  }

  /**
   * String resource IDs for the app name, the tab labels, widget descriptions and service keys.
   */
  public static final class string {
    public static int app_name = 2131820581;

    public static int bottom_navigation_tab_chat = 2131820624;

    public static int bottom_navigation_tab_courses = 2131820625;

    public static int bottom_navigation_tab_lessons = 2131820626;

    public static int bottom_navigation_tab_main = 2131820627;

    public static int bottom_navigation_tab_profile = 2131820628;

    public static int bottom_navigation_tab_schedule = 2131820629;

    public static int gcm_defaultSenderId = 2131820733;

    public static int google_api_key = 2131820739;

    public static int google_app_id = 2131820740;

    public static int google_crash_reporting_api_key = 2131820741;

    public static int google_storage_bucket = 2131820742;

    public static int project_id = 2131821071;

    public static int streak_widget_description = 2131821177;

    public static int train_days_widget_description = 2131821376;

    public static int yandex_metrica_api_key = 2131821522;

    private string() {
    }
  }

  /**
   * XML resource IDs for defaults, data-extraction rules, file paths and the widget info files.
   */
  public static final class xml {
    public static int ab_defaults = 2132017152;

    public static int data_extraction_rules = 2132017153;

    public static int file_paths = 2132017154;

    public static int streak_large_widget_info = 2132017156;

    public static int streak_widget_info = 2132017157;

    public static int train_days_widget_info = 2132017158;

    public static int train_days_widget_info2 = 2132017159;

    public static int train_days_widget_info3 = 2132017160;

    public static int train_days_widget_info4 = 2132017161;

    public static int train_days_widget_info5 = 2132017162;

    public static int train_days_widget_info6 = 2132017163;

    private xml() {
    }
  }
}
