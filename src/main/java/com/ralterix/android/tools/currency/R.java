package com.ralterix.android.tools.currency;

public final class R {

    public static final class drawable {
        public static final int cr_iv1 = 2131231498;
        public static final int m_aed;
        public static final int m_ars;
        public static final int m_aud;
        public static final int m_bgn;
        public static final int m_bhd;
        public static final int m_brl;
        public static final int m_buk;
        public static final int m_byr;
        public static final int m_cad;
        public static final int m_chf;
        public static final int m_clp;
        public static final int m_cny;
        public static final int m_cop;
        public static final int m_czk;
        public static final int m_dkk;
        public static final int m_dzd;
        public static final int m_egp;
        public static final int m_eur;
        public static final int m_gbp;
        public static final int m_hkd;
        public static final int m_hrk;
        public static final int m_huf;
        public static final int m_idr;
        public static final int m_ils;
        public static final int m_inr;
        public static final int m_isk;
        public static final int m_jod;
        public static final int m_jpy;
        public static final int m_krw;
        public static final int m_kwd;
        public static final int m_kzt;
        public static final int m_lak;
        public static final int m_lbp;
        public static final int m_lkr;
        public static final int m_mad;
        public static final int m_mop;
        public static final int m_mxd;
        public static final int m_myr;
        public static final int m_nok;
        public static final int m_nzd;
        public static final int m_omr;
        public static final int m_php;
        public static final int m_pln;
        public static final int m_qar;
        public static final int m_ron;
        public static final int m_rub;
        public static final int m_sar;
        public static final int m_sek;
        public static final int m_sgd;
        public static final int m_thb;
        public static final int m_try;
        public static final int m_twd;
        public static final int m_tzs;
        public static final int m_usd;
        public static final int m_uyu;
        public static final int m_vnd;
        public static final int m_zar;
        public static final int shape_f9_10_left = 2131232926;
        public static final int shape_f9_10_right_stroke = 2131232927;

        static {
            m_aed = 2131232740;
            m_ars = 2131232741;
            m_aud = 2131232742;
            m_bgn = 2131232743;
            m_bhd = 2131232744;
            m_brl = 2131232745;
            m_buk = 2131232746;
            m_byr = 2131232747;
            m_cad = 2131232748;
            m_chf = 2131232749;
            m_clp = 2131232750;
            m_cny = 2131232751;
            m_cop = 2131232752;
            m_czk = 2131232753;
            m_dkk = 2131232754;
            m_dzd = 2131232755;
            m_egp = 2131232756;
            m_eur = 2131232757;
            m_gbp = 2131232758;
            m_hkd = 2131232759;
            m_hrk = 2131232760;
            m_huf = 2131232761;
            m_idr = 2131232762;
            m_ils = 2131232763;
            m_inr = 2131232764;
            m_isk = 2131232765;
            m_jod = 2131232766;
            m_jpy = 2131232767;
            m_krw = 2131232768;
            m_kwd = 2131232769;
            m_kzt = 2131232770;
            m_lak = 2131232771;
            m_lbp = 2131232772;
            m_lkr = 2131232773;
            m_mad = 2131232774;
            m_mop = 2131232775;
            m_mxd = 2131232776;
            m_myr = 2131232777;
            m_nok = 2131232778;
            m_nzd = 2131232779;
            m_omr = 2131232780;
            m_php = 2131232781;
            m_pln = 2131232782;
            m_qar = 2131232783;
            m_ron = 2131232784;
            m_rub = 2131232785;
            m_sar = 2131232786;
            m_sek = 2131232787;
            m_sgd = 2131232788;
            m_thb = 2131232789;
            m_try = 2131232790;
            m_twd = 2131232791;
            m_tzs = 2131232792;
            m_usd = 2131232793;
            m_uyu = 2131232794;
            m_vnd = 2131232795;
            m_zar = 2131232796;
        }

        private drawable() {
        }
    }

    private R() {
    }

    public static final class id {
        public static final int cr_iv2 = 2131296481;
        public static final int cr_iv3 = 2131296482;
        public static final int cr_right_tv;
        public static final int cr_tv1 = 2131296484;
        public static final int cr_tv_one;
        public static final int cr_tv_two;
        public static final int dm_title = 2131296601;
        public static final int item_currency_iv;
        public static final int item_currency_tv;
        public static final int must_back_any;
        public static final int must_cr_cl_one_any;
        public static final int must_cr_cl_two_any;
        public static final int must_cr_iv_two_iv;
        public static final int must_cr_left_tv;
        public static final int must_cr_one_et;
        public static final int must_cr_one_iv;
        public static final int must_cr_rate_tv;
        public static final int must_cr_two_et;
        public static final int must_dm_cancle_any;
        public static final int must_dm_rv;
        public static final int rl_top = 2131298651;
        public static final int tv_title = 2131300830;

        static {
            cr_right_tv = 2131296483;
            cr_tv_one = 2131296485;
            cr_tv_two = 2131296486;
            item_currency_iv = 2131296767;
            item_currency_tv = 2131296768;
            must_back_any = 2131297923;
            must_cr_cl_one_any = 2131297984;
            must_cr_cl_two_any = 2131297985;
            must_cr_iv_two_iv = 2131297986;
            must_cr_left_tv = 2131297987;
            must_cr_one_et = 2131297988;
            must_cr_one_iv = 2131297989;
            must_cr_rate_tv = 2131297990;
            must_cr_two_et = 2131297991;
            must_dm_cancle_any = 2131298043;
            must_dm_rv = 2131298045;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_currency;
        public static final int dialog_money;
        public static final int item_data_currency;

        static {
            activity_currency = 2131492902;
            dialog_money = 2131493094;
            item_data_currency = 2131494914;
        }

        private layout() {
        }
    }

    public static final class style {
        public static final int DialogStyle;

        static {
            DialogStyle = 2131886396;
        }

        private style() {
        }
    }
}
