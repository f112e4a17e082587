// Stand-in for JSR-75's ContactList (javax.microedition.pim), which MicroEmulator lacks: the
// contacts read from the file that PIM names.
package javax.microedition.pim;

import java.util.Enumeration;
import java.util.Vector;

public final class ContactList implements PIMList {
    final Vector contacts = new Vector();

    ContactList() {
    }

    public Enumeration items() {
        return contacts.elements();
    }

    /**
     * The file holds formatted names and telephone numbers only.
     */
    public boolean isSupportedField(int field) {
        return field == Contact.FORMATTED_NAME || field == Contact.TEL;
    }

    /**
     * The file was read whole when the list was opened, so nothing is held open.
     */
    public void close() {
    }
}
