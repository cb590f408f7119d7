package marvel.media.voicerecorderhdaudiorecord.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import marvel.media.voicerecorderhdaudiorecord.recorded.Recorded_Fragment;
import marvel.media.voicerecorderhdaudiorecord.recorder.Recorder_Fragment;

/**
 * The two pages of Pager: 0 records, 1 lists the recordings. FragmentPagerAdapter gives each page
 * the tag that Recorded_Fragment stores with setTabFragmentB.
 */
public class TabsAdapter extends FragmentPagerAdapter {

	public TabsAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		if (index == 0) {
			return new Recorder_Fragment();
		}
		return new Recorded_Fragment();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
