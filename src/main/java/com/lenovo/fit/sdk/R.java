package com.lenovo.fit.sdk;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        /** Default screen margins, per the Android Design guidelines. */
        public static int activity_horizontal_margin=0x7f030000;
        public static int activity_vertical_margin=0x7f030001;
    }
    public static final class drawable {
        public static int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static int action_settings=0x7f070000;
    }
    public static final class menu {
        public static int main=0x7f060000;
    }
    public static final class string {
        public static int action_settings=0x7f040001;
        public static int app_name=0x7f040000;
    }
    public static final class style {
        public static int AppBaseTheme=0x7f050000;
        /**  Application theme. */
        public static int AppTheme=0x7f050001;
    }
}
