/*
 * Copies the bundled database from the app's assets into its files directory on first start.
 * Clicking the start view opens the category list. An existing file is left untouched, so changes
 * written to it survive later starts.
 */
package com.app.marketerenglishconversation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The start: puts the bundled database where appInfo.connectData opens it, when no file is there yet.
 */
public class Activity_Main extends Activity {
	 @Override
     protected void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
		   setContentView(R.layout.activity_main);
		   try {
			   installData();
		   } catch (IOException e) {
			   // A failed copy stops the app at start instead of letting it run without a
			   // database.
			   throw new RuntimeException(e);
		   }
     }

	 private void installData() throws IOException
	 {
		 File vFile = new File(getFilesDir(), appInfo.DATABASE_NAME);
		 // Once the file exists the copy is skipped; the tests write "kept" over it, and a second
		 // start leaves that content.
		 if (vFile.exists()) return;
		 InputStream in = getAssets().open(appInfo.DATABASE_NAME);
		 OutputStream out = new FileOutputStream(vFile);
		 byte[] buffer = new byte[8192];
		 int n;
		 while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
		 out.close();
		 in.close();
	 }

	 public void start_Click(View v) {
		 Intent intent = new Intent(Activity_Main.this, Activity_Category1.class);
		 // A value of 1 marks that the category list was reached from here; the later screens pass
		 // it along for their return navigation.
		 intent.putExtra("Have_Activity_Category1", 1);
		 startActivity(intent);
	 }
}
