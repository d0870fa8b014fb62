package com.ralterix.android.tools.date;

public final class R {

    public static final class drawable {
        public static final int ic_countdown_item = 2131231710;
        public static final int ic_right_red = 2131231868;

        private drawable() {
        }
    }

    private R() {
    }

    public static final class id {
        public static final int ll_cn_time = 2131297717;
        public static final int ll_use_time = 2131297788;
        public static final int must_after_tv;
        public static final int must_animal_sign_tv;
        public static final int must_back_any;
        public static final int must_before_tv;
        public static final int must_but_back_any;
        public static final int must_but_select_duration_any;
        public static final int must_cn_time_tv;
        public static final int must_countdown_date1_tv;
        public static final int must_countdown_date2_tv;
        public static final int must_countdown_date3_tv;
        public static final int must_countdown_day1_tv;
        public static final int must_countdown_day2_tv;
        public static final int must_countdown_day3_tv;
        public static final int must_current_time_tv;
        public static final int must_day1_tv;
        public static final int must_day2_tv;
        public static final int must_duration_day_tv;
        public static final int must_duration_month_tv;
        public static final int must_duration_year_tv;
        public static final int must_end_time_any;
        public static final int must_end_time_tv;
        public static final int must_hour_tv;
        public static final int must_month_tv;
        public static final int must_nominal_age_tv;
        public static final int must_one_full_year_tv;
        public static final int must_result_tv;
        public static final int must_select_duration_tv;
        public static final int must_select_time_after_et;
        public static final int must_select_time_before_et;
        public static final int must_select_time_tv;
        public static final int must_standard_time_tv;
        public static final int must_start_time_any;
        public static final int must_start_time_tv;
        public static final int must_time_et;
        public static final int must_top_any;
        public static final int must_usa_time_tv;
        public static final int must_week_tv;
        public static final int rl_top = 2131298651;
        public static final int tv_result_text = 2131299155;
        public static final int tv_result_title = 2131299156;
        public static final int tv_start_time = 2131299190;
        public static final int tv_title = 2131300830;
        public static final int tv_usa = 2131300854;

        static {
            must_after_tv = 2131297916;
            must_animal_sign_tv = 2131297918;
            must_back_any = 2131297923;
            must_before_tv = 2131297929;
            must_but_back_any = 2131297937;
            must_but_select_duration_any = 2131297939;
            must_cn_time_tv = 2131297961;
            must_countdown_date1_tv = 2131297977;
            must_countdown_date2_tv = 2131297978;
            must_countdown_date3_tv = 2131297979;
            must_countdown_day1_tv = 2131297980;
            must_countdown_day2_tv = 2131297981;
            must_countdown_day3_tv = 2131297982;
            must_current_time_tv = 2131297995;
            must_day1_tv = 2131298003;
            must_day2_tv = 2131298004;
            must_duration_day_tv = 2131298050;
            must_duration_month_tv = 2131298051;
            must_duration_year_tv = 2131298052;
            must_end_time_any = 2131298057;
            must_end_time_tv = 2131298058;
            must_hour_tv = 2131298098;
            must_month_tv = 2131298221;
            must_nominal_age_tv = 2131298234;
            must_one_full_year_tv = 2131298243;
            must_result_tv = 2131298311;
            must_select_duration_tv = 2131298323;
            must_select_time_after_et = 2131298324;
            must_select_time_before_et = 2131298325;
            must_select_time_tv = 2131298326;
            must_standard_time_tv = 2131298348;
            must_start_time_any = 2131298361;
            must_start_time_tv = 2131298362;
            must_time_et = 2131298384;
            must_top_any = 2131298417;
            must_usa_time_tv = 2131298442;
            must_week_tv = 2131298457;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_data_count;
        public static final int activity_date_interval;
        public static final int activity_duration_calculation;
        public static final int activity_world_time;
        public static final int fragment_countdown;
        public static final int fragment_data_count;

        static {
            activity_data_count = 2131492903;
            activity_date_interval = 2131492904;
            activity_duration_calculation = 2131492908;
            activity_world_time = 2131492982;
            fragment_countdown = 2131493263;
            fragment_data_count = 2131493264;
        }

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int icon_arrow_blak = 2131624059;
        public static final int icon_duration_calculation_bg = 2131624079;

        private mipmap() {
        }
    }
}
