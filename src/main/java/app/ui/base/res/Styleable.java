/*
 * Re-exports the PagerSlidingTabStrip attribute set from the generated R class: the array of
 * attribute ids, and the index of each attribute inside that array, which are used together when a
 * view reads its XML attributes.
 */
package app.ui.base.res;

import com.syvotra.android.unfraudable.R;

/**
 * Attribute arrays of the custom views.
 */
public final class Styleable {
    /**
     * The same array object as R.styleable.PagerSlidingTabStrip, not a copy; passed to
     * obtainStyledAttributes, it fixes the order in which the returned TypedArray lists the
     * attributes.
     */
    public static final int[] PagerSlidingTabStrip = R.styleable.PagerSlidingTabStrip;
    /**
     * Each index below picks one attribute out of the TypedArray built from the array above, for
     * example with getColor or getDimensionPixelSize.
     */
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = R.styleable.PagerSlidingTabStrip_pstsIndicatorColor;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = R.styleable.PagerSlidingTabStrip_pstsUnderlineColor;
    public static final int PagerSlidingTabStrip_pstsDividerColor = R.styleable.PagerSlidingTabStrip_pstsDividerColor;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = R.styleable.PagerSlidingTabStrip_pstsDividerPadding;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight;
    public static final int PagerSlidingTabStrip_pstsTabBackground = R.styleable.PagerSlidingTabStrip_pstsTabBackground;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = R.styleable.PagerSlidingTabStrip_pstsShouldExpand;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = R.styleable.PagerSlidingTabStrip_pstsScrollOffset;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = R.styleable.PagerSlidingTabStrip_pstsTextAllCaps;
    public static final int PagerSlidingTabStrip_pstsIndicatorWidth = R.styleable.PagerSlidingTabStrip_pstsIndicatorWidth;
}
