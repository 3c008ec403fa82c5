package com.lannera.weightloss.fitnessappin30days.jh5.e;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Turns a single tap on a list row into onItemClick with the row's position. */
public class RecyclerItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    private final ItemClickCallback callback;
    private final GestureDetector detector;

    public interface ItemClickCallback {
        void onItemClick(int position);
    }

    public RecyclerItemTouchListener(Context context, ItemClickCallback callback) {
        this.callback = callback;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes detector.onTouchEvent report true on the lift of a single
                // tap. Scrolls give false.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // The row is looked up for each event, so the position reported is the row under the
        // finger at lift. getChildAdapterPosition can give -1 for a row being removed, and the
        // callback gets that value unchanged.
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The detector sees every event, so a tap begun outside the rows is not taken for one.
        if (detector.onTouchEvent(e) && child != null)
            callback.onItemClick(view.getChildAdapterPosition(child));
        // Nothing is intercepted, so rows and scrolling still get every event.
        return false;
    }
}
