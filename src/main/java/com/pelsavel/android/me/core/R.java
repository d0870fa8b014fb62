package com.pelsavel.android.me.core;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int bg_adn_logo = 2131231088;
        public static final int bg_video_button = 2131231469;
        public static final int bid_shape = 2131231484;
        public static final int dialog_bg_shape = 2131231512;
        public static final int feed_button_bg_shape = 2131231520;
        public static final int feed_other_suggestion_bg_shape = 2131231521;
        public static final int ic_ad_link = 2131231678;
        public static final int ic_adn_baidu = 2131231682;
        public static final int ic_adn_csj = 2131231683;
        public static final int ic_adn_gdt = 2131231684;
        public static final int ic_adn_ks = 2131231685;
        public static final int icon_ad_back = 2131231963;
        public static final int icon_ad_web_close = 2131231964;
        public static final int icon_close2 = 2131232025;
        public static final int icon_common_close = 2131232039;
        public static final int icon_editor = 2131232088;
        public static final int icon_muted_default = 2131232207;
        public static final int icon_muted_selected = 2131232208;
        public static final int reward_tip_shape = 2131232872;
        public static final int skip_shape = 2131233011;
        public static final int state_icon_muted = 2131233017;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_content = 2131296337;
        public static final int ad_title = 2131296338;
        public static final int adn_logo = 2131296341;
        public static final int btn_feedback = 2131296393;
        public static final int btn_mute = 2131296394;
        public static final int btn_skip = 2131296398;
        public static final int button_link = 2131296409;
        public static final int content_layout = 2131296473;
        public static final int divider = 2131296598;
        public static final int divider1 = 2131296599;
        public static final int divider2 = 2131296600;
        public static final int et = 2131296630;
        public static final int fixedWebView = 2131296655;
        public static final int guide_view = 2131296711;
        public static final int icon_close = 2131296731;
        public static final int id_bid_float_view = 2131296734;
        public static final int id_reward_custom_float_view = 2131296735;
        public static final int id_splash_content_view = 2131296736;
        public static final int image_ad_logo = 2131296748;
        public static final int iv1 = 2131296773;
        public static final int iv2 = 2131296774;
        public static final int iv3 = 2131296775;
        public static final int iv_1 = 2131296788;
        public static final int iv_2 = 2131296789;
        public static final int iv_bottom = 2131296809;
        public static final int iv_close = 2131296818;
        public static final int iv_sgad_back = 2131296905;
        public static final int iv_web_close = 2131296945;
        public static final int layout_template = 2131297664;
        public static final int ll = 2131297694;
        public static final int ll_adpage = 2131297699;
        public static final int pb_sgad_progress = 2131298551;
        public static final int rl = 2131298604;
        public static final int text_ad_content = 2131298829;
        public static final int text_ad_owner = 2131298830;
        public static final int top_image = 2131298864;
        public static final int tv1 = 2131298905;
        public static final int tv2 = 2131298908;
        public static final int tv3 = 2131298909;
        public static final int tv4 = 2131298910;
        public static final int tv5 = 2131298911;
        public static final int tv6 = 2131298912;
        public static final int tv7 = 2131298913;
        public static final int tv_continue = 2131298994;
        public static final int tv_give_up = 2131299052;
        public static final int tv_reward_time = 2131299157;
        public static final int tv_sgad_title = 2131299170;
        public static final int tv_skip = 2131299184;
        public static final int tv_submit = 2131299200;
        public static final int tv_suggestion = 2131299201;
        public static final int tv_tip = 2131300822;
        public static final int videoView = 2131300902;
        public static final int video_container = 2131300903;
        public static final int video_view = 2131300905;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_local_insert = 2131492933;
        public static final int activity_local_reward = 2131492934;
        public static final int dialog_close_confirm = 2131493021;
        public static final int dialog_close_feed = 2131493022;
        public static final int dialog_other_suggestion = 2131493126;
        public static final int fragment_local_feed = 2131493278;
        public static final int layout_bid = 2131495154;
        public static final int layout_local_splash = 2131495160;
        public static final int layout_template_feed_1 = 2131495168;
        public static final int layout_template_feed_2 = 2131495169;
        public static final int layout_template_feed_3 = 2131495170;
        public static final int layout_template_feed_4 = 2131495171;
        public static final int layout_template_feed_5 = 2131495172;
        public static final int layout_template_feed_6 = 2131495173;
        public static final int layout_template_feed_7 = 2131495174;
        public static final int layout_template_insert_1 = 2131495175;
        public static final int layout_template_insert_2 = 2131495176;
        public static final int layout_template_insert_3 = 2131495177;
        public static final int layout_template_insert_4 = 2131495178;
        public static final int layout_webview_ad = 2131495190;

        private layout() {
        }
    }

    public static final class style {
        public static final int FeedCloseDialogStyle = 2131886409;
        public static final int FeedSuggestionDialogStyle = 2131886410;
        public static final int FullScreenDialog = 2131886411;
        public static final int NormalDialogStyle = 2131886440;
        public static final int TranslucentTheme = 2131886888;

        private style() {
        }
    }

    public static final class xml {
        public static final int bd_file_paths = 2132017153;
        public static final int gdt_file_path = 2132017156;
        public static final int pangle_file_paths = 2132017160;

        private xml() {
        }
    }
}
