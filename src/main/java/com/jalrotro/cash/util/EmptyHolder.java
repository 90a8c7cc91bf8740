/*
 * A class with no members or behavior of its own.
 */
package com.jalrotro.cash.util;

public class EmptyHolder {
}
