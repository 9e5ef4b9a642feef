/*
 * Stand-in for the device's media framework (its media extractors and decoders), used by the
 * other stand-ins in this package: reads a file's streams, size, rotation and duration with
 * Debian's /usr/bin/ffprobe and decodes one frame to a PNG with Debian's /usr/bin/ffmpeg.
 */
package host.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class HostMedia {

	boolean hasVideo;
	boolean hasAudio;
	boolean isImage;
	long durationMs;
	int width;
	int height;
	/** Clockwise degrees, as the device reports METADATA_KEY_VIDEO_ROTATION. */
	int rotation;

	/** Audio or video the device's players and retrievers accept (still images are not). */
	boolean isMedia() {
		return !isImage && (hasVideo || hasAudio);
	}

	/** What ffprobe reads from the file, or null when it is missing or no media at all. */
	static HostMedia probe(String path) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		try {
			byte[] out = run("/usr/bin/ffprobe", "-v", "error", "-of", "json",
					"-show_entries", "format=format_name,duration:stream=codec_type,width,height"
							+ ":stream_tags=rotate:stream_side_data=rotation",
					path);
			if (out == null) {
				return null;
			}
			JSONObject json = new JSONObject(new String(out, "UTF-8"));
			JSONArray streams = json.optJSONArray("streams");
			JSONObject format = json.optJSONObject("format");
			if (streams == null || format == null) {
				return null;
			}
			HostMedia media = new HostMedia();
			String formatName = format.optString("format_name");
			media.isImage = formatName.endsWith("_pipe") || formatName.equals("image2");
			media.durationMs = Math.round(format.optDouble("duration", 0) * 1000);
			for (int i = 0; i < streams.length(); i++) {
				JSONObject stream = streams.getJSONObject(i);
				if ("audio".equals(stream.optString("codec_type"))) {
					media.hasAudio = true;
				} else if ("video".equals(stream.optString("codec_type")) && !media.hasVideo) {
					media.hasVideo = true;
					media.width = stream.optInt("width");
					media.height = stream.optInt("height");
					JSONObject tags = stream.optJSONObject("tags");
					JSONArray sideData = stream.optJSONArray("side_data_list");
					if (tags != null && tags.has("rotate")) {
						media.rotation = tags.optInt("rotate");
					} else if (sideData != null && sideData.length() > 0) {
						// The display matrix angle is counter-clockwise; the device reports clockwise.
						media.rotation = -sideData.getJSONObject(0).optInt("rotation");
					}
					media.rotation = ((media.rotation % 360) + 360) % 360;
				}
			}
			return media;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The frame at (or just after) timeUs, turned upright as the device's retriever gives it, fitted
	 * into maxWidth x maxHeight keeping its shape when both are positive; null when none decodes.
	 */
	static Bitmap frame(String path, long timeUs, int maxWidth, int maxHeight) {
		List<String> cmd = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-v", "error",
				"-ss", String.valueOf(Math.max(timeUs, 0) / 1e6), "-i", path, "-frames:v", "1"));
		if (maxWidth > 0 && maxHeight > 0) {
			cmd.addAll(Arrays.asList("-vf",
					"scale=" + maxWidth + ":" + maxHeight + ":force_original_aspect_ratio=decrease"));
		}
		cmd.addAll(Arrays.asList("-f", "image2pipe", "-c:v", "png", "-"));
		try {
			byte[] png = run(cmd.toArray(new String[0]));
			return png == null || png.length == 0 ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
		} catch (IOException e) {
			return null;
		}
	}

	/** Standard output of the command, or null when it exits with an error. */
	private static byte[] run(String... cmd) throws IOException {
		Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		process.getOutputStream().close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = process.getInputStream()) {
			in.transferTo(out);
		}
		try {
			return process.waitFor() == 0 ? out.toByteArray() : null;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}
}
