/*
 * Shows the top-level category list with icon, count and last-update text, filtered live by a
 * search box, and opens the entry list of a tapped category. onCreate connects the shared database
 * through appInfo and loads all categories once into data; every text change then rebuilds the
 * adapter from a filtered copy of that list instead of querying again. Back and both return
 * buttons start the main screen, and a banner ad is created in code and paused, resumed and
 * destroyed with the activity.
 */
package com.app.marketerenglishconversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.Data.category1;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Activity_Category1 extends Activity {
	private ListView lstList;
	/**
	 * Full unfiltered list, loaded only in onCreate; filterData reads it and never changes it.
	 */
	private ArrayList<category1> data;
	private EditText txtSearch;
	private AdView adView;
	 @Override
     protected void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
           requestWindowFeature(Window.FEATURE_NO_TITLE);
           setContentView(R.layout.activity_category1);
           //init db
           appInfo.connectData(Activity_Category1.this);
           //data
           data = appInfo.db.getAllCategories1();
           //get control
           lstList = findViewById(R.id.lstList);
           txtSearch = findViewById(R.id.txtSearch);
           
           // Shows the full list before the watcher is attached, so this first load runs no
           // filter.
           loadData(false);
           txtSearch.addTextChangedListener(new TextWatcher() {
        	   @Override
        	    public void onTextChanged(CharSequence s, int start, int before, int count) { }
		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
		        @Override
		        public void afterTextChanged(Editable s) {
		            // Runs after every edit, including the clear in clear_click, so each keystroke
		            // builds a new adapter.
		            loadData(true);
		        }
		    });

           // list onCLick
           lstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	   @Override
			   public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				   // Reads from the list's current adapter, so a position in a filtered list maps
				   // to the filtered entry.
				   category1 o = (category1) lstList.getItemAtPosition(position);
				   showCategoryDetail(o);
			   }
           });
		   loadAd();
     }
	 
	 /**
	  * Swaps the list adapter: filtered by the current search text when pFilterRequire is true,
	  * else the full data list. Any exception is swallowed and the list keeps whatever adapter it
	  * had.
	  */
	 private void loadData(boolean pFilterRequire)
	 {
		 try
	   	 {
			 if(pFilterRequire){
				 ArrayList<category1> tmp = filterData(txtSearch.getText().toString());
				 CategoryAdapter adapter = new CategoryAdapter(Activity_Category1.this, R.layout.activity_category1_row, tmp);
	    		 lstList.setAdapter(adapter);
			 }
			 else {
				 CategoryAdapter adapter = new CategoryAdapter(Activity_Category1.this, R.layout.activity_category1_row, data);
	    		lstList.setAdapter(adapter);
			 }
        	 
	   	 }
	   	 catch(Exception e)
	   	 {
	   	 }
	 }
	 
	 
	 /**
	  * Blank or whitespace-only text returns data itself; otherwise a new list of entries whose
	  * name contains the text, ignoring case, so "sal" keeps "Sales". The text is not trimmed for
	  * the match, so " sal" needs a space before "sal" in the name.
	  */
	 private ArrayList<category1> filterData(String pCondition)
	 {
		 ArrayList<category1> tmp;
		 
		 if(pCondition.trim().equals("")) tmp= data;
		 else
		 { 
			 tmp = new ArrayList<category1>();
			 for (category1 i : data)
			 {
				 if(i.Category1Name.toLowerCase().contains(pCondition.toLowerCase())) tmp.add(i);
			 }
		 }
		 return tmp;
	 }
	 
	 /**
	  * Clearing the text already fires afterTextChanged, which loads the full list through
	  * filterData, so the next call repeats that load.
	  */
	 public void clear_click(View v) { 
		 txtSearch.setText("");
		 loadData(false);
	 }
     
     /**
      * The category name serves both as the exact category2 filter and as the title.
      * Have_Activity_Category1 is read from this activity's own launch extras, which must exist or
      * this throws; Favorite is sent as 9.
      */
     private void showCategoryDetail(category1 pCategory)
     {
    	 Intent intent = new Intent(Activity_Category1.this, Activity_Category12.class);
    	 intent.putExtra("Category2", pCategory.Category1Name);
    	 intent.putExtra("Title", pCategory.Category1Name);
    	 intent.putExtra("Have_Activity_Category1", getIntent().getExtras().getInt("Have_Activity_Category1"));
    	 intent.putExtra("Favorite", 9);
		 startActivity(intent);
    }
     
     
     /**
      * Builds a banner in code, adds it to the container and requests an ad; the listener shows
      * the view once an ad loads and hides it when loading fails.
      */
     private void loadAd() {
 	    LinearLayout adViewContainer = findViewById(R.id.adViewContainerMain);
 	    adView = new AdView(this);
 	    adView.setAdSize(AdSize.BANNER);
 	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
 	    adView.setAdListener(new AdListener() {
 	            @Override
 	            public void onAdLoaded() {
 	            	adView.setVisibility(View.VISIBLE);
 	            }

 	            @Override
 	            public void onAdFailedToLoad(int errorCode) {
 	            	adView.setVisibility(View.GONE);
 	            }
 	        });
 	    adView.setVisibility(View.VISIBLE);
 	    adViewContainer.addView(adView);
 	    // Request for Ads
 	    AdRequest adRequest = new AdRequest.Builder()
 	            .build();
 	    // Load ads into Banner Ads
 	    adView.loadAd(adRequest);
 	}
     /**
      * Back does not finish this activity; it starts the main screen as a new activity.
      */
     @Override
     public void onBackPressed() {
   	  returnMain_Click(null);
     }
     public void returnMain_Click(View v) { 
    	  Intent intent = new Intent(Activity_Category1.this, Activity_Main.class);
		  startActivity(intent);
     }
     public void returnMainController_Click(View v) { 
   	     Intent intent = new Intent(Activity_Category1.this, Activity_Main.class);
		 startActivity(intent);
     }
     
     @Override
	 public void onResume() {
		    super.onResume();
		    // The null checks cover lifecycle calls arriving before loadAd has assigned adView.
		    if (adView != null) { adView.resume(); }
	  }
	    
	  @Override
	  public void onPause() {
		    if (adView != null) { adView.pause(); }
		    super.onPause();
	  }
	   
	  @Override
	  public void onDestroy() {
		    if (adView != null) { adView.destroy(); }
		    super.onDestroy();
	  }
	  
	  
	  
	  
     /**
      * Binds each category to a row: an icon looked up by resource name, the name, and an HTML
      * line with count and date.
      */
     private class CategoryAdapter extends ArrayAdapter<category1> {
			 private ArrayList<category1> items;

			public CategoryAdapter(Context context, int textViewResourceId,  ArrayList<category1> items) {
				  super(context, textViewResourceId, items);
				  this.items = items;
			   }

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
			  View v = convertView;
			  
			  // Reuses the recycled row when one is given and inflates a new row only when
			  // convertView is null.
			  if (v == null) { 
			      LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			      v = vi.inflate(R.layout.activity_category1_row, null);
			  }
			  category1 o = items.get(position);
			  if (o != null) {
				   Resources res = getResources();
				   // Icon holds a drawable resource name; getIdentifier returns 0 when no drawable
				   // has that trimmed name, and getDrawable then throws.
				   int resID = res.getIdentifier(o.Icon.trim(), "drawable", getPackageName());
				   Drawable drawable = res.getDrawable(resID);
				   ImageView imgIcon = v.findViewById(R.id.icon);
				   imgIcon.setImageDrawable(drawable);
				   
				   TextView tt = v.findViewById(R.id.toptext);
				   tt.setText(o.Category1Name);
				   
				   TextView bt = v.findViewById(R.id.bottomtext);
				   // A Count of 12 renders a bold "12" followed by " Conversations - updated:" and
				   // the date in red; a null Date shows as "null".
				   bt.setText(Html.fromHtml( "<b>" + String.valueOf(o.Count) + "</b> Conversations -"
				         + " updated:<font color='red'>"+ o.Date +"</font>"));
			  }
			  return v;
			 }
		 }

}
