/*
 * Lists the conversation entries of the one category named by the Category2 extra, each with its
 * released text and favorite icon, filtered live by a search box, and opens the conversation
 * detail for a tapped entry. The entries are fetched once in onCreate into data, and each text
 * change rebuilds the adapter from a filtered copy. Launch extras travel onward:
 * Have_Activity_Category1 and Favorite go to the detail screen, and Have_Activity_Category1 also
 * picks where back returns to. A banner ad is created in code and follows the activity lifecycle.
 */
package com.app.marketerenglishconversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.app.Data.category12;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Activity_Category12  extends Activity {
	private ListView lstList;
	/**
	 * Entries of the requested category, newest upd first, loaded only in onCreate, so the
	 * favorite icons show the flags as they were then.
	 */
	private ArrayList<category12> data;
	private EditText txtSearch;
	private TextView txtTitle;
	private AdView adView;
	 @Override
     protected void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
		   requestWindowFeature(Window.FEATURE_NO_TITLE);
		   setContentView(R.layout.activity_category12);
		   
		   txtSearch = findViewById(R.id.txtSearch);
		   txtTitle=findViewById(R.id.txtTitle);
		   // Requires the launching intent to carry extras; getExtras() is null otherwise and this
		   // line throws.
		   txtTitle.setText("Category: " + getIntent().getExtras().getString("Title")); 
		   
		   appInfo.connectData(Activity_Category12.this);
		   // The Category2 extra must be non-null, since getCategories2 trims it; it selects
		   // entries whose category2 equals it exactly.
		   data = appInfo.db.getCategories2(getIntent().getExtras().getString("Category2"));

           lstList = findViewById(R.id.lstList);
           loadData(false); 
           //----------------------
           txtSearch.addTextChangedListener(new TextWatcher() {
        	   @Override
        	    public void onTextChanged(CharSequence s, int start, int before, int count) { }
		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
		        @Override
		        public void afterTextChanged(Editable s) {
		            // Each edit rebuilds the adapter from data, filtered by the current text.
		            loadData(true);
		        }
		    });
           //----------------------
           
           lstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	   @Override
			   public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				   category12 o = (category12) lstList.getItemAtPosition(position);
				   showCategoryDetail(o);
			   }
           });
           loadAd();
     }
	
	 
	 /**
	  * Same adapter swap as the category screen: filtered when pFilterRequire is true, else the
	  * full list; exceptions are swallowed and the old adapter stays.
	  */
	 private void loadData(boolean pFilterRequire)
	 {
		 try
	   	 {
			 if(pFilterRequire){
				 ArrayList<category12> tmp = filterData(txtSearch.getText().toString());
				 CategoryAdapter adapter = new CategoryAdapter(Activity_Category12.this, R.layout.activity_category12_row, tmp);
	    		 lstList.setAdapter(adapter);
			 }
			 else {
				 CategoryAdapter adapter = new CategoryAdapter(Activity_Category12.this, R.layout.activity_category12_row, data);
	    		lstList.setAdapter(adapter);
			 }
       	 
	   	 }
	   	 catch(Exception e)
	   	 {
	   	 }
	 }
	 /**
	  * Matches on Category2Name, the entry title, ignoring case, so "price" keeps "Negotiating
	  * Price"; blank text returns data itself.
	  */
	 private ArrayList<category12> filterData(String pCondition)
	 {
		 ArrayList<category12> tmp;
		 
		 if(pCondition.trim().equals("")) tmp= data;
		 else
		 { 
			 tmp = new ArrayList<category12>();
			 for (category12 i : data)
			 {
				 // The row renders the title with Html.fromHtml, but this match runs on the raw
				 // string, so any markup in a title takes part in the search.
				 if(i.Category2Name.toLowerCase().contains(pCondition.toLowerCase())) tmp.add(i);
			 }
		 }
		 return tmp;
	 }
	 
	 /**
	  * Passes the entry's fields plus two values from this activity's own extras:
	  * Have_Activity_Category1 unchanged, and the incoming int Favorite as KeyBack_Favorite, 9
	  * when opened from the category screen and 0 when absent.
	  */
	 private void showCategoryDetail(category12 pCategory)
     {
    	 Intent intent = new Intent(Activity_Category12.this, Activity_Detail.class);
    	 intent.putExtra("Category1", pCategory.Category1);
    	 intent.putExtra("Category2",pCategory.Category2);
    	 intent.putExtra("Category2ID",pCategory.Category2ID);
    	 // This Favorite is the entry's string flag, not the int Favorite this activity received.
    	 intent.putExtra("Favorite",pCategory.Favorite);
    	 intent.putExtra("Title", pCategory.Category2Name);
    	 
    	 intent.putExtra("Have_Activity_Category1", getIntent().getExtras().getInt("Have_Activity_Category1"));
    	 intent.putExtra("KeyBack_Favorite", getIntent().getExtras().getInt("Favorite"));
    	 startActivity(intent);
    }
	 
	 public void clear_click(View v) { 
		 txtSearch.setText("");
		 loadData(false);
	 }
	 
	 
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
	    
     @Override
     public void onBackPressed() {
   	  returnMain_Click(null);
     }
     
     /**
      * Returns to the category screen only when Have_Activity_Category1 is 1, else to the main
      * screen; a missing key reads as 0. The KeyBack string goes on as Category1, and getString
      * gives null when it is absent.
      */
     public void returnMain_Click(View v) { 
    	 Intent intent;
    	 if(getIntent().getExtras().getInt("Have_Activity_Category1") ==1) {
    		 intent = new Intent(Activity_Category12.this, Activity_Category1.class);
    	 }else {
    		 intent = new Intent(Activity_Category12.this, Activity_Main.class);
    	 }
    	 intent.putExtra("Category1", getIntent().getExtras().getString("KeyBack"));
		 startActivity(intent);
     }
     
     /**
      * Always goes to the main screen, whatever Have_Activity_Category1 holds.
      */
     public void returnMainController_Click(View v) { 
    	 Intent intent = new Intent(Activity_Category12.this, Activity_Main.class);
		 startActivity(intent);
     }
     
    @Override
	 public void onResume() {
		    super.onResume();
		    // adView stays null until loadAd runs at the end of onCreate, hence the checks.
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
      * Renders the title and the released text as HTML and shows the favorite icon chosen when the
      * entry was built.
      */
     private class CategoryAdapter extends ArrayAdapter<category12> {
			 private ArrayList<category12> items;

			public CategoryAdapter(Context context, int textViewResourceId,  ArrayList<category12> items) {
				  super(context, textViewResourceId, items);
				  this.items = items;
			   }

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
			  View v = convertView;

			  // Inflates a new row only when there is no recycled view to reuse.
			  if (v == null) {
			      LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			      v = vi.inflate(R.layout.activity_category12_row, null);
			  }
			  category12 o = items.get(position);
			  if (o != null) {

				   TextView tt = v.findViewById(R.id.toptext);
				   tt.setText(Html.fromHtml(o.Category2Name));
				   TextView bt = v.findViewById(R.id.bottomtext);
				   // The label is followed directly by the value with no space, so Released "v2"
				   // shows a bold "Released:" then "v2".
				   bt.setText(Html.fromHtml( "<b>Released:</b>" + o.Released));
				   ImageView  imgFav = v.findViewById(R.id.favorite);
				   imgFav.setImageResource(o.getFavoriteImageID());
			  }

			  return v;

			 }
		 }

}
