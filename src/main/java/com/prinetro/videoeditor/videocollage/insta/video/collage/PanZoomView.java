/*
 * Shows one bitmap that the user drags with one finger and pinch-zooms, and crops out the visible
 * part on request. onSizeChanged stores the view size, and setImageBitmap resets scale and offset
 * and marks the image for fitting. The next onDraw then fits, clamps and draws it. Drags change
 * posX and posY, while pinches go through a ScaleGestureDetector with a PanZoomScaleListener. Each
 * draw applies the offset twice, once by translate and once as the bitmap origin, so drags and
 * crops use a factor of 2.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class PanZoomView extends View {

	public static final String TAG = PanZoomView.class.getName();

	private int activePointerId = -1;
	float canvasHeight;
	float canvasWidth;
	private Bitmap image;
	private float lastTouchX;
	private float lastTouchY;
	/**
	 * This is the scale at which the image just covers the view on both axes; onDraw never lets
	 * scaleFactor fall below it.
	 */
	private float minScale;
	private boolean needsFit = true;
	private boolean panEnabled = true;
	private float posX = 0.0f;
	private float posY = 0.0f;
	float scaleFactor = 1.0f;
	private ScaleGestureDetector scaleDetector;
	private float viewHeight;
	private float viewWidth;

	public PanZoomView(Context context) {
		super(context);
		init();
	}

	public PanZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PanZoomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Multiplies the current scale in place and returns it; a result below minScale is raised
	 * again on the next draw.
	 */
	static float multiplyScale(PanZoomView view, float scale) {
		view.scaleFactor *= scale;
		return view.scaleFactor;
	}

	private void init() {
		this.scaleDetector = new ScaleGestureDetector(getContext(), new PanZoomScaleListener(this));
	}

	/**
	 * The source rectangle starts at minus twice the offset, in image pixels, and its size is the
	 * view size divided by the scale. With a 1080x1080 view, a 2000x1000 image at scale 1.08 and
	 * posX -500, it is x 1000 and width 1000, ending at the image's right edge. It depends on an
	 * image being set and on offsets clamped by an earlier draw.
	 */
	public Bitmap cropBitmap(int width, int height) {
		Bitmap imageBitmap = Bitmap.createBitmap(this.image,
				((int) this.posX) * -1 * 2,
				((int) this.posY) * -1 * 2,
				(int) (this.viewWidth / this.scaleFactor), (int) (this.viewHeight / this.scaleFactor));
		// Only scale when both target dimensions are given
		if (width <= 0 || height <= 0) {
			return imageBitmap;
		}
		return Bitmap.createScaledBitmap(imageBitmap, width, height, true);
	}

	public void resetPosition() {
		this.posX = 0.0f;
		this.posY = 0.0f;
	}

	public void resetScale() {
		this.scaleFactor = 1.0f;
	}

	public Bitmap getBitmap() {
		return getImageBitmap();
	}

	public Bitmap getCroppedBitmap() {
		return cropBitmap(0, 0);
	}

	public BitmapDrawable getDrawable() {
		return getImageDrawable();
	}

	public Bitmap getImageBitmap() {
		return this.image;
	}

	public BitmapDrawable getImageDrawable() {
		return new BitmapDrawable(getContext().getResources(), this.image);
	}

	public float getPosX() {
		return this.posX;
	}

	public float getPosY() {
		return this.posY;
	}

	public float getScaleFactor() {
		return this.scaleFactor;
	}

	public float getViewHeight() {
		return this.viewHeight;
	}

	public float getViewWidth() {
		return this.viewWidth;
	}

	public void onDraw(Canvas canvas) {
		if (this.image == null) {
			super.onDraw(canvas);
			return;
		}
		
		
		// First draw after a new image: scale it so that it fills the view
		if (this.needsFit && this.image.getHeight() > 0 && this.image.getWidth() > 0) {
			// Example: a 1080x1080 view and a 2000x1000 image give max(0.54, 1.08) = 1.08, so the
			// height fills exactly and the width overflows.
			this.minScale = Math.max(this.viewWidth / this.image.getWidth(),
					this.viewHeight / this.image.getHeight());
			this.scaleFactor = this.minScale;
			this.posY=0;
			this.posX=0;
			this.needsFit = false;
		}
		this.scaleFactor = Math.max(this.scaleFactor, this.minScale);
		this.canvasHeight = canvas.getHeight();
		this.canvasWidth = canvas.getWidth();
		canvas.save();
		// Keep the pan offset within the image bounds
		int widthDiff = (int) ((this.viewWidth / this.scaleFactor - this.image.getWidth()) / 2.0f);
		int heightDiff = (int) ((this.viewHeight / this.scaleFactor - this.image.getHeight()) / 2.0f);
		if (this.posX > 0.0f) {
			this.posX = 0.0f;
		}
		if (this.posX < widthDiff) {
			this.posX = widthDiff;
		}
		if (this.posY > 0.0f) {
			this.posY = 0.0f;
		}
		if (this.posY < heightDiff) {
			this.posY = heightDiff;
		}
		canvas.scale(this.scaleFactor, this.scaleFactor);
		canvas.translate(this.posX, this.posY);
		super.onDraw(canvas);
		canvas.drawBitmap(this.image, this.posX, this.posY, null);
		canvas.restore();
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.viewHeight = h;
		this.viewWidth = w;
	}

	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent ev) {
		if (!this.panEnabled) {
			return true;
		}
		this.scaleDetector.onTouchEvent(ev);
		// Masking with 255 keeps the action code: 0 is down, 1 up, 2 move, 3 cancel, and 6 a
		// pointer going up while others stay down.
		int action = ev.getAction() & 255;
		int pointerIndex;
		int newPointerIndex;
		switch (action) {
		case 0: {
			float x = ev.getX();
			float y = ev.getY();
			this.lastTouchX = x;
			this.lastTouchY = y;
			this.activePointerId = ev.getPointerId(0);
			break;
		}
		case 1:
		case 3:
			this.activePointerId = -1;
			break;
		case 2: {
			pointerIndex = ev.findPointerIndex(this.activePointerId);
			float x = ev.getX(pointerIndex);
			float y = ev.getY(pointerIndex);
			if (!this.scaleDetector.isInProgress()) {
				// Dividing by twice the scale makes the image follow the finger: a 108 px drag at
				// scale 1.08 adds 50 to posX, and the doubled offset times the scale turns that
				// back into 108 screen pixels.
				this.posX += (x - this.lastTouchX) / (this.scaleFactor * 2.0f);
				this.posY += (y - this.lastTouchY) / (this.scaleFactor * 2.0f);
				invalidate();
			}
			this.lastTouchX = x;
			this.lastTouchY = y;
			break;
		}
		case 6:
			// The active pointer went up: continue tracking with the other one
			pointerIndex = (ev.getAction() & 65280) >> 8;
			if (ev.getPointerId(pointerIndex) == this.activePointerId) {
				newPointerIndex = pointerIndex == 0 ? 1 : 0;
				this.lastTouchX = ev.getX(newPointerIndex);
				this.lastTouchY = ev.getY(newPointerIndex);
				this.activePointerId = ev.getPointerId(newPointerIndex);
				break;
			}
			break;
		}
		return true;
	}

	public void setBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap);
	}

	public void setImageBitmap(Bitmap bm) {
		this.image = bm;
		resetScale();
		resetPosition();
		// needsFit makes the next draw refit the scale to this image, whatever scale the previous
		// image had.
		this.needsFit = true;
		invalidate();
	}

	public void setImageDrawable(Drawable drawable) {
		setImageBitmap(((BitmapDrawable) drawable).getBitmap());
	}

	public void setPanEnabled(boolean panEnabled) {
		this.panEnabled = panEnabled;
	}
}
