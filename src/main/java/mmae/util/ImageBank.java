/*
 * Reads a packed resource into one static byte array and parses an index at its start, whose bytes
 * are stored shifted, into per-image name positions and sizes. getImage then looks up a name in
 * that index and decodes the matching byte range as an Image. The constructor must finish loading
 * before any lookup, and since every table is static, building another bank replaces them for all
 * callers.
 */
package mmae.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageBank{
    private static short[] nameOffsets;
    private static byte[] nameLengths;
    public static short[] lengths;
    private static short[] sizes;
    public static int[] dataOffsets;
    public static byte[] data;
    public ImageBank(String resPath,int sz){
        try{
            InputStream is=getClass().getResourceAsStream(resPath);
            data=new byte[sz];
            // Keeps reading until sz bytes are in or read returns no more data.
            for(int n=0,r;n<sz&&(r=is.read(data,n,sz-n))>0;n+=r);
            is.close();
            System.gc();
            loadIndex();
        }catch(IOException ie){
        
        }
    }
    public final Image getImage(String name){
        Image img=null;
        int i=indexOfName(name);
        try{
            // For an unknown name i is -1, so the array access throws and the catch returns null.
            img=Image.createImage(data,dataOffsets[i],lengths[i]);
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
        return img;
    }
    public final int indexOfName(String name){
        for(int i=0;i<nameOffsets.length;i++){
            if(matchesName(i,name)){
                return i;
            }
        }
        System.out.println(name);
        return -1;
    }
    private boolean matchesName(int i,String name){
        // Names are kept only as positions into data, so each comparison re-reads and unshifts the
        // bytes.
        byte[] nameBytes=new byte[nameLengths[i]];
        readBytes(nameBytes,nameOffsets[i],nameLengths[i]);
        shiftBytes(nameBytes);
        String s="";
        try{
            s=new String(nameBytes,"ISO_8859_1");
        }catch(Exception e){

        }
        if(s.compareTo(name)==0){
            return true;
        }
        return false;
    }
    private void readBytes(byte[] b,int offset,int count){
        for(int i=offset;i<offset+count;i++){
            b[i-offset]=data[i];
        }
    }
    // index bytes are stored shifted; adding 127 restores them
    private void shiftBytes(byte[] b){
        for(int i=0;i<b.length;i++){
            b[i]+=127;
        }
    }
    private void loadIndex(){
        int offset=0,lastBreaker=0,indexLength=0;
        byte[] hdr=new byte[20];
        readBytes(hdr,0,20);
        shiftBytes(hdr);
        int lineEnd=0;
        // The first line runs up to the first carriage return within the 20-byte header.
        for(int i=0;i<hdr.length;i++){
            if(hdr[i]=='\r'){
                lineEnd=i;
                break;
            }
        }
        // the index length is written from position 15 of the first line
        String s=new String(hdr);
        indexLength=TextUtil.toInt(s.substring(15,lineEnd));
        byte[] idx=new byte[indexLength];
        readBytes(idx,0,indexLength);
        shiftBytes(idx);
        s=new String(idx);
        Vector entries=new Vector();
        for(int i=0;i<s.length();i++){
            // A carriage return ends an entry, and so does the final character, which is then kept
            // by extending the substring by one.
            if((s.charAt(i)=='\r')||(i==s.length()-1)){
                String entry="";
                int l=0;
                if(i==s.length()-1){
                    l=1;
                }
                entry=s.substring(lastBreaker,i+l).trim()+",";
                lastBreaker=i+1;
                // The appended comma makes every entry at least one char long, so this keeps only
                // lines with two or more chars after trimming.
                if(entry.length()>2){
                    entries.addElement(entry);
                }
            }
        }
        
        nameOffsets=new short[entries.size()];
        nameLengths=new byte[entries.size()];
        dataOffsets=new int[entries.size()];
        lengths=new short[entries.size()];
        sizes=new short[entries.size()];
        offset=1;
        for(int i=0;i<entries.size();i++){
            String ent=(String)entries.elementAt(i);
            nameOffsets[i]=(short)offset;
            // Each name position advances by the entry's length plus one, and the first starts at
            // 1.
            offset+=ent.length()+1;
            nameLengths[i]=(byte)TextUtil.getSegment(ent,1,",").length();
            sizes[i]=(short)TextUtil.toInt(TextUtil.getSegment(ent,2,","));
            int dataOffset=0;
            // An image's offset is the sum of all earlier sizes, so sizes 100 and 250 put the
            // third image at 350.
            for(int z=0;z<i;z++){
                dataOffset+=sizes[z];
            }
            int size=TextUtil.toInt(TextUtil.getSegment(ent,2,","));
            dataOffsets[i]=dataOffset;
            lengths[i]=(short)size;
        }
    }
};
