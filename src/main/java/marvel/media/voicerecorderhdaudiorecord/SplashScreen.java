/*
 * Sets both shared flags, starts Pager and finishes itself, so going back from Pager does not
 * return here; Pager.onCreate clears isSplash.
 */
package marvel.media.voicerecorderhdaudiorecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

public class SplashScreen extends Activity {
ProgressBar seek_loading;
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.splashscreen);

    Intent i = new Intent(SplashScreen.this, Pager.class);

    Variables.isSplash = true;
    Variables.isAdmob = true;

    startActivity(i);
    finish();
}
}
