package ru.bradenix.trainer.feature_minigames;

/**
 * Resource ids for the minigames feature; the values are fixed integers and must match the
 * resource table of the built app.
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {}

        /**
         * Drawable ids; these are plain mutable statics, so reassigning one changes it for every
         * reader.
         */
        public static int minigame_icon_group = 2131231139;
        public static int minigame_nouns = 2131231141;
        public static int minigame_prepri = 2131231143;
        public static int minigame_udareniya = 2131231144;
        public static int minigame_dates = 2131231136;
        public static int minigame_verbs = 2131231145;
        public static int minigame_periods = 2131231142;
        public static int minigame_definitions = 2131231137;
        public static int minigame_adjectives = 2131231134;
        public static int minigame_adverbs = 2131231135;
        public static int minigame_engothers = 2131231138;
        public static int minigame_letter = 2131231140;
    }

    /**
     * Plural resources; resolve with a quantity, not as a simple string.
     */
    public static final class plurals {
        private plurals() {}

        public static int minigame_strike_days = 2131689477;
    }

    /**
     * String ids; each value is only meaningful against the same build's resource table.
     */
    public static final class string {
        private string() {}

        public static int minigames_title = 2131820936;
        public static int minigames_stats_title = 2131820935;
        public static int minigames_stats = 0x7f1103e8;
        public static int minigames_not_yet_played = 2131820921;
        public static int minigames_all = 2131820902;
        public static int minigames_cool = 2131820910;
        public static int minigames_cool_subtitle = 2131820911;
        public static int minigames_solved_correct = 2131820933;
        public static int minigames_solved_incorrect = 2131820934;
        public static int minigames_correct = 2131820912;
        public static int minigames_incorrect = 2131820917;
        public static int minigames_next = 2131820918;
        public static int minigames_search_default = 2131820925;
        public static int minigames_play = 2131820923;
        public static int minigames_answer = 2131820906;
        public static int minigames_answer_button = 2131820907;
        public static int minigames_solve_incorrect = 2131820932;
        public static int minigames_search_text = 2131820929;
        public static int minigames_search_text_multiple = 2131820930;
        public static int minigames_search_data = 2131820924;
        public static int minigames_search_letter = 2131820926;
        public static int minigames_search_letter_text = 2131820927;
        public static int minigames_search_period = 2131820928;
        public static int minigames_search_year = 2131820931;
        public static int minigames_egetoks_title = 2131820915;
        public static int minigames_by_title = 2131820908;
        public static int minigames_no_games = 2131820919;
        public static int minigames_all_hint_no_games = 2131820904;
        public static int minigames_all_hint_variant = 2131820905;
        public static int minigames_all_hint = 2131820903;
        public static int minigame_strike_go_hundred = 2131820901;
        public static int minigames_not_found_search = 2131820920;
        public static int minigames_date_hint = 2131820913;
        public static int minigames_period_hint = 2131820922;
        public static int minigames_year_hint = 2131820937;
        public static int minigames_definitions_hint = 2131820914;
        public static int minigames_eng_hint = 2131820916;
        public static int minigames_close = 2131820909;
        public static int minigame_param_game_mode = 2131820900;
        public static int minigame_param_exclude_solved = 2131820899;
        public static int minigame_auth_to_strike = 2131820897;
        public static int minigame_authorize = 2131820898;
    }
}
