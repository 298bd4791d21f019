package ru.bradenix.trainer.feature_taskselection;

/**
 * Resource ids for the task selection feature. The fixed integers must match the packaged resource
 * table.
 */
public final class R {
    private R() {}

    public static final class string {
        /**
         * The three loading ids are consecutive values: 2131820833, 2131820834, 2131820835.
         */
        public static int loading_task_numbers = 2131820833;
        public static int loading_topics = 2131820834;
        public static int loading_trials = 2131820835;
        public static int task_generate_trial = 2131821242;
        public static int task_number_custom = 2131821255;
        public static int task_picking_number_primary_button_text = 2131821256;
        public static int task_picking_number_title = 2131821257;
        public static int tasks_clear_all = 2131821272;
        public static int tasks_collapse = 2131821273;
        public static int tasks_expand = 2131821274;
        public static int tasks_mini_games = 2131821275;
        public static int tasks_probnik_history = 2131821276;
        public static int tasks_probnik_history_sub = 2131821277;
        public static int tasks_select_all = 2131821278;
        public static int tasks_selection_include_old = 2131821279;
        public static int tasks_selection_numbers = 2131821280;
        public static int tasks_selection_randomize = 2131821281;
        public static int tasks_selection_topics = 2131821282;
        public static int tasks_selection_trials = 2131821283;
        public static int tasks_selection_trials_title = 2131821284;
        public static int tasks_start_button = 2131821285;
        public static int tasks_subtitle = 2131821286;
        public static int tasks_toolbar_title = 2131821287;
        public static int train_essay_december = 2131821379;
        public static int train_essay_part = 2131821380;
        public static int train_first_part = 2131821381;
        public static int train_long_part = 2131821386;
        public static int train_second_part = 2131821398;
        public static int train_short_part = 2131821403;

        private string() {}
    }
}
