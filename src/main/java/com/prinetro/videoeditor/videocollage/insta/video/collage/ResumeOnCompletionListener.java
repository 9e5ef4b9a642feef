/*
 * Calls start on the player that just completed, replaying it from the beginning so the audio
 * repeats indefinitely.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.media.MediaPlayer;

class ResumeOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final TrimAudio trimAudio;

    ResumeOnCompletionListener(TrimAudio trimAudio) {
        this.trimAudio = trimAudio;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
