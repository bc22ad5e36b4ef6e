// Stand-in for the swipe list view (com.fortysevendeg.swipelistview, under its obfuscated member
// names; not served by any registry): a ListView whose rows open with a horizontal swipe (showing
// what lies under the row's front view) and a second swipe closes and dismisses them.
// g() closes every open row, b(position) closes one row, a(position) forgets a removed row.
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

public class SwipeListView extends ListView {

    private final Set<Integer> opened = new HashSet<>();
    private a_2 listener = new a_2();
    private float downX;
    private int downPosition = INVALID_POSITION;

    public SwipeListView(Context context) {
        super(context);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeListViewListener(a_2 l) {
        listener = l == null ? new a_2() : l;
    }

    /** A horizontal swipe over a quarter of the width opens or dismisses the row; it clicks nothing. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION
                && Math.abs(ev.getX() - downX) > Math.max(1, getWidth() / 4f)) {
            swiped(downPosition, ev.getX() > downX);
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void swiped(int position, boolean toRight) {
        if (opened.contains(position)) {
            opened.remove(position);
            shift(position, 0);
            listener.b(position, toRight);
            listener.a(position);
        } else {
            opened.add(position);
            shift(position, toRight ? getWidth() / 2f : -getWidth() / 2f);
            listener.a(position, toRight);
        }
    }

    private void shift(int position, float x) {
        // Moves the row's last child at once, with no animation, and reads no swipe attributes
        // from the layout; the library's SwipeListView animates the front view it finds by its
        // swipeFrontView id.
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1).setTranslationX(x);
        }
    }

    /** Closes every open row. */
    public void g() {
        for (Integer position : opened.toArray(new Integer[0])) {
            b(position);
        }
    }

    /** Closes the row at position if it is open. */
    public void b(int position) {
        if (opened.remove(position)) {
            shift(position, 0);
            listener.b(position, false);
        }
    }

    /** Forgets the row at position, which the caller removes from the list. */
    public void a(int position) {
        opened.remove(position);
        shift(position, 0);
    }
}
