package ru.bradenix.trainer.featureroot;

/**
 * Holds resource ids for strings used by this feature. The class has a private constructor and is
 * never instantiated.
 */
public final class R {
    private R() {}

    /**
     * The fields are public, static and not final, so they are not compile-time constants. They
     * are read at run time, cannot be used as switch case labels, and can be reassigned.
     */
    public static final class string {
        /**
         * Ids are in ascending order but have gaps, for example auth_sheet_sign_up 2131820602
         * followed by autorization_sheet_title_class 2131820612. Code must not step from one id to
         * the next by adding 1.
         */
        public static int auth_done = 2131820584;
        public static int auth_enter_captcha_error = 2131820585;
        public static int auth_enter_captcha_title = 2131820586;
        public static int auth_enter_phone_title = 2131820587;
        public static int auth_finish_button_text = 2131820588;
        public static int auth_finish_subtitle = 2131820589;
        public static int auth_finish_text = 2131820590;
        public static int auth_get_code = 2131820591;
        public static int auth_name_input_hint = 2131820592;
        public static int auth_name_input_hint_variant = 2131820593;
        public static int auth_next = 2131820594;
        public static int auth_number_input_hint = 2131820595;
        public static int auth_or = 2131820596;
        public static int auth_sheet_auth = 2131820597;
        public static int auth_sheet_captha_hint = 2131820598;
        public static int auth_sheet_captha_subtitle = 2131820599;
        public static int auth_sheet_code_hint = 2131820600;
        public static int auth_sheet_sign_in = 2131820601;
        public static int auth_sheet_sign_up = 2131820602;
        public static int autorization_sheet_title_class = 2131820612;
        public static int enter_through = 2131820703;
        public static int header_sheet_button = 2131820743;
        public static int header_sheet_subtitle = 2131820744;
        public static int header_sheet_title = 2131820745;
        /**
         * n_sec is looked up by this id like any other string. Any argument formatting happens
         * where the string is used, not here.
         */
        public static int n_sec = 2131820938;
        public static int privacy_policy_center_and = 2131821008;
        public static int privacy_policy_center_end = 2131821009;
        public static int privacy_policy_center_one = 2131821011;
        public static int privacy_policy_start = 2131821013;
        public static int select = 2131821099;
        /**
         * The select_class_enter ids follow name order, not number order: 10 is 2131821100, 11 is
         * 2131821101 and 9 is 2131821102. Code should use the named field rather than work out an
         * id from the class number.
         */
        public static int select_class_enter_10 = 2131821100;
        public static int select_class_enter_11 = 2131821101;
        public static int select_class_enter_9 = 2131821102;
        public static int select_class_i_m_parent = 2131821103;
        public static int select_class_i_m_student = 2131821104;
        public static int select_class_i_m_teacher = 2131821105;
        public static int send = 2131821107;
        public static int trial_lesson_name_hint = 2131821432;
        public static int trial_lesson_sheet_button = 2131821433;
        public static int trial_lesson_sheet_button_sent = 2131821434;
        public static int trial_lesson_sheet_subject_title = 2131821435;
        public static int trial_lesson_sheet_subtitle = 2131821436;
        public static int trial_lesson_sheet_title = 2131821437;
        public static int trial_lesson_sheet_title_sent = 2131821438;
        public static int update_image = 2131821452;
        public static int welcome_sub = 2131821519;
        public static int welcome_title = 2131821520;

        /**
         * Private constructor: string is a plain container for static fields and is never
         * instantiated.
         */
        private string() {}
    }
}
