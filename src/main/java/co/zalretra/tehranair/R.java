package co.zalretra.tehranair;

public final class R {
    public static final class anim {
        public static final int right=0x7f040000;
    }
    public static final class array {
        public static final int myTips=0x7f080000;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f070000;
        public static final int ga_reportUncaughtExceptions=0x7f070001;
    }
    public static final class drawable {
        public static final int azadi=0x7f020000;
        public static final int brown=0x7f020001;
        public static final int brown_bil=0x7f020002;
        public static final int cloud_solid=0x7f020003;
        public static final int cloud_transparent=0x7f020004;
        public static final int cloud_warning=0x7f020005;
        public static final int green=0x7f020006;
        public static final int green_bil=0x7f020007;
        public static final int health_gray=0x7f020008;
        public static final int health_tapped=0x7f020009;
        public static final int help=0x7f02000a;
        public static final int help_tapped=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int img_twitter=0x7f02000d;
        public static final int info=0x7f02000e;
        public static final int info_tapped=0x7f02000f;
        public static final int iphone=0x7f020010;
        public static final int logo=0x7f020011;
        public static final int next_not_tapped=0x7f020012;
        public static final int next_tapped=0x7f020013;
        public static final int orange=0x7f020014;
        public static final int orange_bil=0x7f020015;
        public static final int page0=0x7f020016;
        public static final int page1=0x7f020017;
        public static final int page2=0x7f020018;
        public static final int progressbar0=0x7f020019;
        public static final int progressbar1=0x7f02001a;
        public static final int progressbar2=0x7f02001b;
        public static final int progressbar3=0x7f02001c;
        public static final int progressbar4=0x7f02001d;
        public static final int progressbar5=0x7f02001e;
        public static final int purple=0x7f02001f;
        public static final int purple_bil=0x7f020020;
        public static final int red=0x7f020021;
        public static final int red_bil=0x7f020022;
        public static final int seeb_text=0x7f020023;
        public static final int seeb_with_text=0x7f020024;
        public static final int share=0x7f020025;
        public static final int share_tapped=0x7f020026;
        public static final int think_gray=0x7f020027;
        public static final int think_tapped=0x7f020028;
        public static final int yellow=0x7f020029;
        public static final int yellow_bil=0x7f02002a;
    }
    public static final class id {
        public static final int animation_layoer=0x7f0a005e;
        public static final int btn1=0x7f0a0007;
        public static final int btn2=0x7f0a0008;
        public static final int btn3=0x7f0a0009;
        public static final int btn4=0x7f0a000a;
        public static final int btn5=0x7f0a000b;
        public static final int btn6=0x7f0a000c;
        public static final int btn_help=0x7f0a0001;
        public static final int btn_share=0x7f0a0014;
        public static final int btn_status=0x7f0a0022;
        public static final int btn_tips=0x7f0a0023;
        public static final int could_s=0x7f0a001a;
        public static final int could_t=0x7f0a0019;
        public static final int day1=0x7f0a0043;
        public static final int day10=0x7f0a0067;
        public static final int day11=0x7f0a0068;
        public static final int day12=0x7f0a0069;
        public static final int day13=0x7f0a006a;
        public static final int day14=0x7f0a006b;
        public static final int day15=0x7f0a006c;
        public static final int day1_value=0x7f0a0042;
        public static final int day2=0x7f0a0046;
        public static final int day2_value=0x7f0a0045;
        public static final int day3=0x7f0a0049;
        public static final int day3_value=0x7f0a0048;
        public static final int day4=0x7f0a004c;
        public static final int day4_value=0x7f0a004b;
        public static final int day5=0x7f0a0050;
        public static final int day5_value=0x7f0a004f;
        public static final int day6=0x7f0a0054;
        public static final int day6_value=0x7f0a0053;
        public static final int day7=0x7f0a0058;
        public static final int day7_value=0x7f0a0057;
        public static final int day8=0x7f0a0065;
        public static final int day9=0x7f0a0066;
        public static final int day_5_layout=0x7f0a004d;
        public static final int day_6_layout=0x7f0a0051;
        public static final int day_7_layout=0x7f0a0055;
        public static final int details_layout=0x7f0a0025;
        public static final int fifth_btn=0x7f0a0039;
        public static final int fifth_count=0x7f0a0038;
        public static final int fifth_lable=0x7f0a0037;
        public static final int fifth_layout=0x7f0a0036;
        public static final int first_btn=0x7f0a0029;
        public static final int first_count=0x7f0a0028;
        public static final int first_lable=0x7f0a0027;
        public static final int first_layout=0x7f0a0026;
        public static final int forth_btn=0x7f0a0035;
        public static final int forth_count=0x7f0a0034;
        public static final int forth_lable=0x7f0a0033;
        public static final int forth_layout=0x7f0a0032;
        public static final int gas_detail=0x7f0a003e;
        public static final int gas_tips=0x7f0a0024;
        public static final int graph=0x7f0a005d;
        public static final int header_view=0x7f0a0000;
        public static final int horizontal_pager=0x7f0a001c;
        public static final int info=0x7f0a000d;
        public static final int ladoing_layout=0x7f0a0018;
        public static final int lastmonth=0x7f0a005b;
        public static final int lastweek=0x7f0a003f;
        public static final int layout_all=0x7f0a005c;
        public static final int layout_buttons=0x7f0a0006;
        public static final int layout_days=0x7f0a0064;
        public static final int linear_layout=0x7f0a0040;
        public static final int loading_text=0x7f0a001b;
        public static final int main_aqi=0x7f0a001f;
        public static final int main_header=0x7f0a0002;
        public static final int numbers=0x7f0a005f;
        public static final int p_status=0x7f0a001e;
        public static final int page_number=0x7f0a005a;
        public static final int pager=0x7f0a0012;
        public static final int pager_image=0x7f0a0013;
        public static final int period=0x7f0a0059;
        public static final int right1=0x7f0a006d;
        public static final int right2=0x7f0a006e;
        public static final int right3=0x7f0a006f;
        public static final int right4=0x7f0a0070;
        public static final int right5=0x7f0a0071;
        public static final int right6=0x7f0a0072;
        public static final int second=0x7f0a001d;
        public static final int second_btn=0x7f0a002d;
        public static final int second_count=0x7f0a002c;
        public static final int second_lable=0x7f0a002b;
        public static final int second_layout=0x7f0a002a;
        public static final int shake_layout=0x7f0a0015;
        public static final int shake_phone=0x7f0a0016;
        public static final int shake_text=0x7f0a0017;
        public static final int sixth_btn=0x7f0a003d;
        public static final int sixth_count=0x7f0a003c;
        public static final int sixth_lable=0x7f0a003b;
        public static final int sixth_layout=0x7f0a003a;
        public static final int status=0x7f0a0004;
        public static final int status_dec=0x7f0a0005;
        public static final int text1=0x7f0a0003;
        public static final int text100=0x7f0a0063;
        public static final int text2=0x7f0a000e;
        public static final int text200=0x7f0a0062;
        public static final int text300=0x7f0a0061;
        public static final int text400=0x7f0a0060;
        public static final int third_btn=0x7f0a0031;
        public static final int third_count=0x7f0a0030;
        public static final int third_lable=0x7f0a002f;
        public static final int third_layout=0x7f0a002e;
        public static final int title1=0x7f0a000f;
        public static final int title2=0x7f0a0010;
        public static final int verticalRatingBar1=0x7f0a0041;
        public static final int verticalRatingBar2=0x7f0a0044;
        public static final int verticalRatingBar3=0x7f0a0047;
        public static final int verticalRatingBar4=0x7f0a004a;
        public static final int verticalRatingBar5=0x7f0a004e;
        public static final int verticalRatingBar6=0x7f0a0052;
        public static final int verticalRatingBar7=0x7f0a0056;
        public static final int website=0x7f0a0011;
        public static final int yesterday_label=0x7f0a0021;
        public static final int yesterday_value=0x7f0a0020;
    }
    public static final class layout {
        public static final int help=0x7f030000;
        public static final int info=0x7f030001;
        public static final int main=0x7f030002;
        public static final int page1=0x7f030003;
        public static final int page1test=0x7f030004;
        public static final int page2=0x7f030005;
        public static final int page3=0x7f030006;
        public static final int rights=0x7f030007;
        public static final int splash=0x7f030008;
    }
    public static final class raw {
        public static final int test=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int error_data=0x7f06000a;
        public static final int ga_trackingId=0x7f060000;
        public static final int gas1=0x7f060013;
        public static final int gas2=0x7f060014;
        public static final int gas3=0x7f060015;
        public static final int gas4=0x7f060016;
        public static final int gas5=0x7f060017;
        public static final int gas6=0x7f060018;
        public static final int header_1=0x7f060019;
        public static final int header_2=0x7f06001a;
        public static final int loading=0x7f060009;
        public static final int rights1=0x7f06001b;
        public static final int rights2=0x7f06001c;
        public static final int rights3=0x7f06001d;
        public static final int rights4=0x7f06001e;
        public static final int rights5=0x7f06001f;
        public static final int rights6=0x7f060020;
        public static final int sixth_gas=0x7f060002;
        public static final int status1=0x7f060003;
        public static final int status1_long=0x7f06000b;
        public static final int status2=0x7f060004;
        public static final int status2_long=0x7f06000c;
        public static final int status3=0x7f060005;
        public static final int status3_long=0x7f06000d;
        public static final int status4=0x7f060006;
        public static final int status4_long=0x7f06000e;
        public static final int status5=0x7f060007;
        public static final int status5_long=0x7f06000f;
        public static final int status6=0x7f060008;
        public static final int status6_long=0x7f060010;
        public static final int twitter=0x7f060012;
        public static final int yesterday=0x7f060011;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
}
