/*
 * Hosts the main screen: a ViewPager filled by TabsAdapter, two header areas that move one page
 * back or forward, and two indicator views that mark the selected page. onCreate publishes static
 * values (typeface, folder name, file extension, package name) for other classes, so these stay
 * null until it has run. On each page change, FragmentLifecycle tells the page being left to pause
 * and the page being entered to resume. onPause and onResume manage the static player in
 * Recorded_Fragment together with the ispause flag in Record_ListAdapter.
 */
package marvel.media.voicerecorderhdaudiorecord;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import marvel.media.voicerecorderhdaudiorecord.adapter.Record_ListAdapter;
import marvel.media.voicerecorderhdaudiorecord.adapter.TabsAdapter;
import marvel.media.voicerecorderhdaudiorecord.recorded.Recorded_Fragment;
import marvel.media.voicerecorderhdaudiorecord.recorder.Recorder_Fragment;

public class Pager extends FragmentActivity{

	
	ViewPager pager;
	TabsAdapter pageAdapter;
	/**
	 * A standalone instance created here, not taken from the adapter; in this class it is used
	 * only to call Path in onResume.
	 */
	Recorder_Fragment recorder_Fragment = new Recorder_Fragment();
	private View view1, view2;
	private LinearLayout footer;

	private LinearLayout nativeAdContainer;
	/**
	 * Static so other classes can read these values without a reference to this activity; they are
	 * assigned in onCreate.
	 */
	public static String PACKAGE_NAME;

	public static Typeface tf;
	RelativeLayout rl_recorder, rl_recordings;
	TextView recorder_txt, recordings_txt,firsttitle;

	String TabFragmentB;

	public void setTabFragmentB(String TabFragmentB) {
		this.TabFragmentB = TabFragmentB;
	}
	
	public String getTabFragmentB(){
		return TabFragmentB;
	}
	public static String AUDIO_RECORDER_FILE_EXT;
	public static String AUDIO_RECORDER_FOLDER;
	public static String filename;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The typeface is loaded from the asset path named by R.string.font and shared through the
		// static tf.
		tf = Typeface.createFromAsset(getAssets(), this.getResources().getString(R.string.font));

		AUDIO_RECORDER_FOLDER = getResources().getString(R.string.app_name);

		this.nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

		ImageView ic_back = (ImageView) findViewById(R.id.ic_back);
		ic_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		AUDIO_RECORDER_FILE_EXT=".mp3";
		PACKAGE_NAME = getApplicationContext().getPackageName();


		rl_recorder = (RelativeLayout) findViewById(R.id.rl_recorder);
		rl_recordings = (RelativeLayout) findViewById(R.id.rl_recordings);
		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);

		recorder_txt = (TextView) findViewById(R.id.recorder_txt);
		recordings_txt = (TextView) findViewById(R.id.recordings_txt);
		firsttitle = (TextView) findViewById(R.id.firsttitle);

		recordings_txt.setTypeface(tf);
		firsttitle.setTypeface(tf);
		recorder_txt.setTypeface(tf);

		pageAdapter = new TabsAdapter(getSupportFragmentManager());
		pager = (ViewPager) this.findViewById(R.id.pager);
		pager.setClipToPadding(false);
		pager.setAdapter(pageAdapter);

		// Keeps the indicators and fragment callbacks in step when the page is changed by swiping
		// as well as by the header clicks.
		pager.setOnPageChangeListener(pageChangeListener);

		rl_recorder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.GONE);
				// Moves relative to the current page, e.g. from page 1, getItem(-1) gives 0.
				pager.setCurrentItem(getItem(-1), true);
			}
		});
		rl_recordings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				view2.setVisibility(View.VISIBLE);
				view1.setVisibility(View.GONE);
				pager.setCurrentItem(getItem(+1), true);
			}
		});


		footer = (LinearLayout) findViewById(R.id.banner);
		
		// Both branches only clear isSplash, so the flag set by SplashScreen is consumed the first
		// time this activity is created.
		if (Variables.isSplash) {

			if (Variables.isAdmob) {

				Variables.isSplash = false;

			} else {

				
				Variables.isSplash = false;


			}

		}
		

	}

	/**
	 * Offsets the current page index; from page 0, getItem(+1) returns 1.
	 */
	private int getItem(int i) {
		return pager.getCurrentItem() + i;
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		// Holds the previously selected page. It starts at 0 to match the pager's first page and
		// is updated last, so the next selection pauses the right fragment.
		int currentPosition = 0;

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int newPosition) {
			// Every item the adapter returns must implement FragmentLifecycle, or this cast throws
			// ClassCastException.
			FragmentLifecycle fragmentToHide = (FragmentLifecycle) pageAdapter.getItem(currentPosition);
			fragmentToHide.onPauseFragment();

			FragmentLifecycle fragmentToShow = (FragmentLifecycle) pageAdapter.getItem(newPosition);
			fragmentToShow.onResumeFragment();

			// Page 0 shows view1 and any other page shows view2, matching the header click
			// handlers.
			if (newPosition == 0) {
				view2.setVisibility(View.GONE);
				view1.setVisibility(View.VISIBLE);
			} else {
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.VISIBLE);
			}
			
			currentPosition = newPosition;
		}
	};

	@Override
	public void onPause() {
		super.onPause();

		// If a track is playing, it is paused and marked as paused so the same row can resume it.
		// The last clicked row's button goes back to the play icon.
		if (Recorded_Fragment.mp != null && Recorded_Fragment.mp.isPlaying()) {
			Recorded_Fragment.mp.pause();
			Record_ListAdapter.ispause = true;
			Record_ListAdapter.preView.setImageResource(R.mipmap.play);
		} else {
			// A player that exists but is not paused is stopped and released, the refresh loop is
			// removed, and the labels and seek bar are reset. mp still points at the released
			// player until onResume replaces it.
			if (Recorded_Fragment.mp != null && !Record_ListAdapter.ispause) {
				Recorded_Fragment.mp.stop();
				Recorded_Fragment.mp.release();
				Record_ListAdapter.myHandler.removeCallbacks(Record_ListAdapter.UpdatempTime);
				Recorded_Fragment.txt_currentDuration.setText(getResources().getString(R.string.seekbar_startend_text));
				Recorded_Fragment.txt_totalduration.setText(getResources().getString(R.string.seekbar_startend_text));
				Recorded_Fragment.seek_play_reco.setProgress(0);
				Recorded_Fragment.seek_play_reco.setEnabled(false);
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// A paused player is kept so its track can resume; otherwise a fresh player replaces the
		// one released in onPause.
		if (!Record_ListAdapter.ispause) {

			recorder_Fragment.Path();

			Recorded_Fragment.mp = new MediaPlayer();

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	boolean back = false;

	@Override
	public void onBackPressed() {

		super.onBackPressed();


	}
	
	 

}
