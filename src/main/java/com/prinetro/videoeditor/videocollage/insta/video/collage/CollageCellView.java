package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows one photo in a collage cell, first centred and scaled to cover the cell. One finger moves
 * it; two fingers zoom it by their change in distance and rotate it by their change in angle.
 */
public class CollageCellView extends View {
	private final Bitmap image;
	private final int imageWidth;
	private final int imageHeight;
	private final Matrix transform = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	// Pointer ids are the lowest free ones, so ten slots cover any hand on the screen.
	private final MultiTouchTracker tracker = new MultiTouchTracker(10);
	private final Vector2D position = new Vector2D();
	private float scale;
	private float angle;
	private boolean placed = false;

	/**
	 * A null image (a photo that could not be decoded) throws here, before the view joins a cell.
	 */
	public CollageCellView(Context context, Bitmap image) {
		super(context);
		this.image = image;
		this.imageWidth = image.getWidth();
		this.imageHeight = image.getHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!this.placed) {
			this.position.setXY(getWidth() / 2.0f, getHeight() / 2.0f);
			this.scale = Math.max((float) getWidth() / this.imageWidth, (float) getHeight() / this.imageHeight);
			this.placed = true;
		}
		// Image centre to the origin, then rotate, scale and move it to its position in the cell.
		this.transform.reset();
		this.transform.postTranslate(-this.imageWidth / 2.0f, -this.imageHeight / 2.0f);
		this.transform.postRotate((float) Math.toDegrees(this.angle));
		this.transform.postScale(this.scale, this.scale);
		this.transform.postTranslate(this.position.getX(), this.position.getY());
		canvas.drawBitmap(this.image, this.transform, this.paint);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.tracker.update(event);
		if (this.tracker.countPointers() == 1) {
			this.position.add(this.tracker.getMovement(event.getPointerId(0)));
		} else if (this.tracker.isPointerDown(0) && this.tracker.isPointerDown(1)) {
			Vector2D now = this.tracker.getStartDelta(0, 1);
			Vector2D before = this.tracker.getDelta(0, 1);
			if (before.length() != 0) {
				this.scale *= now.length() / before.length();
			}
			this.angle += Vector2D.angleBetween(before, now);
		}
		invalidate();
		return true;
	}
}
