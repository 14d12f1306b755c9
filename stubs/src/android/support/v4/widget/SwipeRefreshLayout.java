package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the support library's SwipeRefreshLayout: a pull down while its content is at the
 * top shows the indicator and calls the listener; setRefreshing shows or hides the indicator.
 */
public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private final int pullDistance;
    private final ProgressBar indicator;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        indicator = new ProgressBar(context);
        indicator.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        indicator.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && event.getY() - downY > pullDistance && !getChildAt(0).canScrollVertically(-1)) {
            // Refresh starts as soon as the drag passes four touch slops, while the finger is
            // still down, whereas the library's layout waits for the release beyond its own drag
            // distance.
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh();
            }
            return true;
        }
        return false;
    }
}
