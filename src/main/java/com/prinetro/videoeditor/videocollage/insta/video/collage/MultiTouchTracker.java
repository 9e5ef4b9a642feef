/*
 * Tracks touch pointers from MotionEvents in slots indexed directly by pointer id, so an id at or
 * above the limit throws. update must be fed each event. startPoints holds each pointer's latest
 * accepted position and lastPoints the one before it. The getters read these slots: getMovement
 * gives the latest step, and getDelta and getStartDelta give the vector from one pointer to
 * another.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.MotionEvent;

public class MultiTouchTracker {
    private final int pointerLimit;
    /**
     * Latest accepted position per pointer id; null means that pointer is up.
     */
    private final Vector2D[] startPoints;
    /**
     * Previous position per id; null until a pointer's second sample arrives.
     */
    private final Vector2D[] lastPoints;

    public MultiTouchTracker(int nPointersMax) {
        this.pointerLimit = nPointersMax;
        this.startPoints = new Vector2D[nPointersMax];
        this.lastPoints = new Vector2D[nPointersMax];
    }

    /**
     * Returns v2 minus v1, the vector pointing from v1 to v2. A null input throws, for example
     * when one of the pointers is up.
     */
    private static Vector2D difference(Vector2D v1, Vector2D v2) {
        if (v1 == null || v2 == null) {
            throw new RuntimeException("can't do this on nulls");
        }
        return Vector2D.subtract(v2, v1);
    }

    public int countPointers() {
        int n = 0;
        Vector2D[] points = this.startPoints;
        int length = points.length;
        int index = 0;
        while (index < length) {
            if (points[index] != null) {
                n++;
            }
            index++;
        }
        return n;
    }

    public Vector2D getStart(int id) {
        // Returns the stored instance itself, so caller changes alter the tracker; an empty slot
        // yields a new zero vector.
        return this.startPoints[id] != null ? this.startPoints[id] : new Vector2D();
    }

    public Vector2D getDelta(int id1, int id2) {
        // Uses previous positions only when both exist, otherwise the latest ones, which throws if
        // either pointer is up.
        return (this.lastPoints[id1] == null || this.lastPoints[id2] == null) ? difference(this.startPoints[id1], this.startPoints[id2]) : difference(this.lastPoints[id1], this.lastPoints[id2]);
    }

    public void update(MotionEvent event) {
        int i;
        // Masks off the pointer index bits; 6 is ACTION_POINTER_UP and 1 is ACTION_UP.
        int action = event.getAction() & 255;
        if (action == 6 || action == 1) {
            // Slots are indexed by pointer id, so clear the slot of the pointer going up
            i = event.getPointerId(event.getActionIndex());
            this.lastPoints[i] = null;
            this.startPoints[i] = null;
            return;
        }
        // Walks every slot, clearing the slots of ids the event no longer holds.
        for (i = 0; i < this.pointerLimit; i++) {
            if (i < event.getPointerCount()) {
                int id = event.getPointerId(i);
                Vector2D there = new Vector2D(event.getX(i), event.getY(i));
                if (this.startPoints[id] == null) {
                    this.startPoints[id] = there;
                } else {
                    if (this.lastPoints[id] != null) {
                        // The current latest position becomes the previous one before the new
                        // point is considered, reusing the object when one exists.
                        this.lastPoints[id].copyFrom(this.startPoints[id]);
                    } else {
                        this.lastPoints[id] = new Vector2D(this.startPoints[id]);
                    }
                    // A jump of 64 px or more is dropped, leaving latest equal to previous, so
                    // getMovement reads zero for that event. Example: latest (10,10) and new
                    // (13,14) are 5 apart, so the new point is accepted and movement becomes
                    // (3,4).
                    if (Vector2D.subtract(this.startPoints[id], there).length() < 64.0f) {
                        this.startPoints[id].copyFrom(there);
                    }
                }
            } else if (event.findPointerIndex(i) == -1) {
                this.startPoints[i] = null;
                this.lastPoints[i] = null;
            }
        }
    }

    public Vector2D getLast(int id) {
        return this.lastPoints[id] != null ? this.lastPoints[id] : new Vector2D();
    }

    public Vector2D getStartDelta(int id1, int id2) {
        return difference(this.startPoints[id1], this.startPoints[id2]);
    }

    public boolean isPointerDown(int id) {
        return this.startPoints[id] != null;
    }

    public Vector2D getMovement(int id) {
        if (!isPointerDown(id)) {
            return new Vector2D();
        }
        Vector2D last = this.lastPoints[id] != null ? this.lastPoints[id] : this.startPoints[id];
        // Latest minus previous, the step of the last accepted update; this is zero after only one
        // sample.
        return Vector2D.subtract(this.startPoints[id], last);
    }
}
