package com.tencent.shadow.sample.introduce_shadow_lib;

public final class R {

    private R() {

    }

    public static final class style {
        private style() {

        }

        public static final int PluginContainerActivity = 2131886444;
    }
}
