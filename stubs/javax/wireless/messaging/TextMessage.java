// Stand-in for JSR-120's TextMessage (javax.wireless.messaging), which MicroEmulator lacks.
package javax.wireless.messaging;

public interface TextMessage extends Message {
    void setPayloadText(String text);

    String getPayloadText();
}
