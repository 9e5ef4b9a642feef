/*
 * Opens the tapped grid cell in Player. It re-queries the media store for file paths with the same
 * filter and no sort order that loadVideos uses, so row N of this cursor is expected to be the
 * same video as grid cell N. It then passes that path in an intent.
 */
package com.video.creation.share;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final GridVideoActivity activity;

	GridItemClickListener(GridVideoActivity gridVideoActivity) {
		super();
		this.activity	= gridVideoActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		String[] projection =  { MediaStore.Video.Media.DATA};

		// The cursor is stored on the activity, replacing the one loadVideos created.
		activity.cursor		= activity.managedQuery( activity.queryUri,
				projection, // Which columns to return
				MediaStore.Video.Media.DATA + " like ? ",
				new String[] {"%VideoCollage%"},
				null); // Ordering of the results

		@SuppressWarnings("unused")
		int count		= activity.cursor.getCount();

		activity.cursor.moveToFirst();

		activity.columnIndex	= activity.cursor.getColumnIndex(MediaStore.Video.Media.DATA);
		// The grid position doubles as the row index; if the two queries return rows in different
		// orders, the wrong file opens.
		activity.cursor.moveToPosition(position);
		activity.selectedPath = activity.cursor.getString(activity.columnIndex);

		Intent i		= new Intent(activity, Player.class);

		// Player.onCreate reads this "videoPath" extra and closes itself if it is absent.
		i.putExtra("videoPath", activity.selectedPath);

		activity.startActivity(i);

	}
}
