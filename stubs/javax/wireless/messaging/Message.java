// Stand-in for the SMS API's (JSR 120) Message interface, which no registry serves and the
// host lacks: only the member that RegistrationHelper.sendSms calls.
package javax.wireless.messaging;

public interface Message{
    void setAddress(String addr);
}
