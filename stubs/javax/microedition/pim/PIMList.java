// Stand-in for JSR-75's PIMList (javax.microedition.pim), which MicroEmulator lacks.
package javax.microedition.pim;

import java.util.Enumeration;

public interface PIMList {
    Enumeration items();

    void close();
}
