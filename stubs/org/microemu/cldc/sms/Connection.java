// Stand-in for the phone's SMS sending, the "sms" protocol that MicroEmulator lacks; a billing
// stand-in: the registration SMS is paid, so by default send refuses it (a SecurityException, as a
// phone does when the paid SMS is not allowed). Only a test's own call to allowDelivery lets it
// deliver; it then keeps the address and text that it delivered. Nothing is sent anywhere.
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection,MessageConnection{
    private static boolean deliver;
    public static String sentAddress,sentText;
    public static void allowDelivery(boolean allow){
        deliver=allow;
    }
    public javax.microedition.io.Connection open(String name) throws IOException{
        return new Connection();
    }
    public Message newMessage(String type){
        return "text".equals(type)?new Text():null;
    }
    public void send(Message msg) throws IOException{
        if(!deliver){ throw new SecurityException("paid SMS not allowed"); }
        sentAddress=((Text)msg).address;
        sentText=((Text)msg).text;
    }
    public void close(){
    }
    static class Text implements TextMessage{
        String address,text;
        public void setAddress(String addr){ address=addr; }
        public void setPayloadText(String data){ text=data; }
    }
}
