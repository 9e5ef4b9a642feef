package com.prinetro.videoeditor.videocollage.insta.video.collage;

class ResetAudioDebounceTask implements Runnable {

	final ShareClickListener handler;

	ResetAudioDebounceTask(ShareClickListener handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// Re-enables taps one second after ShareClickListener raised the flag.
		this.handler.audio.tapLocked = false;
	}
}
