package ru.bradenix.trainer.core_ui;

/**
 * Holds integer handles for the module's UI resources, grouped by resource kind, one nested class
 * per kind. Each value must match the id the packaged resource table gives that entry, or lookups
 * return the wrong resource or fail.
 */
public final class R {
    /**
     * A private constructor keeps this pure namespace from being instantiated; the same pattern
     * repeats in every nested class.
     */
    private R() {}

    /**
     * Each nested class is named after an Android resource type in lowercase, so call sites read
     * as R.array.month_names, mirroring the platform's own naming.
     */
    public static final class array {
        /**
         * The fields are static but not final, so they are not compile-time constants. Callers
         * read them at run time instead of having the value copied in when they are compiled, and
         * they cannot be used as switch case labels.
         */
        public static int month_names = 2130903040;

        private array() {}
    }

    /**
     * Within each kind, ids rise in step with the alphabetical order of the names, and gaps appear
     * where entries belong to other modules. Adding, removing or renaming an entry means the
     * values must be regenerated, not edited by hand.
     */
    public static final class color {
        /**
         * Several names here, such as biology, history and maths, also appear under drawable. The
         * two fields are separate ids in separate namespaces, so a color id cannot be passed where
         * a drawable id is expected.
         */
        public static int base_light = 2131099681;
        public static int biology = 2131099682;
        public static int black = 2131099683;
        /**
         * A numeric suffix on a color name, as in black_10 or white_80, is only part of the name.
         * The actual color value lives in the resource, not in this class.
         */
        public static int black_10 = 2131099684;
        public static int black_30 = 2131099685;
        public static int black_50 = 2131099686;
        public static int black_80 = 2131099687;
        public static int blue = 2131099688;
        public static int blue_500 = 2131099689;
        public static int cardStroke = 2131099704;
        public static int chemistry = 2131099705;
        public static int colorAccent = 2131099706;
        public static int colorBackground = 2131099707;
        public static int colorBackground_80 = 2131099708;
        public static int colorBlur = 2131099709;
        public static int colorCard = 2131099710;
        public static int colorDialog = 2131099711;
        public static int colorDivider = 2131099712;
        public static int colorGreyCard = 2131099713;
        public static int colorIconPrimary = 2131099714;
        public static int colorIconSecondary = 2131099715;
        public static int colorNavigationBar = 2131099716;
        public static int colorOnBackground = 2131099717;
        public static int colorOutlineVariant = 2131099718;
        public static int colorPrimary = 2131099719;
        public static int colorPrimaryDark = 2131099720;
        public static int colorRipple = 2131099721;
        public static int colorRippleInverse = 2131099722;
        public static int colorSectionButton = 2131099723;
        public static int colorShimmer = 2131099724;
        public static int colorStatusBar = 2131099725;
        public static int colorTextAccent = 2131099726;
        public static int colorTextInverse = 2131099727;
        public static int colorTextPrimary = 2131099728;
        public static int colorTextSecondary = 2131099729;
        public static int colorToolbar = 2131099730;
        public static int dark_blue = 2131099742;
        public static int disabled = 2131099747;
        public static int disabled_100 = 2131099748;
        public static int disabled_200 = 2131099749;
        public static int english = 2131099750;
        public static int error = 2131099751;
        public static int geography = 2131099756;
        public static int gray = 2131099797;
        public static int gray_100 = 2131099798;
        public static int gray_1000 = 2131099799;
        public static int gray_200 = 2131099800;
        public static int gray_400 = 2131099801;
        public static int gray_600 = 2131099802;
        public static int gray_800 = 2131099803;
        public static int green_20 = 2131099804;
        public static int history = 2131099807;
        public static int ic_launcher_background = 2131099808;
        public static int info = 2131099809;
        public static int informatics = 2131099810;
        public static int literature = 2131099811;
        public static int maths = 2131099824;
        public static int physics = 2131099827;
        public static int primary_main = 2131099831;
        public static int primary_tint_300 = 2131099838;
        public static int red_100 = 2131099839;
        public static int red_200 = 2131099840;
        public static int russian = 2131099843;
        public static int secondary = 2131099844;
        public static int secondary_60 = 2131099845;
        public static int secondary_80 = 2131099846;
        public static int society = 2131099851;
        public static int success = 2131099852;
        public static int transparent = 2131099861;
        public static int violet = 2131099864;
        public static int white = 2131099880;
        public static int white_20 = 2131099881;
        public static int white_50 = 2131099882;
        public static int white_60 = 2131099883;
        public static int white_80 = 2131099884;
        public static int white_90 = 2131099885;
        public static int yellow = 2131099886;
        public static int yellow_20 = 2131099887;

