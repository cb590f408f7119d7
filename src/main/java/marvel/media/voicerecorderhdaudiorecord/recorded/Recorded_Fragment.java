/*
 * Builds the recordings list from the audio files in Recorder_Fragment.recordingsFolder and hands
 * it to Record_ListAdapter. It also drives the shared seek bar against the static MediaPlayer.
 * getRecordList keeps only files ending in Pager.AUDIO_RECORDER_FILE_EXT whose names do not start
 * with a dot. For each such file it makes a Model with name, date, duration and path, then sorts
 * the list by name, descending and case-insensitive. The list is rebuilt from onResume unless a
 * clip is paused, and Recorder_Fragment rebuilds it through updateList once a recording is saved.
 */
package marvel.media.voicerecorderhdaudiorecord.recorded;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import marvel.media.voicerecorderhdaudiorecord.FragmentLifecycle;
import marvel.media.voicerecorderhdaudiorecord.Pager;
import marvel.media.voicerecorderhdaudiorecord.R;
import marvel.media.voicerecorderhdaudiorecord.adapter.Record_ListAdapter;
import marvel.media.voicerecorderhdaudiorecord.model.Model;
import marvel.media.voicerecorderhdaudiorecord.recorder.Recorder_Fragment;

/**
 * Lists the recordings in Recorder_Fragment.recordingsFolder and plays them through the static
 * MediaPlayer mp. The views are static so that other classes can reach them.
 */
@SuppressLint("DefaultLocale")
public class Recorded_Fragment extends Fragment implements FragmentLifecycle {
	Typeface tf;
	/**
	 * Used only to call Path(), which sets the static recordingsFolder that this class reads.
	 */
	Recorder_Fragment recorder_Fragment = new Recorder_Fragment();
	ArrayList<Model> listdata = new ArrayList<Model>();
	public static ListView list;
	public static TextView no_record;
	public static RelativeLayout rl_seekbar_play_reco;
	public static SeekBar seek_play_reco;
	public static TextView txt_totalduration, txt_currentDuration;
	public static TextView txt_reco_name;
	/**
	 * Last position in milliseconds that the user dragged the seek bar to.
	 */
	private int startTime;
	public static Record_ListAdapter adapter;
	public static MediaPlayer mp;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigning the static field replaces whatever player an earlier instance of this fragment
		// left there.
		mp = new MediaPlayer();
	}

	@SuppressLint("ResourceType")
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.recording_list,container,false);

		list = (ListView) view.findViewById(R.id.list);
		list.setSelector(android.R.color.transparent);
		no_record = (TextView) view.findViewById(R.id.no_record);

		rl_seekbar_play_reco = (RelativeLayout) view
				.findViewById(R.id.rl_seekbar_play_reco);
		txt_totalduration = (TextView) view.findViewById(R.id.txt_totalduration);
		txt_currentDuration = (TextView) view.findViewById(R.id.txt_currentDuration);
		txt_reco_name= (TextView) view.findViewById(R.id.txt_reco_name);
		txt_reco_name.setVisibility(View.INVISIBLE);

		seek_play_reco= (SeekBar) view.findViewById(R.id.seek_play_reco);
		seek_play_reco.setEnabled(false);
		

		txt_totalduration.setTypeface(Pager.tf);
		txt_currentDuration.setTypeface(Pager.tf);
		txt_reco_name.setTypeface(tf);
		
		((Pager) getActivity())
		.setTabFragmentB(getTag());

		seek_play_reco.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// setProgress calls made by code arrive with fromUser false and are ignored. Only
				// drags seek, and only while a clip is playing or paused.
				if (!fromUser) {
					return;
				} else if (mp.isPlaying() || Record_ListAdapter.ispause) {
					mp.seekTo(progress);
					startTime = progress;

					// Example: 3725000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 3725 -
					// 62*60 = 5, so the text is "01:02:05".
					txt_currentDuration.setText(String.format(
							"%02d:%02d:%02d",
							TimeUnit.MILLISECONDS.toHours(startTime),
							TimeUnit.MILLISECONDS.toMinutes(startTime) % 60,
							TimeUnit.MILLISECONDS.toSeconds(startTime)
							- TimeUnit.MINUTES
							.toSeconds(TimeUnit.MILLISECONDS
									.toMinutes(startTime)
									)));
					seek_play_reco.setProgress(progress);
				}
			}
		});
