/*
 * Callbacks Pager calls on a page's fragment when that page is left or selected.
 */
package marvel.media.voicerecorderhdaudiorecord;

public interface FragmentLifecycle {

	public void onPauseFragment();
	public void onResumeFragment();

}
