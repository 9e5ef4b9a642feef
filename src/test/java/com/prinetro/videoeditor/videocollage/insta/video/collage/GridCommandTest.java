/*
 * Checks the ffmpeg command that each grid's export builds against that grid's layout, and renders
 * two grids for real. command finds buildGrid<N>Command on the activity's ffmpeg object by
 * reflection and calls it in VideoRenderTask's argument order. placement reads each slot's size
 * and offset out of the -filter_complex graph. The first test lays layoutone out as a screenSize
 * square and compares each cell with its slot's placement. The second runs the command and samples
 * the output frame at those placements.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The export command of each grid (FfmpegAndroid.buildGridNCommand) against the grid's layout. */
@RunWith(RobolectricTestRunner.class)
public class GridCommandTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static SecondActivity editor(int grid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtra("gridNum", grid);
		return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
	}

	/** Calls buildGrid<N>Command as VideoRenderTask does: paths, then transforms, then the rest. */
	@SuppressWarnings("unchecked")
	private static List<String> command(SecondActivity a, String[] paths, float[][] transforms, String color, String out)
			throws Exception {
		// The order is: activity, square side, one path per cell, one transform per cell, then
		// border, colour, 1f, the per-slot turn filters and the output path.
		List<Object> args = new ArrayList<Object>(Arrays.asList(a, a.screenSize));
		args.addAll(Arrays.asList(paths));
		// The cast makes each transform row its own argument; a null row passes null.
		args.addAll(Arrays.asList((Object[]) transforms));
		args.addAll(Arrays.asList(a.borderSize, color, 1f, a.slotTurns, out));
		// Takes the first public method with the grid's name. A grid without one fails with
		// NoSuchElementException.
		return (List<String>) Arrays.stream(a.ffmpeg.getClass().getMethods())
				.filter(m -> m.getName().equals("buildGrid" + a.gridNumber + "Command")).findFirst().get()
				.invoke(a.ffmpeg, args.toArray());
	}

	/** {left, top, width, height} of each slot as the command's filter graph places it. */
	private static int[] placement(List<String> command, int slot) {
		// Matches "scale=W:H,setsar=1[sN];[bM][sN]overlay=X:Y" with M = N - 1, so slot 1 is
		// overlaid on b0. The result is {X, Y, W, H}.
		Matcher m = Pattern.compile("scale=(\\d+):(\\d+),setsar=1\\[s" + slot + "\\];\\[b" + (slot - 1) + "\\]\\[s" + slot
				+ "\\]overlay=(\\d+):(\\d+)").matcher(command.get(command.indexOf("-filter_complex") + 1));
		assertTrue("slot " + slot + " placed", m.find());
		return new int[] {Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)), Integer.parseInt(m.group(1)),
				Integer.parseInt(m.group(2))};
	}

	/**
	 * Cells in slot order, skipping the fields this grid leaves null, so index i is slot i + 1.
	 */
	private static LinearLayout[] cells(SecondActivity a) {
		return Arrays.stream(new LinearLayout[] {a.firstCell, a.secondCell, a.thirdCell, a.fourthCell, a.fifthCell})
				.filter(cell -> cell != null).toArray(LinearLayout[]::new);
	}

	@Test
	public void eachGridsCommandPlacesItsCellsWhereItsLayoutHasThem() throws Exception {
		for (int grid = 1; grid <= 45; grid++) {
			SecondActivity a = editor(grid);
			View root = a.findViewById(R.id.layoutone);
			// An exact screenSize square matches the frame the command renders, so view positions
			// and filter offsets share one scale.
			root.measure(View.MeasureSpec.makeMeasureSpec(a.screenSize, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(a.screenSize, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, a.screenSize, a.screenSize);
			LinearLayout[] cells = cells(a);
			String[] paths = new String[cells.length];
			Arrays.fill(paths, "in.png");
			// Every row of new float[n][] is null, so no slot gets a transform.
			List<String> command = command(a, paths, new float[cells.length][], "#000000", "out.mp4");
			for (int i = 0; i < cells.length; i++) {
				int left = 0, top = 0;
				// Adds up each view's left and top until root is reached, which gives the cell's
				// offset inside layoutone.
				for (View v = cells[i]; v != root; v = (View) v.getParent()) {
					left += v.getLeft();
					top += v.getTop();
				}
				int[] cell = {left, top, cells[i].getWidth(), cells[i].getHeight()};
				int[] placed = placement(command, i + 1);
				for (int k = 0; k < 4; k++) {
					// Left, top, width and height may each differ by up to 2 px.
					assertEquals("grid " + grid + " slot " + (i + 1) + " " + Arrays.toString(cell) + " vs "
							+ Arrays.toString(placed), cell[k], placed[k], 2);
				}
			}
		}
	}

	/** A real render of a 3-cell and a 5-cell grid: 15 s, each slot in its cell over the colour. */
	@Test
	public void renderShowsEachSlotInItsCellOverTheColour() throws Exception {
		String half = tmp.getRoot() + "/half.mp4", blue = tmp.getRoot() + "/blue.png";
		// 64x32, left half red, right half yellow: turned clockwise the red half is on top.
		ffmpeg("-f", "lavfi", "-i", "color=c=yellow:s=64x32:d=1,drawbox=w=32:h=32:c=red:t=fill", "-pix_fmt", "yuv420p", half);
		ffmpeg("-f", "lavfi", "-i", "color=c=blue:s=40x40", "-frames:v", "1", blue);
		// By CollageEditorTest's count, grid 9 has 3 cells and grid 42 has 5.
		for (int grid : new int[] {9, 42}) {
			SecondActivity a = editor(grid);
			// An 8 px border leaves the point (3, 3) on the background colour.
			a.borderSize = 8;
			int n = cells(a).length;
			String[] paths = new String[n];
			float[][] transforms = new float[n][];
			for (int i = 0; i < n; i++) {
				paths[i] = i % 2 == 0 ? half : blue;
				// Even slots get the clip with a transform and odd slots get the still with none.
				// Every slot gets one clockwise transpose.
				transforms[i] = i % 2 == 0 ? new float[] {0, 0, 1, 32, 64} : null;
				a.slotTurns[i] = "transpose=1,";
			}
			String out = tmp.getRoot() + "/grid" + grid + ".mp4";
			List<String> command = command(a, paths, transforms, "#00FF00", out);
			Process render = new ProcessBuilder(command).start();
			// Reading stderr to its end before waitFor keeps the progress log and stops ffmpeg
			// from blocking on a full pipe.
			String log = new String(render.getErrorStream().readAllBytes());
			assertEquals(0, render.waitFor());
			// The log must reach 14 s, and ffprobe must report exactly 15 s, even though the clip
			// lasts 1 s.
			assertTrue(log.contains("time=00:00:14"));
			assertEquals("15.000000", run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", out).trim());
			int s = a.screenSize;
			// One frame at 5 s as raw RGB, 3 bytes per pixel. Reading it as ISO-8859-1 keeps each
			// byte as one char, so getBytes restores it.
			byte[] rgb = run("ffmpeg", "-v", "error", "-ss", "5", "-i", out, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-")
					.getBytes("ISO-8859-1");
			// The corner inside the border must show the #00FF00 background.
			assertColor(rgb, s, 3, 3, 0x00FF00);
			for (int i = 0; i < n; i++) {
				int[] p = placement(command, i + 1);
				// x is the slot's horizontal centre as the command places it.
				int x = p[0] + p[2] / 2;
				if (transforms[i] == null) {
					assertColor(rgb, s, x, p[1] + p[3] / 2, 0x0000FF);
				} else {
					// Turned clockwise, the clip's red left half is at a quarter of the slot's
					// height and its yellow half at three quarters.
					assertColor(rgb, s, x, p[1] + p[3] / 4, 0xFF0000);
					assertColor(rgb, s, x, p[1] + p[3] * 3 / 4, 0xFFFF00);
				}
			}
		}
	}

	/**
	 * Pixel (x, y) starts at byte (y * side + x) * 3 of row-major RGB. Each channel must be within
	 * 40 of the wanted colour.
	 */
	private static void assertColor(byte[] rgb, int side, int x, int y, int color) {
		int at = (y * side + x) * 3;
		int[] seen = {rgb[at] & 255, rgb[at + 1] & 255, rgb[at + 2] & 255};
		int[] want = {color >> 16, (color >> 8) & 255, color & 255};
		for (int c = 0; c < 3; c++) {
			assertEquals("pixel " + x + "," + y + " " + Arrays.toString(seen), want[c], seen[c], 40);
		}
	}

	/**
	 * Adds quiet logging and overwrite ahead of args. The output file is the last of args.
	 */
	private static void ffmpeg(String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
		command.addAll(Arrays.asList(args));
		run(command.toArray(new String[0]));
	}

	private static String run(String... command) throws Exception {
		// stderr goes to the test's console and stdout is returned. A non-zero exit fails the
		// test.
		Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		InputStream in = p.getInputStream();
		String out = new String(in.readAllBytes(), "ISO-8859-1");
		assertEquals(0, p.waitFor());
		return out;
	}
}
