/*
 * Collects attribute-id arrays of the kind passed to Android's obtainStyledAttributes. Two refer
 * to arrays from the app's generated styleable resources, and the rest are written out as literal
 * ids. Position i in an array is the index used to read that attribute back from the resulting
 * TypedArray.
 */
package app.di;

public abstract class StyleableAttrs {

    /** Attribute 0: the card variant. */
    public static final int[] loyaltyCardView = com.app.tgtg.R.styleable.LoyaltyCardView;

    /** Attribute 0: the stamp number; attribute 1: the card variant. */
    public static final int[] loyaltyStampView = com.app.tgtg.R.styleable.LoyaltyStampView;

    /**
     * Literal ids are fixed numbers, so unlike the two R.styleable references they do not follow
     * resource renumbering; in every array here the values appear in ascending order.
     */
    public static final int[] attrGroupA = new int[]{
        2130969027,
        2130969028
    };

    public static final int[] attrGroupB = new int[]{
        2130969394
    };

    public static final int[] attrGroupC = new int[]{
        2130969083,
        2130969084,
        2130969240,
        2130969374,
        2130969576
    };

    public static final int[] attrGroupD = new int[]{
        2130969173,
        2130969174
    };

    public static final int[] attrGroupE = new int[]{
        2130969201,
        2130969267,
        2130969376,
        2130969998
    };

    public static final int[] attrGroupF = new int[]{
        2130969234,
        2130969235,
        2130969236,
        2130969237,
        2130969238
    };

    public static final int[] attrGroupG = new int[]{
        2130969632
    };

    public static final int[] attrGroupH = new int[]{
        2130969203,
        2130969831
    };

    public static final int[] attrGroupI = new int[]{
        2130968776
    };

    public static final int[] attrGroupJ = new int[]{
        2130969752,
        2130969753
    };

    /**
     * The longest group, with seven ids, so valid TypedArray indices for it run from 0 to 6.
     */
    public static final int[] attrGroupK = new int[]{
        2130969276,
        2130969277,
        2130969278,
        2130969279,
        2130969280,
        2130969281,
        2130969628
    };

    public static final int[] attrGroupL = new int[]{
        2130969245,
        2130969942,
        2130969943
    };
}
