/*
 * Switches the audio screen's video view on a tap. While it plays, the play button returns and the
 * controller hides; otherwise videoPath is loaded and started.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class PlayClickListener implements View.OnClickListener{
    private final AddAudio audio;
    PlayClickListener(AddAudio audio){
        this.audio = audio;
    }
    @Override
    public void onClick(View v)
    {
        if (audio.videoView.isPlaying()){
            audio.playButton.setVisibility(View.VISIBLE);
            audio.mediaController.setVisibility(View.GONE);
        } else {
            // Colour 0 is fully transparent, so no background colour stays drawn over the video's
            // frames.
            audio.videoView.setBackgroundColor(0);
            // The path and controller are set on each start, so playback begins again from
            // videoPath.
            audio.videoView.setVideoPath(audio.videoPath);
            audio.videoView.setMediaController(audio.mediaController);
            audio.videoView.start();
            audio.playButton.setVisibility(View.INVISIBLE);
            audio.mediaController.setVisibility(View.VISIBLE);
        }
    }
}
