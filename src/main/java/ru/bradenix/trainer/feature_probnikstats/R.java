package ru.bradenix.trainer.feature_probnikstats;

/** @noinspection all*/
public final class R {

    public static final class plurals {

        public static int probnik_stats_probnik_points = 0x7f0f0006;

        public static int probnik_stats_probniks = 0x7f0f0007;

        private plurals() {
        }
    }

    public static final class string {

        public static int probnik_stats_best = 0x7f1101d7;

        public static int probnik_stats_best_probnik = 0x7f1101d8;

        public static int probnik_stats_demo_probniks_subtitle = 0x7f1101d9;

        public static int probnik_stats_demo_probniks_subtitle1 = 0x7f1101da;

        public static int probnik_stats_demo_student_title = 0x7f1101db;

        public static int probnik_stats_no_probniks = 0x7f1101dc;

        public static int probnik_stats_probniks = 0x7f1101dd;

        public static int probnik_stats_probniks_history = 0x7f1101de;

        public static int probnik_stats_sign_in_button = 0x7f1101df;

        public static int probnik_stats_sign_in_button_demo = 0x7f1101e0;

        public static int probnik_stats_solve = 0x7f1101e1;

        public static int probnik_stats_solve_first = 0x7f1101e2;

        public static int probnik_stats_solved = 0x7f1101e3;

        private string() {
        }
    }

    private R() {
    }
}
