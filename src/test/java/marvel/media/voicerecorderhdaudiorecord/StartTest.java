/*
 * Launches SplashScreen and checks its flags, that it finishes and that it starts Pager; then
 * builds Pager from that same intent and checks both pages, the starting page and the recordings
 * folder.
 */
package marvel.media.voicerecorderhdaudiorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import java.io.File;

import marvel.media.voicerecorderhdaudiorecord.recorded.Recorded_Fragment;
import marvel.media.voicerecorderhdaudiorecord.recorder.Recorder_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the launcher activity opens Pager with both pages and the recordings folder. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashScreenOpensPagerWithBothPages() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The splash sets both static flags and finishes itself once it has started Pager.
		assertTrue(Variables.isSplash);
		assertTrue(Variables.isAdmob);
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Pager.class.getName(), next.getComponent().getClassName());

		// Building Pager from the splash's intent clears isSplash.
		Pager pager = Robolectric.buildActivity(Pager.class, next).setup().get();
		assertFalse(Variables.isSplash);
		ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
		assertEquals(2, viewPager.getAdapter().getCount());
		assertEquals(0, viewPager.getCurrentItem());
		// getTabFragmentB returns the tag that page 1 got from FragmentPagerAdapter; page 0 is
		// found with that adapter's tag format.
		assertTrue(pager.getSupportFragmentManager().findFragmentByTag(pager.getTabFragmentB()) instanceof Recorded_Fragment);
		assertTrue(pager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0") instanceof Recorder_Fragment);
		// Pager creates the recordings folder under external storage at startup.
		assertTrue(new File(Environment.getExternalStorageDirectory(), pager.getPackageName() + "/" + pager.getString(R.string.app_name)).isDirectory());
	}
}
