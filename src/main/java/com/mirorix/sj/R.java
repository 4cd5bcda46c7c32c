package com.mirorix.sj;

public final class R {
    private R() {}

    public static final class id {
        public static final int LinearLayout = 0x7f02004f;
        public static final int Testlog = 0x7f020061;
        public static final int logout = 0x7f020062;
        public static final int progressBar1 = 0x7f020050;
        public static final int sj_float = 0x7f020055;
        public static final int sj_float_view = 0x7f020054;
        public static final int sj_log_life = 0x7f02005e;
        public static final int sj_log_life_ = 0x7f02005f;
        public static final int sj_log_logout = 0x7f020056;
        public static final int sj_log_logout_ = 0x7f020057;
        public static final int sj_log_pay = 0x7f02005c;
        public static final int sj_log_pay_ = 0x7f02005d;
        public static final int sj_log_sub = 0x7f02005a;
        public static final int sj_log_sub_ = 0x7f02005b;
        public static final int sj_log_swlogin = 0x7f020058;
        public static final int sj_log_swlogin_ = 0x7f020059;
        public static final int sj_password = 0x7f020053;
        public static final int sj_return = 0x7f020064;
        public static final int sj_username = 0x7f020052;
        public static final int switchlogin = 0x7f020063;
        public static final int textView1 = 0x7f020060;
        public static final int tv = 0x7f020051;

        private id() {}
    }

    public static final class string {
        public static final int app_name = 0x7f040000;
        public static final int hello_world = 0x7f040002;
        public static final int menu_settings = 0x7f040003;
        public static final int sj_UserCenter_title = 0x7f040004;
        public static final int sj_alertContext = 0x7f040005;
        public static final int sj_alertTitle = 0x7f040006;
        public static final int sj_cancle = 0x7f040007;
        public static final int sj_enter = 0x7f040008;
        public static final int sj_log_init = 0x7f040009;
        public static final int sj_log_life = 0x7f04000a;
        public static final int sj_log_login = 0x7f04000b;
        public static final int sj_log_logout = 0x7f04000c;
        public static final int sj_log_pay = 0x7f04000d;
        public static final int sj_log_sub = 0x7f04000e;
        public static final int sj_log_swlogin = 0x7f04000f;
        public static final int sj_loginAlert_num1 = 0x7f040010;
        public static final int sj_loginAlert_num2 = 0x7f040011;
        public static final int sj_loginAlert_password = 0x7f040012;
        public static final int sj_loginAlert_title = 0x7f040013;
        public static final int sj_loginAlert_username = 0x7f040014;
        public static final int sj_payAlert_cancal = 0x7f040015;
        public static final int sj_payAlert_success = 0x7f040016;
        public static final int sj_payAlert_title = 0x7f040017;
        public static final int sj_payError = 0x7f040018;
        public static final int sj_payFailed = 0x7f040019;
        public static final int sj_payWaitingNotice = 0x7f04001a;
        public static final int sj_test_log = 0x7f04001b;
        public static final int sj_test_logout = 0x7f04001c;
        public static final int sj_test_no = 0x7f04001d;
        public static final int sj_test_ok = 0x7f04001e;
        public static final int sj_test_returngame = 0x7f04001f;
        public static final int sj_test_switchlogin = 0x7f040020;
        public static final int sj_title_activity_splash = 0x7f040021;
        public static final int sj_update_alert_btn_install = 0x7f040022;
        public static final int sj_update_alert_btn_update = 0x7f040023;
        public static final int sj_update_download_progress = 0x7f040024;
        public static final int sj_update_downloaded = 0x7f040025;
        public static final int sj_update_error_file_already_exists = 0x7f040026;
        public static final int sj_update_error_install_failed = 0x7f040027;
        public static final int sj_update_error_insufficient_space = 0x7f040028;
        public static final int sj_update_error_network = 0x7f040029;
        public static final int sj_update_error_no_sdcard = 0x7f04002a;
        public static final int sj_update_error_unkown = 0x7f04002b;
        public static final int sj_update_msg = 0x7f04002c;
        public static final int sj_update_notice_close_app = 0x7f04002d;
        public static final int sj_update_title = 0x7f04002e;

        private string() {}
    }

    public static final class layout {
        public static final int activity_splash = 0x7f090001;
        public static final int sj_dialog_loading = 0x7f090018;
        public static final int sj_dialog_login = 0x7f090019;
        public static final int sj_float_view = 0x7f09001a;
        public static final int sj_test_view = 0x7f09001b;
        public static final int sj_usercenter_view = 0x7f09001c;

