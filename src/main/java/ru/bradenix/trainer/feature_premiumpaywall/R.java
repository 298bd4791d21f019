package ru.bradenix.trainer.feature_premiumpaywall;

/** @noinspection all*/
public final class R {

    public static final class drawable {

        public static int woman_gradient = 0x7f080285;

        private drawable() {
        }
    }

    public static final class string {

        public static int paywall_buy = 0x7f1101be;

        public static int paywall_buy_description = 0x7f1101bf;

        public static int paywall_get_tutor = 0x7f1101c0;

        public static int paywall_reason1 = 0x7f1101c1;

        public static int paywall_reason2 = 0x7f1101c2;

        public static int paywall_reason3 = 0x7f1101c3;

        public static int paywall_reason4 = 0x7f1101c4;

        public static int paywall_trainer = 0x7f1101c5;

        private string() {
        }
    }

    private R() {
    }
}
