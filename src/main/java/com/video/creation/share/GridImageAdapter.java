/*
 * Supplies the grid cells for GridVideoActivity. Each cell is a square ImageView whose bitmap is
 * the video's mini thumbnail with the play icon centred on it. The adapter reads its data from the
 * activity's fields: videoIds for the count and the thumbnail lookup, and playIcon and screenWidth
 * for the drawing. So loadVideos must have filled videoIds before the grid asks for views.
 */
package com.video.creation.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class GridImageAdapter extends BaseAdapter {

	final GridVideoActivity activity;

	public GridImageAdapter(GridVideoActivity gridVideoActivity, Context context) {
		super();
		this.activity	= gridVideoActivity;
		// Writes the context back into the activity, which getView then uses to build new
		// ImageViews.
		this.activity.context = context;
	}

	// ================================================================================
	// PRIVATE METHODS
	// ================================================================================

	private Bitmap loadThumbnail(int pos) {

		// Looks up the thumbnail by the media-store id taken from videoIds; this can return null
		// when no thumbnail exists, in which case overlayBitmap throws and getView's catch handles
		// it.
		return MediaStore.Video.Thumbnails.getThumbnail(
				activity.getContentResolver(), activity.videoIds[pos],
				MediaStore.Images.Thumbnails.MINI_KIND, null);
	}

	@Override
	public int getCount() {
		return activity.videoIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh view is created on every call, but it is discarded when the grid offers a
		// recycled convertView.
		ImageView imageView	= new ImageView(this.activity.context);
		try {
			if (convertView != null) {
				imageView		= (ImageView) convertView;
			}
			imageView.setImageBitmap(GridVideoActivity.overlayBitmap(loadThumbnail(position), this.activity.playIcon));
			// Each cell is half the screen width on both sides, so two square cells fill a row;
			// for example, on a 1080 px screen each cell is 540 × 540.
			imageView.setLayoutParams(new AbsListView.LayoutParams(this.activity.screenWidth / 2, this.activity.screenWidth / 2));
			imageView.setPadding(50, 25, 50, 25);
		} catch (Exception ex) {
			// On any failure the view is still returned, possibly without a bitmap or size, so one
			// bad video does not break the whole grid.
			System.out.println("GridVideoActivity:getView()-135: ex " + ex.getClass() +", "+ex.getMessage());
		}
		return imageView;
	}

}
