package com.ralterix.android.tools.webutil;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_web_util = 2131492976;
        public static final int layout_webview_sg_lib = 2131495192;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int icon_web_close = 2131232387;
        public static final int sg_back = 2131232891;
    }

    public static final class id {
        private id() {
        }

        public static final int fixedWebView = 2131296655;
        public static final int iv_sgad_back = 2131296905;
        public static final int iv_web_close = 2131296945;
        public static final int ll_adpage = 2131297699;
        public static final int must_back_any = 2131297923;
        public static final int must_container_ll = 2131297969;

        public static final int must_progress_bar = 2131298280;

        public static final int must_title_tv = 2131298408;
        public static final int must_top_any = 2131298417;
        public static final int pb_sgad_progress = 2131298551;
        public static final int rl_title = 2131298649;
        public static final int tv_sgad_title = 2131299170;
    }
}
