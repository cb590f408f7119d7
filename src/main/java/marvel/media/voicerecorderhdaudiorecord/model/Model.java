/*
 * Holds what one row of the recordings list shows: the file name without its extension, the
 * modified date, the duration text and the full path. It also holds an int icon that the list
 * fragment sets to a drawable resource id.
 */
package marvel.media.voicerecorderhdaudiorecord.model;

public class Model {
	String nameStrings;
	String dateStrings;
	/**
	 * Null when the recording could not be opened to read its length.
	 */
	String durationStrings;
	String pathStrings;
	int mPlay;

	public Model(String nameS, String dateS, String durS, String path,
			int play){
		this.nameStrings=nameS;
		this.dateStrings=dateS;
		this.durationStrings=durS;
		this.pathStrings=path;
		this.mPlay=play;
	}
	public String getNameStrings() {
		return nameStrings;
	}

	public void setNameStrings(String nameStrings) {
		this.nameStrings = nameStrings;
	}

	public String getDateStrings() {
		return dateStrings;
	}

	public void setDateStrings(String dateStrings) {
		this.dateStrings = dateStrings;
	}

	public String getDurationStrings() {
		return durationStrings;
	}

	public void setDurationStrings(String durationStrings) {
		this.durationStrings = durationStrings;
	}

	public String getPathStrings() {
		return pathStrings;
	}

	public void setPathStrings(String pathStrings) {
		this.pathStrings = pathStrings;
	}
	

	public int getmPlay() {
		return mPlay;
	}

	public void setmPlay(int mPlay) {
		this.mPlay = mPlay;
	}
}
