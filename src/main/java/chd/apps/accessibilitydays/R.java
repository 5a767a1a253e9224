package chd.apps.accessibilitydays;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int purple_200 = 2131034747;
        public static final int purple_500 = 2131034748;
        public static final int purple_700 = 2131034749;
        public static final int teal_200 = 2131034762;
        public static final int teal_700 = 2131034763;
        public static final int white = 2131034768;

        private color() {
        }
    }

    public static final class drawable {
        public static final int app_icon = 2131165304;
        public static final int banner_placeholder = 2131165307;
        public static final int calendar = 2131165316;
        public static final int close = 2131165317;
        public static final int email = 2131165342;
        public static final int fb = 2131165343;
        public static final int flag = 2131165344;
        public static final int globe = 2131165345;
        public static final int heart_filled = 2131165348;
        public static final int heart_outlined = 2131165349;
        public static final int home = 2131165350;
        public static final int ic_launcher_background = 2131165356;
        public static final int ic_launcher_foreground = 2131165357;
        public static final int ic_play = 2131165365;
        public static final int ic_plus = 2131165366;
        public static final int share = 2131165439;
        public static final int user = 2131165443;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131427356;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int app_icon = 2131558400;
        public static final int ic_launcher = 2131558401;
        public static final int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755036;
        public static final int base_url = 2131755194;
        public static final int default_web_client_id = 2131755070;
        public static final int gcm_defaultSenderId = 2131755078;
        public static final int google_api_key = 2131755079;
        public static final int google_app_id = 2131755080;
        public static final int google_crash_reporting_api_key = 2131755081;
        public static final int google_storage_bucket = 2131755082;
        public static final int home_subscribe_button = 2131755193;
        public static final int project_id = 2131755192;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Accessibilitydays = 2131821053;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
