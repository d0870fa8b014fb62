package com.ralterix.android.tools.device;

public final class R {

    public static final class drawable {
        public static final int bg_phone_info = 2131231384;
        public static final int devicedetails1 = 2131231505;
        public static final int devicedetails2 = 2131231506;
        public static final int devicedetails3 = 2131231507;
        public static final int devicedetails4 = 2131231508;
        public static final int devicedetails5 = 2131231509;
        public static final int devicedetails6 = 2131231510;
        public static final int devicedetails7 = 2131231511;
        public static final int shape_battery_lib_item_bg = 2131232893;
        public static final int shape_dd_bg = 2131232905;
        public static final int shape_device_item_bg = 2131232907;
        public static final int shape_phone_info = 2131232969;

        private drawable() {
        }
    }

    private R() {
    }

    public static final class id {
        public static final int dd_baseInfo_Resolutionx = 2131296499;
        public static final int dd_baseInfo_img1 = 2131296505;
        public static final int dd_baseInfo_img2 = 2131296506;
        public static final int dd_baseInfo_img3 = 2131296507;
        public static final int dd_baseInfo_txt1 = 2131296511;
        public static final int dd_baseInfo_txt2 = 2131296512;
        public static final int dd_baseInfo_txt3 = 2131296513;
        public static final int dd_baseInfo_txt4 = 2131296514;
        public static final int dd_baseInfo_txt5 = 2131296515;
        public static final int dd_baseInfo_txt6 = 2131296516;
        public static final int dd_baseInfo_txt7 = 2131296517;
        public static final int dd_battery_img1 = 2131296523;
        public static final int dd_battery_img2 = 2131296524;
        public static final int dd_battery_img3 = 2131296525;
        public static final int dd_battery_txt1 = 2131296528;
        public static final int dd_battery_txt2 = 2131296529;
        public static final int dd_battery_txt3 = 2131296530;
        public static final int dd_battery_txt4 = 2131296531;
        public static final int dd_battery_txt5 = 2131296532;
        public static final int dd_network_img1 = 2131296533;
        public static final int dd_network_img2 = 2131296534;
        public static final int dd_network_img3 = 2131296535;
        public static final int dd_network_txt1 = 2131296537;
        public static final int dd_network_txt2 = 2131296538;
        public static final int dd_network_txt3 = 2131296539;
        public static final int dd_network_txt4 = 2131296540;
        public static final int dd_ram2 = 2131296544;
        public static final int dd_ram_img1 = 2131296546;
        public static final int dd_ram_img2 = 2131296547;
        public static final int dd_ram_img3 = 2131296548;
        public static final int dd_ram_txt1 = 2131296551;
        public static final int dd_ram_txt2 = 2131296552;
        public static final int dd_ram_txt3 = 2131296553;
        public static final int dd_ram_txt4 = 2131296554;
        public static final int dd_sd_img1 = 2131296558;
        public static final int dd_sd_img2 = 2131296559;
        public static final int dd_sd_img3 = 2131296560;
        public static final int dd_sd_txt1 = 2131296563;
        public static final int dd_sd_txt2 = 2131296564;
        public static final int dd_sd_txt3 = 2131296565;
        public static final int dd_sd_txt4 = 2131296566;
        public static final int dd_top = 2131296567;
        public static final int iv_phone = 2131296876;
        public static final int ll_band = 2131297701;
        public static final int ll_start = 2131297770;
        public static final int ll_system = 2131297777;
        public static final int ll_version = 2131297789;
        public static final int must_band_tv;
        public static final int must_dd_baseInfo_ResolutionH_tv;
        public static final int must_dd_baseInfo_ResolutionW_tv;
        public static final int must_dd_baseInfo_Rom_tv;
        public static final int must_dd_baseInfo_android_tv;
        public static final int must_dd_baseInfo_cpu_tv;
        public static final int must_dd_baseInfo_down_tv;
        public static final int must_dd_baseInfo_firm_tv;
        public static final int must_dd_baseInfo_ip_tv;
        public static final int must_dd_baseInfo_time_tv;
        public static final int must_dd_baseInfo_type_tv;
        public static final int must_dd_battery1_tv;
        public static final int must_dd_battery2_tv;
        public static final int must_dd_battery3_tv;
        public static final int must_dd_battery4_any;
        public static final int must_dd_battery_lave_tv;
        public static final int must_dd_network_type_tv;
        public static final int must_dd_network_up_tv;
        public static final int must_dd_ram1_tv;
        public static final int must_dd_ram3_tv;
        public static final int must_dd_ram_lave_tv;
        public static final int must_dd_sd1_tv;
        public static final int must_dd_sd2_tv;
        public static final int must_dd_sd3_tv;
        public static final int must_dd_sd_lave_tv;
        public static final int must_health_tv;
        public static final int must_start_tv;
        public static final int must_status_tv;
        public static final int must_system_tv;
        public static final int must_temperature_tv;
        public static final int must_version_tv;
        public static final int must_voltage_tv;

        static {
            must_band_tv = 2131297926;
            must_dd_baseInfo_ResolutionH_tv = 2131298007;
            must_dd_baseInfo_ResolutionW_tv = 2131298008;
            must_dd_baseInfo_Rom_tv = 2131298009;
            must_dd_baseInfo_android_tv = 2131298010;
            must_dd_baseInfo_cpu_tv = 2131298011;
            must_dd_baseInfo_down_tv = 2131298012;
            must_dd_baseInfo_firm_tv = 2131298013;
            must_dd_baseInfo_ip_tv = 2131298014;
            must_dd_baseInfo_time_tv = 2131298015;
            must_dd_baseInfo_type_tv = 2131298016;
            must_dd_battery1_tv = 2131298017;
            must_dd_battery2_tv = 2131298018;
            must_dd_battery3_tv = 2131298019;
            must_dd_battery4_any = 2131298020;
            must_dd_battery_lave_tv = 2131298021;
            must_dd_network_type_tv = 2131298022;
            must_dd_network_up_tv = 2131298023;
            must_dd_ram1_tv = 2131298024;
            must_dd_ram3_tv = 2131298025;
            must_dd_ram_lave_tv = 2131298026;
            must_dd_sd1_tv = 2131298027;
            must_dd_sd2_tv = 2131298028;
            must_dd_sd3_tv = 2131298029;
            must_dd_sd_lave_tv = 2131298030;
            must_health_tv = 2131298084;
            must_start_tv = 2131298363;
            must_status_tv = 2131298364;
            must_system_tv = 2131298375;
            must_temperature_tv = 2131298380;
            must_version_tv = 2131298444;
            must_voltage_tv = 2131298452;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_device_lib_details;
        public static final int fragment_device_info;
        public static final int fragment_lib_battery_info;

        static {
            activity_device_lib_details = 2131492906;
            fragment_device_info = 2131493265;
            fragment_lib_battery_info = 2131493275;
        }

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int icon_lib_battery = 2131624086;

        private mipmap() {
        }
    }
}
