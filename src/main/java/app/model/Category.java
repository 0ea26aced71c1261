/*
 * Models a fixed set of numeric category codes. An abstract base keeps a final int code, and seven
 * nested final subclasses each pass one fixed value, 10 through 16, up to it. Each subclass
 * exposes a shared INSTANCE, but its constructor is also public, so more objects of it can exist.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Category {
    public final int code;

    public Category(int code) {
        this.code = code;
    }

    /**
     * Delegates to the one-argument constructor and ignores the marker argument; the subclasses
     * call it with null, so the code is set exactly as the plain constructor would set it.
     */
    public /* synthetic */ Category(int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(i);
    }

    /**
     * Category does not override equals, so two separately built objects of one subclass are
     * unequal; compare this value when identity is not assured.
     */
    public final int getCode() {
        return this.code;
    }

    public static final class CategoryTen extends Category {
        public static final CategoryTen INSTANCE = new CategoryTen();

        public CategoryTen() {
            super(10, null);
        }
    }

    public static final class CategoryEleven extends Category {
        public static final CategoryEleven INSTANCE = new CategoryEleven();

        public CategoryEleven() {
            super(11, null);
        }
    }

    public static final class CategoryTwelve extends Category {
        public static final CategoryTwelve INSTANCE = new CategoryTwelve();

        public CategoryTwelve() {
            super(12, null);
        }
    }

    public static final class CategoryThirteen extends Category {
        public static final CategoryThirteen INSTANCE = new CategoryThirteen();

        public CategoryThirteen() {
            super(13, null);
        }
    }

    public static final class CategoryFourteen extends Category {
        public static final CategoryFourteen INSTANCE = new CategoryFourteen();

        public CategoryFourteen() {
            super(14, null);
        }
    }

    public static final class CategoryFifteen extends Category {
        public static final CategoryFifteen INSTANCE = new CategoryFifteen();

        public CategoryFifteen() {
            super(15, null);
        }
    }

    public static final class CategorySixteen extends Category {
        public static final CategorySixteen INSTANCE = new CategorySixteen();

        public CategorySixteen() {
            super(16, null);
        }
    }
}
