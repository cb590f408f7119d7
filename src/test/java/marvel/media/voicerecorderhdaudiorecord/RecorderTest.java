/*
 * Drives Pager's Recorder page the way a user would: tabs and swipes, start, stop followed by the
 * rename dialog, cancel, and microphone failures. Each test clears the static
 * Recorder_Fragment.recorder, builds Pager, and picks out the fragment, the three controls and the
 * timer text. record taps start and then creates the output file itself, because the shadow
 * recorder writes no audio. The two nested shadows replace MediaRecorder's start or stop with a
 * throw, and a test opts into one through @Config. assertIdle is the shared check of the state
 * after a recording ends, whether by stop, cancel or failure.
 */
package marvel.media.voicerecorderhdaudiorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import marvel.media.voicerecorderhdaudiorecord.recorded.Recorded_Fragment;
import marvel.media.voicerecorderhdaudiorecord.recorder.Recorder_Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/** The tabs and the Recorder page, as a user drives them in Pager. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

	/** A microphone that another app holds: start fails, as MediaRecorder's does on a device. */
	@Implements(MediaRecorder.class)
	public static class BusyMicrophone extends ShadowMediaRecorder {
		/**
		 * Throwing here sends the fragment down its start-failure path, which shows the failure
		 * dialog.
		 */
		@Implementation
		protected void start() {
			throw new IllegalStateException("start failed");
		}
	}

	/** Stop right after start: no audio was captured, so stop fails, as MediaRecorder's does. */
	@Implements(MediaRecorder.class)
	public static class NothingCaptured extends ShadowMediaRecorder {
		/**
		 * Throwing here tests that the microphone is still released when stop fails.
		 */
		@Implementation
		protected void stop() {
			throw new RuntimeException("stop failed");
		}
	}

	/**
	 * Kept so the lifecycle test can pause, stop and destroy Pager.
	 */
	ActivityController<Pager> controller;
	Pager pager;
	Recorder_Fragment recorder;
	ImageView start;
	/**
	 * cancel is the record_icon view; tapping it during a recording opens the cancel question.
	 */
	View stop, cancel;
	TextView chronohour;
	/**
	 * Read after setup, by which time the fragment has set the recordings folder.
	 */
	File folder;

	@Before
	public void openPager() {
		// The recorder is static and would carry over from an earlier test; clearing it gives each
		// test a fresh start.
		Recorder_Fragment.recorder = null;
		controller = Robolectric.buildActivity(Pager.class).setup();
		pager = controller.get();
		// FragmentPagerAdapter tags page 0 as android:switcher:<pager id>:0, which is how the
		// running Recorder_Fragment is found.
		recorder = (Recorder_Fragment) pager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		start = (ImageView) pager.findViewById(R.id.start);
		stop = pager.findViewById(R.id.stop);
		cancel = pager.findViewById(R.id.record_icon);
		chronohour = (TextView) pager.findViewById(R.id.chronohour);
		folder = Recorder_Fragment.recordingsFolder;
	}

	/** Taps start and writes the file where the recorder was told, as the microphone would. */
	private File record() throws IOException {
		start.performClick();
		// The shadow only stores the output path, so the file is made here; createNewFile
		// returning true also shows that no file had that name yet.
		File hidden = new File(shadowOf(Recorder_Fragment.recorder).getOutputPath());
		assertTrue(hidden.createNewFile());
		return hidden;
	}

	private void assertIdle() {
		// While idle, start shows the stop_recording drawable and is the only enabled control, and
		// the timer reads zero.
		assertEquals(R.drawable.stop_recording, shadowOf(start.getDrawable()).getCreatedFromResId());
		assertTrue(start.isEnabled());
		assertFalse(stop.isEnabled());
		assertFalse(cancel.isEnabled());
		assertEquals("00:00:00", chronohour.getText().toString());
	}

	@Test
	public void tabsAndSwipesMoveThePagerAndItsIndicator() {
		ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
		View view1 = pager.findViewById(R.id.view1), view2 = pager.findViewById(R.id.view2);
		// A tab click moves the pager and switches which indicator view is VISIBLE and which is
		// GONE.
		pager.findViewById(R.id.rl_recordings).performClick();
		assertEquals(1, viewPager.getCurrentItem());
		assertEquals(View.VISIBLE, view2.getVisibility());
		assertEquals(View.GONE, view1.getVisibility());
		pager.findViewById(R.id.rl_recorder).performClick();
		assertEquals(0, viewPager.getCurrentItem());
		assertEquals(View.VISIBLE, view1.getVisibility());
		assertEquals(View.GONE, view2.getVisibility());
		// Changing the page directly moves the indicator as well, so it follows page changes and
		// not only tab clicks.
		viewPager.setCurrentItem(1);
		assertEquals(View.VISIBLE, view2.getVisibility());
		assertEquals(View.GONE, view1.getVisibility());
	}

	@Test
	public void startRecordsTheMicrophoneToTheNextHiddenVoiceFile() {
		start.performClick();
		ShadowMediaRecorder mic = shadowOf(Recorder_Fragment.recorder);
		// Source, container and encoder are the settings the fragment gives MediaRecorder before
		// starting.
		assertEquals(MediaRecorder.AudioSource.MIC, mic.getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.MPEG_4, mic.getOutputFormat());
		assertEquals(MediaRecorder.AudioEncoder.AMR_NB, mic.getAudioEncoder());
		// The first output is .Voice 001.mp3; the leading dot keeps it out of the list until stop
		// renames it.
		assertEquals(new File(folder, ".Voice 001.mp3").getPath(), mic.getOutputPath());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, mic.getState());
		assertEquals(R.drawable.start_recording, shadowOf(start.getDrawable()).getCreatedFromResId());
		assertFalse(start.isEnabled());
		assertTrue(stop.isEnabled());
		assertTrue(cancel.isEnabled());
		assertTrue(recorder.wavesAnimation.isRunning());
		assertTrue(recorder.backAnimation.isRunning());
		// Idling 3200 ms runs the timer's posted updates; the display shows whole seconds, so 3.2
		// s reads 00:00:03.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
		assertEquals("00:00:03", chronohour.getText().toString());
	}

	@Test
	public void stopUnhidesTheFileAndRenameSavesItUnderTheNewName() throws IOException {
		File hidden = record();
		// Stop releases and clears the static recorder, renames the hidden file to Voice 001.mp3,
		// resets the page and opens the rename dialog.
		stop.performClick();
		assertNull(Recorder_Fragment.recorder);
		assertFalse(hidden.exists());
		assertTrue(new File(folder, "Voice 001.mp3").exists());
		assertIdle();
		assertFalse(recorder.wavesAnimation.isRunning());
		assertEquals(R.drawable.bg4, shadowOf(recorder.background.getBackground()).getCreatedFromResId());

		Dialog rename = ShadowDialog.getLatestDialog();
		EditText name = (EditText) rename.findViewById(R.id.edt_rename);
		// The rename field starts with the saved name minus its .mp3 extension.
		assertEquals("Voice 001", name.getText().toString());
		name.setText("Meeting");
		// OK renames the file on disk and updates the name in the first row of the Recordings
		// list.
		rename.findViewById(R.id.txt_rename_noti_ok).performClick();
		assertFalse(rename.isShowing());
		assertTrue(new File(folder, "Meeting.mp3").exists());
		assertFalse(new File(folder, "Voice 001.mp3").exists());
		assertEquals("Meeting", Recorded_Fragment.adapter.getItem(0).getNameStrings());
		// With one recording saved, the next output file is numbered 002.
		assertEquals(new File(folder, ".Voice 002.mp3").getPath(), recorder.getFilename());
	}

	@Test
	public void renameRefusesTheNameOfAnotherRecordingButKeepsItsOwn() throws IOException {
		File meeting = new File(folder, "Meeting.mp3");
		// Three bytes in an existing Meeting.mp3; its length later shows that the rename did not
		// overwrite it.
		Files.write(meeting.toPath(), new byte[] {1, 2, 3});
		record();
		stop.performClick();
		Dialog rename = ShadowDialog.getLatestDialog();
		EditText name = (EditText) rename.findViewById(R.id.edt_rename);
		name.setText("Meeting");
		rename.findViewById(R.id.txt_rename_noti_ok).performClick();
		// Choosing another file's name keeps the dialog open and shows the rename_exists toast.
		assertEquals(pager.getString(R.string.rename_exists), ShadowToast.getTextOfLatestToast());
		assertTrue(rename.isShowing());
		assertEquals(3, meeting.length());
		assertTrue(new File(folder, "Voice 001.mp3").exists());

		// The recording's own current name is accepted: the dialog closes and the file keeps that
		// name.
		name.setText("Voice 001");
		rename.findViewById(R.id.txt_rename_noti_ok).performClick();
		assertFalse(rename.isShowing());
		assertTrue(new File(folder, "Voice 001.mp3").exists());
	}

	@Test
	public void renameRefusesABlankNameAndCancelKeepsVoiceNameButUsesTheNumber() throws IOException {
		record();
		stop.performClick();
		Dialog rename = ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(R.id.edt_rename)).setText("  ");
		rename.findViewById(R.id.txt_rename_noti_ok).performClick();
		assertEquals(pager.getString(R.string.enter_rename), ShadowToast.getTextOfLatestToast());
		assertTrue(rename.isShowing());

		// Cancel keeps the default Voice 001 name, and numbering still moves on to 002.
		rename.findViewById(R.id.txt_rename_noti_cancel).performClick();
		assertFalse(rename.isShowing());
		assertTrue(new File(folder, "Voice 001.mp3").exists());
		assertEquals("Voice 001", Recorded_Fragment.adapter.getItem(0).getNameStrings());
		assertEquals(new File(folder, ".Voice 002.mp3").getPath(), recorder.getFilename());
	}

	@Test
	public void cancellingARecordingAsksThenDeletesIt() throws IOException {
		File hidden = record();
		cancel.performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		// Answering no closes the question and leaves both the running recorder and its hidden
		// file as they were.
		ask.findViewById(R.id.txt_cancel_noti_cancel).performClick();
		assertFalse(ask.isShowing());
		assertNotNull(Recorder_Fragment.recorder);
		assertTrue(hidden.exists());

		cancel.performClick();
		ask = ShadowDialog.getLatestDialog();
		// Answering yes deletes the hidden file, clears the recorder and returns the page to idle.
		ask.findViewById(R.id.txt_cancel_noti_ok).performClick();
		assertFalse(ask.isShowing());
		assertNull(Recorder_Fragment.recorder);
		assertFalse(hidden.exists());
		assertIdle();
	}

	@Test
	@Config(shadows = BusyMicrophone.class)
	public void aRecordingThatCannotStartShowsTheFailureAndStaysIdle() {
		// Under BusyMicrophone, start throws; the failure dialog appears, and its OK button leaves
		// the page idle.
		start.performClick();
		Dialog failed = ShadowDialog.getLatestDialog();
		assertNotNull(failed.findViewById(R.id.txt_failed_reco));
		failed.findViewById(R.id.txt_fail_noti_ok).performClick();
		assertFalse(failed.isShowing());
		assertIdle();
	}

	@Test
	@Config(shadows = NothingCaptured.class)
	public void stopRightAfterStartStillReleasesTheMicrophone() throws IOException {
		record();
		// Kept here because stop sets the static field to null, and the released state is read
		// from this reference.
		MediaRecorder mic = Recorder_Fragment.recorder;
		stop.performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mic).getState());
		assertNull(Recorder_Fragment.recorder);
		assertIdle();
	}

	@Test
	public void leavingTheAppDuringARecordingStopsTheTimerAndTheMicrophone() {
		start.performClick();
		// Running the rest of the lifecycle during a recording must remove the pending timer
		// callback and drop the recorder.
		controller.pause().stop().destroy();
		assertFalse(recorder.myHandler.hasCallbacks(recorder.updateTimerMethod));
		assertNull(Recorder_Fragment.recorder);
	}
}
