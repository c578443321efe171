package com.galletor.workman;

public final class R {
    public static final class anim {
        public static final int error_frame_in = 0x7f040000;
        public static final int error_x_in = 0x7f040001;
        public static final int modal_in = 0x7f040002;
        public static final int modal_out = 0x7f040003;
        public static final int success_bow_roate = 0x7f040004;
        public static final int success_mask_layout = 0x7f040005;
    }
    public static final class array {
        /**  WEBURL  
         */
        public static final int web_url = 0x7f0c0000;
    }
    public static final class attr {
        public static final int fromDeg = 0x7f010001;
        public static final int gif = 0x7f01000f;
        public static final int gifViewStyle = 0x7f010011;
        /**  progress wheel 
         */
        public static final int matProg_barColor = 0x7f010006;
        public static final int matProg_barSpinCycleTime = 0x7f01000a;
        public static final int matProg_barWidth = 0x7f01000d;
        public static final int matProg_circleRadius = 0x7f01000b;
        public static final int matProg_fillRadius = 0x7f01000c;
        public static final int matProg_linearProgress = 0x7f01000e;
        public static final int matProg_progressIndeterminate = 0x7f010005;
        public static final int matProg_rimColor = 0x7f010007;
        public static final int matProg_rimWidth = 0x7f010008;
        public static final int matProg_spinSpeed = 0x7f010009;
        public static final int paused = 0x7f010010;
        /**  for animation 
         */
        public static final int pivotX = 0x7f010003;
        public static final int pivotY = 0x7f010004;
        public static final int rollType = 0x7f010000;
        public static final int toDeg = 0x7f010002;
    }
    public static final class color {
        public static final int blue_btn_bg_color = 0x7f080005;
        public static final int blue_btn_bg_pressed_color = 0x7f080006;
        public static final int button_text_color = 0x7f080002;
        public static final int error_stroke_color = 0x7f080009;
        public static final int float_transparent = 0x7f080000;
        public static final int gray = 0x7f080013;
        public static final int gray_btn_bg_color = 0x7f080003;
        public static final int gray_btn_bg_pressed_color = 0x7f080004;
        public static final int material_blue_grey_80 = 0x7f08000e;
        public static final int material_blue_grey_90 = 0x7f08000f;
        public static final int material_blue_grey_95 = 0x7f080010;
        public static final int material_deep_teal_20 = 0x7f080011;
        public static final int material_deep_teal_50 = 0x7f080012;
        public static final int possible_result_points = 0x7f080018;
        public static final int red_btn_bg_color = 0x7f080007;
        public static final int red_btn_bg_pressed_color = 0x7f080008;
        public static final int result_view = 0x7f080015;
        public static final int success_stroke_color = 0x7f08000a;
        public static final int sweet_dialog_bg_color = 0x7f080001;
        public static final int text_color = 0x7f08000d;
        public static final int trans_success_stroke_color = 0x7f08000b;
        public static final int viewfinder_frame = 0x7f080016;
        public static final int viewfinder_laser = 0x7f080017;
        public static final int viewfinder_mask = 0x7f080014;
        public static final int warning_stroke_color = 0x7f08000c;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f090000;
        public static final int activity_vertical_margin = 0x7f090001;
        public static final int alert_width = 0x7f090002;
        public static final int common_circle_width = 0x7f090003;
        public static final int h1 = 0x7f090005;
        public static final int h2 = 0x7f090006;
        public static final int h3 = 0x7f090007;
        public static final int h4 = 0x7f090008;
        public static final int progress_circle_radius = 0x7f090004;
    }
    public static final class drawable {
        public static final int ab_selectable_background = 0x7f020000;
        public static final int blue_button_background = 0x7f020001;
        public static final int btn_reflesh_default = 0x7f020002;
        public static final int btn_reflesh_pressed = 0x7f020003;
        public static final int btn_refresh_selector = 0x7f020004;
        public static final int camera_change = 0x7f020005;
        public static final int camera_close = 0x7f020006;
        public static final int camera_takepic = 0x7f020007;
        public static final int dialog_background = 0x7f020008;
        public static final int error_center_x = 0x7f020009;
        public static final int error_circle = 0x7f02000a;
        public static final int gray_button_background = 0x7f02000b;
        public static final int loading_animate = 0x7f02000c;
        public static final int net_noway = 0x7f02000d;
        public static final int red_button_background = 0x7f02000e;
        public static final int success_bow = 0x7f02000f;
        public static final int success_circle = 0x7f020010;
        public static final int warning_circle = 0x7f020011;
        public static final int warning_sigh = 0x7f020012;
        public static final int workman_logo = 0x7f020013;
    }
    public static final class id {
        public static final int auto_focus = 0x7f070003;
        public static final int btn_cancel_scan = 0x7f070019;
        public static final int btn_cancle = 0x7f070015;
        public static final int btn_save = 0x7f070016;
        public static final int camera_back = 0x7f070011;
        public static final int camera_position = 0x7f070013;
        public static final int camera_shutter = 0x7f070012;
        public static final int cancel_button = 0x7f07002c;
        public static final int confirm_button = 0x7f07002d;
        public static final int content_text = 0x7f07002b;
        public static final int custom_image = 0x7f070020;
        public static final int decode = 0x7f070004;
        public static final int decode_failed = 0x7f070005;
        public static final int decode_succeeded = 0x7f070006;
        public static final int encode_failed = 0x7f070007;
        public static final int encode_succeeded = 0x7f070008;
        public static final int error_frame = 0x7f070021;
        public static final int error_x = 0x7f070022;
        public static final int launch_product_query = 0x7f070009;
        public static final int lly_button = 0x7f070010;
        public static final int lly_button2 = 0x7f070014;
        public static final int lly_no_net = 0x7f07001e;
        public static final int lly_test = 0x7f07001d;
        public static final int loading = 0x7f07001f;
        public static final int loading_bg = 0x7f07001b;
        public static final int loading_gif = 0x7f07001c;
        public static final int mask_left = 0x7f070025;
        public static final int mask_right = 0x7f070024;
        public static final int preview_view = 0x7f070017;
        public static final int progressWheel = 0x7f070029;
        public static final int progress_dialog = 0x7f070028;
        public static final int quit = 0x7f07000a;
        public static final int restart_preview = 0x7f07000b;
        public static final int return_scan_result = 0x7f07000c;
        public static final int search_book_contents_failed = 0x7f07000d;
        public static final int search_book_contents_succeeded = 0x7f07000e;
        public static final int success_frame = 0x7f070023;
        public static final int success_tick = 0x7f070026;
        public static final int surfaceView_father = 0x7f07000f;
        public static final int title_text = 0x7f07002a;
        public static final int viewfinder_view = 0x7f070018;
        public static final int warning_frame = 0x7f070027;
        public static final int wv_main = 0x7f07001a;
        public static final int x = 0x7f070000;
        public static final int y = 0x7f070001;
        public static final int z = 0x7f070002;
    }
    public static final class layout {
        public static final int activity_camera = 0x7f030000;
        public static final int activity_capture = 0x7f030001;
        public static final int activity_main = 0x7f030002;
        public static final int alert_dialog = 0x7f030003;
    }
    public static final class raw {
        public static final int beep = 0x7f060000;
        public static final int realm_properties = 0x7f060001;
    }
    public static final class string {
        /**  loading 
         */
        public static final int LOADING = 0x7f0a0007;
        public static final int action_settings = 0x7f0a0002;
        public static final int app_name = 0x7f0a0000;
        public static final int default_progressbar = 0x7f0a0003;
        public static final int dialog_cancel = 0x7f0a0006;
        public static final int dialog_default_title = 0x7f0a0004;
        public static final int dialog_ok = 0x7f0a0005;
        public static final int hello_world = 0x7f0a0001;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0b0002;
        public static final int AppTheme = 0x7f0b0003;
        public static final int alert_dialog = 0x7f0b0000;
        public static final int dialog_blue_button = 0x7f0b0001;
    }
    public static final class styleable {
        /**  Attributes that can be used with a CustomTheme.
         */
        public static final int[] CustomTheme = { 0x7f010011 };
        public static final int CustomTheme_gifViewStyle = 0;
        /**  Attributes that can be used with a GifView.
         */
        public static final int[] GifView = { 0x7f01000f, 0x7f010010 };
        public static final int GifView_gif = 0;
        public static final int GifView_paused = 1;
        /**  Attributes that can be used with a ProgressWheel.
         */
        public static final int[] ProgressWheel = { 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e };
        public static final int ProgressWheel_matProg_barColor = 1;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
        public static final int ProgressWheel_matProg_barWidth = 8;
        public static final int ProgressWheel_matProg_circleRadius = 6;
        public static final int ProgressWheel_matProg_fillRadius = 7;
        public static final int ProgressWheel_matProg_linearProgress = 9;
        public static final int ProgressWheel_matProg_progressIndeterminate = 0;
        public static final int ProgressWheel_matProg_rimColor = 2;
        public static final int ProgressWheel_matProg_rimWidth = 3;
        public static final int ProgressWheel_matProg_spinSpeed = 4;
        /**  Attributes that can be used with a Rotate3dAnimation.
         */
        public static final int[] Rotate3dAnimation = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
        public static final int Rotate3dAnimation_fromDeg = 1;
        public static final int Rotate3dAnimation_pivotX = 3;
        public static final int Rotate3dAnimation_pivotY = 4;
        public static final int Rotate3dAnimation_rollType = 0;
        public static final int Rotate3dAnimation_toDeg = 2;
    }
    public static final class xml {
        public static final int mytextpreference = 0x7f050000;
    }
}