        private color() {}
    }

    /**
     * Drawable names that differ only by a prefix, such as banner_, teacher_, teacher_card_ and
     * teacher_tg_, each have their own id. Code that builds a name from a subject must resolve it
     * through resources, because these fields cannot be looked up by string.
     */
    public static final class drawable {
        public static int ic_arrow_down = 2131232512;
        public static int icon_comment = 2131232513;
        public static int icon_like = 2131232514;
        public static int icon_like_selected = 2131232515;
        public static int icon_share = 2131232516;
        public static int avatar = 2131230839;
        public static int background_20 = 2131230840;
        public static int banner_biology = 2131230842;
        public static int banner_chemistry = 2131230843;
        public static int banner_english = 2131230844;
        public static int banner_geography = 2131230845;
        public static int banner_history = 2131230846;
        public static int banner_informatics = 2131230847;
        public static int banner_literature = 2131230848;
        public static int banner_math = 2131230849;
        public static int banner_physics = 2131230850;
        public static int banner_russian = 2131230851;
        public static int banner_society = 2131230852;
        public static int biology = 2131230855;
        public static int books = 2131230859;
        public static int checklist_gift_header = 2131230868;
        public static int chemistry = 2131230869;
        public static int contact = 2131230896;
        public static int demo_push_preview = 2131230898;
        public static int done_circle = 2131230900;
        public static int english = 2131230904;
        public static int fire_large = 2131230906;
        public static int fire_large_gray = 2131230907;
        public static int free_lesson_sent_banner = 2131230908;
        public static int frosted_header = 2131230909;
        public static int fullscreen_sale_header = 2131230910;
        public static int fullscreen_sale_text = 2131230911;
        public static int geography = 2131230912;
        public static int heart_letter = 2131230947;
        public static int history = 2131230948;
        public static int ic_arrow_forward_ios = 2131230954;
        public static int ic_bell = 2131230955;
        public static int ic_biology = 2131230956;
        public static int ic_book = 2131230957;
        public static int ic_bookmark = 2131230958;
        public static int ic_bookmark_filled = 2131230959;
        public static int ic_calendar = 2131230960;
        public static int ic_calendar_filled = 2131230961;
        public static int ic_camera = 2131230968;
        public static int ic_charg = 2131230969;
        public static int ic_chat = 2131230970;
        public static int ic_chemistry = 2131230971;
        public static int ic_clock = 2131230972;
        public static int ic_close = 2131230973;
        public static int ic_community = 2131230974;
        public static int ic_community_filled = 2131230975;
        public static int ic_completed = 2131230976;
        public static int ic_copy = 2131230977;
        public static int ic_cources = 2131230978;
        public static int ic_delete = 2131230979;
        public static int ic_design = 2131230980;
        public static int ic_docx = 2131230981;
        public static int ic_done = 2131230982;
        public static int ic_done_green = 2131230983;
        public static int ic_download = 2131230984;
        public static int ic_edit = 2131230985;
        public static int ic_edit_filled = 2131230986;
        public static int ic_empty = 2131230987;
        public static int ic_english = 2131230988;
        public static int ic_file = 2131230989;
        public static int ic_filter = 2131230990;
        public static int ic_fire = 2131230991;
        public static int ic_fire_gray = 2131230992;
        public static int ic_geography = 2131230993;
        public static int ic_globe = 2131230994;
        public static int ic_heart = 2131230996;
        public static int ic_heart_filled = 2131230997;
        public static int ic_history = 2131230998;
        public static int ic_home = 2131230999;
        public static int ic_home_filled = 2131231000;
        public static int ic_image = 2131231001;
        public static int ic_infinity = 2131231002;
        public static int ic_info = 2131231003;
        public static int ic_info_2 = 2131231004;
        public static int ic_informatics = 2131231005;
        public static int ic_invisible = 2131231006;
        public static int ic_launcher_foreground = 2131231007;
        public static int ic_link = 2131231008;
        public static int ic_literature = 2131231009;
        public static int ic_lock = 2131231010;
        public static int ic_logout = 2131231011;
        public static int ic_maths = 2131231012;
        public static int ic_message = 2131231016;
        public static int ic_move = 2131231017;
        public static int ic_new = 2131231018;
        public static int ic_no_bookmarks = 2131231019;
        public static int ic_no_content = 2131231020;
        public static int ic_notebook = 2131231021;
        public static int ic_people = 2131231022;
        public static int ic_people_colored = 2131231023;
        public static int ic_people_filled = 2131231024;
        public static int ic_person = 2131231025;
        public static int ic_phone = 2131231026;
        public static int ic_physics = 2131231027;
        public static int ic_picture = 2131231028;
        public static int ic_play = 2131231029;
        public static int ic_play_filled = 2131231030;
        public static int ic_play_outlined = 2131231031;
        public static int ic_polygon = 2131231032;
        public static int ic_present = 2131231033;
        public static int ic_present_outline = 2131231034;
        public static int ic_profile = 2131231035;
        public static int ic_psychology = 2131231036;
        public static int ic_push_icon = 2131231037;
        public static int ic_radio_button_checked = 2131231038;
        public static int ic_radio_button_unchecked = 2131231039;
        public static int ic_rating = 2131231040;
        public static int ic_repeat = 2131231041;
        public static int ic_report = 2131231042;
        public static int ic_russian = 2131231043;
        public static int ic_schedule = 2131231044;
        public static int ic_search = 2131231045;
        public static int ic_send_filled = 2131231046;
        public static int ic_settings = 2131231047;
        public static int ic_share = 2131231048;
        public static int ic_society = 2131231049;
        public static int ic_star_colored = 2131231050;
        public static int ic_stats = 2131231051;
        public static int ic_stats_filled = 2131231052;
        public static int ic_study = 2131231053;
        public static int ic_study_filled = 2131231054;
        public static int ic_support_contact = 2131231055;
        public static int ic_tasks = 2131231056;
        public static int ic_tasks_bold = 2131231057;
        public static int ic_tasks_incorrect = 2131231058;
        public static int ic_tasks_partial = 2131231059;
        public static int ic_tg = 2131231060;
        public static int ic_tg_variant = 2131231061;
        public static int ic_time = 2131231062;
        public static int ic_train = 2131231063;
        public static int ic_up = 2131231064;
        public static int ic_video = 2131231065;
        public static int ic_video_filled = 2131231066;
        public static int ic_visible = 2131231067;
        public static int ic_vk = 2131231068;
        public static int ic_vk_variant = 2131231069;
        public static int ic_youtube = 2131231072;
        public static int ic_zap = 2131231073;
        public static int ic_zap_colored = 2131231074;
        public static int ic_zap_filled = 2131231075;
        public static int image_placeholder = 2131231077;
        public static int img = 2131231078;
        public static int img_1 = 2131231079;
        public static int informatics = 2131231080;
        public static int literature = 2131231119;
        public static int logo_auth = 2131231124;
        public static int main_banner = 2131231126;
        public static int main_banner_new = 2131231127;
        public static int maths = 2131231128;
        public static int mini_games_icon = 2131231133;
        public static int mockup_1 = 2131231146;
        public static int mockup_2 = 2131231147;
        public static int mockup_3 = 2131231148;
        public static int move = 2131231149;
        public static int new_badge = 2131231152;
        public static int nice = 2131231153;
        public static int notification_request_image = 2131231163;
        public static int nsh_badge = 2131231168;
        public static int nsh_sheet_header = 2131231169;
        public static int opros_form = 2131231179;
        public static int physics = 2131231209;
        public static int pink_bg = 2131231213;
        public static int pixie_avatar = 2131231214;
        public static int profile_maths = 2131231224;
        public static int push_preview = 2131231225;
        public static int russian = 2131231230;
        public static int snackbar_failure = 2131231234;
        public static int snackbar_success = 2131231235;
        public static int society = 2131231240;
        public static int star_trimmed = 2131231241;
        public static int stats_banner = 2131231242;
        public static int support_button = 2131231259;
        public static int tag_4days = 2131231260;
        public static int tag_free = 2131231262;
        public static int teacher_biology = 2131231265;
        public static int teacher_card_biology = 2131231266;
        public static int teacher_card_chemistry = 2131231267;
        public static int teacher_card_english = 2131231268;
        public static int teacher_card_geography = 2131231269;
        public static int teacher_card_history = 2131231270;
        public static int teacher_card_informatics = 2131231271;
        public static int teacher_card_literature = 2131231272;
        public static int teacher_card_maths = 2131231273;
        public static int teacher_card_physics = 2131231274;
        public static int teacher_card_russian = 2131231275;
        public static int teacher_card_society = 2131231276;
        public static int teacher_chemistry = 2131231277;
        public static int teacher_english = 2131231278;
        public static int teacher_geography = 2131231279;
        public static int teacher_history = 2131231280;
        public static int teacher_informatics = 2131231281;
        public static int teacher_literature = 2131231282;
        public static int teacher_maths = 2131231283;
        public static int teacher_physics = 2131231284;
        public static int teacher_russian = 2131231285;
        public static int teacher_society = 2131231286;
        public static int teacher_tg_biology = 2131231287;
        public static int teacher_tg_chemistry = 2131231288;
        public static int teacher_tg_english = 2131231289;
        public static int teacher_tg_geography = 2131231290;
        public static int teacher_tg_history = 2131231291;
        public static int teacher_tg_informatics = 2131231292;
        public static int teacher_tg_literature = 2131231293;
        public static int teacher_tg_maths = 2131231294;
        public static int teacher_tg_physics = 2131231295;
        public static int teacher_tg_russian = 2131231296;
        public static int teacher_tg_society = 2131231297;
        public static int tg_banner = 2131231306;
        public static int tg_banner4 = 2131231307;
        public static int tg_banner_small = 2131231308;
        public static int tg_banner_variant = 2131231309;
        public static int thumbs_up = 2131231312;
        public static int thumbs_up_filled = 2131231313;
        public static int train_banner = 2131231317;
        public static int train_demo_lesson_steps = 2131231324;
        public static int trial_banner_pink = 2131231336;
        public static int trial_step1 = 2131231337;
        public static int trial_step2 = 2131231338;
        public static int trial_step3 = 2131231339;
        public static int trial_step4 = 2131231340;
        public static int web_banner = 2131231353;
        public static int web_banner_header = 2131231354;
        public static int web_banner_train = 2131231355;
        public static int zap = 2131231366;
        public static int zap_trimmed = 2131231367;

