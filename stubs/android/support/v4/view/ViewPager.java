// Stand-in for the support library's ViewPager, under the short names the app calls. Pages sit
// side by side, one pager width plus the page margin apart, and the pager scrolls to the current
// one; the current page and its two neighbours are kept, the others destroyed. A horizontal drag
// past a quarter of the width moves one page.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {

    /** The page change listener. */
    public interface e {
        /** The scroll state changed: 1 dragging, 0 settled. */
        void a(int state);

        /** A page became current. */
        void b(int position);

        /** The pages scrolled: position is the leftmost page shown, offset the part of it scrolled out. */
        void a(int position, float offset);
    }

    private FragmentStatePagerAdapter adapter;
    private e listener;
    private int current;
    private int pageMargin;
    private float downX;
    private boolean dragging;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStatePagerAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        populate();
    }

    public void setOnPageChangeListener(e listener) {
        this.listener = listener;
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    public int getCurrentItem() {
        return current;
    }

    /** Goes to a page, clamped to the pages there are; pages are not animated. */
    public void a(int item, boolean smoothScroll) {
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean selected = item != current;
        current = item;
        populate();
        scrollTo(item * stride(), 0);
        if (listener != null) {
            if (selected) {
                listener.b(item);
            }
            listener.a(item, 0f);
        }
    }

    private int stride() {
        return getWidth() + pageMargin;
    }

    private void populate() {
        for (int position = 0; position < adapter.getCount(); position++) {
            Object page = adapter.findItem(position);
            if (Math.abs(position - current) <= 1) {
                adapter.instantiateItem(this, position);
            } else if (page != null) {
                adapter.destroyItem(this, position, page);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getCount(); position++) {
            android.app.Fragment page = adapter.findItem(position);
            View view = page != null ? page.getView() : null;
            if (view != null) {
                int left = position * stride();
                view.layout(left, 0, left + r - l, b - t);
            }
        }
        if (!dragging) {
            scrollTo(current * stride(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        onTouchEvent(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the horizontal distance counts; the support ViewPager also gives up a drag
                // that is mostly vertical.
                if (!dragging && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    if (listener != null) {
                        listener.a(1);
                    }
                }
                if (dragging) {
                    int x = Math.max(0, Math.min((int) (current * stride() - dx), (adapter.getCount() - 1) * stride()));
                    scrollTo(x, 0);
                    if (listener != null) {
                        listener.a(x / stride(), (x % stride()) / (float) stride());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The support ViewPager also turns a page on a fast fling; here only the
                    // distance counts.
                    int threshold = getWidth() / 4;
                    a(dx < -threshold ? current + 1 : dx > threshold ? current - 1 : current, true);
                    if (listener != null) {
                        // Goes straight to 0; the support ViewPager reports 2, settling, while it
                        // animates to the page.
                        listener.a(0);
                    }
                }
                break;
        }
        return true;
    }
}
