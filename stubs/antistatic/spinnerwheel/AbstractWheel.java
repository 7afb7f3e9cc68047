/*
 * Stand-in for the android-spinnerwheel library (antistatic.spinnerwheel), which no registry
 * serves. A small working wheel: it shows the adapter's items around the current one (the current
 * item in the middle, marked), moves the current item when it is set, when an item is tapped or
 * when the wheel is dragged by whole items, and tells the changing and scrolling listeners.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends LinearLayout {
    private static final int CURRENT_BACKGROUND = Color.parseColor("#DDE8F7");

    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private float touchStartY;
    private boolean scrolling;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index past either end is clamped here to the first or last item and still moves the wheel
     * there; the library's wheel, unless it is cyclic, ignores an out-of-range index and keeps its
     * current item.
     */
    public void setCurrentItem(int index) {
        if (count() == 0) {
            return;
        }
        int item = Math.max(0, Math.min(index, count() - 1));
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            rebuild();
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, item);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchStartY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - touchStartY) > itemHeight() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Here the wheel moves only on release, by the drag rounded to whole items, and
                // scrolling-finished is told at once; the library scrolls the rows with the
                // finger, can fling, and tells scrolling-finished only after the wheel has
                // settled.
                int steps = Math.round((touchStartY - event.getY()) / itemHeight());
                setCurrentItem(currentItem + steps);
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return getChildCount() > 0 && getChildAt(0).getHeight() > 0 ? getChildAt(0).getHeight()
                : 40 * getResources().getDisplayMetrics().density;
    }

    /** Shows visibleItems rows with the current item in the middle; a tap on a row selects it. */
    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int half = visibleItems / 2;
        for (int index = currentItem - half; index <= currentItem + half; index++) {
            if (index < 0 || index >= count()) {
                View blank = new View(getContext());
                addView(blank, new LayoutParams(LayoutParams.MATCH_PARENT, (int) itemHeight()));
                continue;
            }
            View item = adapter.getItem(index, this);
            if (index == currentItem) {
                item.setBackgroundColor(CURRENT_BACKGROUND);
            }
            final int target = index;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(target);
                }
            });
            addView(item);
        }
    }
}
