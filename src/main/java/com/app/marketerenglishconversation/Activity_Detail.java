/*
 * Shows every line of one conversation as a single HTML text and lets the user toggle its
 * bookmark. onCreate reads the Title, Category2ID and Favorite extras. It opens the database
 * through appInfo.connectData and joins the lines with line breaks. It then sets the favorite
 * image from the Favorite extra. Each click on the image flips the flag, writes it through
 * appInfo.db.bookmark and redraws the image. Both back and the return button start
 * Activity_Category12 again instead of finishing this screen.
 */
package com.app.marketerenglishconversation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.Data.conversation;

/**
 * One conversation, opened from Activity_Category12 with the extras that it puts.
 */
public class Activity_Detail extends Activity {
	private ImageView imgFavorite;
	/**
	 * True while the conversation is bookmarked; it starts from the Favorite extra and only the
	 * image click changes it afterwards.
	 */
	private boolean bookmarked;
	 @Override
     protected void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
		   requestWindowFeature(Window.FEATURE_NO_TITLE);
		   setContentView(R.layout.activity_detail);

		   final Bundle extras = getIntent().getExtras();
		   ((TextView)findViewById(R.id.txtTitle)).setText(extras.getString("Title"));

		   // connectData comes before any use of appInfo.db, both in this method and in the click
		   // handler below.
		   appInfo.connectData(Activity_Detail.this);
		   StringBuilder vContent = new StringBuilder();
		   for (conversation c : appInfo.db.getConversation(extras.getInt("Category2ID")))
		   {
			   // Each line ends in <br/> so Html.fromHtml keeps the lines apart; Content can hold
			   // tags such as <b>, which fromHtml renders instead of showing.
			   vContent.append(c.Content).append("<br/>");
		   }
		   ((TextView)findViewById(R.id.txtContent)).setText(Html.fromHtml(vContent.toString()));

		   // Favorite arrives as a string such as "1" or "0"; any other value, including a missing
		   // extra, counts as not bookmarked.
		   bookmarked = "1".equals(extras.getString("Favorite"));
		   imgFavorite = findViewById(R.id.favorite);
		   showFavorite();
		   imgFavorite.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View v) {
				   // The flag flips before the database write, so the stored bookmark and the
				   // redrawn image follow the same value.
				   bookmarked = !bookmarked;
				   appInfo.db.bookmark(extras.getInt("Category2ID"), bookmarked);
				   showFavorite();
			   }
		   });
     }

	 private void showFavorite()
	 {
		 imgFavorite.setImageResource(bookmarked ? R.drawable.favorite : R.drawable.infavorite);
	 }

     @Override
     public void onBackPressed() {
   	  // Back takes the same path as the return button, so it starts a fresh Activity_Category12
   	  // instead of returning to the previous one.
   	  returnMain_Click(null);
     }

     /**
      * Back to the conversations of the same category, with the extras that Activity_Category12 reads.
      */
     public void returnMain_Click(View v) {
    	 Bundle extras = getIntent().getExtras();
    	 Intent intent = new Intent(Activity_Detail.this, Activity_Category12.class);
    	 intent.putExtra("Category2", extras.getString("Category2"));
    	 // Title is filled from Category2, so the list screen shows the category name, not this
    	 // conversation's title.
    	 intent.putExtra("Title", extras.getString("Category2"));
    	 intent.putExtra("Have_Activity_Category1", extras.getInt("Have_Activity_Category1"));
    	 // The int KeyBack_Favorite is handed back as Favorite; the conversation list puts 9
    	 // there.
    	 intent.putExtra("Favorite", extras.getInt("KeyBack_Favorite"));
    	 startActivity(intent);
     }
}
