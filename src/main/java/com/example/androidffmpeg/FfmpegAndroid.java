/*
 * Installs a bundled ffmpeg executable into the app's cache directory and builds ffmpeg argument
 * lists that start with that executable's path. init must have run before any list is started,
 * since every command points at the copied file. saveFrame starts its own process and waits for
 * it; the other public methods only return the list for the caller to run. buildGrid makes each
 * collage from a colour background, laying every slot over the previous result in turn, and each
 * buildGridNCommand wrapper only packs its slot paths and transforms into arrays for it.
 */
package com.example.androidffmpeg;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's ffmpeg front end: installs the bundled ffmpeg executable in the cache dir and builds
 * the command lists (executable first) that the callers run with ProcessBuilder.
 */
public class FfmpegAndroid {

	/**
	 * Cell rectangles of each grid's layout (R.layout.one .. fourtyfive), slot by slot, as
	 * {left, top, right, bottom} in twelfths of the square.
	 */
	private static final int[][][] CELLS = {
		{{0, 0, 12, 12}}, // 1
		{{0, 0, 6, 12}, {6, 0, 12, 12}}, // 2
		{{0, 0, 12, 6}, {0, 6, 12, 12}}, // 3
		{{0, 0, 12, 4}, {0, 4, 12, 8}, {0, 8, 12, 12}}, // 4
		{{0, 0, 4, 12}, {4, 0, 8, 12}, {8, 0, 12, 12}}, // 5
		{{0, 0, 6, 6}, {6, 0, 12, 6}, {0, 6, 12, 12}}, // 6
		{{0, 0, 12, 6}, {0, 6, 6, 12}, {6, 6, 12, 12}}, // 7
		{{0, 0, 6, 6}, {0, 6, 6, 12}, {6, 0, 12, 12}}, // 8
		{{0, 0, 6, 12}, {6, 0, 12, 6}, {6, 6, 12, 12}}, // 9
		{{0, 0, 4, 6}, {0, 6, 4, 12}, {4, 0, 12, 12}}, // 10
		{{0, 0, 8, 12}, {8, 0, 12, 6}, {8, 6, 12, 12}}, // 11
		{{0, 0, 6, 8}, {6, 0, 12, 8}, {0, 8, 12, 12}}, // 12
		{{0, 0, 12, 8}, {0, 8, 6, 12}, {6, 8, 12, 12}}, // 13
		{{0, 0, 4, 12}, {4, 0, 12, 6}, {4, 6, 12, 12}}, // 14
		{{0, 0, 8, 6}, {0, 6, 8, 12}, {8, 0, 12, 12}}, // 15
		{{0, 0, 6, 6}, {6, 0, 12, 6}, {0, 6, 6, 12}, {6, 6, 12, 12}}, // 16
		{{0, 0, 12, 4}, {0, 4, 6, 8}, {6, 4, 12, 8}, {0, 8, 12, 12}}, // 17
		{{0, 0, 6, 4}, {6, 0, 12, 4}, {0, 4, 12, 8}, {0, 8, 12, 12}}, // 18
		{{0, 0, 6, 4}, {0, 4, 6, 8}, {0, 8, 6, 12}, {6, 0, 12, 12}}, // 19
		{{0, 0, 4, 6}, {4, 0, 8, 6}, {8, 0, 12, 6}, {0, 6, 12, 12}}, // 20
		{{0, 0, 12, 6}, {0, 6, 6, 9}, {0, 9, 6, 12}, {6, 6, 12, 12}}, // 21
		{{0, 0, 4, 12}, {4, 0, 8, 6}, {4, 6, 8, 12}, {8, 0, 12, 12}}, // 22
		{{0, 0, 6, 12}, {6, 0, 12, 4}, {6, 4, 12, 8}, {6, 8, 12, 12}}, // 23
		{{0, 0, 4, 6}, {0, 6, 4, 12}, {4, 0, 8, 12}, {8, 0, 12, 12}}, // 24
		{{0, 0, 6, 12}, {6, 0, 9, 6}, {9, 0, 12, 6}, {6, 6, 12, 12}}, // 25
		{{0, 0, 3, 12}, {3, 0, 6, 12}, {6, 0, 9, 12}, {9, 0, 12, 12}}, // 26
		{{0, 0, 12, 3}, {0, 3, 12, 6}, {0, 6, 12, 9}, {0, 9, 12, 12}}, // 27
		{{0, 0, 12, 6}, {0, 6, 4, 12}, {4, 6, 8, 12}, {8, 6, 12, 12}}, // 28
		{{0, 0, 8, 6}, {0, 6, 8, 12}, {8, 0, 12, 6}, {8, 6, 12, 12}}, // 29
		{{0, 0, 6, 4}, {0, 4, 6, 12}, {6, 0, 12, 8}, {6, 8, 12, 12}}, // 30
		{{0, 0, 8, 6}, {8, 0, 12, 6}, {0, 6, 4, 12}, {4, 6, 12, 12}}, // 31
		{{0, 0, 6, 8}, {6, 0, 12, 4}, {0, 8, 6, 12}, {6, 4, 12, 12}}, // 32
		{{0, 0, 4, 12}, {4, 0, 8, 6}, {4, 6, 12, 12}, {8, 0, 12, 6}}, // 33
		{{0, 0, 3, 12}, {3, 0, 9, 6}, {3, 6, 9, 12}, {9, 0, 12, 12}}, // 34
		{{0, 0, 12, 6}, {0, 6, 6, 12}, {6, 6, 12, 9}, {6, 9, 12, 12}}, // 35
		{{0, 0, 6, 6}, {6, 0, 12, 3}, {6, 3, 12, 6}, {0, 6, 12, 12}}, // 36
		{{0, 0, 6, 3}, {0, 3, 6, 6}, {0, 6, 12, 12}, {6, 0, 12, 6}}, // 37
		{{0, 0, 12, 4}, {0, 4, 12, 8}, {0, 8, 6, 12}, {6, 8, 12, 12}}, // 38
		{{0, 0, 4, 6}, {4, 0, 8, 6}, {8, 0, 12, 6}, {0, 6, 6, 12}, {6, 6, 12, 12}}, // 39
		{{0, 0, 6, 4}, {0, 4, 6, 8}, {0, 8, 6, 12}, {6, 0, 12, 6}, {6, 6, 12, 12}}, // 40
		{{0, 0, 6, 6}, {6, 0, 12, 6}, {0, 6, 4, 12}, {4, 6, 8, 12}, {8, 6, 12, 12}}, // 41
		{{0, 0, 4, 6}, {4, 0, 8, 12}, {8, 0, 12, 6}, {0, 6, 4, 12}, {8, 6, 12, 12}}, // 42
		{{0, 0, 6, 4}, {6, 0, 12, 4}, {0, 4, 12, 8}, {0, 8, 6, 12}, {6, 8, 12, 12}}, // 43
		{{0, 0, 12, 4}, {0, 4, 4, 8}, {4, 4, 8, 8}, {8, 4, 12, 8}, {0, 8, 12, 12}}, // 44
		{{0, 0, 6, 6}, {0, 6, 6, 12}, {6, 0, 12, 4}, {6, 4, 12, 8}, {6, 8, 12, 12}} // 45
	};

