/*
 * Provides integer fixed-point arithmetic. multiply and divide split operands into whole and
 * fraction parts, and scale large magnitudes down by a shift so intermediate values fit in 32
 * bits. pow uses repeated multiply for whole exponents and the private log and pow2 helpers, which
 * compute e^(y ln x), for fractional or large ones. Out-of-range results are reported as
 * ArithmeticException.
 */
package app.math;

/**
 * Fixed-point arithmetic with 12 fraction bits (4096 == 1.0).
 */
public abstract class FixedMath {

  static {
    // Sine of 0..90 degrees in fixed point; never used.
    int[] sineTable = { 0, 71, 142, 214, 285, 357, 428, 499, 570, 641, 711, 781, 851, 921, 990, 1060, 1128, 1197, 1265,
        1333, 1400, 1468, 1534, 1600, 1665, 1730, 1795, 1859, 1922, 1985, 2048, 2109, 2170, 2230, 2290, 2349,
        2407, 2464, 2521, 2577, 2632, 2686, 2740, 2793, 2845, 2896, 2946, 2995, 3043, 3091, 3137, 3183, 3227,
        3271, 3313, 3355, 3395, 3434, 3473, 3510, 3547, 3582, 3616, 3649, 3681, 3712, 3741, 3770, 3797, 3823,
        3849, 3872, 3895, 3917, 3937, 3956, 3974, 3991, 4006, 4020, 4033, 4045, 4056, 4065, 4073, 4080, 4086,
        4090, 4093, 4095, 4096 };
  }

  private FixedMath() {
  }

  /**
   * Turns an integer into fixed point, so 3 becomes 12288; magnitudes of 524288 or more lose their
   * top bits.
   */
  public static int toFixed(int value) {
    return (value << 12);
  }

  public static String toDecimalString(int value) {
    boolean negative = false;
    if (value < 0) {
      negative = true;
      value = -value;
    }
    int whole = (value >> 12);
    // Scales the 12-bit fraction to four decimal digits, truncating: 2048 gives 5000 and 1 gives
    // 2.
    String fraction = Integer.toString((10000 * (value & 0xFFF)) >> 12);
    // Left-pads, so a fraction of 2 prints as .0002 rather than .2.
    while (fraction.length() < 4) {
      fraction = ("0" + fraction);
    }
    return (negative ? "-" : "") + Integer.toString(whole) + "." + fraction;
  }

  public static int divide(int dividend, int divisor) {
    // Dividing by exactly 1.0, or by any whole number, needs no fraction handling; the
    // whole-number case is plain integer division, truncating toward zero.
    if (divisor == 4096) {
      return dividend;
    }
    if ((divisor & 0xFFF) == 0) {
      return (dividend / (divisor >> 12));
    }
    boolean negative = false;
    if (dividend < 0) {
      negative = true;
      dividend = -dividend;
    }
    if (divisor < 0) {
      negative = !negative;
      divisor = -divisor;
    }
    // Larger dividends would overflow when shifted left by 12, so both operands drop shift low
    // bits first, trading precision for range.
    int shift = 0;
    if (dividend > 413695) {
      shift = 3;
    }
    if (dividend > 4100095) {
      shift = 4;
    }
    if (dividend > 8257535) {
      shift = 6;
    }
    if (dividend > 32833535) {
      shift = 8;
    }
    if (dividend > 132120575) {
      shift = 10;
    }
    if (shift > 0) {
      // Adds 2 to the power shift, e.g. 8 when shift is 3, to both operands before they are
      // shifted.
      int rounding = 2 << (shift - 1);
      dividend += rounding;
      divisor += rounding;
    }
    // Example with shift 0: divide(4096, 6144), that is 1 / 1.5, is 16777216 / 6144 = 2730, about
    // 0.6665.
    int quotient = ((dividend << (12 - shift)) / (divisor >> shift));
    if (negative) {
      quotient = -quotient;
    }
    return quotient;
  }

