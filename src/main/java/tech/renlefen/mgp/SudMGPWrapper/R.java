package tech.renlefen.mgp.SudMGPWrapper;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int auto_play = 0x7f040051;
        public static final int sudBottomLeftEnabled = 0x7f04064b;
        public static final int sudBottomRightEnabled = 0x7f04064c;
        public static final int sudCornerRadius = 0x7f04064d;
        public static final int sudTopLeftEnabled = 0x7f04064e;
        public static final int sudTopRightEnabled = 0x7f04064f;
        public static final int sud_riv_border_color = 0x7f040650;
        public static final int sud_riv_border_width = 0x7f040651;
        public static final int sud_riv_corner_radius = 0x7f040652;
        public static final int sud_riv_corner_radius_bottom_left = 0x7f040653;
        public static final int sud_riv_corner_radius_bottom_right = 0x7f040654;
        public static final int sud_riv_corner_radius_top_left = 0x7f040655;
        public static final int sud_riv_corner_radius_top_right = 0x7f040656;
        public static final int sud_riv_mutate_background = 0x7f040657;
        public static final int sud_riv_oval = 0x7f040658;
        public static final int sud_riv_square = 0x7f040659;
        public static final int sud_riv_tile_mode = 0x7f04065a;
        public static final int sud_riv_tile_mode_x = 0x7f04065b;
        public static final int sud_riv_tile_mode_y = 0x7f04065c;
    }

    public static final class color {
        private color() {
        }

        public static final int fsm_mgp_btn_continue_wait = 0x7f0603de;
        public static final int fsm_mgp_game_loading_test_view_square_stroke = 0x7f0603df;
        public static final int fsm_mgp_loading_big_bg = 0x7f0603e0;
        public static final int fsm_mgp_loading_reload_game = 0x7f0603e1;
        public static final int fsm_mgp_loading_tip_fail = 0x7f0603e2;
        public static final int fsm_mgp_loading_tip_loading = 0x7f0603e3;
        public static final int fsm_mgp_open_setting_view_text_hint = 0x7f0603e4;
        public static final int fsm_mgp_text_black = 0x7f0603e5;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int album_dp_10 = 0x7f070052;
        public static final int album_dp_4 = 0x7f070053;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int fsm_mgp_game_continue_wait_btn = 0x7f0802f8;
        public static final int fsm_mgp_game_loading_bg = 0x7f0802f9;
        public static final int fsm_mgp_game_loading_progress = 0x7f0802fa;
        public static final int fsm_mgp_game_loading_progress_bg = 0x7f0802fb;
        public static final int fsm_mgp_game_loading_retry_btn = 0x7f0802fc;
        public static final int fsm_mgp_game_running_sud_test_logo = 0x7f0802fd;
        public static final int fsm_mgp_progress_indeterminate_horizontal = 0x7f0802fe;
    }

    public static final class id {
        private id() {
        }

        public static final int big_loading_pic = 0x7f090174;
        public static final int clamp = 0x7f090286;
        public static final int container_progress = 0x7f090301;
        public static final int fsm_mgp_container_timeout = 0x7f090627;
        public static final int fsm_mgp_game_loading_progress = 0x7f090628;
        public static final int fsm_mgp_game_running_only_test = 0x7f090629;
        public static final int fsm_mgp_tv_continue_wait = 0x7f09062a;
        public static final int fsm_mgp_tv_timeout_reload = 0x7f09062b;
        public static final int fsm_mgp_tv_timeout_tip = 0x7f09062c;
        public static final int loading_panel = 0x7f090d54;
        public static final int loading_pic = 0x7f090d55;
        public static final int loading_progress = 0x7f090d57;
        public static final int loading_tip = 0x7f090d59;
        public static final int loading_tip_result = 0x7f090d5a;
        public static final int mirror = 0x7f090e25;
        public static final int reload_btn = 0x7f0910c7;
        public static final int repeat = 0x7f0910d4;
        public static final int unitySurfaceView = 0x7f0918e3;
    }

    public static final class layout {
        private layout() {
        }

        public static final int fsm_mgp_game_loading_layout = 0x7f0c0232;
        public static final int fsm_mgp_game_running_sud_test_logo = 0x7f0c0233;
    }

    public static final class string {
        private string() {
        }

        public static final int FreeformWindowOrientation_landscape = 0x7f11001b;
        public static final int FreeformWindowOrientation_portrait = 0x7f11001c;
        public static final int FreeformWindowSize_maximize = 0x7f11001d;
        public static final int FreeformWindowSize_phone = 0x7f11001e;
        public static final int FreeformWindowSize_tablet = 0x7f11001f;
        public static final int app_name = 0x7f1100d6;
        public static final int fsm_mgp_continue_wait = 0x7f11031f;
        public static final int fsm_mgp_continue_wait_tip = 0x7f110320;
        public static final int fsm_mgp_game_loading_stage_get_mginfo = 0x7f110321;
        public static final int fsm_mgp_game_loading_stage_loadPackage_game_package_download_fail = 0x7f110322;
        public static final int fsm_mgp_game_loading_stage_loadPackage_game_package_download_finish = 0x7f110323;
        public static final int fsm_mgp_game_loading_stage_loadPackage_game_package_download_start = 0x7f110324;
        public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_download_fail = 0x7f110325;
        public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_download_finish = 0x7f110326;
        public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_downloading = 0x7f110327;
        public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_start = 0x7f110328;
        public static final int fsm_mgp_game_loading_stage_loadPackage_launch_game = 0x7f110329;
        public static final int fsm_mgp_game_loading_stage_load_core_download_fail = 0x7f11032a;
        public static final int fsm_mgp_game_loading_stage_load_core_download_fail_retry = 0x7f11032b;
        public static final int fsm_mgp_game_loading_stage_load_core_download_finish = 0x7f11032c;
        public static final int fsm_mgp_game_loading_stage_load_core_download_start = 0x7f11032d;
        public static final int fsm_mgp_game_loading_stage_load_core_install_download_fail = 0x7f11032e;
        public static final int fsm_mgp_game_loading_stage_load_core_install_start = 0x7f11032f;
        public static final int fsm_mgp_game_loading_view_download_update_progress = 0x7f110330;
        public static final int fsm_mgp_game_running_sud_test_tip = 0x7f110331;
        public static final int fsm_mgp_loading_reload_game = 0x7f110332;
        public static final int fsm_mgp_loading_tip_fail = 0x7f110333;
        public static final int fsm_mgp_loading_tip_fail_upgrade = 0x7f110334;
        public static final int fsm_mgp_loading_tip_loading = 0x7f110335;
        public static final int game_view_content_description = 0x7f110338;
    }

    public static final class style {
        private style() {
        }

        public static final int BaseUnityTheme = 0x7f120121;
        public static final int UnityThemeSelector = 0x7f120329;
        public static final int UnityThemeSelector_Translucent = 0x7f12032a;
        public static final int fsm_mgp_Interface_Interaction_Toast = 0x7f1204ab;
        public static final int fsm_mgp_open_setting_view = 0x7f1204ac;
        public static final int fsm_mgp_update_progress_horizontal = 0x7f1204ad;
        public static final int sud_style_translucent = 0x7f1204e9;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int fsm_mgp_Interface_interaction_GitImageView_auto_play = 0;
        public static final int fsm_mgp_RoundFrameLayout_sudBottomLeftEnabled = 0;
        public static final int fsm_mgp_RoundFrameLayout_sudBottomRightEnabled = 1;
        public static final int fsm_mgp_RoundFrameLayout_sudCornerRadius = 2;
        public static final int fsm_mgp_RoundFrameLayout_sudTopLeftEnabled = 3;
        public static final int fsm_mgp_RoundFrameLayout_sudTopRightEnabled = 4;
        public static final int fsm_mgp_SudRoundedImageView_android_scaleType = 0;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_border_color = 1;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_border_width = 2;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_corner_radius = 3;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_corner_radius_bottom_left = 4;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_corner_radius_bottom_right = 5;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_corner_radius_top_left = 6;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_corner_radius_top_right = 7;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_mutate_background = 8;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_oval = 9;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_square = 10;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_tile_mode = 11;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_tile_mode_x = 12;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_tile_mode_y = 13;
        public static final int[] fsm_mgp_Interface_interaction_GitImageView = {
                0x7f040051
        };
        public static final int[] fsm_mgp_RoundFrameLayout = {
                0x7f04064b, 0x7f04064c, 0x7f04064d, 0x7f04064e,
                0x7f04064f
        };
        public static final int[] fsm_mgp_SudRoundedImageView = {
                0x0101011d, 0x7f040650, 0x7f040651, 0x7f040652,
                0x7f040653, 0x7f040654, 0x7f040655, 0x7f040656,
                0x7f040657, 0x7f040658, 0x7f040659, 0x7f04065a,
                0x7f04065b, 0x7f04065c
        };
    }
}
