package ru.bradenix.trainer.feature_streak;

/**
 * Resource ids for the streak feature, grouped by resource type. The values are fixed integers, so
 * they must match the ids in the packaged resource table.
 */
public final class R {
    private R() {}

    public static final class drawable {
        public static int banner_streak = 2131230853;
        public static int banner_streak_gray = 2131230854;
        public static int check_circle = 0x7f0803e8;

        private drawable() {}
    }

    public static final class color {
        public static int day_light_streak_active = 0x7f0603e8;

        private color() {}
    }

    public static final class plurals {
        /**
         * A plurals id, so it is resolved together with a count and not read as a plain string.
         */
        public static int strike_days_subtitle = 2131689484;

        private plurals() {}
    }

    public static final class string {
        public static int stats_calendar_loading = 2131821124;
        public static int streak_auth_to_strike = 2131821173;
        public static int streak_authorize = 2131821174;
        public static int streak_title = 2131821175;
        public static int streak_train = 2131821176;

        private string() {}
    }
}
