package com.prinetro.videoeditor.videocollage.insta.video.collage;

/**
 * Told by RangeSeekBarView when the user drags a thumb; the values are the selected bounds as
 * Integers.
 */
interface OnRangeChangeListener {
    void onRangeChanged(RangeSeekBarView rangeSeekBarView, Object minValue, Object maxValue);
}
