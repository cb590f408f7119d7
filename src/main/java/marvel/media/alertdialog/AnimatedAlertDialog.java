/*
 * Shows a non-cancelable dialog of up to nine app tiles, each opening that app's store page when
 * tapped. showDialog inflates the layout, fills tiles by index from the AnimatedAppInfo list
 * through the tileIds table, wires the exit and cancel buttons, and sizes the dialog from the
 * activity's visible frame. getRandomColor and startAnimationButton use the current clock to pick
 * a header color and a tile animation. A second dialog from the same builder is stored in mDialog
 * with a key listener that consumes the back key.
 */
package marvel.media.alertdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import marvel.media.voicerecorderhdaudiorecord.R;

public class AnimatedAlertDialog {
	private ArrayList<AnimatedAppInfo> displayList;
	private AlertDialog.Builder dialogBuilder;
	private Bundle state;
	private View.OnClickListener exitClickListener;
	private Activity activity;
	private Dialog mDialog;

	/**
	 * isGirlEnables caps the tiles at six and hides ll_main_3; otherwise up to nine tiles show and
	 * ll_main_3 is visible.
	 */
	public void showDialog(final Activity activity, final ArrayList<AnimatedAppInfo> displayList,
                           final boolean isGirlEnables, View.OnClickListener exitListener) {
		dialogBuilder = new AlertDialog.Builder(activity);

		LayoutInflater inflater = LayoutInflater.from(activity);
		View dialogView = inflater.inflate(R.layout.item_dialog, null);
		final AlertDialog alertDialog = dialogBuilder.create();
		// Back-press and outside-touch cancelling are off, so the dialog is left through the
		// buttons wired below.
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		// show() comes before setContentView so the inflated layout replaces the content
		// AlertDialog installs when first shown, and the findViewById calls below can find its
		// views.
		alertDialog.show();
		alertDialog.setContentView(dialogView);
		LinearLayout llMain = (LinearLayout) alertDialog.findViewById(R.id.ll_header);
		TextView tvHeader = (TextView) alertDialog.findViewById(R.id.tv_header_text);

		final ImageView ivMain0 = (ImageView) alertDialog.findViewById(R.id.iv_image_0);
		final ImageView ivMain1 = (ImageView) alertDialog.findViewById(R.id.iv_image_1);
		final ImageView ivMain2 = (ImageView) alertDialog.findViewById(R.id.iv_image_2);
		final ImageView ivMain3 = (ImageView) alertDialog.findViewById(R.id.iv_image_3);
		final ImageView ivMain4 = (ImageView) alertDialog.findViewById(R.id.iv_image_4);
		final ImageView ivMain5 = (ImageView) alertDialog.findViewById(R.id.iv_image_5);
		final ImageView ivMain6 = (ImageView) alertDialog.findViewById(R.id.iv_image_6);
		final ImageView ivMain7 = (ImageView) alertDialog.findViewById(R.id.iv_image_7);
		final ImageView ivMain8 = (ImageView) alertDialog.findViewById(R.id.iv_image_8);

		Button btnCancel = (Button) alertDialog.findViewById(R.id.btn_cancel);

		LinearLayout ll_main_cover = (LinearLayout) alertDialog.findViewById(R.id.ll_main_3);

		Button btnExit = (Button) alertDialog.findViewById(R.id.btn_exit);
		// The exit button is wired before the list check, so it works even when the list is null
		// or empty.
		btnExit.setOnClickListener(exitListener);

		// Row 0 holds tile containers, row 1 name labels, row 2 images; column i is tile i in
		// every row, so all three rows must keep the same order and length of nine.
		final int[][] tileIds = new int[][]{
				{R.id.ll_image_0, R.id.ll_image_1, R.id.ll_image_2, R.id.ll_image_3, R.id.ll_image_4, R.id.ll_image_5,
						R.id.ll_image_6, R.id.ll_image_7, R.id.ll_image_8},
				{R.id.tv_name_0, R.id.tv_name_1, R.id.tv_name_2, R.id.tv_name_3, R.id.tv_name_4, R.id.tv_name_5,
						R.id.tv_name_6, R.id.tv_name_7, R.id.tv_name_8},
				{R.id.iv_image_0, R.id.iv_image_1, R.id.iv_image_2, R.id.iv_image_3, R.id.iv_image_4, R.id.iv_image_5,
						R.id.iv_image_6, R.id.iv_image_7, R.id.iv_image_8}
		};

		if (null != displayList && displayList.size() > 0) {
			int total;
			if (isGirlEnables) {
				total = 5;
				ll_main_cover.setVisibility(View.GONE);
			} else {
				total = 8;
				ll_main_cover.setVisibility(View.VISIBLE);
			}
			// The inclusive bound means total = 5 fills indices 0..5 (six tiles) and total = 8
			// fills 0..8 (nine tiles); a shorter list stops at its own size, e.g. three entries
			// fill tiles 0..2.
			for (int i = 0; i < displayList.size() && i <= total; i++) {
				final LinearLayout ll = (LinearLayout) alertDialog.findViewById(tileIds[0][i]);
				ll.setVisibility(View.VISIBLE);
				ImageView imgView = (ImageView) alertDialog.findViewById(tileIds[2][i]);
				TextView tvName = (TextView) alertDialog.findViewById(tileIds[1][i]);
				tvName.setText(displayList.get(i).getAppName());
				imgView.setImageResource(displayList.get(i).getAppImageResource());
				final int j = i;
				ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final ConnectivityManager conMgr =
								(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
						final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
						if (activeNetwork != null) { // connected to the internet
							// A store link opens only when an active network exists and is
							// connected, connecting or roaming; every other case falls through to
							// the toast.
							if (activeNetwork.isConnectedOrConnecting() || activeNetwork.isRoaming()) {
								// check to see if the network is roaming
								try {
									// The market: URI goes to an installed store app; if no
									// activity handles it, the catch retries with the web URL for
									// the same package id.
									activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details"
											+
											"?id=" + displayList.get(j).getAppUrl())));
								} catch (ActivityNotFoundException anfe) {
									activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play" +
											".google.com/store/apps/details?id=" + displayList.get(j).getAppUrl())));
								}
							} else {
								Toast.makeText(activity.getApplicationContext(), "Internet connection is required "
										+
										"to download it.", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(activity.getApplicationContext(), "Internet connection is required to " +
									"download it.", Toast.LENGTH_LONG).show();
						}
					}
				});
			}

			// All nine images are animated, including tiles left hidden because the list was
			// short.
			startAnimationButton(ivMain0, ivMain1, ivMain2, ivMain3, ivMain4, ivMain5, ivMain6, ivMain7, ivMain8,
					activity);
			final Rect rect = new Rect();
			Window window = activity.getWindow();
			// to obtain the size of the display without the soft keys bar
			window.getDecorView().getWindowVisibleDisplayFrame(rect);
			llMain.setBackgroundResource(getRandomColor());
			// The minimum size is 90% of the activity's visible frame, e.g. a 1080x1920 frame
			// gives at least 972x1728.
			dialogView.setMinimumWidth((int) (rect.width() * 0.90f));
			dialogView.setMinimumHeight((int) (rect.height() * 0.90f));
			// A transparent window background leaves only the inflated layout's own backgrounds
			// visible.
			alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					alertDialog.dismiss();
				}
			});
		} else {
			// With a null or empty list the dialog still shows, but only the exit button has a
			// listener.
			Toast.makeText(activity, "Click EXIT button for now please.", Toast.LENGTH_LONG).show();
		}
		mDialog = dialogBuilder.create();
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				// Returning true for KEYCODE_BACK marks the back key as handled; other keys get
				// default handling.
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
	}

	public int getRandomColor() {
		// The clock modulo 3 picks a color, e.g. a time ending in 1001 gives 1001 % 3 = 2 and so
		// color_3.
		int index = (int) (System.currentTimeMillis() % 3);
		if (index == 0) {
			return R.color.color_1;
		} else if (index == 1) {
			return R.color.color_2;
		} else {
			return R.color.color_3;
		}
	}

	private void startAnimationButton(View ivMain0, View ivMain1, View ivMain2, View ivMain3, View ivMain4,
                                       View ivMain5, View ivMain6, View ivMain7, View ivMain8, Context context) {
		Animation startAnimation;
		// An even millisecond count picks button_animation, an odd one zoom_in_zoom_out.
		int index = (int) (System.currentTimeMillis() % 2);
		if (index == 0) {
			startAnimation = AnimationUtils.loadAnimation(context, R.anim.button_animation);
		} else {
			startAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_zoom_out);
		}
		// One Animation instance is shared by all nine views, so they run in step.
		ivMain0.startAnimation(startAnimation);
		ivMain1.startAnimation(startAnimation);
		ivMain2.startAnimation(startAnimation);
		ivMain3.startAnimation(startAnimation);
		ivMain4.startAnimation(startAnimation);
		ivMain5.startAnimation(startAnimation);
		ivMain6.startAnimation(startAnimation);
		ivMain7.startAnimation(startAnimation);
		ivMain8.startAnimation(startAnimation);
	}
}