	/**
	 * The single place that names the executable's file, so init (which writes it) and command
	 * (which runs it) always agree on the path.
	 */
	private static File executable(Context context) {
		// The cache directory is app-private and needs no storage permission, but the system may
		// clear it, in which case init copies the file again.
		return new File(context.getCacheDir(), "ffmpeg");
	}

	/** Copies the asset "ffmpeg" to cacheDir/ffmpeg (once; StartScreen deletes it on upgrade). */
	public void init(Context context) {
		// Existence is the only check: the content is never compared with the asset, so a
		// different asset is not copied while the old file remains.
		File ffmpeg = executable(context);
		if (ffmpeg.exists()) {
			return;
		}
		// try-with-resources closes both the asset stream and the file stream, in reverse order,
		// whether the copy completes or throws.
		try (InputStream in = context.getAssets().open("ffmpeg"); OutputStream out = new FileOutputStream(ffmpeg)) {
			byte[] buffer = new byte[8192];
			int count;
			// read returns -1 at end of stream; it cannot return 0 here because the buffer is
			// never empty, so the loop stops only at the end of the asset.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			// An IOException is only printed: init returns normally, and the executable bit below
			// is still set on whatever bytes were written.
			e.printStackTrace();
		}
		// ProcessBuilder can start the file as a program only when it has execute permission;
		// setExecutable(true) grants it to the owner, which is the app itself.
		ffmpeg.setExecutable(true);
	}

