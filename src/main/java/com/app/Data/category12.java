/*
 * Holds one conversation entry listed under a category, and picks its favorite icon once, at
 * construction, from the Favorite flag string.
 */
package com.app.Data;

import com.app.marketerenglishconversation.R;

public class category12 {
	public String Category1;
	public String Category2;
	public int Category2ID;
	public String Category2Name;
	/**
	 * Fixed in the constructor, so a later change to Favorite does not change the icon returned.
	 */
	private int FavoriteImageID;
	public String Favorite;//0=false,1=true
	public String Released;
	
	public category12(String pCategory1, String pCategory2,int pCategory2ID,String pCat2Name,String pFavorite,String pReleased)
    {
		Category1 = pCategory1;
		Category2 =pCategory2; 
		Category2ID = pCategory2ID;
    	Category2Name = pCat2Name;
    	Favorite=pFavorite;
    	Released = pReleased;
    	// Only the flag "1" selects the favorite drawable; any other value picks the other one,
    	// and a null flag throws here.
    	if(Favorite.equalsIgnoreCase("1")) {
    		FavoriteImageID = R.drawable.favorite;
    	}else{
    		FavoriteImageID = R.drawable.infavorite;
    	}
    	
    }
	
 public int getFavoriteImageID() {
     return FavoriteImageID;
 }
}
