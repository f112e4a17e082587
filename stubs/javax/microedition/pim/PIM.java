// Stand-in for JSR-75's PIM entry point (javax.microedition.pim), which MicroEmulator lacks: the
// phone's contact book is a plain text file named by the system property "pokerclock.contacts",
// one contact a line: a name, then one or more numbers, separated by commas.
package javax.microedition.pim;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class PIM {
    public static final int CONTACT_LIST = 1;
    public static final int READ_ONLY = 1;

    private final File file;

    private PIM(File file) {
        this.file = file;
    }

    public static PIM getInstance() {
        String path = System.getProperty("pokerclock.contacts");
        return new PIM(path == null ? null : new File(path));
    }

    /**
     * Without the property or the file the phone has no contact list.
     */
    public String[] listPIMLists(int type) {
        if (type == CONTACT_LIST && file != null && file.isFile()) {
            return new String[] { file.getName() };
        }
        return new String[0];
    }

    public PIMList openPIMList(int type, int mode, String name) throws IOException {
        ContactList list = new ContactList();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() == 0) {
                    continue;
                }
                String[] fields = line.split(",");
                Contact contact = new Contact(fields[0].trim());
                for (int i = 1; i < fields.length; i++) {
                    if (fields[i].trim().length() > 0) {
                        contact.numbers.addElement(fields[i].trim());
                    }
                }
                list.contacts.addElement(contact);
            }
        } finally {
            reader.close();
        }
        return list;
    }
}
