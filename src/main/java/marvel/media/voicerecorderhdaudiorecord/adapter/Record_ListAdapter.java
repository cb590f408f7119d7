/*
 * Binds Model rows for recorded files to list items with play, delete and share buttons, and
 * drives playback through the static MediaPlayer in Recorded_Fragment. The static fields ispause,
 * vPlay, preView, myHandler and UpdatempTime form shared playback state that Pager.onPause also
 * reads and changes. A play click chooses between pausing, resuming, switching tracks, or starting
 * one through playSong. playSong prepares the file, fills the seek bar and labels, and starts the
 * self-reposting UpdatempTime refresh; the completion listener and playing() stop that refresh and
 * reset the UI.
 */
package marvel.media.voicerecorderhdaudiorecord.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import marvel.media.voicerecorderhdaudiorecord.R;
import marvel.media.voicerecorderhdaudiorecord.model.Model;
import marvel.media.voicerecorderhdaudiorecord.recorded.Recorded_Fragment;
import marvel.media.voicerecorderhdaudiorecord.recorder.Recorder_Fragment;

@SuppressLint({ "InflateParams", "ShowToast", "DefaultLocale" })

public class Record_ListAdapter extends ArrayAdapter<Model> {

	Typeface tf;
	public Context context;
	// Duration of the current track in milliseconds, used as the seek bar maximum.
	private double finalTime = 0;
	// Static because the static UpdatempTime writes it on each refresh.
	private static double startTime;

	int Posit;

	// Play button of the row just clicked; playSong and the completion listener change its icon,
	// so a play click must assign it before playSong runs.
	public static ImageView vPlay;
	// Button of the previously clicked row, reset to the play icon when another track starts;
	// Pager.onPause also changes it.
	public static ImageView preView;

	// True while mp is paused mid-track; Pager.onResume creates a new player only when this is
	// false.
	public static boolean ispause;

	// position of the row last played; 1111 means none yet
	int getpos = 1111;

	ArrayList<Model> listdata = new ArrayList<>();

	public Record_ListAdapter(Context context, int resource, ArrayList<Model> data) {
		super(context, resource, data);
		this.context = context;
		listdata = data;

	}

