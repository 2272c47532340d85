package com.dranotro.yy3733;

public final class R {
    public static final class anim {
        /**
         <p>Id: 	com.dranotro.yy3733:anim/vsg_sdk_splash_in
        */
        public static final int vsg_sdk_splash_in=0x7f010000; 
        /**
         <p>Id: 	com.dranotro.yy3733:anim/vsg_sdk_splash_out
        */
        public static final int vsg_sdk_splash_out=0x7f010001; 
        /**
         <p>Id: 	com.dranotro.yy3733:anim/x3_sdk_dialog_enter
        */
        public static final int x3_sdk_dialog_enter=0x7f010002; 
        /**
         <p>Id: 	com.dranotro.yy3733:anim/x3_sdk_dialog_exit
        */
        public static final int x3_sdk_dialog_exit=0x7f010003; 
    }
    public static final class attr {
        /**
         <p>Id: 	com.dranotro.yy3733:attr/DLImgDefaultId
        */
        public static final int DLImgDefaultId=0x7f020000; 
        /**
         <p>Id: 	com.dranotro.yy3733:attr/DLImgOnFocusId
        */
        public static final int DLImgOnFocusId=0x7f020001; 
        /**
         <p>Id: 	com.dranotro.yy3733:attr/DLOnFocusEven
        */
        public static final int DLOnFocusEven=0x7f020002; 
        /**
         <p>Id: 	com.dranotro.yy3733:attr/DRImgDefaultId
        */
        public static final int DRImgDefaultId=0x7f020003; 
        /**
         <p>Id: 	com.dranotro.yy3733:attr/DRImgOnClickId
        */
        public static final int DRImgOnClickId=0x7f020004; 
        /**
         <p>Id: 	com.dranotro.yy3733:attr/DROnClickEven
        */
        public static final int DROnClickEven=0x7f020005; 
    }
    public static final class color {
        /**
         <p>Id: 	com.dranotro.yy3733:color/black
        */
        public static final int black=0x7f030000; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/blue
        */
        public static final int blue=0x7f030001; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/blue_ctc
        */
        public static final int blue_ctc=0x7f030002; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/gray
        */
        public static final int gray=0x7f030003; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_black
        */
        public static final int mgyu666_sdk_color_black=0x7f030004; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_black1
        */
        public static final int mgyu666_sdk_color_black1=0x7f030005; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_black2
        */
        public static final int mgyu666_sdk_color_black2=0x7f030006; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_black3
        */
        public static final int mgyu666_sdk_color_black3=0x7f030007; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_blue
        */
        public static final int mgyu666_sdk_color_blue=0x7f030008; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_blue1
        */
        public static final int mgyu666_sdk_color_blue1=0x7f030009; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_btn
        */
        public static final int mgyu666_sdk_color_btn=0x7f03000a; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_btn_dis
        */
        public static final int mgyu666_sdk_color_btn_dis=0x7f03000b; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_btn_yellow
        */
        public static final int mgyu666_sdk_color_btn_yellow=0x7f03000c; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_btn_yellow1
        */
        public static final int mgyu666_sdk_color_btn_yellow1=0x7f03000d; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_dialog_bg
        */
        public static final int mgyu666_sdk_color_dialog_bg=0x7f03000e; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_gray
        */
        public static final int mgyu666_sdk_color_gray=0x7f03000f; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_gray1
        */
        public static final int mgyu666_sdk_color_gray1=0x7f030010; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_hint
        */
        public static final int mgyu666_sdk_color_hint=0x7f030011; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_icon_bg
        */
        public static final int mgyu666_sdk_color_icon_bg=0x7f030012; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_icon_stroke
        */
        public static final int mgyu666_sdk_color_icon_stroke=0x7f030013; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_input_bg
        */
        public static final int mgyu666_sdk_color_input_bg=0x7f030014; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_input_stroke
        */
        public static final int mgyu666_sdk_color_input_stroke=0x7f030015; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_input_stroke_focus
        */
        public static final int mgyu666_sdk_color_input_stroke_focus=0x7f030016; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_red
        */
        public static final int mgyu666_sdk_color_red=0x7f030017; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_red1
        */
        public static final int mgyu666_sdk_color_red1=0x7f030018; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_white
        */
        public static final int mgyu666_sdk_color_white=0x7f030019; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_white_c8
        */
        public static final int mgyu666_sdk_color_white_c8=0x7f03001a; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_white_dis
        */
        public static final int mgyu666_sdk_color_white_dis=0x7f03001b; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/mgyu666_sdk_color_yellow1
        */
        public static final int mgyu666_sdk_color_yellow1=0x7f03001c; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/red
        */
        public static final int red=0x7f03001d; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/sdk_color_black
        */
        public static final int sdk_color_black=0x7f03001e; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/sdk_color_black1
        */
        public static final int sdk_color_black1=0x7f03001f; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/sdk_color_blue1
        */
        public static final int sdk_color_blue1=0x7f030020; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/sdk_color_btn
        */
        public static final int sdk_color_btn=0x7f030021; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/sdk_color_btn_dis
        */
        public static final int sdk_color_btn_dis=0x7f030022; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/sdk_color_dialog_bg
        */
        public static final int sdk_color_dialog_bg=0x7f030023; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/sdk_color_icon_bg
        */
        public static final int sdk_color_icon_bg=0x7f030024; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/sdk_color_icon_stroke
        */
        public static final int sdk_color_icon_stroke=0x7f030025; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/sdk_color_input_stroke
        */
        public static final int sdk_color_input_stroke=0x7f030026; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/sdk_color_white_c8
        */
        public static final int sdk_color_white_c8=0x7f030027; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/translucent
        */
        public static final int translucent=0x7f030028; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/vsg_sdk_color_white_80
        */
        public static final int vsg_sdk_color_white_80=0x7f030029; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/white
        */
        public static final int white=0x7f03002a; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_background
        */
        public static final int eg_background=0x7f03002b; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_black
        */
        public static final int eg_black=0x7f03002c; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_blue
        */
        public static final int eg_blue=0x7f03002d; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_blue_deep
        */
        public static final int eg_blue_deep=0x7f03002e; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_blue_lighter
        */
        public static final int eg_blue_lighter=0x7f03002f; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_btn_pressed
        */
        public static final int eg_btn_pressed=0x7f030030; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_divider
        */
        public static final int eg_divider=0x7f030031; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_gray_darker
        */
        public static final int eg_gray_darker=0x7f030032; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_gray_lighter
        */
        public static final int eg_gray_lighter=0x7f030033; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_gray_more_lighter
        */
        public static final int eg_gray_more_lighter=0x7f030034; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_gray_normal
        */
        public static final int eg_gray_normal=0x7f030035; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_green
        */
        public static final int eg_green=0x7f030036; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_green_light
        */
        public static final int eg_green_light=0x7f030037; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_hint_color
        */
        public static final int eg_hint_color=0x7f030038; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_main_color
        */
        public static final int eg_main_color=0x7f030039; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_orange
        */
        public static final int eg_orange=0x7f03003a; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_red
        */
        public static final int eg_red=0x7f03003b; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_red_light
        */
        public static final int eg_red_light=0x7f03003c; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_title_btn_pressed
        */
        public static final int eg_title_btn_pressed=0x7f03003d; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_translucence
        */
        public static final int eg_translucence=0x7f03003e; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_translucence_lighter
        */
        public static final int eg_translucence_lighter=0x7f03003f; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_transparent
        */
        public static final int eg_transparent=0x7f030040; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/eg_white
        */
        public static final int eg_white=0x7f030041; 
        /**
         <p>Id: 	com.dranotro.yy3733:color/egn_gray_pressed
        */
        public static final int egn_gray_pressed=0x7f030042; 
    }
    public static final class dimen {
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/sdk_dimen_dialog_corner
        */
        public static final int sdk_dimen_dialog_corner=0x7f040000; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/sdk_dimen_dialog_stroke
        */
        public static final int sdk_dimen_dialog_stroke=0x7f040001; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/sdk_dimen_icon_corner
        */
        public static final int sdk_dimen_icon_corner=0x7f040002; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/sdk_dimen_icon_stroke
        */
        public static final int sdk_dimen_icon_stroke=0x7f040003; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/sdk_dimen_input_h
        */
        public static final int sdk_dimen_input_h=0x7f040004; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/sdk_dimen_input_text_size2
        */
        public static final int sdk_dimen_input_text_size2=0x7f040005; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/sdk_dimen_input_text_size3
        */
        public static final int sdk_dimen_input_text_size3=0x7f040006; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/sdk_dimen_title_text
        */
        public static final int sdk_dimen_title_text=0x7f040007; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/sdk_dimen_top_bar_padding_tb
        */
        public static final int sdk_dimen_top_bar_padding_tb=0x7f040008; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/sdk_dimen_top_bar_title_h
        */
        public static final int sdk_dimen_top_bar_title_h=0x7f040009; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/vsg_sdk_dp_10
        */
        public static final int vsg_sdk_dp_10=0x7f04000a; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/vsg_sdk_dp_15
        */
        public static final int vsg_sdk_dp_15=0x7f04000b; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/vsg_sdk_dp_5
        */
        public static final int vsg_sdk_dp_5=0x7f04000c; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/eg_common_item_height
        */
        public static final int eg_common_item_height=0x7f04000d; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/eg_common_large
        */
        public static final int eg_common_large=0x7f04000e; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/eg_common_larger
        */
        public static final int eg_common_larger=0x7f04000f; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/eg_common_little
        */
        public static final int eg_common_little=0x7f040010; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/eg_common_medium
        */
        public static final int eg_common_medium=0x7f040011; 
        /**
         <p>Id: 	com.dranotro.yy3733:dimen/eg_common_small
        */
        public static final int eg_common_small=0x7f040012; 
    }
    public static final class drawable {
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/eg_close_normal
        */
        public static final int eg_close_normal=0x7f05001a; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/eg_close_pressed
        */
        public static final int eg_close_pressed=0x7f05001b; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/eg_edit_input
        */
        public static final int eg_edit_input=0x7f05001c; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/eg_float_action_button_bg
        */
        public static final int eg_float_action_button_bg=0x7f05001d; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/eg_float_button_logo
        */
        public static final int eg_float_button_logo=0x7f05001e; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/eg_selector_btn_title
        */
        public static final int eg_selector_btn_title=0x7f05001f; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/eg_selector_close_btn
        */
        public static final int eg_selector_close_btn=0x7f050020; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/eg_selector_dialog_btn
        */
        public static final int eg_selector_dialog_btn=0x7f050021; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/eg_selector_dialog_btn_bottom
        */
        public static final int eg_selector_dialog_btn_bottom=0x7f050022; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/eg_shape_dialog_round_corner
        */
        public static final int eg_shape_dialog_round_corner=0x7f050023; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/eg_shape_dialog_title_bg
        */
        public static final int eg_shape_dialog_title_bg=0x7f050024; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/eg_title_back
        */
        public static final int eg_title_back=0x7f050025; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/eg_title_menu
        */
        public static final int eg_title_menu=0x7f050026; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/permission_icon_phone
        */
        public static final int permission_icon_phone=0x7f050027; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/permission_icon_read
        */
        public static final int permission_icon_read=0x7f050028; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/icon
        */
        public static final int icon=0x7f050000; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/mgyu666_sdk_on
        */
        public static final int mgyu666_sdk_on=0x7f050001; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/qk_game_load01
        */
        public static final int qk_game_load01=0x7f050002; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/qk_game_load02
        */
        public static final int qk_game_load02=0x7f050003; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/qk_game_load03
        */
        public static final int qk_game_load03=0x7f050004; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/qk_game_load04
        */
        public static final int qk_game_load04=0x7f050005; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/qk_game_load05
        */
        public static final int qk_game_load05=0x7f050006; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/qk_game_load06
        */
        public static final int qk_game_load06=0x7f050007; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/qk_game_load07
        */
        public static final int qk_game_load07=0x7f050008; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/qk_game_load08
        */
        public static final int qk_game_load08=0x7f050009; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/qk_game_loadbg
        */
        public static final int qk_game_loadbg=0x7f05000a; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/qk_game_loading
        */
        public static final int qk_game_loading=0x7f05000b; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/sdk_bg_dialog_shade
        */
        public static final int sdk_bg_dialog_shade=0x7f05000c; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/sdk_bg_progress
        */
        public static final int sdk_bg_progress=0x7f05000d; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/sdk_btn_blue_selector
        */
        public static final int sdk_btn_blue_selector=0x7f05000e; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/sdk_btn_blue_shape
        */
        public static final int sdk_btn_blue_shape=0x7f05000f; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/sdk_btn_dis_shape
        */
        public static final int sdk_btn_dis_shape=0x7f050010; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/sdk_btn_selector
        */
        public static final int sdk_btn_selector=0x7f050011; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/sdk_btn_shape
        */
        public static final int sdk_btn_shape=0x7f050012; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/sdk_img_progress
        */
        public static final int sdk_img_progress=0x7f050013; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/sdk_loading
        */
        public static final int sdk_loading=0x7f050014; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/title
        */
        public static final int title=0x7f050015; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/vsg_sdk_frame
        */
        public static final int vsg_sdk_frame=0x7f050016; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/x3_sdk_frame2
        */
        public static final int x3_sdk_frame2=0x7f050017; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/x3_sdk_loading
        */
        public static final int x3_sdk_loading=0x7f050018; 
        /**
         <p>Id: 	com.dranotro.yy3733:drawable/x3_sdk_progress
        */
        public static final int x3_sdk_progress=0x7f050019; 
    }
    public static final class id {
        /**
         <p>Id: 	com.dranotro.yy3733:id/activity_splash
        */
        public static final int activity_splash=0x7f060000; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/popup_notice
        */
        public static final int popup_notice=0x7f060001; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/progressBar1
        */
        public static final int progressBar1=0x7f060002; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/qk_img_loading
        */
        public static final int qk_img_loading=0x7f060003; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/sdk_main_webview
        */
        public static final int sdk_main_webview=0x7f060004; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/sdk_progressBar
        */
        public static final int sdk_progressBar=0x7f060005; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/sdk_progress_msg
        */
        public static final int sdk_progress_msg=0x7f060006; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/sdk_title_txt
        */
        public static final int sdk_title_txt=0x7f060007; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/sdk_txt_dialog_btn_cancel
        */
        public static final int sdk_txt_dialog_btn_cancel=0x7f060008; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/sdk_txt_dialog_btn_cancel_2
        */
        public static final int sdk_txt_dialog_btn_cancel_2=0x7f060009; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/sdk_txt_dialog_btn_layout
        */
        public static final int sdk_txt_dialog_btn_layout=0x7f06000a; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/sdk_txt_dialog_btn_layout_2
        */
        public static final int sdk_txt_dialog_btn_layout_2=0x7f06000b; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/sdk_txt_dialog_btn_ok
        */
        public static final int sdk_txt_dialog_btn_ok=0x7f06000c; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/sdk_txt_dialog_btn_ok_2
        */
        public static final int sdk_txt_dialog_btn_ok_2=0x7f06000d; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/sdk_txt_dialog_info
        */
        public static final int sdk_txt_dialog_info=0x7f06000e; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/sdk_txt_dialog_title
        */
        public static final int sdk_txt_dialog_title=0x7f06000f; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/vsg_sdk_main_webview
        */
        public static final int vsg_sdk_main_webview=0x7f060010; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/vsg_sdk_progress_msg
        */
        public static final int vsg_sdk_progress_msg=0x7f060011; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/vsg_sdk_splash
        */
        public static final int vsg_sdk_splash=0x7f060012; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/btn_exit
        */
        public static final int btn_exit=0x7f060013; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/btn_logout
        */
        public static final int btn_logout=0x7f060014; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/btn_payForYou
        */
        public static final int btn_payForYou=0x7f060015; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/btn_payMoneyForYou
        */
        public static final int btn_payMoneyForYou=0x7f060016; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/btn_pay_1fen
        */
        public static final int btn_pay_1fen=0x7f060017; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/btn_pay_1yuan
        */
        public static final int btn_pay_1yuan=0x7f060018; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/btn_test
        */
        public static final int btn_test=0x7f060019; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/btn_uprole
        */
        public static final int btn_uprole=0x7f06001a; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_btn_pay
        */
        public static final int eg_btn_pay=0x7f06001b; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_common_dialog_bottom_bar
        */
        public static final int eg_common_dialog_bottom_bar=0x7f06001c; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_common_dialog_btn_cancel
        */
        public static final int eg_common_dialog_btn_cancel=0x7f06001d; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_common_dialog_btn_divider
        */
        public static final int eg_common_dialog_btn_divider=0x7f06001e; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_common_dialog_btn_ok
        */
        public static final int eg_common_dialog_btn_ok=0x7f06001f; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_common_dialog_close_img
        */
        public static final int eg_common_dialog_close_img=0x7f060020; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_common_dialog_content
        */
        public static final int eg_common_dialog_content=0x7f060021; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_common_dialog_title_text
        */
        public static final int eg_common_dialog_title_text=0x7f060022; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_common_diaog_title_bar
        */
        public static final int eg_common_diaog_title_bar=0x7f060023; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_common_layout
        */
        public static final int eg_common_layout=0x7f060024; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_common_title_bar
        */
        public static final int eg_common_title_bar=0x7f060025; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_dialog_btn_diver
        */
        public static final int eg_dialog_btn_diver=0x7f060026; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_et_password
        */
        public static final int eg_et_password=0x7f060027; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_et_username
        */
        public static final int eg_et_username=0x7f060028; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_layer_back_image
        */
        public static final int eg_layer_back_image=0x7f060029; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_layer_right_image
        */
        public static final int eg_layer_right_image=0x7f06002a; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_layer_title_text
        */
        public static final int eg_layer_title_text=0x7f06002b; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_a_result_status
        */
        public static final int eg_tv_a_result_status=0x7f06002c; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_app_status
        */
        public static final int eg_tv_app_status=0x7f06002d; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_back_pressed_status
        */
        public static final int eg_tv_back_pressed_status=0x7f06002e; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_create_status
        */
        public static final int eg_tv_create_status=0x7f06002f; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_destroy_status
        */
        public static final int eg_tv_destroy_status=0x7f060030; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_dialog_message
        */
        public static final int eg_tv_dialog_message=0x7f060031; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_exit_role_info
        */
        public static final int eg_tv_exit_role_info=0x7f060032; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_exit_status
        */
        public static final int eg_tv_exit_status=0x7f060033; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_login_status
        */
        public static final int eg_tv_login_status=0x7f060034; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_logout_listener_status
        */
        public static final int eg_tv_logout_listener_status=0x7f060035; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_logout_status
        */
        public static final int eg_tv_logout_status=0x7f060036; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_money
        */
        public static final int eg_tv_money=0x7f060037; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_new_intent_status
        */
        public static final int eg_tv_new_intent_status=0x7f060038; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_p_result_status
        */
        public static final int eg_tv_p_result_status=0x7f060039; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_pause_status
        */
        public static final int eg_tv_pause_status=0x7f06003a; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_pay_info
        */
        public static final int eg_tv_pay_info=0x7f06003b; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_pay_intro
        */
        public static final int eg_tv_pay_intro=0x7f06003c; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_pay_result_status
        */
        public static final int eg_tv_pay_result_status=0x7f06003d; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_restart_status
        */
        public static final int eg_tv_restart_status=0x7f06003e; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_resume_status
        */
        public static final int eg_tv_resume_status=0x7f06003f; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_role_change_result_status
        */
        public static final int eg_tv_role_change_result_status=0x7f060040; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_role_create_result_status
        */
        public static final int eg_tv_role_create_result_status=0x7f060041; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_role_enter_result_status
        */
        public static final int eg_tv_role_enter_result_status=0x7f060042; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_role_info_change
        */
        public static final int eg_tv_role_info_change=0x7f060043; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_role_info_create
        */
        public static final int eg_tv_role_info_create=0x7f060044; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_role_info_enter
        */
        public static final int eg_tv_role_info_enter=0x7f060045; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_start_status
        */
        public static final int eg_tv_start_status=0x7f060046; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_stop_status
        */
        public static final int eg_tv_stop_status=0x7f060047; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_switch_listener_status
        */
        public static final int eg_tv_switch_listener_status=0x7f060048; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/eg_tv_title
        */
        public static final int eg_tv_title=0x7f060049; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/enterGoodsId
        */
        public static final int enterGoodsId=0x7f06004a; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/enterGoodsMoney
        */
        public static final int enterGoodsMoney=0x7f06004b; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/qk_btn_login
        */
        public static final int qk_btn_login=0x7f06004c; 
        /**
         <p>Id: 	com.dranotro.yy3733:id/tv_userInfo
        */
        public static final int tv_userInfo=0x7f06004d; 
    }
    public static final class layout {
        /**
         <p>Id: 	com.dranotro.yy3733:layout/pay_activity_web_view
        */
        public static final int pay_activity_web_view=0x7f070000; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/popup_notice
        */
        public static final int popup_notice=0x7f070001; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/qk_game_view_loading
        */
        public static final int qk_game_view_loading=0x7f070002; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/sdk_activity_web_view
        */
        public static final int sdk_activity_web_view=0x7f070003; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/sdk_progress_dialog
        */
        public static final int sdk_progress_dialog=0x7f070004; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/sdk_txt_dialog
        */
        public static final int sdk_txt_dialog=0x7f070005; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/vsg_sdk_activity_splash
        */
        public static final int vsg_sdk_activity_splash=0x7f070006; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/x3_sdk_progress_dialog
        */
        public static final int x3_sdk_progress_dialog=0x7f070007; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/eg_activity_recharge
        */
        public static final int eg_activity_recharge=0x7f070008; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/eg_activity_verify
        */
        public static final int eg_activity_verify=0x7f070009; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/eg_dialog_common
        */
        public static final int eg_dialog_common=0x7f07000a; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/eg_dialog_common_bottom
        */
        public static final int eg_dialog_common_bottom=0x7f07000b; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/eg_dialog_common_text
        */
        public static final int eg_dialog_common_text=0x7f07000c; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/eg_dialog_common_titlebar
        */
        public static final int eg_dialog_common_titlebar=0x7f07000d; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/eg_dialog_login
        */
        public static final int eg_dialog_login=0x7f07000e; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/eg_dialog_pay
        */
        public static final int eg_dialog_pay=0x7f07000f; 
        /**
         <p>Id: 	com.dranotro.yy3733:layout/eg_dialog_register
        */
        public static final int eg_dialog_register=0x7f070010; 
    }
    public static final class string {
        /**
		Id:	com.dranotro.yy3733:string/app_name
         */
        public static final int app_name=0x7f090000; 
        /**
		Id:	com.dranotro.yy3733:string/eg_change_account_success_and_ready_to_restart 
         */
        public static final int eg_change_account_success_and_ready_to_restart=0x7f090001; 
        /**
		Id:	com.dranotro.yy3733:string/eg_check_your_network 
         */
        public static final int eg_check_your_network=0x7f090002; 
        /**
		Id:	com.dranotro.yy3733:string/eg_comfirm_dialog_title 
         */
        public static final int eg_comfirm_dialog_title=0x7f090003; 
        /**
		Id:	com.dranotro.yy3733:string/eg_connecting_server_and_wait 
         */
        public static final int eg_connecting_server_and_wait=0x7f090004; 
        /**
		Id:	com.dranotro.yy3733:string/eg_dialog_cancel 
         */
        public static final int eg_dialog_cancel=0x7f090005; 
        /**
		Id:	com.dranotro.yy3733:string/eg_dialog_ensure
         */
        public static final int eg_dialog_ensure=0x7f090006; 
        /**
		Id:	com.dranotro.yy3733:string/eg_exit_game 
         */
        public static final int eg_exit_game=0x7f090007; 
        /**
		Id:	com.dranotro.yy3733:string/eg_goto_login 
         */
        public static final int eg_goto_login=0x7f090008; 
        /**
		Id:	com.dranotro.yy3733:string/eg_goto_register 
         */
        public static final int eg_goto_register=0x7f090009; 
        /**
		Id:	com.dranotro.yy3733:string/eg_has_used_high_grade_test_account 
         */
        public static final int eg_has_used_high_grade_test_account=0x7f09000a; 
        /**
		Id:	com.dranotro.yy3733:string/eg_i_want_to_download 
         */
        public static final int eg_i_want_to_download=0x7f09000b; 
        /**
		Id:	com.dranotro.yy3733:string/eg_if_sure_to_exit_game 
         */
        public static final int eg_if_sure_to_exit_game=0x7f09000c; 
        /**
		Id:	com.dranotro.yy3733:string/eg_input_password 
         */
        public static final int eg_input_password=0x7f09000d; 
        /**
		Id:	com.dranotro.yy3733:string/eg_input_password_register 
         */
        public static final int eg_input_password_register=0x7f09000e; 
        /**
		Id:	com.dranotro.yy3733:string/eg_input_username 
         */
        public static final int eg_input_username=0x7f09000f; 
        /**
		Id:	com.dranotro.yy3733:string/eg_input_username_register 
         */
        public static final int eg_input_username_register=0x7f090010; 
        /**
		Id:	com.dranotro.yy3733:string/eg_knowed 
         */
        public static final int eg_knowed=0x7f090011; 
        /**
		Id:	com.dranotro.yy3733:string/eg_login 
         */
        public static final int eg_login=0x7f090012; 
        /**
		Id:	com.dranotro.yy3733:string/eg_login_failed 
         */
        public static final int eg_login_failed=0x7f090013; 
        /**
		Id:	com.dranotro.yy3733:string/eg_login_failed_and_try
         */
        public static final int eg_login_failed_and_try=0x7f090014; 
        /**
		Id:	com.dranotro.yy3733:string/eg_login_success 
         */
        public static final int eg_login_success=0x7f090015; 
        /**
		Id:	com.dranotro.yy3733:string/eg_login_unusual 
         */
        public static final int eg_login_unusual=0x7f090016; 
        /**
		Id:	com.dranotro.yy3733:string/eg_logining_and_wait 
         */
        public static final int eg_logining_and_wait=0x7f090017; 
        /**
		Id:	com.dranotro.yy3733:string/eg_messages_of_submit 
         */
        public static final int eg_messages_of_submit=0x7f090018; 
        /**
		Id:	com.dranotro.yy3733:string/eg_need_login_first 
         */
        public static final int eg_need_login_first=0x7f090019; 
        /**
		Id:	com.dranotro.yy3733:string/eg_order_cannot_be_empty 
         */
        public static final int eg_order_cannot_be_empty=0x7f09001a; 
        /**
		Id:	com.dranotro.yy3733:string/eg_order_submit_failed_and_try 
         */
        public static final int eg_order_submit_failed_and_try=0x7f09001b; 
        /**
		Id:	com.dranotro.yy3733:string/eg_password 
         */
        public static final int eg_password=0x7f09001c; 
        /**
		Id:	com.dranotro.yy3733:string/eg_pay_failed 
         */
        public static final int eg_pay_failed=0x7f09001d; 
        /**
		Id:	com.dranotro.yy3733:string/eg_pay_need_login_first 
         */
        public static final int eg_pay_need_login_first=0x7f09001e; 
        /**
		Id:	com.dranotro.yy3733:string/eg_pay_params_cannot_be_empty 
         */
        public static final int eg_pay_params_cannot_be_empty=0x7f09001f; 
        /**
		Id:	com.dranotro.yy3733:string/eg_pay_success 
         */
        public static final int eg_pay_success=0x7f090020; 
        /**
		Id:	com.dranotro.yy3733:string/eg_pay_title 
         */
        public static final int eg_pay_title=0x7f090021; 
        /**
		Id:	com.dranotro.yy3733:string/eg_pay_with_coin
         */
        public static final int eg_pay_with_coin=0x7f090022; 
        /**
		Id:	com.dranotro.yy3733:string/eg_paying_and_wait 
         */
        public static final int eg_paying_and_wait=0x7f090023; 
        /**
		Id:	com.dranotro.yy3733:string/eg_price_must_lager_then_zero 
         */
        public static final int eg_price_must_lager_then_zero=0x7f090024; 
        /**
		Id:	com.dranotro.yy3733:string/eg_pwd_cannot_be_empty 
         */
        public static final int eg_pwd_cannot_be_empty=0x7f090025; 
        /**
		Id:	com.dranotro.yy3733:string/eg_ready_to_accelerate 
         */
        public static final int eg_ready_to_accelerate=0x7f090026; 
        /**
		Id:	com.dranotro.yy3733:string/eg_register 
         */
        public static final int eg_register=0x7f090027; 
        /**
		Id:	com.dranotro.yy3733:string/eg_register_success 
         */
        public static final int eg_register_success=0x7f090028; 
        /**
		Id:	com.dranotro.yy3733:string/eg_register_unusual 
         */
        public static final int eg_register_unusual=0x7f090029; 
        /**
		Id:	com.dranotro.yy3733:string/eg_registering_and_wait 
         */
        public static final int eg_registering_and_wait=0x7f09002a; 
        /**
		Id:	com.dranotro.yy3733:string/eg_rmb_unit 
         */
        public static final int eg_rmb_unit=0x7f09002b; 
        /**
		Id:	com.dranotro.yy3733:string/eg_sdk_not_init 
         */
        public static final int eg_sdk_not_init=0x7f09002c; 
        /**
		Id:	com.dranotro.yy3733:string/eg_stop_accelerating 
         */
        public static final int eg_stop_accelerating=0x7f09002d; 
        /**
		Id:	com.dranotro.yy3733:string/eg_submitting_order_and_waiting 
         */
        public static final int eg_submitting_order_and_waiting=0x7f09002e; 
        /**
		Id:	com.dranotro.yy3733:string/eg_use_test_account 
         */
        public static final int eg_use_test_account=0x7f09002f; 
        /**
		Id:	com.dranotro.yy3733:string/eg_username 
         */
        public static final int eg_username=0x7f090030; 
        /**
		Id:	com.dranotro.yy3733:string/eg_username_cannot_be_empty 
         */
        public static final int eg_username_cannot_be_empty=0x7f090031; 
        /**
		Id:	com.dranotro.yy3733:string/eg_using_accelerate_mode 
         */
        public static final int eg_using_accelerate_mode=0x7f090032; 
        /**
		Id:	com.dranotro.yy3733:string/eg_warm_hint_1 
         */
        public static final int eg_warm_hint_1=0x7f090033; 
    }
    public static final class raw {
        /**
		Id:	com.dranotro.yy3733:raw/eg_sc_flag
         */
        public static final int eg_sc_flag=0x7f080005; 
        /**
		Id:	com.dranotro.yy3733:raw/eg_ver 
         */
        public static final int eg_ver=0x7f080004; 
        /**
		Id:	com.dranotro.yy3733:raw/egame_channel 
         */
        public static final int egame_channel=0x7f080006; 
        /**
		Id:	com.dranotro.yy3733:raw/promotion_data
         */
        public static final int promotion_data=0x7f080000; 
        /**
		Id:	com.dranotro.yy3733:raw/vsg_sdk_gs_info 
         */
        public static final int vsg_sdk_gs_info=0x7f080001; 
        /**
		Id:	com.dranotro.yy3733:raw/vsg_sdk_horizontal_0
         */
        public static final int vsg_sdk_horizontal_0=0x7f080002; 
        /**
		Id:	com.dranotro.yy3733:raw/vsg_sdk_vertical_0
         */
        public static final int vsg_sdk_vertical_0=0x7f080003; 
    }
    public static final class style {
        public static final int mgyu666_sdk_dialog=0x7f0a0000; 
        public static final int mgyu666_sdk_fullscreen_dialog=0x7f0a0001; 
        public static final int qk_game_style_loading=0x7f0a0002; 
        public static final int sdk_dialog=0x7f0a0003; 
        public static final int sdk_dialog_anim=0x7f0a0004; 
        public static final int vsg_sdk_dialog=0x7f0a0005; 
        public static final int vsg_sdk_dialog_anim=0x7f0a0006; 
        public static final int EgSDK=0x7f0a0007; 
        public static final int EgSDK_Divider=0x7f0a0008; 
        public static final int EgSDK_Divider_Horizontal=0x7f0a0009; 
        public static final int EgSDK_Divider_Vertical=0x7f0a000a; 
        public static final int EgSDK_Permission=0x7f0a000b; 
        public static final int EgSdkDialog=0x7f0a000c; 
    }
    public static final class xml {
        public static final int mgyu666_file_paths=0x7f0c0000; 
        public static final int network_security_config=0x7f0c0001; 
        public static final int thd_kint_file_paths=0x7f0c0002; 
        public static final int filepaths=0x7f0c0003; 
    }
}
