package com.melvanix.mobile.pokerclock.support;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Parses UTF-8 text into key=value pairs held in a table, with keys lowercased so lookups ignore
 * case.
 */
public final class PropertyLoader {
   private Hashtable properties = new Hashtable();



   /**
    * Reads until end of stream, and always closes the input. An IOException ends parsing silently,
    * but pairs already parsed are kept. A backslash is never stored, and a backslash followed by
    * 'n' becomes a newline, so values can hold line breaks.
    */
   public final void load(InputStream input) {
      try {
         StringBuffer buffer = new StringBuffer();
         int c = -1;
         int codePoints = 0;
         boolean finished = false;
         int[] codePoint = new int[2];

         while (!finished) {
            // check if we've reached the end of the line or the stream
            int out;
            if ((out = readCodePoint(input)) != -1) {
               ++codePoints;

               int encoded;
               // Code points above 0xFFFF become a UTF-16 pair. For example, 0x1F600 gives high
               // 0xD800|0x3D = 0xD83D and low 0xDC00|0x200 = 0xDE00.
               if(out > 0xffff) {
                  // split into surrogate pair
                  encoded = (((out >> 16) & 0x1f) - 1) << 6;
                  encoded |= (out >> 10) & 0x3f;
                  codePoint[0] = 0xD800 | encoded; //High surrogate
                  encoded = out & 0x3ff;
                  codePoint[1] = 0xDC00 | encoded; // Low surrogate
                  buffer.append((char)codePoint[0]);
                  buffer.append((char)codePoint[1]);
               } else {
                  // theoretically, the first character could be the BOM
                  if(!(codePoints == 1 && out == 0xFEFF)) {
                     // see if we've reached the end of the line
                     encoded = out;
                     // A line feed ends a line. A trailing carriage return is removed later by
                     // trim().
                     if (encoded == 10) {
                        // build the property pair
                        parseLine(buffer);
                        // reset buffer; the previous character is kept
                        buffer.setLength(0);
                     }
                     else {
                        if(encoded == 'n' && c == '\\') {
                           // encoded new line
                           buffer.append('\n');
                        }
                        else if(encoded != ('\\'))
                           // append the character to the buffer if it's not an escape
                           buffer.append((char)encoded);

                        c = encoded;
                     }
                  }
               }
            }
            else {
               // it's the end of the stream
               // push the last line, if available
               parseLine(buffer);
               // The last line is parsed even without a trailing newline. An empty buffer is
               // ignored by the length check.
               finished = true;
            }
         }
      } catch (IOException ioe) {
      } finally {
         try {
            input.close();
         } catch(IOException ge) {
         }
      }


   }
   
   
   
   /**
    * Decodes one UTF-8 sequence, or returns -1 at end of stream or for a null stream. Stray
    * continuation bytes and lead bytes 0xF8 to 0xFF are skipped. A new lead byte drops an
    * incomplete sequence.
    */
   private static int readCodePoint(InputStream stream) throws IOException  {
      if(stream == null)
         return -1;

      boolean eos = false;
      int result = -1;
      int codePoint = 0;
      int numExtraBytes = 0;
      int b;

      while(!eos && (b = stream.read()) != -1) {
         if(numExtraBytes > 0 && (b & 0xC0) == 0x80) {
            --numExtraBytes;
            // Each continuation byte fills the next 6 bits. For example, E2 82 AC gives 0x2000 |
            // 0x80 | 0x2C = 0x20AC.
            codePoint |= ((b & 0x3f) << (numExtraBytes * 6));

            if(numExtraBytes == 0) {
               result = codePoint;
               eos = true;
            }
         } else {
            codePoint = 0;
            numExtraBytes = 0;

            if((b & 0x80) == 0) {
               result = b;
               eos = true;
            } else if((b & 0xE0) == 0xC0) {
               numExtraBytes = 1;
               codePoint = ((b & 0x1F) << 6);
            } else if((b & 0xF0) == 0xE0) {
               numExtraBytes = 2;
               codePoint = ((b & 0x0F) << 12);
            } else if((b & 0xF8) == 0xF0) {
               numExtraBytes = 3;
               codePoint = ((b & 0x07) << 18);
            }
         }
      }

      // return the code point, or -1 if no complete one was read
      return result;
   }   
   
   
   

   /**
    * Skips comment lines, lines shorter than three characters after trimming, and lines without
    * '='. The split is at the first '=', so values may contain '='. A repeated key overwrites the
    * earlier value.
    */
   private void parseLine(StringBuffer buffer) {
	      // get the whole line
	      String line = buffer.toString().trim();

	      if(!line.startsWith("#")) {
	         // lines smaller than 3 characters aren't processed
	         // we're looking for items that have 3 characters (a=b)
	         if(line.length() > 2) {
	            // we need an '=' here
	            if(line.indexOf('=') != -1) {
	               // get the key
	            	String key = line.substring(0, line.indexOf('=')).trim();
	               key = key.toLowerCase();

	               // and the value
	            	String value = line.substring(line.indexOf('=') + 1).trim();
	               properties.put(key, value);
	            }
	         }
	      }		
	    	
	}

   /**
    * name must not be null. A missing key returns name itself, so the caller always gets a string.
    */
   public final String getValue(String name) { 
	   String value = (String) properties.get(name.toLowerCase());
	   if(value != null) {
	      return value;
	   }
	   return name;
   }	

}
