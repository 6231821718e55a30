/*
 * Draws a horizontally scrolling row of tabs, one per page of a ViewPager's adapter, with an
 * underline across the strip, an indicator under the current tab and dividers between tabs.
 * setViewPager must run first: it registers the inner PageChangeListener and builds the tabs
 * through updateTabs, which creates an ImageButton per page when the adapter implements
 * TabIconProvider or a TextView otherwise, then styles them with updateTabStyles. As the pager
 * scrolls, the listener stores currentPosition and positionOffset, scrolls the strip through
 * scrollToChild and invalidates so onDraw slides the indicator between tabs. Page selection
 * recolors the tabs, and every page event is passed on to delegatePageListener.
 */
package com.eg.common.ui.bar;

import app.ui.base.DrawableRes;
import app.ui.base.res.Styleable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class PagerSlidingTabStrip extends HorizontalScrollView {
   /**
    * Framework attributes read in the constructor; order matters, because index 0 is read as the
    * text size and index 1 as the text color.
    */
   public static final int[] TEXT_ATTRS;
   /**
    * Leftmost page on screen as last reported by onPageScrolled; onDraw starts the indicator from
    * this tab, and it is saved and restored with the instance state.
    */
   public int currentPosition;
   /**
    * The one listener registered on the pager by setViewPager; it drives scrolling, redraws and
    * restyling, then forwards each event to delegatePageListener.
    */
   public final PagerSlidingTabStrip.PageChangeListener pageListener;
   /**
    * Null until setViewPager runs; read it through requirePager, which throws while it is unset.
    */
   public ViewPager pager;
   public final Paint rectPaint;
   public final Paint dividerPaint;
   public int indicatorColor;
   public int underlineColor;
   public int dividerColor;
   public boolean shouldExpand;
   public boolean textAllCaps;
   public int scrollOffset;
   public int indicatorHeight;
   public int underlineHeight;
   public int dividerPadding;
   /**
    * Horizontal padding in pixels that addTab gives each tab as it is added.
    */
   public int tabPaddingLeftRight;
   public final LinearLayout tabsContainer;
   public final LinearLayout.LayoutParams defaultTabLayoutParams;
   public final LinearLayout.LayoutParams expandedTabLayoutParams;
   /**
    * Optional listener that receives each page event after the strip has handled it; null means no
    * forwarding.
    */
   public ViewPager.OnPageChangeListener delegatePageListener;
   /**
    * Index of the page last reported selected; updateTabStyles gives that tab selectedTextColor.
    */
   public int selectedPosition;
   /**
    * Width in pixels of the indicator bar, which onDraw centers inside the current tab's span.
    */
   public int indicatorWidth;
   public Locale locale;
   public int tabBackgroundResId;
   /**
    * Last x passed to scrollTo; scrollToChild compares against it and skips a scroll to the same
    * spot.
    */
   public int lastScrollX;
   public int dividerWidth;
   /**
    * Page count read by the last updateTabs; at 0, scrollToChild and onDraw both do nothing.
    */
   public int tabCount;
   public int textSize;
   public int textColor;
   public int selectedTextColor;
   /**
    * Fraction from onPageScrolled, from 0 up to but not including 1, of the way from
    * currentPosition to the next page.
    */
   public float positionOffset;

   /**
    * Scrolls the strip so the tab at position, shifted right by offset pixels, sits scrollOffset
    * pixels from the left edge. The first tab at offset 0 gets no shift, so the strip rests at its
    * start. Example: tab left 300, offset 50 and scrollOffset 156 give scroll x 194, while
    * position 0 with offset 0 and left 0 gives 0.
    */
   public static final void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
      // With no tabs, getChildAt would return null, so nothing is scrolled.
      if (strip.tabCount != 0) {
         int newScrollX = strip.tabsContainer.getChildAt(position).getLeft() + offset;
         if (position > 0 || offset > 0) {
            newScrollX -= strip.scrollOffset;
         }

         if (newScrollX != strip.lastScrollX) {
            strip.lastScrollX = newScrollX;
            strip.scrollTo(newScrollX, 0);
         }
      }

   }

   /**
    * Rebuilds every tab from the adapter: it clears the container, reads the page count again and
    * adds one child per page at that page's index, so child index always equals page index.
    */
   public final void updateTabs() {
      this.tabsContainer.removeAllViews();
      // A pager without an adapter gives zero tabs.
      this.tabCount = this.pager.getAdapter() == null ? 0 : this.pager.getAdapter().getCount();

      for(int i = 0; i < this.tabCount; ++i) {
         if (this.pager.getAdapter() instanceof TabIconProvider) {
            int iconResId = ((TabIconProvider)this.pager.getAdapter()).getPageIconResId(i);
            ImageButton imageButton = new ImageButton(this.getContext());
            imageButton.setImageResource(iconResId);
            this.addTab(i, imageButton);
         } else {
            CharSequence title = this.pager.getAdapter() != null ? this.pager.getAdapter().getPageTitle(i) : null;

            try {
               TextView tab = new TextView(this.getContext());
               tab.setText(title);
               tab.setGravity(Gravity.CENTER);
               tab.setSingleLine();
               this.addTab(i, tab);
            } catch (NullPointerException ignore) {
            }
         }
      }

      // Styling runs only after all tabs exist, because updateTabStyles walks children by index up
      // to tabCount.
      this.updateTabStyles();
      // Tab positions are known only after layout, so the scroll to the current page waits for the
      // next global layout; the listener removes itself, so it runs once per rebuild.
      this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            PagerSlidingTabStrip.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Starts on the pager's current item, so the strip shows the page already on screen.
            PagerSlidingTabStrip.this.currentPosition = PagerSlidingTabStrip.requirePager(PagerSlidingTabStrip.this).getCurrentItem();
            PagerSlidingTabStrip.scrollToChild(PagerSlidingTabStrip.this, PagerSlidingTabStrip.this.currentPosition, 0);
         }
      });
   }

   @Override
   public void onDraw(Canvas canvas) {
      // Draws three layers in order: the underline across the full tab width, the indicator under
      // the current tab, and a divider after each tab except the last.
      super.onDraw(canvas);
      // In edit mode, or with no tabs, nothing is drawn, because no children exist to measure.
      if (!this.isInEditMode() && this.tabCount != 0) {
         int height = this.getHeight();
         this.rectPaint.setColor(this.underlineColor);
         // The underline spans tabsContainer's width, which can exceed the visible width once the
         // strip scrolls.
         canvas.drawRect(0.0F, height - this.underlineHeight, this.tabsContainer.getWidth(), height, this.rectPaint);
         this.rectPaint.setColor(this.indicatorColor);
         View currentTab = this.tabsContainer.getChildAt(this.currentPosition);
         float lineLeft = currentTab.getLeft();
         float lineRight = currentTab.getRight();
         // During a swipe, both indicator edges are blended linearly toward the next tab. Example:
         // current tab 0..200, next tab 200..500 and offset 0.25 give left 50 and right 275.
         if (this.positionOffset > 0.0F && this.currentPosition < this.tabCount - 1) {
            View nextTab = this.tabsContainer.getChildAt(this.currentPosition + 1);
            float nextTabLeft = nextTab.getLeft();
            float nextTabRight = nextTab.getRight();
            lineLeft = this.positionOffset * nextTabLeft + (1.0F - this.positionOffset) * lineLeft;
            lineRight = this.positionOffset * nextTabRight + (1.0F - this.positionOffset) * lineRight;
         }

         // Center an indicator of indicatorWidth within the current span
         float inset = (lineRight - lineLeft - this.indicatorWidth) / 2;
         // Example: a span of 50..275 with indicatorWidth 40 gives an inset of 92.5, so the bar
         // runs from 142.5 to 182.5. A span narrower than indicatorWidth gives a negative inset
         // and a bar wider than the span.
         canvas.drawRect(lineLeft + inset, height - this.indicatorHeight, lineRight - inset, height, this.rectPaint);
         this.dividerPaint.setColor(this.dividerColor);

         // Each divider sits on a tab's right edge and is inset from top and bottom by
         // dividerPadding.
         for(int i = 0; i < this.tabCount - 1; ++i) {
            View tab = this.tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), this.dividerPadding, tab.getRight(), height - this.dividerPadding, this.dividerPaint);
         }
      }

   }

   @Override
   public void onRestoreInstanceState(Parcelable state) {
      PagerSlidingTabStrip.SavedState savedState = (PagerSlidingTabStrip.SavedState)state;
      super.onRestoreInstanceState(savedState.getSuperState());
      this.currentPosition = savedState.position;
      this.requestLayout();
   }

   @Override
   public Parcelable onSaveInstanceState() {
      Parcelable superState = super.onSaveInstanceState();
      PagerSlidingTabStrip.SavedState savedState = new PagerSlidingTabStrip.SavedState(superState);
      savedState.position = this.currentPosition;
      return savedState;
   }

   /**
    * Must run before the strip is used: it stores the pager, registers pageListener and builds the
    * tabs. A null pager throws through the Kotlin null check. A pager without an adapter throws
    * IllegalStateException before any listener is added.
    */
   public final void setViewPager(ViewPager pager) {
      if (pager == null) {
         Intrinsics.checkNotNullParameter(pager, "pager");
         throw null;
      } else {
         this.pager = pager;
         if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
         } else {
            pager.addOnPageChangeListener(this.pageListener);
            // The page shown now counts as the last selected one, for a pager not on page 0.
            this.selectedPosition = pager.getCurrentItem();
            this.updateTabs();
         }
      }
   }

   /**
    * Returns pager, or throws Kotlin's uninitialized-property exception when setViewPager has not
    * run; it never returns null.
    */
   public static final ViewPager requirePager(PagerSlidingTabStrip strip) {
      ViewPager pager = strip.pager;
      if (pager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("pager");
         throw null;
      }
      return pager;
   }

   /**
    * Makes the tab focusable, has a click move the pager to this tab's page, applies the
    * horizontal padding and inserts the tab at index position. shouldExpand is read here, at add
    * time, so a later change applies only to tabs rebuilt by updateTabs.
    */
   public final void addTab(final int position, View tab) {
      tab.setFocusable(true);
      tab.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            PagerSlidingTabStrip.requirePager(PagerSlidingTabStrip.this).setCurrentItem(position);
         }
      });
      tab.setPadding(this.tabPaddingLeftRight, 0, this.tabPaddingLeftRight, 0);
      LinearLayout.LayoutParams lp = this.shouldExpand ? this.expandedTabLayoutParams : this.defaultTabLayoutParams;
      this.tabsContainer.addView(tab, position, lp);
   }

   /**
    * Only TextView tabs get text styling, and icon tabs receive only the background. The tab whose
    * index equals selectedPosition, the last selected page, gets selectedTextColor.
    */
   public final void updateTabStyles() {
      for(int i = 0; i < this.tabCount; ++i) {
         View v = this.tabsContainer.getChildAt(i);
         v.setBackgroundResource(this.tabBackgroundResId);
         if (v instanceof TextView) {
            TextView tab = (TextView)v;
            // textSize already holds pixels, so it is applied with the pixel unit and not scaled a
            // second time.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
            tab.setTypeface(null, Typeface.NORMAL);
            // Each text tab first gets textColor, so the previously selected tab goes back to
            // normal before the selected one is recolored below.
            tab.setTextColor(this.textColor);
            if (this.textAllCaps) {
               tab.setAllCaps(true);
            }

            if (i == this.selectedPosition) {
               tab.setTextColor(this.selectedTextColor);
            }
         }
      }

   }

   public final boolean getShouldExpand() {
      return this.shouldExpand;
   }

   public final int getIndicatorColor() {
      return this.indicatorColor;
   }

   public final int getIndicatorHeight() {
      return this.indicatorHeight;
   }

   public final int getUnderlineHeight() {
      return this.underlineHeight;
   }

   public final int getDividerColor() {
      return this.dividerColor;
   }

   public final int getTextSize() {
      return this.textSize;
   }

   public final int getTextColor() {
      return this.textColor;
   }

   public final int getSelectedTextColor() {
      return this.selectedTextColor;
   }

   public final int getTabBackground() {
      return this.tabBackgroundResId;
   }

   public final int getTabPaddingLeftRight() {
      return this.tabPaddingLeftRight;
   }

   /**
    * Only stores the flag; it affects tabs added by the next updateTabs.
    */
   public final void setShouldExpand(boolean shouldExpand) {
      this.shouldExpand = shouldExpand;
   }

   /**
    * Only stores the color; onDraw reads it on the next draw.
    */
   public final void setIndicatorColor(int indicatorColor) {
      this.indicatorColor = indicatorColor;
   }

   public final void setIndicatorHeight(int indicatorHeight) {
      this.indicatorHeight = indicatorHeight;
   }

   public final void setUnderlineHeight(int underlineHeight) {
      this.underlineHeight = underlineHeight;
   }

   public final void setDividerColor(int dividerColor) {
      this.dividerColor = dividerColor;
   }

   /**
    * Expects pixels, the unit updateTabStyles applies, and restyles existing tabs at once.
    */
   public final void setTextSize(int textSize) {
      this.textSize = textSize;
      this.updateTabStyles();
   }

   public final void setTextColor(int textColor) {
      this.textColor = textColor;
      this.updateTabStyles();
   }

   /**
    * Resolves the color resource through ContextCompat before restyling.
    */
   public final void setTextColorResource(int resId) {
      this.textColor = ContextCompat.getColor(this.getContext(), resId);
      this.updateTabStyles();
   }

   public final void setSelectedTextColor(int selectedTextColor) {
      this.selectedTextColor = selectedTextColor;
      this.updateTabStyles();
   }

   public final void setSelectedTextColorResource(int resId) {
      this.selectedTextColor = ContextCompat.getColor(this.getContext(), resId);
      this.updateTabStyles();
   }

   /**
    * Applied to every tab, icon tabs included, by the restyle that follows.
    */
   public final void setTabBackground(int tabBackgroundResId) {
      this.tabBackgroundResId = tabBackgroundResId;
      this.updateTabStyles();
   }

   /**
    * addTab reads this value, so existing tabs keep their padding until updateTabs rebuilds them.
    */
   public final void setTabPaddingLeftRight(int tabPaddingLeftRight) {
      this.tabPaddingLeftRight = tabPaddingLeftRight;
      this.updateTabStyles();
   }

   public final ViewPager.OnPageChangeListener getDelegatePageListener() {
      return this.delegatePageListener;
   }

   public final void setDelegatePageListener(ViewPager.OnPageChangeListener listener) {
      this.delegatePageListener = listener;
   }

   /**
    * Sets the same field as setDelegatePageListener. pageListener stays registered on the pager
    * and forwards to this listener, so it is not replaced.
    */
   public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
      this.delegatePageListener = listener;
   }

   static {
      TEXT_ATTRS = new int[]{android.R.attr.textSize, android.R.attr.textColor};
   }

   /**
    * Sets defaults, converts the default dimensions from dp (text size from sp) to pixels, then
    * lets XML attributes override them. Values from attrs are taken as resolved pixels. Example:
    * the indicatorHeight default of 8 at a density of 3 becomes 24 pixels unless
    * pstsIndicatorHeight is set.
    */
   public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.pageListener = new PagerSlidingTabStrip.PageChangeListener();
      this.indicatorColor = -10066330;
      this.underlineColor = 436207616;
      this.dividerColor = 436207616;
      this.indicatorWidth = 40;
      this.textAllCaps = true;
      this.scrollOffset = 52;
      this.indicatorHeight = 8;
      this.underlineHeight = 2;
      this.dividerPadding = 12;
      this.tabPaddingLeftRight = 24;
      this.dividerWidth = 1;
      this.textSize = 12;
      this.textColor = -10066330;
      this.selectedTextColor = -10066330;
      this.tabBackgroundResId = DrawableRes.alivc_page_background_tab;
      // Fill-viewport stretches the container to the strip's width, so expanded tabs can share
      // that width. setWillNotDraw(false) is needed for onDraw to run on this ViewGroup.
      this.setFillViewport(true);
      this.setWillNotDraw(false);
      this.tabsContainer = new LinearLayout(context);
      this.tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
      this.tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      this.addView(this.tabsContainer);
      Resources resources = this.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
      DisplayMetrics dm = resources.getDisplayMetrics();
      this.scrollOffset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.scrollOffset, dm);
      this.indicatorHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.indicatorHeight, dm);
      this.underlineHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.underlineHeight, dm);
      this.dividerPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.dividerPadding, dm);
      this.tabPaddingLeftRight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.tabPaddingLeftRight, dm);
      this.dividerWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.dividerWidth, dm);
      this.textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.textSize, dm);
      this.indicatorWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.indicatorWidth, dm);
      // The framework textSize and textColor attributes are read first; when one is absent, the
      // converted default is kept.
      TypedArray textAttr = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
      this.textSize = textAttr.getDimensionPixelSize(0, this.textSize);
      this.textColor = textAttr.getColor(1, this.textColor);
      textAttr.recycle();
      // Each read passes the current field as its default, so an attribute missing from XML leaves
      // that value unchanged.
      TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.PagerSlidingTabStrip);
      this.indicatorColor = attributes.getColor(Styleable.PagerSlidingTabStrip_pstsIndicatorColor, this.indicatorColor);
      this.underlineColor = attributes.getColor(Styleable.PagerSlidingTabStrip_pstsUnderlineColor, this.underlineColor);
      this.dividerColor = attributes.getColor(Styleable.PagerSlidingTabStrip_pstsDividerColor, this.dividerColor);
      this.indicatorHeight = attributes.getDimensionPixelSize(Styleable.PagerSlidingTabStrip_pstsIndicatorHeight, this.indicatorHeight);
      this.underlineHeight = attributes.getDimensionPixelSize(Styleable.PagerSlidingTabStrip_pstsUnderlineHeight, this.underlineHeight);
      this.dividerPadding = attributes.getDimensionPixelSize(Styleable.PagerSlidingTabStrip_pstsDividerPadding, this.dividerPadding);
      this.tabPaddingLeftRight = attributes.getDimensionPixelSize(Styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, this.tabPaddingLeftRight);
      this.tabBackgroundResId = attributes.getResourceId(Styleable.PagerSlidingTabStrip_pstsTabBackground, this.tabBackgroundResId);
      this.shouldExpand = attributes.getBoolean(Styleable.PagerSlidingTabStrip_pstsShouldExpand, this.shouldExpand);
      this.scrollOffset = attributes.getDimensionPixelSize(Styleable.PagerSlidingTabStrip_pstsScrollOffset, this.scrollOffset);
      this.textAllCaps = attributes.getBoolean(Styleable.PagerSlidingTabStrip_pstsTextAllCaps, this.textAllCaps);
      this.indicatorWidth = attributes.getDimensionPixelSize(Styleable.PagerSlidingTabStrip_pstsIndicatorWidth, this.indicatorWidth);
      attributes.recycle();
      this.rectPaint = new Paint();
      this.rectPaint.setAntiAlias(true);
      this.rectPaint.setStyle(Paint.Style.FILL);
      this.dividerPaint = new Paint();
      this.dividerPaint.setAntiAlias(true);
      // The stroke width is set once here from dividerWidth; later changes to the field do not
      // reach this paint.
      this.dividerPaint.setStrokeWidth(this.dividerWidth);
      // The default params size each tab to its content. The expanded params give width 0 and
      // weight 1, so all tabs split the container evenly.
      this.defaultTabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
      this.expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
      if (this.locale == null) {
         resources = this.getResources();
         Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
         this.locale = resources.getConfiguration().locale;
      }

   }

   /**
    * Parcelable holder for currentPosition. writeToParcel appends it after the superclass state
    * and the Parcel constructor reads it back in the same order, so the two must change together.
    */
   public static final class SavedState extends BaseSavedState {
      public int position;

      @Override
      public void writeToParcel(Parcel dest, int flags) {
         if (dest == null) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            throw null;
         } else {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.position);
         }
      }

      public SavedState(Parcelable superState) {
         super(superState);
      }

      public SavedState(Parcel in) {
         super(in);
         this.position = in.readInt();
      }

      /**
       * Parcelable requires this field so the framework can rebuild SavedState from a parcel.
       */
      public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
         @Override
         public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
         }

         @Override
         public SavedState[] newArray(int size) {
            return new SavedState[size];
         }
      };
   }

   /**
    * An adapter implementing this gets icon tabs instead of titled ones; updateTabs passes each
    * page index and shows the returned drawable id.
    */
   public interface TabIconProvider {
      int getPageIconResId(int position);
   }

   public final class PageChangeListener implements ViewPager.OnPageChangeListener {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         PagerSlidingTabStrip.this.currentPosition = position;
         PagerSlidingTabStrip.this.positionOffset = positionOffset;
         View selectedChild = PagerSlidingTabStrip.this.tabsContainer.getChildAt(position);
         PagerSlidingTabStrip.scrollToChild(PagerSlidingTabStrip.this, position, (int)(positionOffset * selectedChild.getWidth()));
         PagerSlidingTabStrip.this.invalidate();
         if (PagerSlidingTabStrip.this.getDelegatePageListener() != null) {
            ViewPager.OnPageChangeListener listener = PagerSlidingTabStrip.this.getDelegatePageListener();
            if (listener == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
         }

      }

      @Override
      public void onPageSelected(int position) {
         selectedPosition = position;
         updateTabStyles();
         if (delegatePageListener != null) {
            delegatePageListener.onPageSelected(position);
         }

      }

      @Override
      public void onPageScrollStateChanged(int state) {
         if (state == ViewPager.SCROLL_STATE_IDLE) {
            PagerSlidingTabStrip.scrollToChild(PagerSlidingTabStrip.this, PagerSlidingTabStrip.requirePager(PagerSlidingTabStrip.this).getCurrentItem(), 0);
         }

         if (delegatePageListener != null) {
            delegatePageListener.onPageScrollStateChanged(state);
         }

      }
   }
}
