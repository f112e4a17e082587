package com.melvanix.mobile.pokerclock.phonebook;

import com.melvanix.mobile.pokerclock.core.phonebook.Phonebook;
import com.melvanix.mobile.pokerclock.support.PropertyLoader;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMList;

/**
 * Phonebook implementation that reads the contacts from the PIM.
 * 
 * @see Phonebook
 */
public final class PimPhonebook implements Phonebook {

    /**
     * The contact list the contacts are read from.
     */
    private ContactList contactList;

    /**
     * Number of contacts found.
     */
    private int contactCount;

    /**
     * List of contact names.
     */
    private Vector names = new Vector();

    /**
     * Phone numbers of each contact, in the same order as the names.
     */
    private Vector phoneNumbers = new Vector();

    /**
     * True if successfully loaded phone book.
     */
    private boolean loaded;

    /**
     * True if loading phone book failed for some reason.
     */
    private boolean failed;

    /**
     * {@inheritDoc}
     * 
     * @see Phonebook#isEnabled()
     */
    public boolean isEnabled() {
        // True only after a refresh that kept at least one contact; a refresh that throws always
        // leaves it false.
        return loaded;
    }

    /**
     * Returns true once loading the Phonebook has failed.
     * 
     * @return true if loading failed
     */
    public boolean isVisible() {
        // Set by any failed refresh and never cleared here, so it stays true even if a later
        // refresh succeeds.
        return failed;
    }

    /**
     * {@inheritDoc}
     * 
     * @see Phonebook#refresh()
     */
    public void refresh() throws Exception {
        try {
            // A new refresh starts from an empty phonebook.
            names.removeAllElements();
            phoneNumbers.removeAllElements();
            contactCount = 0;

            PIM pim = PIM.getInstance();

            String[] pimLists = pim.listPIMLists(PIM.CONTACT_LIST);

            // Thrown into the catch below like any other failure, so it also sets failed.
            if (pimLists.length <= 0) {
                throw new Exception("No available pim lists");
            }

            PIM pimCopy = pim;
            String[] listsCopy = pimLists;

            // use the contact list that holds the most contacts
            int maxContacts = 0;
            int maxListIndex = 0;

            // Counts the items in every list. The strict comparison keeps the earlier list on
            // ties, and list 0 is used when all lists are empty.
            for (int itr = 0; itr < listsCopy.length; itr++) {
                PIMList contactList = (ContactList) pimCopy.openPIMList(
                      PIM.CONTACT_LIST, PIM.READ_ONLY, listsCopy[itr]);

                int contacts = 0;
                Enumeration enumItems = contactList.items();

                while (enumItems.hasMoreElements()) {
                    enumItems.nextElement();
                    contacts++;
                }

                contactList.close();

                if (contacts > maxContacts) {
                    maxContacts = contacts;
                    maxListIndex = itr;
                }
            }

            if (contactList != null) {
                contactList.close();
            }
            contactList = (ContactList) pim.openPIMList(
                  PIM.CONTACT_LIST, PIM.READ_ONLY,
                  pimLists[maxListIndex]);

            Enumeration contacts = contactList.items();

            while (contacts.hasMoreElements()) {
                Contact contact = (Contact) contacts.nextElement();

                String name = "";

                // A supported field may still hold no value for this contact.
                if (contactList.isSupportedField(Contact.FORMATTED_NAME)
                        && contact.countValues(Contact.FORMATTED_NAME) > 0) {
                    int index = contact.getPreferredIndex(
                          Contact.FORMATTED_NAME);
                    // -1 means no preferred value, so the first value is read.
                    if (index == -1) {
                        index = 0;
                    }

                    name = contact.getString(Contact.FORMATTED_NAME, index);

                } else if (contactList.isSupportedField(Contact.NAME)
                        && contact.countValues(Contact.NAME) > 0) {
                    int index = contact.getPreferredIndex(Contact.NAME);
                    if (index == -1) {
                        index = 0;
                    }

                    String[] nameParts = contact.getStringArray(
                          Contact.NAME, index);

                    if (nameParts != null && nameParts.length > 0) {
                        for (int itr = 0; itr < nameParts.length; itr++) {
                            // Each part gets a trailing space, which the trim below removes.
                            name += nameParts[itr] + " ";
                        }
                    }
                }

                // A name of only spaces becomes empty and the contact is skipped.
                name = name.trim();

                Vector contactPhoneNumbers = new Vector();

                if (contactList.isSupportedField(Contact.TEL)) {

                    int numPhones = contact.countValues(Contact.TEL);

                    for (int itr = 0; itr < numPhones; itr++) {
                        String phone = contact.getString(Contact.TEL, itr);
                        contactPhoneNumbers.addElement(phone);
                    }
                }

                // if the contact has no name or phone # we are not interested
                if (contactPhoneNumbers.size() > 0 && name.length() > 0) {
                    // Counts only kept contacts, so it stays equal to names.size().
                    contactCount++;

                    // Insertion sort: the new name goes before the first greater name, and equal
                    // names go after existing ones. With [Anna, Carl], "Bo" goes in at 1.
                    // compareTo orders by character code, so "Zed" sorts before "adam".
                    int insertIndex = names.size();

                    for (int itr = 0; itr < names.size(); itr++) {
                        String nameItr = (String) names.elementAt(itr);

                        if (name.compareTo(nameItr) < 0) {
                            insertIndex = itr;
                            break;
                        }
                    }

                    // Both vectors are inserted at the same index so a contact's numbers stay at
                    // its name's position.
                    names.insertElementAt(name, insertIndex);
                    phoneNumbers.insertElementAt(
                          contactPhoneNumbers, insertIndex);
                }
            }

            // Set before the zero-count check; the catch resets it if that check throws.
            loaded = true;

            if (contactCount == 0) {
                throw new Exception("could not find any contacts");
            }

        } catch (Exception e) {
            // Any failure rethrows the original exception after updating the flags.
            failed = true;
            loaded = false;
            throw e;
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see Phonebook#getItemCount()
     */
    public int getItemCount() {
        return contactCount;
    }

    /**
     * {@inheritDoc}
     * 
     * @see Phonebook#getItemName(int)
     */
    public String getItemName(int index) {
        // The index must be in 0..getItemCount()-1, or elementAt throws.
        return (String) names.elementAt(index);
    }

    /**
     * {@inheritDoc}
     * 
     * @see Phonebook#getItemLabels(int)
     */
    public String[] getItemLabels(int index) {
        Vector phoneNumbersForContact = (Vector) phoneNumbers.elementAt(index);

        // Only contacts with at least one number are kept, so for a valid index this array is
        // never empty.
        String[] labels = new String[phoneNumbersForContact.size()];

        for (int itr = 0; itr < phoneNumbersForContact.size(); itr++) {
            labels[itr] = (String) phoneNumbersForContact.elementAt(itr);
        }

        return labels;
    }

    /**
     * Returns the localized error message of this phonebook.
     * 
     * @param loader the loader providing the localized texts
     * @return the localized error message
     */
    public String localize(PropertyLoader loader) {
        // The same message is used whatever made the refresh fail.
        return loader.getValue("phonebook.error.default");
    }
}