	/**
	 * Every ffmpeg list goes through here. For example, command(ctx, "-i", "a.mp4", "b.png") gives
	 * [<cacheDir>/ffmpeg, -y, -i, a.mp4, b.png].
	 */
	private static List<String> command(Context context, String... args) {
		List<String> command = new ArrayList<String>();
		command.add(executable(context).getAbsolutePath());
		// -y lets ffmpeg overwrite an existing output without asking. Otherwise ffmpeg would wait
		// for an answer on stdin that nothing sends, and the process would never finish.
		command.add("-y");
		command.addAll(Arrays.asList(args));
		return command;
	}

	/** Writes the first frame of the video to a PNG and waits until ffmpeg is done. */
	public void saveFrame(Context context, String video, String png) {
		try {
			// With redirectErrorStream(true), ffmpeg's stderr, where it logs its progress, joins
			// stdout, so one stream is enough to drain.
			Process process = new ProcessBuilder(command(context, "-i", video, "-frames:v", "1", png))
					.redirectErrorStream(true).start();
			InputStream log = process.getInputStream();
			// The output is read to its end and thrown away. If nobody read it, the pipe buffer
			// could fill up and block ffmpeg before it finished.
			while (log.read() != -1) {
			}
			// waitFor runs only after the output stream has ended. The exit value is not read, so
			// a failed extraction also returns normally.
			process.waitFor();
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
	}

	/** Puts the audio under the video, cut to the given seconds (the video stream is copied). */
	public List<String> buildCommand(Context context, String audio, int seconds, String video, String output) {
		// Input 0 is the video and input 1 the audio. "0:v:0" takes the first video stream and
		// "1:a:0" the first audio stream, so any audio already in the video is left out. The video
		// is copied without re-encoding, the audio is encoded to AAC, and -t ends the output after
		// the given seconds, e.g. seconds 15 gives "-t", "15".
		return command(context, "-i", video, "-i", audio, "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy",
				"-c:a", "aac", "-t", String.valueOf(seconds), output);
	}

	/** Cuts duration seconds of the audio from start on. */
	public List<String> buildTrimCommand(Context context, String input, int start, int duration, String output) {
		// -ss placed before -i seeks in the input, so start 10 with duration 5 keeps seconds 10 to
		// 15 of the source. -vn drops any video stream, and "-c copy" keeps the audio codec, so
		// the output's container must accept the source's codec.
		return command(context, "-ss", String.valueOf(start), "-i", input, "-t", String.valueOf(duration), "-vn",
				"-c", "copy", output);
	}

	/**
	 * A 15 s square video of the given side (times scale) in the colour "#RRGGBB": slot i sits in
	 * CELLS[grid - 1][i] inset by the border (a full border at the square's edge, half of one
	 * between cells). A video slot (transform {posX, posY, scale, width/scale, height/scale}) is
	 * turned by its transpose prefix in turns, cropped as its PanZoomView shows it and looped; an
	 * image slot (transform null) is its snapshot PNG held as a still.
	 */
	private static List<String> buildGrid(Context context, int grid, int side, String[] paths, float[][] transforms,
			int border, String color, Float scale, String[] turns, String output) {
		// The side is scaled, then rounded down to an even number, because libx264 with yuv420p
		// needs even dimensions. For example, side 500 at scale 1.5 gives 750, and side 333 at
		// scale 1 gives 332. A null scale throws a NullPointerException here when it is unboxed.
		int size = Math.round(side * scale) / 2 * 2;
		// unit is one twelfth of the square, the step CELLS counts in. inset scales the border by
		// the same factor as the side.
		float unit = size / 12f, inset = border * scale;
		List<String> args = new ArrayList<String>();
		// The colour source is a filter, not an input, so it adds no -i. It makes the 15 s, 25 fps
		// background labelled b0 that the first slot is laid over. The colour string goes into the
		// graph exactly as given.
		StringBuilder graph = new StringBuilder("color=c=" + color + ":s=" + size + "x" + size + ":r=25:d=15[b0]");
		// paths.length sets the number of slots. CELLS[grid - 1], transforms and turns must each
		// have at least that many entries, or an ArrayIndexOutOfBoundsException is thrown.
		for (int i = 0; i < paths.length; i++) {
			int[] cell = CELLS[grid - 1][i];
			// A side on the square's edge (0 or 12) gets the full inset, and an inner side gets
			// half, so two neighbours leave one full border between them. For example, with size
			// 600 (unit 50) and inset 10, cell {0,0,6,12} spans x 10..295 and its neighbour
			// {6,0,12,12} starts at x 305.
			int left = Math.round(cell[0] * unit + (cell[0] == 0 ? inset : inset / 2));
			int top = Math.round(cell[1] * unit + (cell[1] == 0 ? inset : inset / 2));
			int right = Math.round(cell[2] * unit - (cell[2] == 12 ? inset : inset / 2));
			int bottom = Math.round(cell[3] * unit - (cell[3] == 12 ? inset : inset / 2));
			// A null transform marks an image slot, and a non-null one a video slot whose entries
			// are read by index below.
			float[] t = transforms[i];
			// Each pass adds exactly one -i, in slot order, so input index i is always paths[i]
			// and "[i:v]" picks that slot's video.
			graph.append(";[").append(i).append(":v]");
			if (t != null) {
				// These are input options, so they must come before their -i. -noautorotate stops
				// ffmpeg applying the file's rotation metadata, leaving turns[i] alone to decide
				// the rotation. -stream_loop -1 repeats the clip without end, and the -t 15 below
				// cuts it.
				args.addAll(Arrays.asList("-noautorotate", "-stream_loop", "-1", "-i", paths[i]));
				// turns[i] is placed exactly as given, straight before crop, so it must be empty
				// or a filter chain ending in a comma. The crop is min(iw, t[3]) by min(ih, t[4])
				// at x = -2*posX and y = -2*posY, with the casts cutting toward zero. For example,
				// t = {-40, -10, 2, 300, 300} crops 300x300 at 80:20.
				graph.append(turns[i]).append("crop='min(iw,").append((int) t[3]).append(")':'min(ih,")
						.append((int) t[4]).append(")':").append(-2 * (int) t[0]).append(':').append(-2 * (int) t[1]).append(',');
			} else {
				// -loop 1 repeats the single picture as an endless stream, and -framerate 25
				// matches the background's rate.
				args.addAll(Arrays.asList("-loop", "1", "-framerate", "25", "-i", paths[i]));
			}
			// Each slot is scaled to its inset cell, and setsar=1 sets square pixels. It is then
			// laid at (left, top) over the previous result b<i>, which gives b<i+1>, so a later
			// slot covers an earlier one where they overlap. For slot 0 in the example above this
			// adds "[0:v]scale=285:580,setsar=1[s1];[b0][s1]overlay=10:10[b1]".
			graph.append("scale=").append(right - left).append(':').append(bottom - top).append(",setsar=1[s").append(i + 1)
					.append("];[b").append(i).append("][s").append(i + 1).append("]overlay=").append(left).append(':').append(top)
					.append("[b").append(i + 1).append(']');
		}
		// The last label, b<paths.length>, holds every slot, so it alone is mapped. -t 15 is
		// needed because looped inputs never end. -an leaves out audio, and the output path must
		// come after all output options.
		args.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[b" + paths.length + "]", "-t", "15",
				"-an", "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", output));
		// The built arguments go through command, so the executable path and -y always come before
		// them.
		return command(context, args.toArray(new String[0]));
	}

	/**
	 * Grid 1's single cell fills the whole square, so the slot is inset by the full border on all
	 * four sides.
	 */
	public List<String> buildGrid1Command(Context context, int side, String p1, float[] t1, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 1, side, new String[] {p1}, new float[][] {t1}, border, color, scale, turns, output);
	}

	public List<String> buildGrid2Command(Context context, int side, String p1, String p2, float[] t1, float[] t2, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 2, side, new String[] {p1, p2}, new float[][] {t1, t2}, border, color, scale, turns, output);
	}

	public List<String> buildGrid3Command(Context context, int side, String p1, String p2, float[] t1, float[] t2, int border, String color, Float scale, String[] turns, String output) {
		// Grid 3 has two slots like grid 2, but CELLS stacks its halves top and bottom instead of
		// side by side.
		return buildGrid(context, 3, side, new String[] {p1, p2}, new float[][] {t1, t2}, border, color, scale, turns, output);
	}

	public List<String> buildGrid4Command(Context context, int side, String p1, String p2, String p3, float[] t1, float[] t2, float[] t3, int border, String color, Float scale, String[] turns, String output) {
		// Grids 4 to 15 take three slots each, matching the three rectangles of their CELLS rows.
		return buildGrid(context, 4, side, new String[] {p1, p2, p3}, new float[][] {t1, t2, t3}, border, color, scale, turns, output);
	}

	public List<String> buildGrid5Command(Context context, int side, String p1, String p2, String p3, float[] t1, float[] t2, float[] t3, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 5, side, new String[] {p1, p2, p3}, new float[][] {t1, t2, t3}, border, color, scale, turns, output);
	}

	public List<String> buildGrid6Command(Context context, int side, String p1, String p2, String p3, float[] t1, float[] t2, float[] t3, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 6, side, new String[] {p1, p2, p3}, new float[][] {t1, t2, t3}, border, color, scale, turns, output);
	}

	public List<String> buildGrid7Command(Context context, int side, String p1, String p2, String p3, float[] t1, float[] t2, float[] t3, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 7, side, new String[] {p1, p2, p3}, new float[][] {t1, t2, t3}, border, color, scale, turns, output);
	}

	public List<String> buildGrid8Command(Context context, int side, String p1, String p2, String p3, float[] t1, float[] t2, float[] t3, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 8, side, new String[] {p1, p2, p3}, new float[][] {t1, t2, t3}, border, color, scale, turns, output);
	}

	public List<String> buildGrid9Command(Context context, int side, String p1, String p2, String p3, float[] t1, float[] t2, float[] t3, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 9, side, new String[] {p1, p2, p3}, new float[][] {t1, t2, t3}, border, color, scale, turns, output);
	}

	public List<String> buildGrid10Command(Context context, int side, String p1, String p2, String p3, float[] t1, float[] t2, float[] t3, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 10, side, new String[] {p1, p2, p3}, new float[][] {t1, t2, t3}, border, color, scale, turns, output);
	}

	public List<String> buildGrid11Command(Context context, int side, String p1, String p2, String p3, float[] t1, float[] t2, float[] t3, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 11, side, new String[] {p1, p2, p3}, new float[][] {t1, t2, t3}, border, color, scale, turns, output);
	}

	public List<String> buildGrid12Command(Context context, int side, String p1, String p2, String p3, float[] t1, float[] t2, float[] t3, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 12, side, new String[] {p1, p2, p3}, new float[][] {t1, t2, t3}, border, color, scale, turns, output);
	}

	public List<String> buildGrid13Command(Context context, int side, String p1, String p2, String p3, float[] t1, float[] t2, float[] t3, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 13, side, new String[] {p1, p2, p3}, new float[][] {t1, t2, t3}, border, color, scale, turns, output);
	}

	public List<String> buildGrid14Command(Context context, int side, String p1, String p2, String p3, float[] t1, float[] t2, float[] t3, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 14, side, new String[] {p1, p2, p3}, new float[][] {t1, t2, t3}, border, color, scale, turns, output);
	}

	public List<String> buildGrid15Command(Context context, int side, String p1, String p2, String p3, float[] t1, float[] t2, float[] t3, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 15, side, new String[] {p1, p2, p3}, new float[][] {t1, t2, t3}, border, color, scale, turns, output);
	}

	public List<String> buildGrid16Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		// Grids 16 to 38 take four slots each, and turns needs four entries, one per slot, in the
		// same order as the paths.
		return buildGrid(context, 16, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid17Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 17, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid18Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 18, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid19Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 19, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid20Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 20, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid21Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 21, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid22Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 22, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid23Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 23, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid24Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 24, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid25Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 25, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid26Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 26, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid27Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 27, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid28Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 28, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid29Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 29, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid30Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 30, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid31Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 31, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid32Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 32, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid33Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 33, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid34Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 34, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid35Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 35, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid36Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 36, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid37Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 37, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid38Command(Context context, int side, String p1, String p2, String p3, String p4, float[] t1, float[] t2, float[] t3, float[] t4, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 38, side, new String[] {p1, p2, p3, p4}, new float[][] {t1, t2, t3, t4}, border, color, scale, turns, output);
	}

	public List<String> buildGrid39Command(Context context, int side, String p1, String p2, String p3, String p4, String p5, float[] t1, float[] t2, float[] t3, float[] t4, float[] t5, int border, String color, Float scale, String[] turns, String output) {
		// Grids 39 to 45 take five slots each, the most any CELLS row holds.
		return buildGrid(context, 39, side, new String[] {p1, p2, p3, p4, p5}, new float[][] {t1, t2, t3, t4, t5}, border, color, scale, turns, output);
	}

	public List<String> buildGrid40Command(Context context, int side, String p1, String p2, String p3, String p4, String p5, float[] t1, float[] t2, float[] t3, float[] t4, float[] t5, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 40, side, new String[] {p1, p2, p3, p4, p5}, new float[][] {t1, t2, t3, t4, t5}, border, color, scale, turns, output);
	}

	public List<String> buildGrid41Command(Context context, int side, String p1, String p2, String p3, String p4, String p5, float[] t1, float[] t2, float[] t3, float[] t4, float[] t5, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 41, side, new String[] {p1, p2, p3, p4, p5}, new float[][] {t1, t2, t3, t4, t5}, border, color, scale, turns, output);
	}

	public List<String> buildGrid42Command(Context context, int side, String p1, String p2, String p3, String p4, String p5, float[] t1, float[] t2, float[] t3, float[] t4, float[] t5, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 42, side, new String[] {p1, p2, p3, p4, p5}, new float[][] {t1, t2, t3, t4, t5}, border, color, scale, turns, output);
	}

	public List<String> buildGrid43Command(Context context, int side, String p1, String p2, String p3, String p4, String p5, float[] t1, float[] t2, float[] t3, float[] t4, float[] t5, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 43, side, new String[] {p1, p2, p3, p4, p5}, new float[][] {t1, t2, t3, t4, t5}, border, color, scale, turns, output);
	}

	public List<String> buildGrid44Command(Context context, int side, String p1, String p2, String p3, String p4, String p5, float[] t1, float[] t2, float[] t3, float[] t4, float[] t5, int border, String color, Float scale, String[] turns, String output) {
		return buildGrid(context, 44, side, new String[] {p1, p2, p3, p4, p5}, new float[][] {t1, t2, t3, t4, t5}, border, color, scale, turns, output);
	}

	public List<String> buildGrid45Command(Context context, int side, String p1, String p2, String p3, String p4, String p5, float[] t1, float[] t2, float[] t3, float[] t4, float[] t5, int border, String color, Float scale, String[] turns, String output) {
		// Grid 45 keeps its left column in halves and splits its right column in thirds, placing
		// the five slots in that order.
		return buildGrid(context, 45, side, new String[] {p1, p2, p3, p4, p5}, new float[][] {t1, t2, t3, t4, t5}, border, color, scale, turns, output);
	}
}
