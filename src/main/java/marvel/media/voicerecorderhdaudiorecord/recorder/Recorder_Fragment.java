/*
 * Drives a record, stop, rename cycle against the microphone. Start builds a MediaRecorder that
 * writes AMR-NB audio in an MPEG-4 container to a hidden file. It then starts an 80 ms Handler
 * timer and the wave and background animations. Stop ends the recording, resets the screen,
 * removes the dot from the file name and opens a rename dialog. Both buttons of that dialog
 * refresh the Recorded_Fragment list and advance the saved counter. The delete dialog instead
 * stops the recording and removes the file. The current name travels between these steps in the
 * static Pager.filename, and the folder in the static recordingsFolder.
 */
package marvel.media.voicerecorderhdaudiorecord.recorder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import marvel.media.voicerecorderhdaudiorecord.FragmentLifecycle;
import marvel.media.voicerecorderhdaudiorecord.Pager;
import marvel.media.voicerecorderhdaudiorecord.R;
import marvel.media.voicerecorderhdaudiorecord.recorded.Recorded_Fragment;

/**
 * Records the microphone into recordingsFolder while a timer and animations run, then offers a
 * rename. A file is written as ".Voice NNN" plus the extension, where NNN comes from a counter
 * saved in preferences.
 */
@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public class Recorder_Fragment extends Fragment implements
		View.OnClickListener, FragmentLifecycle {

	public Button stop,delete;
	public ImageView start,waves;
	public TextView chronohour;

	public AnimationDrawable wavesAnimation,backAnimation;
	Typeface tf;
	public RelativeLayout background;
	public  static File recordingsFolder;
	// Set once the animations have been started; stop() checks them so it never calls stop on an
	// animation that was never created.
	public boolean backStart=false,waveStart=false;

	// finalTime is the elapsed time shown on screen; startTime is the uptime the recording started
	// at, and 0 when idle.
	public long finalTime = 0, startTime = 0;

	public long timeInMillies = 0, timeSwap = 0;	
	public Handler myHandler = new Handler();
	// Null whenever no recording is running; stopRecord and the failure path keep it that way.
	public static MediaRecorder recorder;
	public String dlt;
	public File dltFile;
	String shareID="shareID";
	// Number of the next recording, read from preferences under shareID with a default of 1.
	int id;

	public Runnable updateTimerMethod = new Runnable() {

		public void run() {
			// Example: finalTime 125400 ms gives seconds 125, minutes 2 and hours 0, then 125 % 60
			// = 5, so the display shows "00:02:05".
			timeInMillies = SystemClock.uptimeMillis() - startTime;
			finalTime = timeSwap + timeInMillies;

			int seconds = (int) (finalTime / 1000);
			int minutes = seconds / 60;
			int hours = minutes / 60;

			seconds = seconds % 60;
			chronohour.setText(String.format("%02d", hours) + ":"
					+ String.format("%02d", minutes % 60) + ":"
					+ String.format("%02d", seconds));						

			// Re-posts itself every 80 ms until chronometer_stop removes it from the handler.
			myHandler.postDelayed(this, 80);
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.recording_main, container,false);

		// The typeface named by a string resource is loaded from assets and used for the timer and
		// every dialog.
		tf=Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.font));
		// Makes sure the folder exists before anything is recorded into it.
		Path();

		start = (ImageView) view.findViewById(R.id.start);
		waves=(ImageView)view.findViewById(R.id.waves);

		stop = (Button) view.findViewById(R.id.stop);
		delete = (Button) view.findViewById(R.id.record_icon);

		background=(RelativeLayout)view.findViewById(R.id.main_relative);

		// Stop and delete only make sense during a recording, so startRecord enables them.
		stop.setEnabled(false);
		delete.setEnabled(false);


		chronohour = (TextView) view.findViewById(R.id.chronohour);
		chronohour.setTypeface(tf);
		// This image marks the idle state; startRecord switches it, and the stop and failure paths
		// set it back.
		start.setImageResource(R.drawable.stop_recording);

		start.setOnClickListener(this);
		stop.setOnClickListener(this);
		delete.setOnClickListener(this);

		loadSavedPreferences();
		return view;
	}
	// Points the static recordingsFolder at the recordings folder on external storage and creates
	// the folder if it is missing. Call it before any file access.
	public void Path() {
		recordingsFolder = new File(Environment
				.getExternalStorageDirectory() + "/"+Pager.PACKAGE_NAME
				+ "/"+Pager.AUDIO_RECORDER_FOLDER);
		if (!recordingsFolder.exists()) {
			recordingsFolder.mkdirs();

		}
	}
	private void loadSavedPreferences() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// With nothing saved the first file becomes ".Voice 001".
		id=sharedPreferences.getInt(shareID, 1);
	}
	private void savePreferences(){
		SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(getActivity());
		SharedPreferences.Editor editor=sharedPreferences.edit();
		editor.putInt(shareID, id);
		// commit writes the value before returning, so the next getFilename sees the new number.
		editor.commit();
	}

	public String getFilename(){
		// intToString is called for its side effect of setting Pager.filename; its return value is
		// dropped. Example: with id 7 the result is the folder path plus "/.Voice 007" and the
		// extension.
		loadSavedPreferences();
		intToString(id, 3);
		Path();
		return (recordingsFolder.getAbsolutePath() + "/" +Pager.filename+Pager.AUDIO_RECORDER_FILE_EXT);
	}	

	public static String intToString(int idNum, int digits) {
		String output = Integer.toString(idNum);
		while (output.length() < digits) output = "0" + output;

		// The leading dot keeps the file out of the recordings list while it is being written.
		Pager.filename = ".Voice "+output;

		return output;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.start:
			startRecord();

			break;
		case R.id.stop:
			stopRecord();		
			// stop() only resets the timer, buttons and animations; stopRecord above has already
			// closed the file, so it can be renamed.
			stop();

			// Drop the leading dot so the finished recording is no longer hidden
			File oldFile = new File(recordingsFolder, Pager.filename+Pager.AUDIO_RECORDER_FILE_EXT);
			Pager.filename=Pager.filename.substring(1);
			Pager.filename+=Pager.AUDIO_RECORDER_FILE_EXT;
			File newFile = new File(recordingsFolder, Pager.filename);
			if (oldFile.exists()) {
				// The rename is attempted only when the recorder actually produced the hidden
				// file.
				oldFile.renameTo(newFile);
			}
			Pager.filename = Pager.filename.substring(0, Pager.filename.lastIndexOf("."));
			renameDialog();

			break;
		case R.id.record_icon:
			deleteDialog();

			break;  
		}

	}

	public void startRecord(){
		recorder = new MediaRecorder();
		// MediaRecorder needs this order: source, then output format, then encoder and output
		// file, all before prepare.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);




		// getFilename also sets Pager.filename, which the stop and delete paths use later to find
		// this file.
		recorder.setOutputFile(getFilename());
		try {
			recorder.prepare();
			recorder.start();

			// The screen switches to the recording state only after prepare and start have both
			// succeeded.
			start.setImageResource(R.drawable.start_recording);
			chronometer_start();
			animation();
			start.setEnabled(false);
			stop.setEnabled(true);
			delete.setEnabled(true);

		} catch (Exception e) {
			// The recorder is released and nulled on failure, so a later stopRecord skips it.
			recorder.release();
			recorder = null;
			failedRecordingDialog();
		}
	}
	private void failedRecordingDialog() {
		final Dialog d = new Dialog(getActivity(),android.R.style.Theme_Translucent_NoTitleBar);
		d.setCanceledOnTouchOutside(false);
		d.setContentView(R.layout.failed_reco);
		TextView txt_failed_reco=(TextView)d.findViewById(R.id.txt_failed_reco);
		txt_failed_reco.setTypeface(tf);
		TextView txt_failed_hint=(TextView)d.findViewById(R.id.txt_failed_hint);
		txt_failed_hint.setTypeface(tf);		
		TextView txt_fail_noti_ok=(TextView)d.findViewById(R.id.txt_fail_noti_ok);
		txt_fail_noti_ok.setTypeface(tf);
		txt_fail_noti_ok.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {										
				// Restores the idle image before the dialog closes.
				start.setImageResource(R.drawable.stop_recording);
				d.dismiss();
			}
		});
		d.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) 
			{                    
				// consume the back key so the dialog stays open
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		d.show();	
	}


	public void stopRecord(){
		// MediaRecorder.stop throws if it is called before any audio was captured; the catch
		// absorbs that and the recorder is released all the same.
		if(recorder!= null) {	
			try {
				recorder.stop();
			}
			catch (Exception e) {			
			}
			// reset then release frees the microphone. Nulling the field makes later stopRecord
			// calls, such as the one in onDestroy, do nothing.
			recorder.reset();
			recorder.release();
			recorder=null;
			start.setImageResource(R.drawable.stop_recording);
		}	
	}

	public void animation(){
		//Waves//
		waves.setImageResource(R.drawable.waves);
		// The cast relies on these drawables being frame animations.
		wavesAnimation=(AnimationDrawable) waves.getDrawable();
		wavesAnimation.start();
		waveStart=true;
		//BackGround
		background.setBackgroundResource(R.drawable.back);
		backAnimation=(AnimationDrawable) background.getBackground();
		backAnimation.start();
		backStart=true;

	}

	public void deleteDialog() {
		final Dialog d = new Dialog(getActivity(),android.R.style.Theme_Translucent_NoTitleBar);
		d.setCanceledOnTouchOutside(false);
		d.setContentView(R.layout.cancel_reco);
		TextView txt_cancel_reco=(TextView)d.findViewById(R.id.txt_cancel_reco);
		txt_cancel_reco.setTypeface(tf);
		TextView txt_cancel_hint=(TextView)d.findViewById(R.id.txt_cancel_hint);
		txt_cancel_hint.setTypeface(tf);		
		TextView txt_cancel_noti_ok=(TextView)d.findViewById(R.id.txt_cancel_noti_ok);
		txt_cancel_noti_ok.setTypeface(tf);
		TextView txt_cancel_noti_cancel=(TextView)d.findViewById(R.id.txt_cancel_noti_cancel);
		txt_cancel_noti_cancel.setTypeface(tf);
		txt_cancel_noti_ok.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {										
				// No rename dialog follows a delete, so id is not advanced and the next recording
				// reuses the same number.
				deleteRecoFile();
				stop();
				d.dismiss();
			}
		});
		txt_cancel_noti_cancel.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				d.dismiss();
			}
		});
		d.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) 
			{                    
				// consume the back key so the dialog stays open
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		d.show();		
	}

	// Returns the screen to idle; it does not touch the recorder, so callers stop that first.
	public void stop(){
		background.setBackgroundResource(R.drawable.bg4);
		start.setEnabled(true);
		stop.setEnabled(false);
		delete.setEnabled(false);

		chronometer_stop();

		if (waveStart) {
			wavesAnimation.stop();			
		}	

		// Replaces the animated waves with a still image.
		waves.setImageResource(R.drawable.waves3);

		if (backStart) {
			backAnimation.stop();

		}
	}

	public void deleteRecoFile() {
		Path();
		// The recorder is stopped before the delete so the file is closed. Pager.filename still
		// has its leading dot here, which matches the hidden file being written.
		stopRecord();
		dlt = recordingsFolder.getAbsolutePath() + "/" +Pager.filename+Pager.AUDIO_RECORDER_FILE_EXT;
		dltFile = new File(dlt);
		if (dltFile.exists()) {
			dltFile.delete();
		}
	}

	public void chronometer_start() {
		// Timer readings are measured from this uptime.
		startTime = SystemClock.uptimeMillis();
		myHandler.postDelayed(updateTimerMethod, 80);
	}

	public void chronometer_stop() {
		startTime = 0;
		timeInMillies = 0;
		timeSwap = 0;
		finalTime = 0;
		// Removing the callback ends the 80 ms loop; the text is then reset to zero.
		myHandler.removeCallbacks(updateTimerMethod);
		chronohour.setText("00:00:00");		
	}

	private void renameDialog() {
		final Dialog d = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
		d.setCanceledOnTouchOutside(false);
		d.setContentView(R.layout.rename);
		TextView txt_rename = (TextView) d.findViewById(R.id.txt_rename);
		txt_rename.setTypeface(tf);
		TextView txt_rename_hint = (TextView) d.findViewById(R.id.txt_rename_hint);
		txt_rename_hint.setTypeface(tf);
		TextView txt_rename_noti_cancel = (TextView) d.findViewById(R.id.txt_rename_noti_cancel);
		txt_rename_noti_cancel.setTypeface(tf);
		TextView txt_rename_noti_ok = (TextView) d.findViewById(R.id.txt_rename_noti_ok);
		txt_rename_noti_ok.setTypeface(tf);		
		final EditText edt_rename = (EditText) d.findViewById(R.id.edt_rename);
		edt_rename.setTypeface(tf);
		// Prefilled with the current name, such as "Voice 007", with the cursor at the end.
		edt_rename.setText(Pager.filename);
		edt_rename.setSelection(edt_rename.getText().length());
		txt_rename_noti_ok.setOnClickListener(new android.view.View.OnClickListener (){
			@Override
			public void onClick(View v) {	
				// A blank or space-only name shows a message and keeps the dialog open.
				if (TextUtils.isEmpty(edt_rename.getText().toString().trim())) {  
					Toast.makeText(getActivity(), getResources().getString(R.string.enter_rename), Toast.LENGTH_LONG).show();
				} else {
					if (recordingsFolder.exists()) {
						File oldFile = new File(recordingsFolder, Pager.filename+Pager.AUDIO_RECORDER_FILE_EXT);
						// The typed text is used as is; only the emptiness check trims it, so
						// surrounding spaces become part of the file name.
						File newFile = new File(recordingsFolder, edt_rename.getText()+Pager.AUDIO_RECORDER_FILE_EXT);
						// Another recording's name is refused, so that it is not overwritten.
						if (newFile.exists() && !newFile.equals(oldFile)) {
							Toast.makeText(getActivity(), getResources().getString(R.string.rename_exists), Toast.LENGTH_LONG).show();
							return;
						}
						if (oldFile.exists()) {
							oldFile.renameTo(newFile);
						}
						// The list is refreshed first, then the counter is advanced and saved, so
						// the next recording gets the next number.
						update();
						id++;
						savePreferences();
					} 
					d.dismiss();
				}
			}
		});

		txt_rename_noti_cancel.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				d.dismiss();
				// Cancel keeps the name "Voice NNN" but still refreshes the list and advances the
				// counter, like OK.
				update();
				id++;
				savePreferences();
			}
		});	      
		d.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// consume the back key so the dialog stays open
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		d.show();
	}

	public void update() {
		// Finds the recordings list by the tag Recorded_Fragment stored in Pager from its
		// onCreateView, then rebuilds that list.
		FragmentManager fm = getActivity().getSupportFragmentManager();
		Recorded_Fragment recorded_Fragment = (Recorded_Fragment) fm
				.findFragmentByTag(((Pager) getActivity()).getTabFragmentB());
		recorded_Fragment.updateList();
	}

	@Override
	public void onDestroy() {
		// Releases the microphone and stops the timer if the fragment is destroyed during a recording.
		stopRecord();
		myHandler.removeCallbacks(updateTimerMethod);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// Required by FragmentLifecycle; page changes do not affect a running recording.
	@Override
	public void onPauseFragment() {	
	}

	@Override
	public void onResumeFragment() {		
	}	

}
