/*
 * Drives the app-tile dialog through Robolectric, checking its tiles, header colour, store links,
 * no-network toast and both buttons. Each test builds a bare Activity and calls show, which fills
 * a list of numbered apps and hands back the dialog that was just shown. The exit listener passed
 * by show only sets exited, so a test can see that the callback ran. visibleTiles counts how many
 * of the nine tile containers are VISIBLE, so INVISIBLE and GONE tiles both count as hidden.
 */
package marvel.media.alertdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import marvel.media.voicerecorderhdaudiorecord.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app-tile dialog, shown from an Activity as other code would. */
@RunWith(RobolectricTestRunner.class)
public class AnimatedAlertDialogTest {

	/**
	 * The nine tile containers, in order; visibleTiles checks exactly these, so no expected tile
	 * count can exceed nine.
	 */
	static final int[] TILES = {R.id.ll_image_0, R.id.ll_image_1, R.id.ll_image_2, R.id.ll_image_3, R.id.ll_image_4,
			R.id.ll_image_5, R.id.ll_image_6, R.id.ll_image_7, R.id.ll_image_8};
	/**
	 * ShadowToast returns the whole toast text, so this must match the dialog's message word for
	 * word.
	 */
	static final String NO_NETWORK = "Internet connection is required to download it.";

	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh Activity and exited
	 * starts false.
	 */
	Activity activity;
	boolean exited;

	/**
	 * setup runs create, start and resume, so the Activity is ready to host a dialog.
	 */
	@Before
	public void openActivity() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Entry i is named "App i", uses the play mipmap and has the package com.example.app followed
	 * by i; getLatestDialog then returns the dialog that showDialog opened.
	 */
	private Dialog show(int apps, boolean isGirlEnables) {
		ArrayList<AnimatedAppInfo> list = new ArrayList<>();
		for (int i = 0; i < apps; i++) {
			list.add(new AnimatedAppInfo("App " + i, R.mipmap.play, "com.example.app" + i));
		}
		new AnimatedAlertDialog().showDialog(activity, list, isGirlEnables, v -> exited = true);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Only VISIBLE counts: with three apps, tiles 0 to 2 count and tile 3 is INVISIBLE, which
	 * gives 3.
	 */
	private int visibleTiles(Dialog dialog) {
		int shown = 0;
		for (int tile : TILES) {
			shown += dialog.findViewById(tile).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return shown;
	}

	@Test
	public void showsUpToNineFilledAnimatedTilesUnderAColouredHeader() {
		// Ten apps but nine tiles: App 9 gets no tile, the count stops at 9 and the last tile,
		// index 8, reads "App 8".
		Dialog dialog = show(10, false);
		assertTrue(dialog.isShowing());
		assertEquals(9, visibleTiles(dialog));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_main_3).getVisibility());
		assertEquals("App 8", ((TextView) dialog.findViewById(R.id.tv_name_8)).getText().toString());
		ImageView image = (ImageView) dialog.findViewById(R.id.iv_image_0);
		// getCreatedFromResId links the tile image back to the mipmap named in the app entry.
		assertEquals(R.mipmap.play, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertNotNull(image.getAnimation());
		// The header may take any of three colours, so the test accepts whichever one was picked.
		int header = ((ColorDrawable) dialog.findViewById(R.id.ll_header).getBackground()).getColor();
		assertTrue(Arrays.asList(activity.getColor(R.color.color_1), activity.getColor(R.color.color_2),
				activity.getColor(R.color.color_3)).contains(header));

		// A second dialog on the same Activity; getLatestDialog now returns this newer one.
		dialog = show(3, false);
		assertEquals(3, visibleTiles(dialog));
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ll_image_3).getVisibility());
	}

	@Test
	public void isGirlEnablesShowsSixTilesAndHidesTheThirdRow() {
		// With isGirlEnables set, nine apps fill only six tiles, and the third row is GONE rather
		// than INVISIBLE.
		Dialog dialog = show(9, true);
		assertEquals(6, visibleTiles(dialog));
		assertEquals(View.GONE, dialog.findViewById(R.id.ll_main_3).getVisibility());
	}

	@Test
	public void aTileOpensTheStoreAppOrElseTheWebStore() {
		Dialog dialog = show(2, false);
		// No activity checks are on yet, so the first click's market URI for app1 is recorded as
		// started.
		dialog.findViewById(R.id.ll_image_1).performClick();
		assertEquals(Uri.parse("market://details?id=com.example.app1"), shadowOf(activity).getNextStartedActivity().getData());

		Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.example.app1");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		// A browser is registered for the web store URI, and checkActivities makes any start that
		// no activity resolves fail, so the second click has to fall back to the web address.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		dialog.findViewById(R.id.ll_image_1).performClick();
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void aTileWithoutANetworkOnlyShowsAToast() {
		ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection, so a tile click must show the toast and start
		// nothing.
		shadowOf(network).setActiveNetworkInfo(null);
		show(1, false).findViewById(R.id.ll_image_0).performClick();
		assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void cancelClosesAndExitCallsTheListener() {
		Dialog dialog = show(1, false);
		// Exit runs the listener; cancel is clicked afterwards and closes the dialog.
		dialog.findViewById(R.id.btn_exit).performClick();
		assertTrue(exited);
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void anEmptyListShowsItsToastAndStillWiresExit() {
		// With zero apps, the dialog shows a toast asking for EXIT, no tile is visible, and the
		// exit button is still wired.
		Dialog dialog = show(0, false);
		assertEquals("Click EXIT button for now please.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, visibleTiles(dialog));
		dialog.findViewById(R.id.btn_exit).performClick();
		assertTrue(exited);
	}
}
