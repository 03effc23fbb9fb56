/*
 * Holds one line of a conversation: its two category labels, the second category's numeric id, the
 * line's text and an audio path.
 */
package com.app.Data;

public class conversation {
	public String Category1;
	public String Category2;
	public int Category2ID;
	public String Content;
	public String AudioURL;

	public conversation(String pCategory1, String pCategory2, int pCategory2ID, String pContent, String pAudioURL)
    {
		Category1 = pCategory1;
		Category2 = pCategory2;
		Category2ID = pCategory2ID;
		Content = pContent;
		AudioURL = pAudioURL;
    }
}