        private layout() {}
    }

    public static final class style {
        public static final int AppTheme = 0x7f030002;
        public static final int sj_loadingDialogStyle = 0x7f030011;

        private style() {}
    }

    public static final class dimen {
        public static final int padding_large = 0x7f050003;
        public static final int padding_medium = 0x7f050004;
        public static final int padding_small = 0x7f050005;

        private dimen() {}
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f080016;

        private drawable() {}
    }

    public static final class color {
        public static final int sj_aliceblue = 0x7f060009;
        public static final int sj_antiquewhite = 0x7f06000a;
        public static final int sj_aqua = 0x7f06000b;
        public static final int sj_aquamarine = 0x7f06000c;
        public static final int sj_azure = 0x7f06000d;
        public static final int sj_beige = 0x7f06000e;
        public static final int sj_bisque = 0x7f06000f;
        public static final int sj_black = 0x7f060010;
        public static final int sj_blanchedalmond = 0x7f060011;
        public static final int sj_blue = 0x7f060012;
        public static final int sj_blueviolet = 0x7f060013;
        public static final int sj_brown = 0x7f060014;
        public static final int sj_burlywood = 0x7f060015;
        public static final int sj_cadetblue = 0x7f060016;
        public static final int sj_chartreuse = 0x7f060017;
        public static final int sj_chocolate = 0x7f060018;
        public static final int sj_coral = 0x7f060019;
        public static final int sj_cornflowerblue = 0x7f06001a;
        public static final int sj_cornsilk = 0x7f06001b;
        public static final int sj_crimson = 0x7f06001c;
        public static final int sj_cyan = 0x7f06001d;
        public static final int sj_darkblue = 0x7f06001e;
        public static final int sj_darkcyan = 0x7f06001f;
        public static final int sj_darkgoldenrod = 0x7f060020;
        public static final int sj_darkgray = 0x7f060021;
        public static final int sj_darkgreen = 0x7f060022;
        public static final int sj_darkkhaki = 0x7f060023;
        public static final int sj_darkmagenta = 0x7f060024;
        public static final int sj_darkolivegreen = 0x7f060025;
        public static final int sj_darkorange = 0x7f060026;
        public static final int sj_darkorchid = 0x7f060027;
        public static final int sj_darkred = 0x7f060028;
        public static final int sj_darksalmon = 0x7f060029;
        public static final int sj_darkseagreen = 0x7f06002a;
        public static final int sj_darkslateblue = 0x7f06002b;
        public static final int sj_darkslategray = 0x7f06002c;
        public static final int sj_darkslategrey = 0x7f06002d;
        public static final int sj_darkturquoise = 0x7f06002e;
        public static final int sj_darkviolet = 0x7f06002f;
        public static final int sj_deeppink = 0x7f060030;
        public static final int sj_deepskyblue = 0x7f060031;
        public static final int sj_dimgray = 0x7f060032;
        public static final int sj_dimgrey = 0x7f060033;
        public static final int sj_dodgerblue = 0x7f060034;
        public static final int sj_firebrick = 0x7f060035;
        public static final int sj_floralwhite = 0x7f060036;
        public static final int sj_forestgreen = 0x7f060037;
        public static final int sj_fuchsia = 0x7f060038;
        public static final int sj_gainsboro = 0x7f060039;
        public static final int sj_ghostwhite = 0x7f06003a;
        public static final int sj_gold = 0x7f06003b;
        public static final int sj_goldenrod = 0x7f06003c;
        public static final int sj_gray = 0x7f06003d;
        public static final int sj_green = 0x7f06003e;
        public static final int sj_greenyellow = 0x7f06003f;
        public static final int sj_grey = 0x7f060040;
        public static final int sj_honeydew = 0x7f060041;
        public static final int sj_hotpink = 0x7f060042;
        public static final int sj_indianred = 0x7f060043;
        public static final int sj_indigo = 0x7f060044;
        public static final int sj_ivory = 0x7f060045;
        public static final int sj_khaki = 0x7f060046;
        public static final int sj_lavender = 0x7f060047;
        public static final int sj_lavenderblush = 0x7f060048;
        public static final int sj_lawngreen = 0x7f060049;
        public static final int sj_lemonchiffon = 0x7f06004a;
        public static final int sj_lightblue = 0x7f06004b;
        public static final int sj_lightcoral = 0x7f06004c;
        public static final int sj_lightcyan = 0x7f06004d;
        public static final int sj_lightgoldenrodyellow = 0x7f06004e;
        public static final int sj_lightgray = 0x7f06004f;
        public static final int sj_lightgreen = 0x7f060050;
        public static final int sj_lightpink = 0x7f060051;
        public static final int sj_lightsalmon = 0x7f060052;
        public static final int sj_lightseagreen = 0x7f060053;
        public static final int sj_lightskyblue = 0x7f060054;
        public static final int sj_lightslategray = 0x7f060055;
        public static final int sj_lightslategrey = 0x7f060056;
        public static final int sj_lightsteelblue = 0x7f060057;
        public static final int sj_lightyellow = 0x7f060058;
        public static final int sj_lime = 0x7f060059;
        public static final int sj_limegreen = 0x7f06005a;
        public static final int sj_linen = 0x7f06005b;
        public static final int sj_magenta = 0x7f06005c;
        public static final int sj_maroon = 0x7f06005d;
        public static final int sj_mediumaquamarine = 0x7f06005e;
        public static final int sj_mediumblue = 0x7f06005f;
        public static final int sj_mediumorchid = 0x7f060060;
        public static final int sj_mediumpurple = 0x7f060061;
        public static final int sj_mediumseagreen = 0x7f060062;
        public static final int sj_mediumslateblue = 0x7f060063;
        public static final int sj_mediumspringgreen = 0x7f060064;
        public static final int sj_mediumturquoise = 0x7f060065;
        public static final int sj_mediumvioletred = 0x7f060066;
        public static final int sj_midnightblue = 0x7f060067;
        public static final int sj_mintcream = 0x7f060068;
        public static final int sj_mistyrose = 0x7f060069;
        public static final int sj_moccasin = 0x7f06006a;
        public static final int sj_navajowhite = 0x7f06006b;
        public static final int sj_navy = 0x7f06006c;
        public static final int sj_oldlace = 0x7f06006d;
        public static final int sj_olive = 0x7f06006e;
        public static final int sj_olivedrab = 0x7f06006f;
        public static final int sj_orange = 0x7f060070;
        public static final int sj_orangered = 0x7f060071;
        public static final int sj_orchid = 0x7f060072;
        public static final int sj_palegoldenrod = 0x7f060073;
        public static final int sj_palegreen = 0x7f060074;
        public static final int sj_paleturquoise = 0x7f060075;
        public static final int sj_palevioletred = 0x7f060076;
        public static final int sj_papayawhip = 0x7f060077;
        public static final int sj_peachpuff = 0x7f060078;
        public static final int sj_peru = 0x7f060079;
        public static final int sj_pink = 0x7f06007a;
        public static final int sj_plum = 0x7f06007b;
        public static final int sj_powderblue = 0x7f06007c;
        public static final int sj_purple = 0x7f06007d;
        public static final int sj_red = 0x7f06007e;
        public static final int sj_rosybrown = 0x7f06007f;
        public static final int sj_royalblue = 0x7f060080;
        public static final int sj_saddlebrown = 0x7f060081;
        public static final int sj_salmon = 0x7f060082;
        public static final int sj_sandybrown = 0x7f060083;
        public static final int sj_seagreen = 0x7f060084;
        public static final int sj_seashell = 0x7f060085;
        public static final int sj_sienna = 0x7f060086;
        public static final int sj_silver = 0x7f060087;
        public static final int sj_skyblue = 0x7f060088;
        public static final int sj_slateblue = 0x7f060089;
        public static final int sj_slategray = 0x7f06008a;
        public static final int sj_slategrey = 0x7f06008b;
        public static final int sj_snow = 0x7f06008c;
        public static final int sj_springgreen = 0x7f06008d;
        public static final int sj_steelblue = 0x7f06008e;
        public static final int sj_tan = 0x7f06008f;
        public static final int sj_teal = 0x7f060090;
        public static final int sj_thistle = 0x7f060091;
        public static final int sj_tomato = 0x7f060092;
        public static final int sj_turquoise = 0x7f060093;
        public static final int sj_violet = 0x7f060094;
        public static final int sj_wheat = 0x7f060095;
        public static final int sj_white = 0x7f060096;
        public static final int sj_whitesmoke = 0x7f060097;
        public static final int sj_yellow = 0x7f060098;

        private color() {}
    }
}
