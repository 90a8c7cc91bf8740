package com.bigkoo.pickerview;

/**
 * Stand-in for the Android-PickerView library's TimePickerView (com.bigkoo.pickerview), which no
 * registry here serves. The app only declares fields of this type and calls nothing on it.
 */
public class TimePickerView {
}