return view;
	}

	public void updateList() {

		getRecordList();

	}

	public void onResume() {
		// A refresh makes a new adapter that forgets the paused row, so it is skipped while a clip
		// is paused.
		if (!Record_ListAdapter.ispause) {
			recorder_Fragment.Path();
			updateList();
		}		

		super.onResume();
	}

	/**
	 * Accepts a name only when it ends with the recording extension; endsWith is case-sensitive.
	 */
	class FileExtensionFilter implements FilenameFilter {

		@Override
		public boolean accept(File dir, String name) {
			return name.endsWith(Pager.AUDIO_RECORDER_FILE_EXT);
		}
	}

	@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
	public void getRecordList() {
		// Cleared first, so repeated refreshes do not add the same file twice.
		listdata.clear();
		// Recreates recordingsFolder and its folders before they are listed.
		recorder_Fragment.Path();
		if (Recorder_Fragment.recordingsFolder.listFiles(new FileExtensionFilter()).length >= 0) {
			list.setVisibility(View.VISIBLE);
			no_record.setVisibility(View.INVISIBLE);
			rl_seekbar_play_reco.setVisibility(View.VISIBLE);
			File[] filelist = Recorder_Fragment.recordingsFolder.listFiles(new FileExtensionFilter());

			for (File f : filelist) {
				// Each row keeps its own path, and no duration when its file cannot be opened.
				String duration=null;
				String path=f.getPath();
				// Strips the extension, so "Voice 007.mp3" is shown as "Voice 007".
				String name = f.getName().substring(0,
						f.getName().lastIndexOf("."));
				// Names with a leading dot are recordings still being written as ".Voice NNN", so
				// they stay out of the list until Stop renames them.
				if(!name.startsWith(".")){

					SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
					// lastModified is in epoch milliseconds and is shown as day-month-year.
					String listdate = sdf.format(f.lastModified());

					// create returns null when the file cannot be prepared, so the duration is
					// read only on success, and the player is released once it is read.
					MediaPlayer player = MediaPlayer.create(getActivity(),
							Uri.parse(f.getPath()));			

					if (player != null) {
						int durationMillis = player.getDuration();
						player.release();
						// Example: 754000 ms gives hours 0, minutes 12 - 0 = 12 and seconds 754 -
						// 720 = 34, so the text is "00:12:34".
						duration = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(durationMillis),
								TimeUnit.MILLISECONDS.toMinutes(durationMillis) - TimeUnit.HOURS
								.toMinutes(TimeUnit.MILLISECONDS
										.toHours(durationMillis)),
										TimeUnit.MILLISECONDS.toSeconds(durationMillis)
										- TimeUnit.MINUTES
										.toSeconds(TimeUnit.MILLISECONDS
												.toMinutes(durationMillis)));
						
					}
					// Every row starts with the play icon.
					listdata.add(new Model(name,listdate,duration,path,
							R.mipmap.play));
					sort();

				}
			}
			// Each refresh makes a new adapter over listdata and replaces the static one that
			// other classes use.
			adapter= new Record_ListAdapter(
					getActivity(), R.layout.custom, listdata);

			adapter.setNotifyOnChange(true);
			list .setAdapter(adapter);
		}
		// With no visible recordings, the list and the seek bar area are hidden and the empty
		// message is shown instead.
		if (listdata.isEmpty()) {
			list.setVisibility(View.INVISIBLE);
			no_record.setVisibility(View.VISIBLE);
			rl_seekbar_play_reco.setVisibility(View.GONE);
		}
	}

	public void sort() {
		// Comparing model2 to model1 gives descending order ignoring case; "Voice 002", "voice
		// 010" and "Alpha" sort as "voice 010", "Voice 002", "Alpha".
		Collections.sort(listdata, new Comparator<Model>() {
			@Override
			public int compare(Model model1, Model model2) {
				return (model2.getNameStrings()
						.compareToIgnoreCase(model1.getNameStrings()));
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Required by FragmentLifecycle; nothing happens here when the page changes.
	 */
	@Override
	public void onPauseFragment() {
	}

	@Override
	public void onResumeFragment() {
	}
}
