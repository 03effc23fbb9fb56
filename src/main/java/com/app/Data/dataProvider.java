/*
 * Reads and updates an existing SQLite database of categories and conversations through
 * SQLiteOpenHelper; onCreate and onUpgrade leave the schema untouched. Each query method opens a
 * readable database, maps every cursor row into a category1, category12 or conversation object,
 * then closes the cursor and the database before returning the list. bookmark writes the Favorite
 * flag that getFavorites and getListFavorites filter on and that category12 turns into its icon.
 */
package com.app.Data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class dataProvider  extends SQLiteOpenHelper{

	public dataProvider(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 
	}

	
	/**
	 * Returns each category_lsa row's name and icon in abc order, with a count and the largest upd
	 * of category rows where instr finds category inside category2, so the match is by substring
	 * rather than equality. The ID passed is always 0.
	 */
	public ArrayList<category1> getAllCategories1()
	{
		String vSQL = "SELECT category,icon, (SELECT COUNT(*) FROM category WHERE instr(category2, category) > 0),"
			+ " (SELECT Max(upd) FROM category WHERE instr(category2, category) > 0) FROM category_lsa ORDER BY abc ";
			
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<category1> categories =new ArrayList<category1>();
		Cursor cursor = db.rawQuery(vSQL, null);
		while(cursor.moveToNext())
        {
			// When no entry matches, the count is 0 and Max(upd) is null, so Date is null.
			categories.add( new category1(0,cursor.getString(0),cursor.getString(1),cursor.getInt(2),cursor.getString(3)));
        }
        cursor.close();
        db.close();
		return categories;
	}
	
	/**
	 * Lists entries whose category2 equals the trimmed name exactly, newest upd first; category1
	 * is always the empty string.
	 */
	public ArrayList<category12> getCategories2(String pCategory2)
	{
		String vSQL = "SELECT '' AS category1,category2,id, title, favorite,released FROM category" +
				" Where category2 = ?  ORDER BY upd DESC" ;
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<category12> categories =new ArrayList<category12>();
		// A null pCategory2 throws. Surrounding spaces are trimmed before the exact match on
		// category2.
		Cursor cursor = db.rawQuery(vSQL, new String[] { pCategory2.trim() });
		while(cursor.moveToNext())
        {
			categories.add( new category12(cursor.getString(0),cursor.getString(1),cursor.getInt(2),cursor.getString(3),cursor.getString(4),cursor.getString(5)));
        }
        cursor.close();
        db.close();
		return categories;
	}
	
	/**
	 * Same columns and row mapping as getCategories2, but over every entry with no filter.
	 */
	public ArrayList<category12> getAllCategories12()
	{
		String vSQL = "SELECT '' AS category1,category2,id, title, favorite,released FROM category ORDER BY upd DESC" ;
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<category12> categories =new ArrayList<category12>();
		Cursor cursor = db.rawQuery(vSQL, null);
		while(cursor.moveToNext())
        {
			categories.add( new category12(cursor.getString(0),cursor.getString(1),cursor.getInt(2),cursor.getString(3),cursor.getString(4),cursor.getString(5)));
        }
        cursor.close();
        db.close();
		return categories;
	}
	
	/**
	 * Keeps only entries whose Favorite is the text '1', as bookmark writes it, newest upd first.
	 */
	public ArrayList<category12> getFavorites()
	{
		String vSQL = "SELECT '' AS category1,category2,id, title, Favorite,released FROM category " +
				"WHERE Favorite='1' ORDER BY upd DESC" ;
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<category12> categories =new ArrayList<category12>();
		Cursor cursor = db.rawQuery(vSQL, null);
		while(cursor.moveToNext())
        {
			categories.add( new category12(cursor.getString(0),cursor.getString(1),cursor.getInt(2),cursor.getString(3),cursor.getString(4),cursor.getString(5)));
        }
        cursor.close();
        db.close();
		return categories;
	}
	
	
	
	
	/**
	 * Returns one conversation per detail line of the given entry, ordered by seq; a null url
	 * becomes an empty string, and no detail lines give an empty list.
	 */
	public ArrayList<conversation> getConversation(int pCategory2ID)
	{
		String vSQL = "SELECT '' AS category1, category.category2,category.id, category.title, category.Favorite," +
				"detail.[content], IFNULL(detail.[url],'') AS AudioURL FROM category " + 
				" INNER JOIN detail ON detail.category2=category.id" + 
				" WHERE detail.category2="+pCategory2ID+" ORDER BY detail.category2, detail.[seq] ";
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<conversation> conversations =new ArrayList<conversation>();
		Cursor cursor = db.rawQuery(vSQL, null);
		while(cursor.moveToNext())
         {
			// Title and Favorite (columns 3 and 4) are selected but not passed on; the constructor
			// gets category1, category2, id, content and the audio URL.
			conversations.add( new conversation(cursor.getString(0),cursor.getString(1),cursor.getInt(2),cursor.getString(5),cursor.getString(6)));
          }
         cursor.close();
         db.close();
		return conversations;
	}
	
	/**
	 * Sets Favorite to '1' or '0' for the entry with this id; an absent id changes no row. Lists
	 * loaded earlier keep their old flag and icon until loaded again.
	 */
	public void bookmark(int pCategory2ID,boolean pBookmarked)
	{
		String Update = "UPDATE category SET Favorite="+(pBookmarked? "'1'":"'0'") + " WHERE id="+ pCategory2ID;   
		 SQLiteDatabase db = this.getWritableDatabase();
		 db.execSQL(Update);
		db.close();
	}
	/**
	 * Joins favorite ids with '|', adding the separator before every id but the first: ids 3, 7
	 * and 12 give "3|7|12", and no favorites give "".
	 */
	public String getListFavorites() {
		String vSQL = "SELECT id FROM category WHERE favorite='1'" ;
		SQLiteDatabase db = this.getReadableDatabase();
		String r="";
		Cursor cursor = db.rawQuery(vSQL, null);
		while(cursor.moveToNext())
         {
			if(!r.equals("")) r+="|";
			r += String.valueOf(cursor.getInt(0));
          }
        cursor.close();
        db.close();
		return r; 
	}
}
