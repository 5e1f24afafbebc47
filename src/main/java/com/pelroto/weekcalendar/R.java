package com.pelroto.weekcalendar;

public final class R {
    private R() {}

    public static final class attr {
        public static final int cornerMarkBg=0x7f020062;
        public static final int daysSelectedBackground=0x7f02006a;
        public static final int daysSelectedTextColor=0x7f02006b;
        public static final int daysTextColor=0x7f02006c;
        public static final int daysTextSize=0x7f02006d;
        public static final int hideTodayName=0x7f0200a2;
        public static final int isCornerMark=0x7f0200ad;
        public static final int isShowMonth=0x7f0200af;
        public static final int monthBackgroundColor=0x7f0200e8;
        public static final int monthTextColor=0x7f0200e9;
        public static final int nextArrowBg=0x7f0200ee;
        public static final int preArrowBg=0x7f0200fc;
        public static final int todayTextColor=0x7f020157;
        public static final int weekBackgroundColor=0x7f020166;
        public static final int weekTextColor=0x7f020167;
        public static final int weekTextSize=0x7f020168;

        private attr() {}
    }
    public static final class anim {
        public static final int push_left_in=0x7f01001e;
        public static final int push_left_out=0x7f01001f;
        public static final int push_right_in=0x7f010020;
        public static final int push_right_out=0x7f010021;

        private anim() {}
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050052;
        public static final int activity_vertical_margin=0x7f05005e;
        public static final int my_calendar_button_size=0x7f050094;
        public static final int my_calendar_day_padding_vertical=0x7f050095;
        public static final int my_calendar_day_size=0x7f050096;
        public static final int my_calendar_padding=0x7f050097;
        public static final int my_calendar_week_padding_vertical=0x7f050098;

        private dimen() {}
    }
    public static final class mipmap {
        public static final int calendar_item_gray_bg=0x7f0b0000;
        public static final int calendar_white_left_arrow=0x7f0b0001;
        public static final int calendar_white_right_arrow=0x7f0b0002;

        private mipmap() {}
    }
    public static final class id {
        public static final int corner_mark_iv=0x7f070227;
        public static final int iv_next=0x7f070377;
        public static final int iv_previous=0x7f070379;
        public static final int layout_calender_day=0x7f070389;
        public static final int month_layout=0x7f0703eb;
        public static final int next_btn=0x7f0703fd;
        public static final int pre_btn=0x7f070592;
        public static final int rv_day=0x7f0705de;
        public static final int tv_calendar_day=0x7f0706b2;
        public static final int tv_calendar_week=0x7f0706b3;
        public static final int tv_year_mouth=0x7f0706be;

        private id() {}
    }
    public static final class layout {
        public static final int item_calendar=0x7f0a0044;
        public static final int view_calender=0x7f0a0078;

        private layout() {}
    }
    public static final class string {
        public static final int Friday=0x7f0e0000;
        public static final int Monday=0x7f0e0002;
        public static final int Saturday=0x7f0e0003;
        public static final int Sunday=0x7f0e0006;
        public static final int Thursday=0x7f0e0007;
        public static final int Tuesday=0x7f0e0008;
        public static final int Wednesday=0x7f0e0009;
        public static final int app_name=0x7f0e0026;
        public static final int mouth_1=0x7f0e009c;
        public static final int mouth_10=0x7f0e009d;
        public static final int mouth_11=0x7f0e009e;
        public static final int mouth_12=0x7f0e009f;
        public static final int mouth_2=0x7f0e00a0;
        public static final int mouth_3=0x7f0e00a1;
        public static final int mouth_4=0x7f0e00a2;
        public static final int mouth_5=0x7f0e00a3;
        public static final int mouth_6=0x7f0e00a4;
        public static final int mouth_7=0x7f0e00a5;
        public static final int mouth_8=0x7f0e00a6;
        public static final int mouth_9=0x7f0e00a7;
        public static final int today=0x7f0e0132;

        private string() {}
    }
    public static final class styleable {
        /** Attribute ids of the WeekCalendar styleable; the WeekCalendar_* fields are indices into this array. */
        public static final int[] WeekCalendar={
                0x7f020062, 0x7f02006a, 0x7f02006b, 0x7f02006c,
                0x7f02006d, 0x7f0200a2, 0x7f0200ad, 0x7f0200af,
                0x7f0200e8, 0x7f0200e9, 0x7f0200ee, 0x7f0200fc,
                0x7f020157, 0x7f020166, 0x7f020167, 0x7f020168
        };
        public static final int WeekCalendar_cornerMarkBg=0;
        public static final int WeekCalendar_daysSelectedBackground=1;
        public static final int WeekCalendar_daysSelectedTextColor=2;
        public static final int WeekCalendar_daysTextColor=3;
        public static final int WeekCalendar_daysTextSize=4;
        public static final int WeekCalendar_hideTodayName=5;
        public static final int WeekCalendar_isCornerMark=6;
        public static final int WeekCalendar_isShowMonth=7;
        public static final int WeekCalendar_monthBackgroundColor=8;
        public static final int WeekCalendar_monthTextColor=9;
        public static final int WeekCalendar_nextArrowBg=10;
        public static final int WeekCalendar_preArrowBg=11;
        public static final int WeekCalendar_todayTextColor=12;
        public static final int WeekCalendar_weekBackgroundColor=13;
        public static final int WeekCalendar_weekTextColor=14;
        public static final int WeekCalendar_weekTextSize=15;

        private styleable() {}
    }
}
