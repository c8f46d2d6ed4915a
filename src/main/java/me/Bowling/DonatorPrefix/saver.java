/*
 * Persists main's static prefix map as a text file with one "name,prefix" line per player.
 * loadPrefix fills the map at enable time, and savePrefix overwrites the file with the full map.
 * Both methods swallow every exception, so a missing file on first start just leaves the map
 * empty.
 */
package me.Bowling.DonatorPrefix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

public class saver 
{
    main plugin;

    public saver(main instance) 
    {
        this.plugin = instance;
    }
    
    public static void loadPrefix() 
    {       
	File file = new File("plugins/DonatorPrefix/prefixes.dat");
	try 
	{
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
		String line;
		while ((line = br.readLine()) != null) 
		{
			// The limit of 2 keeps any later commas inside the prefix, and lines without a comma
			// are skipped. Example: "Steve, &6[VIP]" gives key "Steve" and value "&6[VIP]" once
			// spaces are stripped.
			String[] args = line.split("[,]", 2);
			if (args.length != 2) 
			{
			continue;	
			}	
			String key = args[0].replaceAll(" ", "");		
			String value = args[1].replaceAll(" ", "");		
			try 
			{
			main.prefix.put(key, value);
			} 
			catch (Exception e) {}			
		      }	    
		br.close();	  
    }
	catch (Exception e) {}
    }	
    
    
    public static void savePrefix() 
  {
	File file = new File("plugins/DonatorPrefix/prefixes.dat");
    try 
    {    
      // FileWriter truncates the file, so only the entries currently in the map remain after a
      // save.
      BufferedWriter bw = new BufferedWriter(new FileWriter(file));   
      for (String key : main.prefix.keySet()) 
      {
        bw.write(
          key + "," + main.prefix.get(key));      
        bw.newLine();     
      }
      bw.flush();      
      bw.close();      
      } 
    	catch (Exception e) {}
  	}	

}
