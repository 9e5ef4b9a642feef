package com.prinetro.videoeditor.videocollage.insta.video.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test media made with Debian's ffmpeg, read back with ffprobe, and a wait for the app's AsyncTasks. */
final class AudioTestSupport {

	static File ffmpeg(File out, String... args) throws Exception {
		List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
		command.addAll(Arrays.asList(args));
		command.add(out.getPath());
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
		return out;
	}

	/** ffprobe's answer for the entries, one value a line. */
	static String probe(String path, String entries) throws Exception {
		Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries,
				"-of", "default=noprint_wrappers=1:nokey=1", path).start();
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
		process.waitFor();
		return out;
	}

	/** Runs the main looper (with its delayed posts) until done holds, for up to 60 s. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1200; i++) {
			ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}
}