        private drawable() {}
    }

    /**
     * Font ids name bundled font resources and are meant to be resolved through the platform's
     * font loading, not used as typeface objects directly.
     */
    public static final class font {
        public static int inter_bold = 2131296256;
        public static int inter_light = 2131296257;
        public static int inter_medium = 2131296258;
        public static int inter_regular = 2131296259;
        public static int inter_semibold = 2131296260;

        private font() {}
    }

    /**
     * Launcher icons sit under mipmap instead of drawable, so their ids come from a different type
     * range than the drawables above.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {}
    }

    /**
     * Plural ids must be resolved with a quantity, so the platform can pick the grammatical form
     * for the count. The separate string strike_days_zero suggests a count of zero is shown
     * through its own string instead.
     */
    public static final class plurals {
        public static int egetok_show_answers = 2131689472;
        public static int strike_days_main = 2131689483;
        public static int strike_days_train = 2131689485;

        private plurals() {}
    }

    /**
     * String ids stand for localized text, and the platform resolves them for the current locale.
     * Entries whose names end in _variant or a step number are independent strings, not formatted
     * versions of one another.
     */
    public static final class string {
        public static int egetok_share = 2131822336;
        public static int egetok_study_link = 2131822337;
        public static int str_more = 2131822338;
        public static int banner_button_text = 2131820616;
        public static int banner_title = 2131820620;
        public static int checklist_gift_button = 2131820653;
        public static int checklist_gift_subtitle = 2131820654;
        public static int checklist_gift_title = 2131820655;
        public static int choose_subjects = 2131820656;
        public static int configure_push = 2131820677;
        /**
         * The three default_notification_channel_ entries are kept as resources so the channel's
         * id, name and description can be read from one place. Changing the id string would
         * register a new channel rather than rename the old one.
         */
        public static int default_notification_channel_description = 2131820684;
        public static int default_notification_channel_id = 2131820685;
        public static int default_notification_channel_name = 2131820686;
        public static int egetok_answer = 2131820691;
        public static int egetok_comment_hint = 2131820692;
        public static int egetok_comment_no_comments = 2131820693;
        public static int egetok_comment_title = 2131820694;
        public static int egetok_hide_answers = 2131820695;
        public static int egetok_navigation_study = 2131820696;
        public static int egetok_study_with_me = 2131820697;
        public static int egetok_subject_selection = 2131820698;
        public static int egetok_subject_selection_done = 2131820699;
        public static int egetok_task_number = 2131820700;
        public static int egetok_trial_lesson_sign = 2131820701;
        /**
         * file_provider names a string resource. Any code that reads it as a provider authority
         * depends on that resource's text matching what the manifest declares.
         */
        public static int file_provider = 2131820719;
        public static int freeze_sale = 2131820726;
        public static int freeze_sale_button = 2131820727;
        public static int freeze_sale_text1 = 2131820728;
        public static int freeze_sale_text2 = 2131820729;
        public static int full_screen_error_button = 2131820730;
        public static int full_screen_error_description = 2131820731;
        public static int full_screen_error_title = 2131820732;
        public static int get_sale = 2131820734;
        public static int homework_item_status_check_text = 2131820748;
        public static int homework_item_status_checked_text = 2131820749;
        public static int homework_item_status_continue_text = 2131820750;
        public static int homework_item_status_deadline_out_text = 2131820751;
        public static int homework_item_status_done_text = 2131820752;
        public static int homework_item_status_go_text = 2131820753;
        public static int homework_item_status_in_progress_text = 2131820754;
        public static int homework_item_status_processed_text = 2131820755;
        public static int homework_item_status_start_text = 2131820756;
        public static int homework_item_status_to_do_text = 2131820757;
        public static int join = 2131820769;
        public static int navigation_games = 2131820939;
        public static int navigation_home = 2131820940;
        public static int navigation_stats = 2131820942;
        public static int navigation_study = 2131820943;
        public static int navigation_teams = 2131820944;
        public static int navigation_video = 2131820945;
        public static int now = 2131820952;
        public static int open_site = 2131820988;
        public static int pixie_input_hint = 2131821003;
        public static int premium_chip_title = 2131821005;
        public static int privacy_policy_center_and = 2131821008;
        public static int privacy_policy_center_end = 2131821009;
        public static int privacy_policy_center_end_variant = 2131821010;
        public static int privacy_policy_center_one = 2131821011;
        public static int privacy_policy_center_one_variant = 2131821012;
        public static int privacy_policy_start = 2131821013;
        public static int privacy_policy_start_variant = 2131821014;
        public static int push_subtitle_hint = 2131821072;
        public static int push_title_hint = 2131821073;
        public static int refuse_sale = 2131821094;
        public static int save = 2131821096;
        public static int saved_tasks = 2131821097;
        public static int share = 2131821110;
        public static int show_preview = 2131821111;
        public static int sign_free_lesson_tg = 2131821112;
        public static int strike_days_zero = 2131821178;
        public static int strike_mode_description = 2131821179;
        public static int strike_mode_description_zero = 2131821180;
        public static int subtitle = 2131821217;
        public static int tg_group = 2131821361;
        public static int tg_group_subtitle = 2131821362;
        public static int title = 2131821363;
        public static int trial_header_base = 2131821429;
        public static int trial_header_no_user = 2131821430;
        public static int trial_header_no_user_sub = 2131821431;
        public static int trial_open_site = 2131821442;
        public static int trial_step = 2131821443;
        public static int trial_step1 = 2131821444;
        public static int trial_step2 = 2131821445;
        public static int trial_step3 = 2131821446;
        public static int trial_step4 = 2131821447;
        public static int web_sheet_subtitle = 2131821514;
        public static int web_sheet_title = 2131821515;

        private string() {}
    }

    /**
     * Style ids name themes. AppTheme_SplashScreen uses an underscore where the resource name uses
     * a dot, because a dot is not allowed in a Java identifier.
     */
    public static final class style {
        public static int AppTheme = 2131886085;
        public static int AppTheme_SplashScreen = 2131886086;

        private style() {}
    }
}
