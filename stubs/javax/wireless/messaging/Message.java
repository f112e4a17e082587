// Stand-in for JSR-120's Message (javax.wireless.messaging), which MicroEmulator lacks.
package javax.wireless.messaging;

public interface Message {
    String getAddress();
}
