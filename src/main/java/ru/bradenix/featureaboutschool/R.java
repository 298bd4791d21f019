package ru.bradenix.featureaboutschool;

/**
 * Private constructors keep this class and its nested holders from being instantiated; they exist
 * only for their static fields.
 */
public final class R {
    private R() {
    }

    /**
     * This class holds string resource ids. The fields are static but not final, so they are not
     * compile-time constants: they cannot label switch cases and can be reassigned at runtime.
     */
    public static final class string {
        private string() {
        }

        /**
         * In both blocks the values rise with the alphabetical order of the names. Refer to the
         * fields rather than copying their numbers, because a reassignment would not reach copied
         * numbers.
         */
        public static int about_copy = 2131820571;
        public static int about_has_premium = 2131820572;
        public static int about_no_premium = 2131820573;
        public static int hello_subtitle = 2131820746;
        public static int hello_title = 2131820747;
        public static int know_more = 2131820770;
        public static int teachers_by_subjects = 2131821288;
        public static int web_version_button_open = 2131821516;
        public static int web_version_subtitle = 2131821517;
        public static int web_version_title = 2131821518;
        public static int what_else = 2131821521;
    }

    /**
     * This class holds drawable resource ids and follows the same non-final, static-only rules as
     * the string holder.
     */
    public static final class drawable {
        private drawable() {
        }

        public static int about_notebook = 2131230834;
        public static int about_school_1 = 2131230835;
        public static int about_schoold_top_header = 2131230836;
        public static int about_schoold_top_text = 2131230837;
        public static int about_tutor_banner = 2131230838;
        public static int biology_about_text = 2131230856;
        public static int biology_header = 2131230857;
        public static int biology_tile = 2131230858;
        public static int chemistry_about_text = 2131230870;
        public static int chemistry_header = 2131230871;
        public static int chemistry_tile = 2131230872;
        public static int classes_1 = 2131230873;
        public static int community_1 = 2131230893;
        public static int curators_and_tutors_1 = 2131230897;
        public static int eng_lang_about_text = 2131230901;
        public static int eng_lang_header = 2131230902;
        public static int eng_lang_tile = 2131230903;
        public static int english_first = 2131230905;
        public static int geography_about_text = 2131230913;
        public static int geography_header = 2131230914;
        public static int geography_tile = 2131230915;
        public static int history_about_text = 2131230949;
        public static int history_header = 2131230950;
        public static int history_tile = 2131230951;
        public static int homework_1 = 2131230952;
        public static int ic_volume_off = 2131231070;
        public static int ic_volume_on = 2131231071;
        public static int informatics_about_text = 2131231081;
        public static int informatics_first = 2131231082;
        public static int informatics_header = 2131231083;
        public static int informatics_tile = 2131231084;
        public static int literature_about_text = 2131231120;
        public static int literature_first = 2131231121;
        public static int literature_header = 2131231122;
        public static int literature_tile = 2131231123;
        public static int maths_about_text = 2131231129;
        public static int maths_first = 2131231130;
        public static int maths_header = 2131231131;
        public static int maths_tile = 2131231132;
        /**
         * The values option0 to option8 are consecutive, so option0 + i equals option i for i from
         * 0 to 8. For example, 2131231180 + 3 = 2131231183, which is option3.
         */
        public static int option0 = 2131231180;
        public static int option1 = 2131231181;
        public static int option2 = 2131231182;
        public static int option3 = 2131231183;
        public static int option4 = 2131231184;
        public static int option5 = 2131231185;
        public static int option6 = 2131231186;
        public static int option7 = 2131231187;
        public static int option8 = 2131231188;
        /**
         * These values are also consecutive: option_header0 + 8 = 2131231189 + 8 = 2131231197,
         * which is option_header8.
         */
        public static int option_header0 = 2131231189;
        public static int option_header1 = 2131231190;
        public static int option_header2 = 2131231191;
        public static int option_header3 = 2131231192;
        public static int option_header4 = 2131231193;
        public static int option_header5 = 2131231194;
        public static int option_header6 = 2131231195;
        public static int option_header7 = 2131231196;
        public static int option_header8 = 2131231197;
        /**
         * These values are also consecutive: option_text0 + 5 = 2131231198 + 5 = 2131231203, which
         * is option_text5.
         */
        public static int option_text0 = 2131231198;
        public static int option_text1 = 2131231199;
        public static int option_text2 = 2131231200;
        public static int option_text3 = 2131231201;
        public static int option_text4 = 2131231202;
        public static int option_text5 = 2131231203;
        public static int option_text6 = 2131231204;
        public static int option_text7 = 2131231205;
        public static int option_text8 = 2131231206;
        public static int other_teachers_tile = 2131231207;
        public static int pause_button = 2131231208;
        public static int physics_about_text = 2131231210;
        public static int physics_header = 2131231211;
        public static int physics_tile = 2131231212;
        public static int platform_1 = 2131231215;
        public static int play_button = 2131231216;
        public static int reviews_1 = 2131231226;
        public static int ru_lang_about_text = 2131231227;
        public static int ru_lang_header = 2131231228;
        public static int ru_lang_tile = 2131231229;
        public static int social_studies_about_text = 2131231236;
        public static int social_studies_first = 2131231237;
        public static int social_studies_header = 2131231238;
        public static int social_studies_tile = 2131231239;
        public static int teachers_1 = 2131231298;
        public static int timetable_1 = 2131231314;
    }
}
