/*
 * Holds one top-level category row from the provider: its name, icon resource name, entry count
 * and latest update value.
 */
package com.app.Data;

public class category1 {
	public String Content;
	public int Category1ID;
	public String Category1Name;
	public String Icon;
	public int Count;
	public String Date;
	
	public category1(int pCategory1ID, String pCategory1Name, String pIcon,
			int pCount, String pDate)
    {
		Category1ID= pCategory1ID;
    	Category1Name=pCategory1Name;
    	Icon=pIcon;
    	Count= pCount;
    	Date = pDate;
    }
	
	       
}
