package com.torbezo.thdsdk.quicklib;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int qk_game_style_loading = 2131361794;

        private style() {
        }
    }

    public static final class layout {
        public static final int qk_game_view_loading = 2131165186;

        private layout() {
        }
    }

    public static final class id {
        public static final int qk_img_loading = 2131099651;

        private id() {
        }
    }

    public static final class drawable {
        public static final int qk_game_load01 = 2131034114;
        public static final int qk_game_load02 = 2131034115;
        public static final int qk_game_load03 = 2131034116;
        public static final int qk_game_load04 = 2131034117;
        public static final int qk_game_load05 = 2131034118;
        public static final int qk_game_load06 = 2131034119;
        public static final int qk_game_load07 = 2131034120;
        public static final int qk_game_load08 = 2131034121;
        public static final int qk_game_loadbg = 2131034122;
        public static final int qk_game_loading = 2131034123;

        private drawable() {
        }
    }
}
