/*
 * Static flags set by SplashScreen and read or cleared by Pager.
 */
package marvel.media.voicerecorderhdaudiorecord;

public class Variables {
	
	public static boolean  isSplash  = false;
	public static boolean  isAdmob  = false;
	
}
