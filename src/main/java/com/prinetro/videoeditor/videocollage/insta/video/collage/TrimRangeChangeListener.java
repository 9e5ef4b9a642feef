/*
 * Reacts to trim range changes by refreshing the time labels and slider, seeking audio to the new
 * start, and pausing both players with the play button shown.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class TrimRangeChangeListener implements OnRangeChangeListener {
    final TrimAudio trimAudio;

    TrimRangeChangeListener(TrimAudio trimAudio) {
        this.trimAudio = trimAudio;
    }

    public void onRangeChanged(RangeSeekBarView rangeSeekBarView, Integer minValue, Integer maxValue) {
        this.trimAudio.leftTimeText.setText(new StringBuilder(String.valueOf(this.trimAudio.timeFormatter.format(minValue.intValue()))).toString());
        this.trimAudio.rightTimeText.setText(new StringBuilder(String.valueOf(this.trimAudio.timeFormatter.format(maxValue.intValue()))).toString());
        // Whole seconds by integer division. Example: a min of 7500 ms shows "7" here and "0:07"
        // in leftTimeText.
        this.trimAudio.startTimeText.setText("" + (minValue.intValue() / 1000));
        this.trimAudio.endTimeText.setText("" + (maxValue.intValue() / 1000));
        this.trimAudio.rangeSlider.setSelectedMinValue(minValue);
        this.trimAudio.rangeSlider.setSelectedMaxValue(maxValue);
        // Audio is moved to the range start before pausing, so pressing play resumes from the new
        // start.
        this.trimAudio.mediaPlayer.seekTo(minValue.intValue());
        this.trimAudio.videoView.pause();
        this.trimAudio.mediaPlayer.pause();
        this.trimAudio.playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRangeChanged(RangeSeekBarView rangeSeekBarView, Object minValue, Object maxValue) {
        // Bridges the untyped callback; non-Integer values throw ClassCastException.
        onRangeChanged(rangeSeekBarView, (Integer) minValue, (Integer) maxValue);
    }
}
