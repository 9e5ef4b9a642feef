package com.prinetro.videoeditor.videocollage.insta.video.collage;

class ResetAudioDebounceTask implements Runnable {

	final AddAudioDebounceClickListener handler;

	ResetAudioDebounceTask(AddAudioDebounceClickListener handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// Re-enables taps one second after AddAudioDebounceClickListener raised the flag.
		this.handler.audio.paused = false;
	}
}
