/*
 * Stores and reads strings as writeUTF-encoded records in a MIDP record store; openStore must run
 * before the other instance methods, since they all use the store it opens. Every failure is
 * swallowed and shows up only as a record count of 0, a record id of 0 or a null string.
 */
package mmae.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class RecordStoreWrapper{
    private RecordStore store;
    private String name;
    public final static void deleteStore(String name){
        try{
            RecordStore.deleteRecordStore(name);
        }catch(Exception e){
        
        }
    }
    public final void openStore(String name){
        this.name=name;
        try{
            // The true flag creates the store when it does not exist yet.
            store=RecordStore.openRecordStore(this.name,true);
        }catch(Exception e){
        
        }
    }
    public final void closeStore(){
        try{
                store.closeRecordStore();
        }catch(Exception e){
        
        }
    }
    public final int getRecordCount(){
        try{
                return store.getNumRecords();
            }catch(Exception e){
                return 0;
            }
    }
    public final int addString(String s){
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        DataOutputStream output=new DataOutputStream(baos);
        int rid=0;
        try{
            output.writeUTF(s);
            byte[] buf=baos.toByteArray();
            rid=store.addRecord(buf,0,buf.length);
        }catch(Exception e){
            
        }
        // Record ids start at 1, so 0 means the write failed.
        return rid;
    }
    public final String readString(int rid){
        String result=null;
        try{
            byte[] buf=store.getRecord(rid);
            ByteArrayInputStream bais=new ByteArrayInputStream(buf);
            DataInputStream input=new DataInputStream(bais);
            // Expects the two-byte length prefix that writeUTF put in front of the text.
            result=input.readUTF();
        }catch(Exception e){
            
        }
        return result;
    }
};
