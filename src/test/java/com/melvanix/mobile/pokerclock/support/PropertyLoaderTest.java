/*
 * Feeds PropertyLoader UTF-8 text from memory and checks how it parses lines and looks up keys.
 */
package com.melvanix.mobile.pokerclock.support;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class PropertyLoaderTest {

    @Test
    public void parsesUtf8LinesWithCommentsBreaksAndRepeats() throws Exception {
        // The leading BOM is skipped, so the first line is a comment and never stored. Keys are
        // matched regardless of case, and spaces around "=" are trimmed. Only the first "=" splits
        // a line, a written \n becomes a newline, and the later of two repeated keys wins. Any key
        // not found, including a commented-out one, comes back as the key itself.
        String text = "\uFEFF# a comment=not a value\n"
                + "Title = Caf\u00e9 \u20ac5 \uD83D\uDE00\r\n"
                + "two=first\\nsecond\n"
                + "eq=a=b\n"
                + "x\n"
                + "twice=old\n"
                + "twice=new";
        PropertyLoader loader = new PropertyLoader();
        loader.load(new ByteArrayInputStream(text.getBytes("UTF-8")));
        assertEquals("Caf\u00e9 \u20ac5 \uD83D\uDE00", loader.getValue("title"));
        assertEquals("Caf\u00e9 \u20ac5 \uD83D\uDE00", loader.getValue("TITLE"));
        assertEquals("first\nsecond", loader.getValue("two"));
        assertEquals("a=b", loader.getValue("eq"));
        assertEquals("new", loader.getValue("twice"));
        assertEquals("# a comment", loader.getValue("# a comment"));
        assertEquals("missing.key", loader.getValue("missing.key"));
    }
}
