package com.alrefen.comebacks;

public final class R {
    public static final class array {
        public static final int facts_array=0x7f040000;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int secondaryTextColor=0x7f010002;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
    }
    public static final class drawable {
        public static final int button_outline_white=0x7f020000;
        public static final int header=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int logowithtext=0x7f020003;
        public static final int main_bg=0x7f020004;
    }
    public static final class id {
        public static final int ScrollView01=0x7f060001;
        public static final int about_button=0x7f060009;
        public static final int ad=0x7f06000a;
        public static final int fact=0x7f060010;
        public static final int facts_button=0x7f060007;
        public static final int fav_fact_button=0x7f06000f;
        public static final int favorites_button=0x7f060008;
        public static final int favsListView=0x7f060006;
        public static final int header_ImageView=0x7f060000;
        public static final int logo_button=0x7f06000b;
        public static final int next_fact_button=0x7f06000e;
        public static final int otherapps_button=0x7f060002;
        public static final int prev_fact_button=0x7f06000c;
        public static final int random_fact_button=0x7f06000d;
        public static final int return_button=0x7f060004;
        public static final int store_button=0x7f060003;
        public static final int text1=0x7f060005;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int fav_view_item=0x7f030001;
        public static final int favorites=0x7f030002;
        public static final int main=0x7f030003;
        public static final int mainxml=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int disclaimer=0x7f050002;
        public static final int version=0x7f050000;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
    };
}
