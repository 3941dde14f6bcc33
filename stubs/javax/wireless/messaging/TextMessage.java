// Stand-in for the SMS API's (JSR 120) TextMessage interface, which no registry serves and the
// host lacks: only the member that RegistrationHelper.sendSms calls.
package javax.wireless.messaging;

public interface TextMessage extends Message{
    void setPayloadText(String data);
}
