package net.quamera.kmp.business.onboarding;

public final class R {
    private R() {}

    public static final class anim {

        private anim() {
        }

        public static final int slide_from_right = 2130772025;
        public static final int slide_to_right = 2130772031;
        public static final int stay = 2130772033;
    }

    public static final class integer {

        private integer() {
        }

        public static final int animation_duration = 2131427330;
    }

    public static final class style {

        private style() {
        }

        public static final int ActivityTheme = 2132017152;
        public static final int BaseActivityTheme = 2132017441;
        public static final int SlideFromRightAnimationStyle = 2132017690;
    }


}
