/*
 * Stand-in for the ViewPagerIndicator library (com.viewpagerindicator), written from the app's
 * calls: a row of dots, one per page of an androidx ViewPager, with the current page's dot filled.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Follows the pager given to setViewPager. It adds its own page-change listener, so listeners the
 * app puts on the pager keep working. The dots are centred in the view: the current page's in
 * white, the others in half-transparent white.
 */
public class CirclePageIndicator extends View {

    private static final int CURRENT_COLOR = 0xffffffff;
    private static final int OTHER_COLOR = 0x80ffffff;

    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotSpacing;

    private ViewPager viewPager;
    private PagerAdapter observedAdapter;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Only a settled page change redraws here, so the filled dot jumps; the library's
            // indicator also follows onPageScrolled and slides the fill while the pager moves,
            // unless snap is set.
            invalidate();
        }
    };

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    /** Used when a layout inflates the indicator. */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        // Styled attributes such as radius or fill colour are ignored here, whereas the library's
        // indicator reads them from attrs.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotRadius = 4 * density;
        dotSpacing = 8 * density;
        currentPaint.setColor(CURRENT_COLOR);
        otherPaint.setColor(OTHER_COLOR);
    }

    /**
     * Attaches to the pager, which must already have its adapter.
     */
    public void setViewPager(ViewPager view) {
        PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("setViewPager needs a pager that already has its adapter");
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        viewPager = view;
        observedAdapter = adapter;
        viewPager.addOnPageChangeListener(pageListener);
        // The library's indicator does not watch the adapter, and its notifyDataSetChanged must be
        // called after a change; here an adapter change re-measures and redraws on its own.
        adapter.registerDataSetObserver(adapterObserver);
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    private float rowWidth(int count) {
        return count <= 0 ? 0 : count * 2 * dotRadius + (count - 1) * dotSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(rowWidth(pageCount())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * dotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        int current = viewPager.getCurrentItem();
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (contentWidth - rowWidth(count)) / 2 + dotRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, dotRadius, i == current ? currentPaint : otherPaint);
            x += 2 * dotRadius + dotSpacing;
        }
    }
}
