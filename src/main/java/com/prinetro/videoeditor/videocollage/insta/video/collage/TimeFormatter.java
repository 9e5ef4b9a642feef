/*
 * Formats milliseconds as [h:]m:ss: hours only when nonzero, minutes unpadded, seconds
 * zero-padded.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

public class TimeFormatter {
    public String format(long milliseconds) {
        int hours = (int) (milliseconds / 3600000);
        // Example: 3725000 ms gives hours 1, minutes 2, seconds 5, so "1:2:05".
        int seconds = (int) ((milliseconds % 3600000) % 60000 / 1000);
        StringBuilder builder = new StringBuilder(String.valueOf(hours > 0 ? hours + ":" : ""));
        builder.append((int) (milliseconds % 3600000) / 60000);
        builder.append(":").append(seconds < 10 ? "0" + seconds : String.valueOf(seconds));
        return builder.toString();
    }
}
