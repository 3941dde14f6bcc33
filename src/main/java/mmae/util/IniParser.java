/*
 * Decodes INI-style bytes as UTF-8 once, records where each [section] starts, and answers typed
 * lookups by slicing out that section and searching it for a key at the start of a line. Missing
 * sections or keys fall back to the caller's default.
 */
package mmae.util;

import java.util.Vector;

public final class IniParser{
	private String text;
	private Vector sectionNames;
	private Vector sectionOffsets;
	private void buildIndex(){
		int sectionStart=0;
		sectionNames=new Vector();
		sectionOffsets=new Vector();
		for(int i=0;i<text.length();i++){
			if(text.charAt(i)=='['){
				sectionStart=i;
			}
			// Each ']' closes a name begun at the most recent '['.
			if(text.charAt(i)==']'){
				String secName=text.substring(sectionStart+1,i);
				sectionNames.addElement(secName);
				sectionOffsets.addElement(new Integer(sectionStart));
			}
		}
		// The trailing text length lets section i always end at the offset stored at i+1.
		sectionOffsets.addElement(new Integer(text.length()));
	}
	private String lookup(String section,String name){
		int sectionIndex=-1;
		int endOfEntry=0,startOfEntry=0;
		for(int i=0;i<sectionNames.size();i++){
			// The loop has no break, so with duplicate section names the last one wins.
			if(((String)sectionNames.elementAt(i)).compareTo(section)==0){
				sectionIndex=i;
			}
		}
		if(sectionIndex==-1){
			return null;
		}
		// Skips the '[', the name, the ']' and one more char; with CRLF line ends that char is the
		// '\r', leaving the '\n' that lets the first key match.
		startOfEntry=((Integer)sectionOffsets.elementAt(sectionIndex)).intValue()+((String)sectionNames.elementAt(sectionIndex)).length()+3;
		endOfEntry=((Integer)sectionOffsets.elementAt(sectionIndex+1)).intValue();
		String sectionFragment=text.substring(startOfEntry,endOfEntry);
		// The key matches only at the start of a line and just before its '='.
		if(sectionFragment.indexOf("\n"+name+"=")>=0){
			startOfEntry=0;
			for(int i=sectionFragment.indexOf("\n"+name+"=");i<sectionFragment.length();i++){
				if(sectionFragment.charAt(i)=='='){
					startOfEntry=i+1;
					break;
				}
			}
			if(startOfEntry==0){
				return null;
			}
			endOfEntry=sectionFragment.length();
			for(int i=startOfEntry;i<sectionFragment.length();i++){
				// A value ends at '\r' or at the end of the section.
				if(sectionFragment.charAt(i)=='\r'){
					endOfEntry=i;
					break;
				}
			}
			return sectionFragment.substring(startOfEntry,endOfEntry);
		}
		return null;
	}
	public final String getString(String section,String name,String def){
		String result=null;
		if((result=lookup(section,name))==null){
			result=def;
		}
		return result.trim();
	}
	public final int getInt(String section,String name,int def){
		String value=null;
		if((value=lookup(section,name))==null){
			return def;
		}
		if(value.trim().compareTo("")==0){
			return def;
		}
		return TextUtil.toInt(value);
	}
	public final boolean getBoolean(String section,String name,boolean def){
		boolean result=true;
		String val=null;
		if((val=lookup(section,name))==null){
			result=def;
			return result;
		}
		// Only FALSE in any case gives false; any other present value, even an empty one, gives
		// true.
		if(val.trim().toUpperCase().compareTo("FALSE")==0){
			result=false;
		}
		return result;
	}
	public IniParser(byte[] data,int offset,int length){
		text=TextUtil.decodeUtf8(data,offset,length);
		buildIndex();
	}
};
