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
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Follows the pager given to setViewPager. It adds itself as one more page-change listener, so
 * listeners the app puts on the pager keep working.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int FILL_COLOR = 0xFFFFFFFF;
    private static final int PAGE_COLOR = 0x00000000;
    private static final int STROKE_COLOR = 0xFFDDDDDD;

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private int currentPage;
    private float pageOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (viewPager != null) {
                currentPage = viewPager.getCurrentItem();
            }
            pageOffset = 0;
            requestLayout();
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            observe(newAdapter);
            currentPage = pager.getCurrentItem();
            pageOffset = 0;
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(PAGE_COLOR);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(STROKE_COLOR);
        strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(FILL_COLOR);
    }

    /**
     * Attaches to the pager, which must already have its adapter.
     */
    public void setViewPager(ViewPager view) {
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        observe(view.getAdapter());
        currentPage = view.getCurrentItem();
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    private void observe(PagerAdapter adapter) {
        if (observedAdapter == adapter) {
            return;
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
    }

    private int pageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
        int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(resolveSize(Math.max(width, 0), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        int page = Math.min(currentPage, count - 1);

        float step = 3 * radius;
        float rowWidth = count * 2 * radius + (count - 1) * radius;
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float firstX = getPaddingLeft() + (available - rowWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        float pageRadius = strokePaint.getStrokeWidth() > 0 ? radius - strokePaint.getStrokeWidth() / 2 : radius;
        for (int i = 0; i < count; i++) {
            float x = firstX + i * step;
            if (pagePaint.getAlpha() > 0) {
                canvas.drawCircle(x, y, pageRadius, pagePaint);
            }
            if (pageRadius != radius) {
                canvas.drawCircle(x, y, radius, strokePaint);
            }
        }

        float offset = page < count - 1 ? pageOffset : 0;
        canvas.drawCircle(firstX + (page + offset) * step, y, radius, fillPaint);
    }
}
