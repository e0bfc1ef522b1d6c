/*
 * Declares an empty public class with no fields or methods.
 */
package com.company;

public class MeterEmulator {
}
