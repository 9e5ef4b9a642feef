/*
 * Posted to the UI thread by VideoRenderTask when building the render command throws; it shows the
 * activity's insufficient-memory message dialog.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

class InsufficientMemoryNotifier implements Runnable {

	final VideoRenderTask task;

	InsufficientMemoryNotifier(VideoRenderTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity
				.showMessageDialog("  Insufficient memory!..\nPlease free upto 20 MB memory \nand reinstall this application.");

	}
}
