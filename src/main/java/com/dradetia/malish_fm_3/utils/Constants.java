/*
 * Holds preference names and keys, each built by appending MainActivity's fully qualified class
 * name to a fixed prefix.
 */
package com.dradetia.malish_fm_3.utils;

import com.dradetia.malish_fm_3.MainActivity;

public class Constants {
    public static final String MY_PREFERENCIAS = "my_preference" + MainActivity.class.getName();

    public static final String CAP_VALUE = "cap_value" + MainActivity.class.getName();
    public static final String CHECK_UNIT_CAP_VALUE = "check_cap_value_unit" + MainActivity.class.getName();
}
