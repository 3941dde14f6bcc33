// Stand-in for the SMS API's (JSR 120) MessageConnection interface, which no registry serves and
// the host lacks: only the members that RegistrationHelper.sendSms calls (close comes from
// Connection).
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection{
    Message newMessage(String type);
    void send(Message msg) throws IOException;
}
