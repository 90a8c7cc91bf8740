/*
 * Encodes and decodes Base64 with the standard alphabet. encode packs every 3 bytes into 4
 * characters, adds a space after each 15 groups (60 characters) and pads the tail with '='. decode
 * streams bytes into a ByteArrayOutputStream through decodeInto. decodeInto skips characters up to
 * ' ' between groups, so the spaces encode inserts decode back to the same bytes.
 */
package com.jalrotro.cash.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64 {
	
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	public static String encode(byte[] s)
	{
		int iLen = s.length;
		// Initial capacity only; for 30 bytes it is 45, while the output is 40 characters.
		StringBuffer outBuff = new StringBuffer(iLen * 3 / 2);
		int ip = 0;
		int oc = 0;
		// Runs while at least 3 bytes remain; with 5 bytes it runs once, leaving ip at 3 and 2
		// bytes for the tail.
		while (ip <= iLen - 3) {
		    int i0 = s[ip++] & 0xFF;
		    int i1 = s[ip++] & 0xFF;
		    int i2 = s[ip++] & 0xFF;
		    // Splits 24 bits into four 6-bit indexes: "Man" (77, 97, 110) gives 19, 22, 5, 46,
		    // which is "TWFu".
		    int o0 = i0 >>> 2;
		    int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
		    int o2 = ((i1 & 0xF) << 2) | (i2 >>> 6);
		    int o3 = i2 & 0x3F;
		    outBuff.append(ALPHABET[o0]);
		    outBuff.append(ALPHABET[o1]);
		    outBuff.append(ALPHABET[o2]);
		    outBuff.append(ALPHABET[o3]);
		    oc++;
		    // a space after every 15 groups
		    if (oc >= 15) {
		        oc = 0;
		        outBuff.append(" ");
		    }
		}
		// -2 means two bytes remain, giving three characters plus one '='; -1 means one byte
		// remains, giving two characters plus "==". A length divisible by 3 takes neither branch.
		if (ip - iLen == -2) {
		    // 1 byte padding
		    int i0 = s[ip++] & 0xFF;
		    int i1 = s[ip++] & 0xFF;
		    int o0 = i0 >>> 2;
		    int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
		    int o2 = ((i1 & 0xF) << 2);
		    outBuff.append(ALPHABET[o0]);
		    outBuff.append(ALPHABET[o1]);
		    outBuff.append(ALPHABET[o2]);
		    outBuff.append("=");
		 } else if (ip - iLen == -1) {
		    // 2 byte padding
		    int i0 = s[ip++] & 0xFF;
		    int o0 = i0 >>> 2;
		    int o1 = ((i0 & 3) << 4);
		    outBuff.append(ALPHABET[o0]);
		    outBuff.append(ALPHABET[o1]);
		    outBuff.append("==");
		}
		return outBuff.toString();
	}
	
	/**
	 * Maps one character to its 6-bit value, for example 'a' to 26 and '0' to 52. '=' maps to 0 so
	 * a padded group still computes, and any other character throws a RuntimeException.
	 */
	private static int decodeChar(char c) {
		switch (c) {
			case '=' :
				return 0;
			case '+' :
				return 62;
			case '/' :
				return 63;
			default :
				if ((c >= 'A') && (c <= 'Z'))
					return ((int) c) - 65;
				else {
					if ((c >= '0') && (c <= '9'))
						return 26 + 26 + ((int) c) - 48;
					else {
						if ((c >= 'a') && (c <= 'z')) {
							return 26 + ((int) c) - 97;
						} else {
							throw new RuntimeException("unexpected code: " + c);
						}
					}
				}
		}
	}
	
	/**
	 * Any IOException from decodeInto becomes a RuntimeException with no message; a failure on
	 * close is only printed, and the bytes are still returned.
	 */
	public static byte[] decode(String s) {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		try {
			decodeInto(s, bout);
		} catch (IOException e) {
			throw new RuntimeException();
		}
		byte[] result = bout.toByteArray();
		try {
			bout.close();
		} catch (IOException e) {
			System.err.println("Error while decoding BASE64: " + e.toString());
		}
		return result;
	}
	
	/**
	 * Reads four characters per group, with whitespace skipped only before a group, not inside
	 * one. If fewer than four characters remain, charAt throws StringIndexOutOfBoundsException.
	 */
	private static void decodeInto(String base64, OutputStream bout) throws IOException {
		int len = base64.length();
		int i = 0;
		while (i < len) {
			// first skip over any chars <= ' '
			// (this is not strictly to spec but is tolerant)
			while (i < len && base64.charAt(i) <= ' ') {
				i++;
			}
			if (i == len) {
				break;
			}
			// get the next four chars:

			int tri = (decodeChar(base64.charAt(i)) << 18) + (decodeChar(base64.charAt(i + 1)) << 12)
					+ (decodeChar(base64.charAt(i + 2)) << 6)
					+ (decodeChar(base64.charAt(i + 3)));

			// deal with padding
			bout.write((tri >> 16) & 255);
			// '=' in the third position leaves one byte in the group, and '=' in the fourth leaves
			// two. Decoding stops at the first padded group, so anything after it is ignored.
			if (base64.charAt(i + 2) == '=') {
				break;
			}
			bout.write((tri >> 8) & 255);
			if (base64.charAt(i + 3) == '=') {
				break;
			}
			bout.write(tri & 255);
			i++;
			// skip this char
			i++;
			// skip this char
			i++;
			// skip this char
			i++;
		}
	}
	

}
