/*
 * Runs when TrimAudio's audio player is prepared. It starts audio and video together, then shows
 * position and duration as formatted text and as whole seconds. On the first preparation only, it
 * also sets up the range slider.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.media.MediaPlayer;

class TrimAudioPreparedListener implements MediaPlayer.OnPreparedListener {
    final TrimAudio trimAudio;

    TrimAudioPreparedListener(TrimAudio trimAudio) {
        this.trimAudio = trimAudio;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.trimAudio.mediaPlayer.start();
        this.trimAudio.videoView.start();
        this.trimAudio.currentPosition = this.trimAudio.mediaPlayer.getCurrentPosition();
        this.trimAudio.duration = this.trimAudio.mediaPlayer.getDuration();
        this.trimAudio.leftTimeText.setText(new StringBuilder(String.valueOf(this.trimAudio.timeFormatter.format(this.trimAudio.currentPosition))).toString());
        this.trimAudio.rightTimeText.setText(new StringBuilder(String.valueOf(this.trimAudio.timeFormatter.format(this.trimAudio.duration))).toString());
        // Whole seconds by integer division. Example: a duration of 95400 ms shows "95" here and
        // "1:35" above.
        this.trimAudio.startTimeText.setText("" + (this.trimAudio.currentPosition / 1000));
        this.trimAudio.endTimeText.setText("" + (this.trimAudio.duration / 1000));
        if (this.trimAudio.isFirstPrepare) {
            try {
                TrimAudio.callSetupRangeSlider(this.trimAudio, this.trimAudio.currentPosition, this.trimAudio.duration);
            } catch (Exception e) {
            }
            // Cleared even when setup throws, so slider setup is attempted only once.
            this.trimAudio.isFirstPrepare = false;
        }
    }
}
