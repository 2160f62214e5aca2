/*
 * Turns numbers into strings with trailing fractional zeros removed.
 */
package com.lanvilor.tao.util;

import android.support.annotation.Nullable;

public class NumberFormatter {

  /**
   * number must be non-null. Strings without a decimal point, or in E notation, come back
   * unchanged, so "100" stays "100". Otherwise each recursive call strips one zero, and a bare
   * point goes last: "3.0" becomes "3." and then "3", and "12.500" becomes "12.5".
   */
  public static String trimTrailingZeros(String number) {
    if(!number.contains(".") || number.contains("E")) {
      return number;
    }
    if(number.endsWith("."))  {
      number = number.substring(0, number.length() -1);
    } else if(number.endsWith("0")) {
      number = trimTrailingZeros(number.substring(0, number.length() -1));
    }
    return number;
  }

  public static String formatNumber(@Nullable Number number) {
    // A null input yields the text "null", not a null reference.
    if (number == null) return "null";
    String numberStr = number.toString();
    return trimTrailingZeros(numberStr);
  }

}
