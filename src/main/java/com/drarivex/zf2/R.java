package com.drarivex.zf2;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int vsg_sdk_splash_in = 0x7f010000;
        public static final int vsg_sdk_splash_out = 0x7f010001;
        public static final int x3_sdk_dialog_enter = 0x7f010002;
        public static final int x3_sdk_dialog_exit = 0x7f010003;

        private anim() {
        }
    }

    public static final class attr {
        public static final int DLImgDefaultId = 0x7f020000;
        public static final int DLImgOnFocusId = 0x7f020001;
        public static final int DLOnFocusEven = 0x7f020002;
        public static final int DRImgDefaultId = 0x7f020003;
        public static final int DRImgOnClickId = 0x7f020004;
        public static final int DROnClickEven = 0x7f020005;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 0x7f030000;
        public static final int blue = 0x7f030001;
        public static final int blue_ctc = 0x7f030002;
        public static final int gray = 0x7f030003;
        public static final int mgyu666_sdk_color_black = 0x7f030004;
        public static final int mgyu666_sdk_color_black1 = 0x7f030005;
        public static final int mgyu666_sdk_color_black2 = 0x7f030006;
        public static final int mgyu666_sdk_color_black3 = 0x7f030007;
        public static final int mgyu666_sdk_color_blue = 0x7f030008;
        public static final int mgyu666_sdk_color_blue1 = 0x7f030009;
        public static final int mgyu666_sdk_color_btn = 0x7f03000a;
        public static final int mgyu666_sdk_color_btn_dis = 0x7f03000b;
        public static final int mgyu666_sdk_color_btn_yellow = 0x7f03000c;
        public static final int mgyu666_sdk_color_btn_yellow1 = 0x7f03000d;
        public static final int mgyu666_sdk_color_dialog_bg = 0x7f03000e;
        public static final int mgyu666_sdk_color_gray = 0x7f03000f;
        public static final int mgyu666_sdk_color_gray1 = 0x7f030010;
        public static final int mgyu666_sdk_color_hint = 0x7f030011;
        public static final int mgyu666_sdk_color_icon_bg = 0x7f030012;
        public static final int mgyu666_sdk_color_icon_stroke = 0x7f030013;
        public static final int mgyu666_sdk_color_input_bg = 0x7f030014;
        public static final int mgyu666_sdk_color_input_stroke = 0x7f030015;
        public static final int mgyu666_sdk_color_input_stroke_focus = 0x7f030016;
        public static final int mgyu666_sdk_color_red = 0x7f030017;
        public static final int mgyu666_sdk_color_red1 = 0x7f030018;
        public static final int mgyu666_sdk_color_white = 0x7f030019;
        public static final int mgyu666_sdk_color_white_c8 = 0x7f03001a;
        public static final int mgyu666_sdk_color_white_dis = 0x7f03001b;
        public static final int mgyu666_sdk_color_yellow1 = 0x7f03001c;
        public static final int red = 0x7f03001d;
        public static final int sdk_color_black = 0x7f03001e;
        public static final int sdk_color_black1 = 0x7f03001f;
        public static final int sdk_color_blue1 = 0x7f030020;
        public static final int sdk_color_btn = 0x7f030021;
        public static final int sdk_color_btn_dis = 0x7f030022;
        public static final int sdk_color_dialog_bg = 0x7f030023;
        public static final int sdk_color_icon_bg = 0x7f030024;
        public static final int sdk_color_icon_stroke = 0x7f030025;
        public static final int sdk_color_input_stroke = 0x7f030026;
        public static final int sdk_color_white_c8 = 0x7f030027;
        public static final int translucent = 0x7f030028;
        public static final int vsg_sdk_color_white_80 = 0x7f030029;
        public static final int white = 0x7f03002a;

        private color() {
        }
    }

    public static final class dimen {
        public static final int sdk_dimen_dialog_corner = 0x7f040000;
        public static final int sdk_dimen_dialog_stroke = 0x7f040001;
        public static final int sdk_dimen_icon_corner = 0x7f040002;
        public static final int sdk_dimen_icon_stroke = 0x7f040003;
        public static final int sdk_dimen_input_h = 0x7f040004;
        public static final int sdk_dimen_input_text_size2 = 0x7f040005;
        public static final int sdk_dimen_input_text_size3 = 0x7f040006;
        public static final int sdk_dimen_title_text = 0x7f040007;
        public static final int sdk_dimen_top_bar_padding_tb = 0x7f040008;
        public static final int sdk_dimen_top_bar_title_h = 0x7f040009;
        public static final int vsg_sdk_dp_10 = 0x7f04000a;
        public static final int vsg_sdk_dp_15 = 0x7f04000b;
        public static final int vsg_sdk_dp_5 = 0x7f04000c;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int icon = 0x7f050000;
        public static final int mgyu666_sdk_on = 0x7f050001;
        public static final int qk_game_load01 = 0x7f050002;
        public static final int qk_game_load02 = 0x7f050003;
        public static final int qk_game_load03 = 0x7f050004;
        public static final int qk_game_load04 = 0x7f050005;
        public static final int qk_game_load05 = 0x7f050006;
        public static final int qk_game_load06 = 0x7f050007;
        public static final int qk_game_load07 = 0x7f050008;
        public static final int qk_game_load08 = 0x7f050009;
        public static final int qk_game_loadbg = 0x7f05000a;
        public static final int qk_game_loading = 0x7f05000b;
        public static final int sdk_bg_dialog_shade = 0x7f05000c;
        public static final int sdk_bg_progress = 0x7f05000d;
        public static final int sdk_btn_blue_selector = 0x7f05000e;
        public static final int sdk_btn_blue_shape = 0x7f05000f;
        public static final int sdk_btn_dis_shape = 0x7f050010;
        public static final int sdk_btn_selector = 0x7f050011;
        public static final int sdk_btn_shape = 0x7f050012;
        public static final int sdk_img_progress = 0x7f050013;
        public static final int sdk_loading = 0x7f050014;
        public static final int title = 0x7f050015;
        public static final int vsg_sdk_frame = 0x7f050016;
        public static final int x3_sdk_frame2 = 0x7f050017;
        public static final int x3_sdk_loading = 0x7f050018;
        public static final int x3_sdk_progress = 0x7f050019;

        private drawable() {
        }
    }

    public static final class id {
        public static final int activity_splash = 0x7f060000;
        public static final int popup_notice = 0x7f060001;
        public static final int progressBar1 = 0x7f060002;
        public static final int qk_img_loading = 0x7f060003;
        public static final int sdk_main_webview = 0x7f060004;
        public static final int sdk_progressBar = 0x7f060005;
        public static final int sdk_progress_msg = 0x7f060006;
        public static final int sdk_title_txt = 0x7f060007;
        public static final int sdk_txt_dialog_btn_cancel = 0x7f060008;
        public static final int sdk_txt_dialog_btn_cancel_2 = 0x7f060009;
        public static final int sdk_txt_dialog_btn_layout = 0x7f06000a;
        public static final int sdk_txt_dialog_btn_layout_2 = 0x7f06000b;
        public static final int sdk_txt_dialog_btn_ok = 0x7f06000c;
        public static final int sdk_txt_dialog_btn_ok_2 = 0x7f06000d;
        public static final int sdk_txt_dialog_info = 0x7f06000e;
        public static final int sdk_txt_dialog_title = 0x7f06000f;
        public static final int vsg_sdk_main_webview = 0x7f060010;
        public static final int vsg_sdk_progress_msg = 0x7f060011;
        public static final int vsg_sdk_splash = 0x7f060012;

        private id() {
        }
    }

    public static final class layout {
        public static final int pay_activity_web_view = 0x7f070000;
        public static final int popup_notice = 0x7f070001;
        public static final int qk_game_view_loading = 0x7f070002;
        public static final int sdk_activity_web_view = 0x7f070003;
        public static final int sdk_progress_dialog = 0x7f070004;
        public static final int sdk_txt_dialog = 0x7f070005;
        public static final int vsg_sdk_activity_splash = 0x7f070006;
        public static final int x3_sdk_progress_dialog = 0x7f070007;

        private layout() {
        }
    }

    public static final class raw {
        public static final int promotion_data = 0x7f080000;
        public static final int vsg_sdk_gs_info = 0x7f080001;
        public static final int vsg_sdk_horizontal_0 = 0x7f080002;
        public static final int vsg_sdk_vertical_0 = 0x7f080003;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f090000;

        private string() {
        }
    }

    public static final class style {
        public static final int mgyu666_sdk_dialog = 0x7f0a0000;
        public static final int mgyu666_sdk_fullscreen_dialog = 0x7f0a0001;
        public static final int qk_game_style_loading = 0x7f0a0002;
        public static final int sdk_dialog = 0x7f0a0003;
        public static final int sdk_dialog_anim = 0x7f0a0004;
        public static final int vsg_sdk_dialog = 0x7f0a0005;
        public static final int vsg_sdk_dialog_anim = 0x7f0a0006;

        private style() {
        }
    }

    public static final class styleable {
        public static final int MySDKEdit_DLImgDefaultId = 0x00000000;
        public static final int MySDKEdit_DLImgOnFocusId = 0x00000001;
        public static final int MySDKEdit_DLOnFocusEven = 0x00000002;
        public static final int MySDKEdit_DRImgDefaultId = 0x00000003;
        public static final int MySDKEdit_DRImgOnClickId = 0x00000004;
        public static final int MySDKEdit_DROnClickEven = 0x00000005;
        public static final int[] MySDKEdit = {com.drarivex.zf2.R.attr.DLImgDefaultId, com.drarivex.zf2.R.attr.DLImgOnFocusId, com.drarivex.zf2.R.attr.DLOnFocusEven, com.drarivex.zf2.R.attr.DRImgDefaultId, com.drarivex.zf2.R.attr.DRImgOnClickId, com.drarivex.zf2.R.attr.DROnClickEven};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int mgyu666_file_paths = 0x7f0c0000;
        public static final int network_security_config = 0x7f0c0001;
        public static final int thd_kint_file_paths = 0x7f0c0002;

        private xml() {
        }
    }
}
