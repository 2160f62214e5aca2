package com.lanvilor.tao;

/**
 * Resource id arrays that custom views read their XML attributes with; each array lists the
 * attributes in the order the view reads them by index.
 */
public final class AppResourceIds {

    private AppResourceIds() {
    }

    public static final class Styleable {

        private Styleable() {
        }

        /**
         * seeSize, selectedTextSize, selectedTextColor, normalTextSize, normalTextColor.
         */
        public static final int[] HorizontalselectedView = R.styleable.HorizontalselectedView;

        /**
         * ratio (width / height).
         */
        public static final int[] RatioImageView = R.styleable.RatioImageView;
    }
}
