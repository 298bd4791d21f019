package ru.bradenix.trainer.feature_onboarding;

/** @noinspection all*/
public final class R {

    public static final class drawable {

        public static int onboarding_1 = 0x7f0801c2;

        public static int onboarding_2 = 0x7f0801c3;

        public static int onboarding_3 = 0x7f0801c4;

        public static int onboarding_bg = 0x7f0801c5;

        public static int onboarding_bot_activation = 0x7f0801c6;

        public static int onboarding_last_header = 0x7f0801c7;

        public static int onboarding_logo = 0x7f0801c8;

        public static int onboarding_step3_full = 0x7f0801c9;

        public static int onboarding_woman = 0x7f0801ca;

        private drawable() {
        }
    }

    public static final class string {

        public static int ask_pixie = 0x7f110026;

        public static int enter_by_phone = 0x7f11009e;

        public static int enter_through_vk = 0x7f1100a0;

        public static int goback_tg_bot = 0x7f1100c2;

        public static int meet_pixie = 0x7f11015d;

        public static int meet_pixie_sub = 0x7f11015e;

        public static int notification_allow = 0x7f110194;

        public static int notification_later = 0x7f110195;

        public static int notification_req_subtitle = 0x7f110196;

        public static int notification_req_title = 0x7f110197;

        public static int oboarding_auth_phone = 0x7f11019a;

        public static int oboarding_choose_bot = 0x7f11019b;

        public static int oboarding_have_acc = 0x7f11019c;

        public static int oboarding_no_auth = 0x7f11019d;

        public static int onboarding_activate_step1 = 0x7f11019e;

        public static int onboarding_activate_step2 = 0x7f11019f;

        public static int onboarding_bot_not_sending = 0x7f1101a0;

        public static int onboarding_bot_not_sending_part1 = 0x7f1101a1;

        public static int onboarding_bot_not_sending_part2 = 0x7f1101a2;

        public static int onboarding_bot_not_sending_title = 0x7f1101a3;

        public static int onboarding_chip1 = 0x7f1101a4;

        public static int onboarding_chip2 = 0x7f1101a5;

        public static int onboarding_chip3 = 0x7f1101a6;

        public static int onboarding_chip4 = 0x7f1101a7;

        public static int onboarding_continue = 0x7f1101a8;

        public static int onboarding_enter_code = 0x7f1101a9;

        public static int onboarding_enter_code_description = 0x7f1101aa;

        public static int onboarding_enter_code_error = 0x7f1101ab;

        public static int onboarding_enter_through = 0x7f1101ac;

        public static int onboarding_hint = 0x7f1101ad;

        public static int onboarding_navigation_community = 0x7f1101ae;

        public static int onboarding_navigation_home = 0x7f1101af;

        public static int onboarding_or = 0x7f1101b0;

        public static int onboarding_primary_button_text = 0x7f1101b1;

        public static int onboarding_skip_hints = 0x7f1101b2;

        public static int onboarding_start = 0x7f1101b3;

        public static int onboarding_step1_subtitle = 0x7f1101b4;

        public static int onboarding_step1_title = 0x7f1101b5;

        public static int onboarding_step2_subtitle = 0x7f1101b6;

        public static int onboarding_step2_title = 0x7f1101b7;

        public static int onboarding_step3_subtitle = 0x7f1101b8;

        public static int onboarding_step3_title = 0x7f1101b9;

        public static int onboarding_subtitle = 0x7f1101ba;

        public static int onboarding_title = 0x7f1101bb;

        public static int skip_onboarding = 0x7f110239;

        public static int start_onboarding = 0x7f11023a;

        public static int start_tg_bot = 0x7f11023b;

        public static int start_vk_bot = 0x7f11023c;

        private string() {
        }
    }

    private R() {
    }
}