  public static int multiply(int left, int right) {
    // If either operand is whole, one integer multiply is enough: 1.5 times 2.0 is 6144 * 2 =
    // 12288.
    if ((left & 0xFFF) == 0) {
      return ((left >> 12) * right);
    }
    if ((right & 0xFFF) == 0) {
      return (left * (right >> 12));
    }
    boolean negative = false;
    if ((left < 0 && right > 0) || (left > 0 && right < 0)) {
      negative = true;
    }
    if (left < 0) {
      left = -left;
    }
    if (right < 0) {
      right = -right;
    }
    int shift = 0;
    if (left > 413695 || right > 413695) {
      shift = 2;
    }
    if (left > 4100095 || right > 4100095) {
      shift = 4;
    }
    if (left > 41025535 || right > 41025535) {
      shift = 6;
    }
    if (shift > 0) {
      int rounding = 2 << (shift - 1);
      left += rounding;
      right += rounding;
    }
    // Rebuilds the product from four partial products. For 1.5 * 1.5 the parts are 4096 (whole by
    // whole), 1024 (fraction by fraction) and 2048 twice (mixed), giving 9216, which is 2.25.
    int product = (left >> 12) * (right >> 12);
    product <<= 12;
    product += (((left & 0xFFF) * (right & 0xFFF)) >> 12);
    product += ((((left & ~0xFFF) >> shift) * ((right & 0xFFF) >> shift)) >> (12 - (shift << 1)));
    product += ((((left & 0xFFF) >> shift) * ((right & ~0xFFF) >> shift)) >> (12 - (shift << 1)));
    // A negative sum means the magnitude passed 31 bits, so overflow is reported before the sign
    // is applied.
    if (product < 0) {
      throw new ArithmeticException("Overflow");
    }
    if (negative) {
      product = -product;
    }
    return product;
  }

  private static int abs(int value) {
    if (value < 0) {
      return -value;
    }
    return value;
  }

  // e raised to a fixed-point power: table for the whole part, Taylor series for the fraction.
  private static int pow2(int value) {
    // Whole parts above 13 are refused, since e^14 times 4096 exceeds the int range.
    int whole = (abs(value) >> 12);
    if (whole > 13) {
      throw new ArithmeticException("Overflow");
    }
    int[] powersOfE = { 4096, 11134, 30266, 82270, 223634, 607900, 1652444, 4491809, 12210004, 33190232, 90220404, 245244484, 666643625, 1812125254 };
    int result = powersOfE[whole];
    int fraction;
    if ((fraction = (abs(value) & 0xFFF)) > 0) {
      int series = 0;
      int power = 4096;
      int factorial = 1;
      // Sums six terms x^n/n! for the fractional part. factorial runs 1, 1, 2, 6, 24, 120 while
      // power holds the fraction raised to step.
      for (int step = 0; step < 6; step++) {
        series += (power / factorial);
        power = multiply(power, fraction);
        factorial *= (step + 1);
      }
      result = multiply(result, series);
    }
    // A negative exponent uses e^-x = 1 / e^x.
    if (value < 0) {
      return divide(4096, result);
    }
    return result;
  }

  // Natural logarithm: halves the input into [1, 2] (2839 == ln 2) and sums the series of ln(1 + x).
  private static int log(int value) {
    if (value <= 0) {
      throw new ArithmeticException("Input error");
    }
    int result = 0;
    int halvings = 0;
    // Each halving adds ln 2 until value is at most 2.0. Inputs below 1.0 are not scaled, so the
    // series then runs on a negative x. For example, 16384 (4.0) halves twice to 4096, giving 5678
    // and a zero series term.
    while (value > 8192) {
      value >>= 1;
      halvings++;
    }
    result = (halvings * 2839);
    int term = 0;
    value -= 4096;
    for (int n = 1; n < 11; n++) {
      // A term of zero marks the first pass. If x is 0, that first term stays 0 and the loop stops
      // at once.
      if (term == 0) {
        term = value;
      }
      else {
        term = multiply(term, value);
      }
      if (term == 0) {
        break;
      }
      result += (((n % 2 == 0) ? -1 : 1) * term / n);
    }
    return result;
  }

  public static int pow(int base, int exponent) {
    boolean invert = false;
    if (exponent < 0) {
      invert = true;
      exponent = -exponent;
    }
    int result = 0;
    // When the base is below 1.0 in magnitude and the exponent is above 3.0, the result goes
    // through e^(exponent * ln base) instead of repeated multiplication.
    if (abs(base) < 4096 && exponent > 12288) {
      result = multiply(log(base), exponent);
      result = pow2(result);
    }
    else {
      // Otherwise the whole part of the exponent is applied by repeated multiply. For example,
      // 2.0^3 is three multiplies, giving 32768; any fractional part then multiplies in
      // e^(fraction * ln base).
      int whole = (exponent >> 12);
      int power = 4096;
      if (base != 0) {
        for (int step = 0; step < whole; step++) {
          power = multiply(power, base);
        }
        if (power < 0) {
          throw new ArithmeticException("Overflow");
        }
      }
      else {
        power = 0;
      }
      result = power;
      if ((exponent & 0xFFF) != 0) {
        result = multiply(result, pow2(multiply(log(base), (exponent & 0xFFF))));
      }
    }
    // A negative exponent takes the reciprocal of the result computed for its magnitude.
    if (invert) {
      return divide(4096, result);
    }
    return result;
  }
}
