package app.vsg3.com.vsgsdk;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int vsg_sdk_splash_in = 2130771968;
        public static final int vsg_sdk_splash_out = 2130771969;

        public static final int x3_sdk_dialog_enter = 2130771970;
        public static final int x3_sdk_dialog_exit = 2130771971;


    }

    public static final class color {
        private color() {
        }

        public static final int sdk_color_black = 2130903070;

        public static final int sdk_color_black1 = 2130903071;

        public static final int sdk_color_blue1 = 2130903072;

        public static final int sdk_color_btn = 2130903073;

        public static final int sdk_color_btn_dis = 2130903074;

        public static final int sdk_color_dialog_bg = 2130903075;

        public static final int sdk_color_icon_bg = 2130903076;

        public static final int sdk_color_icon_stroke = 2130903077;

        public static final int sdk_color_input_stroke = 2130903078;

        public static final int sdk_color_white_c8 = 2130903079;

        public static final int vsg_sdk_color_white_80 = 2130903081;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int sdk_dimen_dialog_corner = 2130968576;

        public static final int sdk_dimen_dialog_stroke = 2130968577;

        public static final int sdk_dimen_icon_corner = 2130968578;

        public static final int sdk_dimen_icon_stroke = 2130968579;

        public static final int sdk_dimen_input_h = 2130968580;

        public static final int sdk_dimen_input_text_size2 = 2130968581;

        public static final int sdk_dimen_input_text_size3 = 2130968582;

        public static final int sdk_dimen_title_text = 2130968583;

        public static final int sdk_dimen_top_bar_padding_tb = 2130968584;

        public static final int sdk_dimen_top_bar_title_h = 2130968585;

        public static final int vsg_sdk_dp_10 = 2130968586;

        public static final int vsg_sdk_dp_15 = 2130968587;

        public static final int vsg_sdk_dp_5 = 2130968588;


    }

    public static final class drawable {
        private drawable() {
        }

        public static final int mgyu666_sdk_on = 2131034113;

        public static final int qk_game_load01 = 2131034114;

        public static final int qk_game_load02 = 2131034115;

        public static final int qk_game_load03 = 2131034116;

        public static final int qk_game_load04 = 2131034117;

        public static final int qk_game_load05 = 2131034118;

        public static final int qk_game_load06 = 2131034119;

        public static final int qk_game_load07 = 2131034120;

        public static final int qk_game_load08 = 2131034121;

        public static final int qk_game_loadbg = 2131034122;

        public static final int qk_game_loading = 2131034123;


        public static final int sdk_bg_dialog_shade = 2131034124;

        public static final int sdk_bg_progress = 2131034125;

        public static final int sdk_btn_blue_selector = 2131034126;

        public static final int sdk_btn_blue_shape = 2131034127;

        public static final int sdk_btn_dis_shape = 2131034128;

        public static final int sdk_btn_selector = 2131034129;

        public static final int sdk_btn_shape = 2131034130;

        public static final int sdk_img_progress = 2131034131;

        public static final int sdk_loading = 2131034132;

        public static final int title = 2131034133;

        public static final int vsg_sdk_frame = 2131034134;

        public static final int x3_sdk_frame2 = 2131034135;

        public static final int x3_sdk_loading = 2131034136;

        public static final int x3_sdk_progress = 2131034137;
    }

    public static final class id {
        private id() {
        }

        public static final int activity_splash = 2131099648;

        public static final int popup_notice = 2131099649;

        public static final int progressBar1 = 2131099650;

        public static final int qk_img_loading = 2131099651;

        public static final int sdk_main_webview = 2131099652;

        public static final int sdk_progressBar = 2131099653;

        public static final int sdk_progress_msg = 2131099654;

        public static final int sdk_title_txt = 2131099655;

        public static final int sdk_txt_dialog_btn_cancel = 2131099656;

        public static final int sdk_txt_dialog_btn_cancel_2 = 2131099657;

        public static final int sdk_txt_dialog_btn_layout = 2131099658;

        public static final int sdk_txt_dialog_btn_layout_2 = 2131099659;

        public static final int sdk_txt_dialog_btn_ok = 2131099660;

        public static final int sdk_txt_dialog_btn_ok_2 = 2131099661;

        public static final int sdk_txt_dialog_info = 2131099662;

        public static final int sdk_txt_dialog_title = 2131099663;

        public static final int vsg_sdk_main_webview = 2131099664;

        public static final int vsg_sdk_progress_msg = 2131099665;

        public static final int vsg_sdk_splash = 2131099666;
    }

    public static final class layout {
        private layout() {
        }

        public static final int pay_activity_web_view = 2131165184;

        public static final int popup_notice = 2131165185;

        public static final int qk_game_view_loading = 2131165186;

        public static final int sdk_activity_web_view = 2131165187;

        public static final int sdk_progress_dialog = 2131165188;

        public static final int sdk_txt_dialog = 2131165189;

        public static final int vsg_sdk_activity_splash = 2131165190;

        public static final int x3_sdk_progress_dialog = 2131165191;
    }

    public static final class raw {
        private raw() {
        }

        public static final int promotion_data = 2131230720;

        public static final int vsg_sdk_gs_info = 2131230721;

        public static final int vsg_sdk_horizontal_0 = 2131230722;

        public static final int vsg_sdk_vertical_0 = 2131230723;
    }

    public static final class style {
        private style() {
        }

        public static final int qk_game_style_loading = 2131361794;

        public static final int sdk_dialog = 2131361795;

        public static final int sdk_dialog_anim = 2131361796;

        public static final int vsg_sdk_dialog = 2131361797;

        public static final int vsg_sdk_dialog_anim = 2131361798;
    }

    public static final class xml {
        private xml() {
        }

        public static final int network_security_config = 2131492865;

        public static final int thd_kint_file_paths = 2131492866;
    }
}
