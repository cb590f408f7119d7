/*
 * Covers Pager's Recordings page: how the folder is listed, how rows play, pause, seek, delete and
 * share, and what leaving and returning do to the player. The adapter, the fragment's views, the
 * player and the pause flag are all static, so makeFolder resets the flag and the recorder and
 * creates the folder that Pager reads. recording makes an empty file and registers a length for
 * its path with ShadowMediaPlayer, so the player reports that duration. Rows are built fresh from
 * the static adapter, and their clicks act on the shared Recorded_Fragment.mp.
 */
package marvel.media.voicerecorderhdaudiorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import marvel.media.voicerecorderhdaudiorecord.adapter.Record_ListAdapter;
import marvel.media.voicerecorderhdaudiorecord.model.Model;
import marvel.media.voicerecorderhdaudiorecord.recorded.Recorded_Fragment;
import marvel.media.voicerecorderhdaudiorecord.recorder.Recorder_Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The Recordings page in Pager: list, play, seek, delete, share, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {

	/**
	 * 3600000 + 120000 + 5000 ms, which the page shows as 01:02:05.
	 */
	static final int ONE_HOUR_TWO_MINUTES_FIVE_SECONDS = 3725000;

	File folder;
	ActivityController<Pager> controller;
	Pager pager;

	@Before
	public void makeFolder() {
		Record_ListAdapter.ispause = false;
		Recorder_Fragment.recorder = null;
		// Same location Pager uses: external storage, then the package name, then the app name.
		folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getPackageName()
				+ "/" + RuntimeEnvironment.getApplication().getString(R.string.app_name));
		folder.mkdirs();
	}

	/** A recording the player can open, of the given length. */
	private File recording(String name, int ms) throws IOException {
		File file = new File(folder, name);
		file.createNewFile();
		// Registers a media length of ms for this path, so a player opened on the file reports it
		// as the duration.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
		return file;
	}

	private void openPager() {
		controller = Robolectric.buildActivity(Pager.class).setup();
		pager = controller.get();
	}

	private View row(int position) {
		// Asks the adapter for the row at this position with no view to reuse.
		return Recorded_Fragment.adapter.getView(position, null, Recorded_Fragment.list);
	}

	private ImageView play(int position) {
		ImageView play = (ImageView) row(position).findViewById(R.id.btnplay);
		play.performClick();
		return play;
	}

	/** UpdatempTime reposts itself at once, so the looper idles only once it is taken out. */
	private void idleWithoutTimeUpdates() {
		// Queued work such as seeks or list refreshes then runs while the looper idles.
		Record_ListAdapter.myHandler.removeCallbacks(Record_ListAdapter.UpdatempTime);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int icon(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsVisibleMp3sByNameDescendingWithDateAndDuration() throws IOException {
		// Only visible .mp3 files should be listed, so the hidden .Voice 004.mp3 and notes.txt are
		// left out.
		File a = recording("a.mp3", ONE_HOUR_TWO_MINUTES_FIVE_SECONDS);
		recording("B.mp3", 61000);
		recording(".Voice 004.mp3", 1000);
		recording("notes.txt", 1000);
		File broken = new File(folder, "c.mp3");
		broken.createNewFile();
		// c.mp3 fails to open, yet it still gets a row with a null duration.
		ShadowMediaPlayer.addException(DataSource.toDataSource(broken.getPath()), new IOException("cannot decode"));
		openPager();

		// Three rows, sorted by name descending without regard to case: c, B, a; comparing by raw
		// character codes would give c, a, B.
		assertEquals(3, Recorded_Fragment.adapter.getCount());
		Model c = Recorded_Fragment.adapter.getItem(0), b = Recorded_Fragment.adapter.getItem(1), first = Recorded_Fragment.adapter.getItem(2);
		assertEquals("c", c.getNameStrings());
		assertEquals(broken.getPath(), c.getPathStrings());
		assertNull(c.getDurationStrings());
		assertEquals("B", b.getNameStrings());
		// 61000 ms is one minute and one second, shown as 00:01:01.
		assertEquals("00:01:01", b.getDurationStrings());
		assertEquals("a", first.getNameStrings());
		assertEquals(a.getPath(), first.getPathStrings());
		assertEquals("01:02:05", first.getDurationStrings());
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(a.lastModified()), first.getDateStrings());
		assertEquals(View.VISIBLE, Recorded_Fragment.list.getVisibility());
		assertEquals(View.INVISIBLE, Recorded_Fragment.no_record.getVisibility());
	}

	@Test
	public void refreshingTheListReleasesThePlayersItOpens() throws IOException {
		recording("a.mp3", 5000);
		recording("b.mp3", 5000);
		final List<MediaPlayer> created = new ArrayList<>();
		// Collects every MediaPlayer the shadow creates while the list loads.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
		openPager();
		int opened = 0;
		for (MediaPlayer player : created) {
			// Players that got a data source are the ones opened to read a duration; each must end
			// in END, the released state.
			if (shadowOf(player).getDataSource() != null) {
				opened++;
				assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
			}
		}
		assertEquals(2, opened);
	}

	@Test
	public void anEmptyFolderShowsTheEmptyMessage() {
		openPager();
		assertEquals(View.VISIBLE, Recorded_Fragment.no_record.getVisibility());
		assertEquals(View.INVISIBLE, Recorded_Fragment.list.getVisibility());
		// With nothing to play, the seek row is GONE, not just INVISIBLE.
		assertEquals(View.GONE, Recorded_Fragment.rl_seekbar_play_reco.getVisibility());
	}

	@Test
	public void playPausesResumesSwitchesAndCompletes() throws IOException {
		recording("a.mp3", ONE_HOUR_TWO_MINUTES_FIVE_SECONDS);
		recording("b.mp3", 5000);
		openPager();

		// Row 1 is a, because b sorts above it.
		ImageView playA = play(1);
		MediaPlayer first = Recorded_Fragment.mp;
		assertTrue(first.isPlaying());
		assertEquals(R.mipmap.pause, icon(playA));
		assertEquals("a", Recorded_Fragment.txt_reco_name.getText().toString());
		assertEquals(View.VISIBLE, Recorded_Fragment.txt_reco_name.getVisibility());
		assertEquals("01:02:05", Recorded_Fragment.txt_totalduration.getText().toString());
		// The seek bar's max is the duration in milliseconds.
		assertEquals(ONE_HOUR_TWO_MINUTES_FIVE_SECONDS, Recorded_Fragment.seek_play_reco.getMax());
		// 3000 ms before the end is 3722000 ms, or 01:02:02; running UpdatempTime once copies that
		// into the current-time text.
		shadowOf(first).setCurrentPosition(ONE_HOUR_TWO_MINUTES_FIVE_SECONDS - 3000);
		Record_ListAdapter.UpdatempTime.run();
		assertEquals("01:02:02", Recorded_Fragment.txt_currentDuration.getText().toString());

		// Tapping the same row pauses the player and sets ispause; tapping again resumes the same
		// player.
		playA.performClick();
		assertFalse(first.isPlaying());
		assertTrue(Record_ListAdapter.ispause);
		assertEquals(R.mipmap.play, icon(playA));
		playA.performClick();
		assertTrue(first.isPlaying());
		assertEquals(R.mipmap.pause, icon(playA));

		// Playing another row releases the first player and starts a new one, and the old row's
		// icon returns to play.
		ImageView playB = play(0);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(Recorded_Fragment.mp.isPlaying());
		assertEquals(R.mipmap.play, icon(playA));
		assertEquals("b", Recorded_Fragment.txt_reco_name.getText().toString());

		// On completion the icon, both time texts, the seek bar and the name are all reset.
		shadowOf(Recorded_Fragment.mp).invokeCompletionListener();
		assertEquals(R.mipmap.play, icon(playB));
		assertEquals("00:00:00", Recorded_Fragment.txt_currentDuration.getText().toString());
		assertEquals("00:00:00", Recorded_Fragment.txt_totalduration.getText().toString());
		assertEquals(0, Recorded_Fragment.seek_play_reco.getProgress());
		assertEquals(View.INVISIBLE, Recorded_Fragment.txt_reco_name.getVisibility());
	}

	@Test
	public void playingAnotherRowWhileOneIsPausedReleasesThePausedPlayer() throws IOException {
		recording("a.mp3", 5000);
		recording("b.mp3", 5000);
		openPager();
		ImageView playA = play(1);
		MediaPlayer paused = Recorded_Fragment.mp;
		playA.performClick();
		// The paused player is released too, not only one that is playing.
		play(0);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
		assertTrue(Recorded_Fragment.mp.isPlaying());
	}

	@Test
	public void playDuringARecordingOnlyShowsItsToast() throws IOException {
		recording("a.mp3", 5000);
		openPager();
		// Starting a recording makes play refuse, so the icon stays play and the player stays
		// stopped.
		pager.findViewById(R.id.start).performClick();
		ImageView playA = play(0);
		assertEquals("Please stop the current recording to play the recorded file.", ShadowToast.getTextOfLatestToast());
		assertFalse(Recorded_Fragment.mp.isPlaying());
		assertEquals(R.mipmap.play, icon(playA));
	}

	@Test
	public void draggingTheSeekBarMovesAPlayingOrPausedTrack() throws IOException {
		recording("a.mp3", ONE_HOUR_TWO_MINUTES_FIVE_SECONDS);
		openPager();
		ImageView playA = play(0);
		SeekBar seek = Recorded_Fragment.seek_play_reco;
		SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
		// A user drag seeks the player; the position is read after the looper has idled.
		drag.onProgressChanged(seek, 60000, true);
		idleWithoutTimeUpdates();
		assertEquals(60000, Recorded_Fragment.mp.getCurrentPosition());

		playA.performClick();
		// While paused, a drag to 3723000 ms moves the player and also updates the text to
		// 01:02:03 and the bar's progress.
		drag.onProgressChanged(seek, ONE_HOUR_TWO_MINUTES_FIVE_SECONDS - 2000, true);
		idleWithoutTimeUpdates();
		assertEquals(ONE_HOUR_TWO_MINUTES_FIVE_SECONDS - 2000, Recorded_Fragment.mp.getCurrentPosition());
		assertEquals("01:02:03", Recorded_Fragment.txt_currentDuration.getText().toString());
		assertEquals(ONE_HOUR_TWO_MINUTES_FIVE_SECONDS - 2000, seek.getProgress());
	}

	@Test
	public void deleteAsksFirstThenRemovesTheFileAndRow() throws IOException {
		File a = recording("a.mp3", 5000);
		File b = recording("b.mp3", 5000);
		openPager();
		// Row 0 is b, so b plays while a in row 1 is being deleted.
		play(0);

		row(1).findViewById(R.id.btndelete).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button keeps the file, the row and the playback.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleWithoutTimeUpdates();
		assertTrue(Recorded_Fragment.mp.isPlaying());
		assertTrue(a.exists());
		assertEquals(2, Recorded_Fragment.adapter.getCount());

		row(1).findViewById(R.id.btndelete).performClick();
		// Confirming removes the file and the row, and playback of b stops as well.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleWithoutTimeUpdates();
		assertFalse(a.exists());
		assertEquals(1, Recorded_Fragment.adapter.getCount());
		assertFalse(Recorded_Fragment.mp.isPlaying());
		assertEquals(View.INVISIBLE, Recorded_Fragment.txt_reco_name.getVisibility());

		// Deleting the last row brings back the empty message and hides the seek row.
		row(0).findViewById(R.id.btndelete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleWithoutTimeUpdates();
		assertFalse(b.exists());
		assertEquals(0, Recorded_Fragment.adapter.getCount());
		assertEquals(View.VISIBLE, Recorded_Fragment.no_record.getVisibility());
		assertEquals(View.GONE, Recorded_Fragment.rl_seekbar_play_reco.getVisibility());
	}

	@Test
	public void aPausedTrackPlaysAgainAfterARowIsDeleted() throws IOException {
		recording("a.mp3", 5000);
		recording("b.mp3", 5000);
		openPager();
		// The second click on the returned view pauses b before a is deleted.
		play(0).performClick();
		row(1).findViewById(R.id.btndelete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleWithoutTimeUpdates();
		play(0);
		assertTrue(Recorded_Fragment.mp.isPlaying());
	}

	@Test
	public void shareSendsTheFileThroughAChooser() throws IOException {
		File a = recording("a.mp3", 5000);
		openPager();
		row(0).findViewById(R.id.btnshare).performClick();
		Intent chooser = shadowOf(pager).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		assertEquals(Uri.fromFile(a), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(pager.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pager.getPackageName()));
	}

	@Test
	public void leavingPausesAPlayingTrackAndComingBackKeepsIt() throws IOException {
		recording("a.mp3", 5000);
		openPager();
		ImageView playA = play(0);
		MediaPlayer playing = Recorded_Fragment.mp;
		idleWithoutTimeUpdates();
		// Pausing Pager pauses the track and sets ispause; resuming keeps the same player object.
		controller.pause();
		assertFalse(playing.isPlaying());
		assertTrue(Record_ListAdapter.ispause);
		assertEquals(R.mipmap.play, icon(playA));
		controller.resume();
		assertSame(playing, Recorded_Fragment.mp);
	}

	@Test
	public void leavingWithNothingPlayingReleasesThePlayer() throws IOException {
		recording("a.mp3", 5000);
		openPager();
		// Pager has a player before any tap; leaving with nothing playing releases it and disables
		// the seek bar, and resuming creates a new player.
		MediaPlayer idle = Recorded_Fragment.mp;
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
		assertFalse(Recorded_Fragment.seek_play_reco.isEnabled());
		controller.resume();
		assertNotSame(idle, Recorded_Fragment.mp);
	}
}