	// Refreshes the current playback time and seek bar, reposting itself
	public static Runnable UpdatempTime = new Runnable() {

		public void run() {
			// Example: 3,725,000 ms gives hours 1, minutes 62 % 60 = 2, and seconds 3725 - 3720 =
			// 5, so "01:02:05". Hours are not wrapped.
			startTime = Recorded_Fragment.mp.getCurrentPosition();
			Recorded_Fragment.txt_currentDuration.setText(String.format(
					"%02d:%02d:%02d",
					TimeUnit.MILLISECONDS.toHours((long) startTime),
					TimeUnit.MILLISECONDS.toMinutes((long) startTime) % 60,
					TimeUnit.MILLISECONDS.toSeconds((long) startTime)
							- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
									.toMinutes((long) startTime))));
			
			Recorded_Fragment.seek_play_reco.setProgress((int) startTime);
			
			// A zero delay repeats the refresh on every pass of the handler's queue until
			// removeCallbacks runs in the completion listener, playing() or Pager.onPause.
			myHandler.postDelayed(this, 0);

		}
	};
	// Handler() binds to the looper of the thread that first initialises this class, and
	// UpdatempTime runs on that thread.
	public static Handler myHandler = new Handler();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		tf = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font));

		final Model model = listdata.get(position);

		Viewholder holder;
		// A recycled row reuses the holder stored in its tag; a new row is inflated, its views are
		// looked up once, and the holder is cached.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.custom, null);
			holder = new Viewholder();

			holder.vName = (TextView) convertView.findViewById(R.id.no_id);
			holder.vDate = (TextView) convertView.findViewById(R.id.date);
			holder.vDuration = (TextView) convertView.findViewById(R.id.duration);
			holder.vPlay = (ImageView) convertView.findViewById(R.id.btnplay);
			holder.vDelete = (ImageView) convertView.findViewById(R.id.btndelete);
			holder.vShare = (ImageView) convertView.findViewById(R.id.btnshare);

			holder.vName.setTypeface(tf);
			holder.vDate.setTypeface(tf);
			holder.vDuration.setTypeface(tf);

			convertView.setTag(holder);

		} else {
			holder = (Viewholder) convertView.getTag();
		}

		// Captured as finals so this row's listeners act on this model. The listeners are set
		// again on every bind, so a recycled row never keeps an earlier row's path.
		final String path = model.getPathStrings();
		final String name = model.getNameStrings();

		holder.vName.setText(model.getNameStrings());
		holder.vDate.setText(model.getDateStrings());
		holder.vDuration.setText(model.getDurationStrings());

		holder.vPlay.setImageResource(model.getmPlay());

		holder.vPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				vPlay = (ImageView) v;

				// First case: something is playing.
				if (Recorded_Fragment.mp != null && Recorded_Fragment.mp.isPlaying()) {

					// Same row as the last click, so the track pauses and keeps its position.
					if (position == getpos) {

						Recorded_Fragment.mp.pause();
						vPlay.setImageResource(R.mipmap.play);
						ispause = true;

					} else {

						// A different row: the old player is stopped and released, and the
						// previous row's icon is reset. The new track starts only when no
						// recording is running (Recorder_Fragment.recorder null); otherwise the
						// fresh player stays idle.
						ispause = false;
						Recorded_Fragment.seek_play_reco.setEnabled(true);
						Recorded_Fragment.mp.stop();
						Recorded_Fragment.mp.release();
						Recorded_Fragment.mp = new MediaPlayer();

						preView.setImageResource(R.mipmap.play);

						if (Recorder_Fragment.recorder == null) {

							playSong(path, name);
						}

					}

				} else if (ispause && position == getpos) {

					// Paused on this same row, so the existing player resumes where it stopped.
					Recorded_Fragment.mp.start();
					ispause = false;
					vPlay.setImageResource(R.mipmap.pause);

				} else {
					// Every other case, e.g. the first click ever or a paused track on another
					// row; playSong then releases the paused player.
					if (Recorder_Fragment.recorder == null) {

						Recorded_Fragment.seek_play_reco.setEnabled(true);
						playSong(path, name);
					} else {

						Toast.makeText(getContext(), "Please stop the current recording to play the recorded file.", Toast.LENGTH_SHORT).show();
						

					}
				}

				// Recorded even when playback was refused. getpos starts at 1111, so the first
				// click on any row never matches it and falls to the last branch.
				getpos = position;
				preView = vPlay;

			};
		});

		holder.vDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("Are you sure you want delete this?");
				builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						System.out.println("path : " + path);
						if (path != null) {
							File file = new File(path);
							if (file.exists()) {

								file.delete();

							}

							// playing() stops any active or paused track, not only this row's,
							// before the entry at the bound position is removed.
							playing();
							listdata.remove(position);
							Recorded_Fragment.adapter.notifyDataSetChanged();
							// With no rows left, the list and seek bar are hidden and the
							// empty-state view is shown.
							if (listdata.isEmpty()) {
								Recorded_Fragment.list.setVisibility(View.GONE);
								Recorded_Fragment.no_record.setVisibility(View.VISIBLE);
								Recorded_Fragment.rl_seekbar_play_reco.setVisibility(View.GONE);
							}
						} else {
							Toast.makeText(getContext(), "No recordings found!", Toast.LENGTH_SHORT).show();
						}
					}
				});
				builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();
					}
				});
				final AlertDialog alert = builder.create();
				alert.show();
			}
		});

		holder.vShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (path != null) {
					// Sends the file as an audio stream, with the app name as the subject and a
					// message linking the store listing built from the package name.
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("audio/*");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));

					sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
					sharingIntent.putExtra(Intent.EXTRA_TEXT,
							"Take a look at " + '"' + context.getResources().getString(R.string.app_name) + '"' + "\n\n"
									+ "http://play.google.com/store/apps/details?id=" + context.getPackageName());
					context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
				} else {
					Toast.makeText(getContext(), "No recordings found!", Toast.LENGTH_SHORT).show();

				}

			}
		});

		return convertView;
	}

	// Releases Recorded_Fragment.mp, paused or finished, and replaces it with a fresh player that
	// is prepared synchronously, blocking until ready, before starting.
	public void playSong(String path, String name) {

		if (path != null) {

			try {

				// The previous player is released even when it is paused; ispause is cleared
				// because a new track begins.
				Recorded_Fragment.mp.release();
				ispause = false;
				Recorded_Fragment.mp = new MediaPlayer();
				Recorded_Fragment.mp.reset();
				Recorded_Fragment.mp.setDataSource(path);
				Recorded_Fragment.mp.prepare();
				Recorded_Fragment.mp.start();

				vPlay.setImageResource(R.mipmap.pause);
				// The duration in milliseconds sets the seek bar maximum, so progress is in
				// milliseconds. Example: 90,500 ms shows "00:01:30".
				finalTime = Recorded_Fragment.mp.getDuration();
				startTime = Recorded_Fragment.mp.getCurrentPosition();

				Recorded_Fragment.seek_play_reco.setMax((int) finalTime);
				Recorded_Fragment.txt_reco_name.setVisibility(View.VISIBLE);
				Recorded_Fragment.txt_reco_name.setText(name);

				Recorded_Fragment.txt_totalduration.setText(String.format("%02d:%02d:%02d",
						TimeUnit.MILLISECONDS.toHours((long) finalTime),
						TimeUnit.MILLISECONDS.toMinutes((long) finalTime) % 60,
						TimeUnit.MILLISECONDS.toSeconds((long) finalTime)
								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));

				String cur = String.format("%02d:%02d:%02d",
						TimeUnit.MILLISECONDS.toHours((long) startTime),
						TimeUnit.MILLISECONDS.toMinutes((long) startTime) % 60,
						TimeUnit.MILLISECONDS.toSeconds((long) startTime)
								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime)));

				// If the formatted start time equals the label already shown, the label is set to
				// the seekbar_startend_text string; otherwise it shows the formatted time.
				if (cur.equals(Recorded_Fragment.txt_currentDuration.getText().toString())) {

					Recorded_Fragment.txt_currentDuration.setText(context.getResources().getString(R.string.seekbar_startend_text));
				} else {

					Recorded_Fragment.txt_currentDuration.setText(cur);
				}

				Recorded_Fragment.seek_play_reco.setProgress((int) startTime);

				// Starts the refresh loop that keeps the time label and progress moving.
				myHandler.postDelayed(UpdatempTime, 0);

				// At the end of the track, the icon, labels and seek bar are reset and the refresh
				// loop is removed, so a later click starts the track again.
				Recorded_Fragment.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {
						vPlay.setImageResource(R.mipmap.play);
						Recorded_Fragment.txt_currentDuration.setText(context.getResources().getString(R.string.seekbar_startend_text));
						Recorded_Fragment.txt_totalduration.setText(context.getResources().getString(R.string.seekbar_startend_text));
						myHandler.removeCallbacks(UpdatempTime);
						ispause = false;
						Recorded_Fragment.seek_play_reco.setProgress(0);
						Recorded_Fragment.seek_play_reco.setEnabled(false);
						Recorded_Fragment.txt_reco_name.setText("");
						Recorded_Fragment.txt_reco_name.setVisibility(View.INVISIBLE);
					}
				});
			} catch (IOException e) {
				Toast.makeText(getContext(), "Please restart the application to play the recorded file!", Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(getContext(), "No recordings found!", Toast.LENGTH_SHORT).show();

		}
	}

	// Caches one row's views in the row's tag; its vPlay is the row's own button, separate from
	// the static vPlay.
	class Viewholder {
		TextView vName;
		TextView vDate;
		TextView vDuration;
		public ImageView vPlay;
		public ImageView vDelete;

		public ImageView vShare;

	}

	// Acts when a track is playing or paused. It leaves a new, unprepared player in place, so
	// later isPlaying calls never reach a released one, and clears ispause.
	private void playing() {

		if ((Recorded_Fragment.mp != null && Recorded_Fragment.mp.isPlaying()) || ispause) {
			ispause = false;
			// The guard matters because the block can also run on ispause alone.
			if (Recorded_Fragment.mp != null) {
				Recorded_Fragment.mp.stop();
				Recorded_Fragment.mp.release();
				Recorded_Fragment.mp = new MediaPlayer();
				myHandler.removeCallbacks(UpdatempTime);
				Recorded_Fragment.txt_currentDuration.setText(context.getResources().getString(R.string.seekbar_startend_text));
				Recorded_Fragment.txt_totalduration.setText(context.getResources().getString(R.string.seekbar_startend_text));
				Recorded_Fragment.seek_play_reco.setProgress(0);
				Recorded_Fragment.seek_play_reco.setEnabled(false);
				Recorded_Fragment.txt_reco_name.setVisibility(View.INVISIBLE);
			}
		}

	}

}
