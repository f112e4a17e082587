// Stand-in for JSR-75's Contact (javax.microedition.pim), which MicroEmulator lacks: one line of
// the contacts file, a formatted name and its telephone numbers. A line with an empty name is a
// contact with no formatted-name value.
package javax.microedition.pim;

import java.util.Vector;

public final class Contact {
    public static final int FORMATTED_NAME = 105;
    public static final int NAME = 106;
    public static final int TEL = 115;

    private final String name;
    final Vector numbers = new Vector();

    Contact(String name) {
        this.name = name;
    }

    public int countValues(int field) {
        if (field == TEL) {
            return numbers.size();
        }
        return field == FORMATTED_NAME && name.length() > 0 ? 1 : 0;
    }

    /**
     * No value is marked preferred.
     */
    public int getPreferredIndex(int field) {
        return -1;
    }

    public String getString(int field, int index) {
        if (field == TEL) {
            return (String) numbers.elementAt(index);
        }
        if (field == FORMATTED_NAME && index < countValues(field)) {
            return name;
        }
        throw new IndexOutOfBoundsException("No value " + index + " for field " + field);
    }

    public String[] getStringArray(int field, int index) {
        if (field == NAME && index == 0) {
            return new String[] { name };
        }
        throw new IndexOutOfBoundsException("No value " + index + " for field " + field);
    }
}
