package org.cocos2dx.yishou;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int push=0x7f020001;
    }
    public static final class raw {
        public static final int xcm=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int installlocation=0x7f040001;
    }
}
