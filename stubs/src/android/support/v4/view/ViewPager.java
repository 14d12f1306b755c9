package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's ViewPager: shows its adapter's page at the current item; a
 * horizontal swipe goes to the next or previous page and tells the listener.
 */
public class ViewPager extends FrameLayout {
    /** Told of the scroll state, the scroll position and the selected page. */
    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float offset);

        void onPageSelected(int position);
    }

    private PagerAdapter adapter;
    private int currentItem;
    private Object page;
    private OnPageChangeListener listener;
    private float downX;
    private final int swipeDistance;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        populate();
    }

    /** This pager makes the current page only, so it keeps no other pages. */
    public void setOffscreenPageLimit(int limit) {
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        if (changed && listener != null) {
            listener.onPageScrolled(item, 0f);
            listener.onPageSelected(item);
            listener.onPageScrollStateChanged(0);
        }
    }

    void populate() {
        if (page != null) {
            adapter.destroyItem(this, currentItem, page);
            page = null;
        }
        int count = adapter.getCount();
        if (count > 0) {
            currentItem = Math.min(currentItem, count - 1);
            page = adapter.instantiateItem(this, currentItem);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float distance = event.getX() - downX;
            if (Math.abs(distance) > swipeDistance) {
                setCurrentItem(currentItem + (distance < 0 ? 1 : -1), true);
            }
        }
        super.dispatchTouchEvent(event);
        return true;
    }
}
