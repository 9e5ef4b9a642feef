/*
 * Drives AddAudio with real media made by ffmpeg: a 2 s red 160x160 video passed as the filepath
 * extra, and generated sine tones as the picked audio. The pick helper answers the document
 * picker; the first test follows the song through TrimAudio's cancel back to the next button,
 * which must start Player with a file whose streams are video then audio. The second test checks
 * the two refusal toasts, for a file with no audio and for a format outside the list.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import static com.prinetro.videoeditor.videocollage.insta.video.collage.AudioTestSupport.ffmpeg;
import static com.prinetro.videoeditor.videocollage.insta.video.collage.AudioTestSupport.probe;
import static com.prinetro.videoeditor.videocollage.insta.video.collage.AudioTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.video.creation.share.Player;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** AddAudio picks an audio file, hands it to TrimAudio, and done merges it into the video. */
@RunWith(RobolectricTestRunner.class)
public class AddAudioTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private AddAudio open() throws Exception {
		// A lavfi colour source: 2 s of solid red at 10 frames per second.
		File video = ffmpeg(tmp.newFile("collage.mp4"), "-f", "lavfi", "-i", "color=c=red:s=160x160:d=2:r=10",
				"-pix_fmt", "yuv420p");
		return Robolectric.buildActivity(AddAudio.class,
				new Intent().putExtra("filepath", video.getPath())).setup().get();
	}

	/** The audio button asks for an audio document (request 2); its Uri comes back as the result. */
	private void pick(AddAudio activity, File audio) {
		ShadowActivity screen = shadowOf(activity);
		activity.findViewById(R.id.audiobtn).performClick();
		IntentForResult pick = screen.getNextStartedActivityForResult();
		assertEquals(2, pick.requestCode);
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
		// Answers the pick with a file Uri of the given audio, as the picker would.
		screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio)));
	}

	@Test
	public void pickedAudioGoesThroughTheTrimmerAndIsMergedIntoTheVideo() throws Exception {
		AddAudio activity = open();
		ShadowActivity screen = shadowOf(activity);
		File song = ffmpeg(tmp.newFile("song.mp3"), "-f", "lavfi", "-i", "sine=frequency=440:duration=5");
		pick(activity, song);
		IntentForResult trim = screen.getNextStartedActivityForResult();
		// Request 5 is the trim step, and the song's path travels as the audioPath extra.
		assertEquals(5, trim.requestCode);
		assertEquals(TrimAudio.class.getName(), trim.intent.getComponent().getClassName());
		assertEquals(song.getPath(), trim.intent.getStringExtra("audioPath"));
		// Only the trimmer is started after the pick.
		assertNull(screen.getNextStartedActivityForResult());

		// The trimmer's cancel hands back the path it was given.
		TrimAudio trimAudio = Robolectric.buildActivity(TrimAudio.class, trim.intent).setup().get();
		trimAudio.findViewById(R.id.cancelButton).performClick();
		ShadowActivity trimmer = shadowOf(trimAudio);
		assertEquals(Activity.RESULT_CANCELED, trimmer.getResultCode());
		assertEquals(song.getPath(), trimmer.getResultIntent().getStringExtra("audioPath"));
		// Hands the canceled result back to AddAudio as if the trimmer had finished, so the
		// untrimmed song stays chosen.
		screen.receiveResult(trim.intent, trimmer.getResultCode(), trimmer.getResultIntent());
		// Drops queued starts so the next check sees only what the next button starts.
		screen.clearNextStartedActivities();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the audio button's 1 s tap guard

		activity.findViewById(R.id.nextbtn).performClick();
		// waitFor polls until the next button has started an activity.
		waitFor(() -> screen.peekNextStartedActivity() != null);
		Intent player = screen.getNextStartedActivity();
		assertEquals(Player.class.getName(), player.getComponent().getClassName());
		// The merged file must hold exactly a video stream followed by an audio stream.
		assertEquals("video\naudio", probe(player.getStringExtra("videoPath"), "stream=codec_type"));
	}

	@Test
	public void aFileThatHoldsNoAudioOrIsNoListedFormatIsRefused() throws Exception {
		AddAudio activity = open();
		File fake = tmp.newFile("notes.mp3");
		// An .mp3 name with text content, so only the content can fail.
		Files.writeString(fake.toPath(), "not music");
		pick(activity, fake);
		assertEquals("Unsupported audio file..", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the audio button's 1 s tap guard
		// Clears the earlier toast so the next check sees only the format refusal.
		ShadowToast.reset();
		// FLAC holds real audio but is not in the accepted list, so the second message is
		// expected.
		pick(activity, ffmpeg(tmp.newFile("song.flac"), "-f", "lavfi", "-i", "sine=frequency=440:duration=2"));
		assertEquals("Audio format not supported,supports only MP3,M4A,AAC,WAV files", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
