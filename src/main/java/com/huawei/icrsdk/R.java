package com.huawei.icrsdk;

public final class R {
    private R() {}

    public static final class id {
        public static final int mlkit_camera_auto_focus = 2131296775;
        public static final int mlkit_camera_ha_quit = 2131296776;
        public static final int mlkit_camera_picture_ha_begin = 2131296777;
        public static final int mlkit_camera_picture_ha_end = 2131296778;
        public static final int mlkit_camera_preview_ha_begin = 2131296779;
        public static final int mlkit_camera_preview_ha_end = 2131296780;

        private id() {}
    }

    public static final class string {
        public static final int app_name = 2131820608;

        private string() {}
    }
}
