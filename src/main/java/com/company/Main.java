/*
 * Steps a simulated meter reading up, then down, then through a shorter rise and fall, printing an
 * eight-LED bar for each value. determineLedIllumination lights the LEDs for each 512-wide band
 * and passes the top lit index to uvMax, which tracks the peak in shared static fields. output
 * then prints the bar and that state, and pauses 300 ms. A peak found on a drop is marked 'I'
 * while later calls fall within 600 ms of it.
 */
package com.company;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

public class Main {

    private static int maxLed = 0;
    private static int previousLed = 0;
    private static boolean goingUp = true;
    private static boolean maxReached = false;
    /**
     * Read only while maxReached is true, after a drop has set it.
     */
    private static LocalDateTime timerStart = LocalDateTime.MIN;

    public static void main(String[] args) throws InterruptedException {
        char[] leds = "XXXXXXXX".toCharArray();

        boolean run = true;

        while (run) {
            for (int i = 0; i <= 4096; i = i + 512) {
                System.out.print(String.format("Current value: %d  ", i));
                determineLedIllumination(leds, i);
                output(leds);
            }

            for (int i = 4096; i >=2560; i = i - 512) {
                System.out.print(String.format("Current value: %d  ", i));
                determineLedIllumination(leds, i);
                output(leds);
            }

            // Starting at 3072 after the fall ended at 2560 makes a brief rise, so uvMax records a
            // new peak at index 5.
            for (int i = 3072; i >=0; i = i - 512) {
                System.out.print(String.format("Current value: %d  ", i));
                determineLedIllumination(leds, i);
                output(leds);
            }

            run = false;
        }
    }

    private static void uvMax(int led) {
        // An equal index counts as rising, so repeating 4096 keeps the peak at 7 and cancels a
        // running hold.
        if ( led >= previousLed ) {
            maxLed = led;
            maxReached = false;
            goingUp = true;
        } else if ( led < previousLed && goingUp ) {
            // Only the first drop after a rise starts the hold: 4096 then 3584 gives 6, below 7,
            // which marks LED 7.
            goingUp = false;
            maxReached = true;
            timerStart = LocalDateTime.now();
        }
        previousLed = led;
    }

    /**
     * amount must be 0 to 8, or the array index goes out of bounds. 'O' is lit and 'X' is dark.
     */
    private static void showLeds(char[] leds, int amount) {
        for (int i = 0; i<amount; i++) {
            leds[i] = 'O';
        }
        for (int i = amount; i < 8; i++) {
            leds[i] = 'X';
        }
    }

    private static void determineLedIllumination(char[] leds, int meterValue) {
        // A value of 0 or above 4096 matches no band, so the bar and peak state stay as the
        // previous value left them.
        if ( meterValue >= 1 && meterValue <= 512 ) {
            showLeds(leds, 1);
            uvMax(0);
        } else if ( meterValue >= 513 && meterValue <= 1024 ) {
            showLeds(leds, 2);
            uvMax(1);
        } else if ( meterValue >= 1025 && meterValue <= 1536 ) {
            showLeds(leds, 3);
            uvMax(2);
        } else if ( meterValue >= 1537 && meterValue <= 2048 ) {
            showLeds(leds, 4);
            uvMax(3);
        } else
        if (meterValue >= 2049 && meterValue <= 2560) {
            showLeds(leds, 5);
            uvMax(4);
        } else if (meterValue >= 2561 && meterValue <= 3072) {
            showLeds(leds, 6);
            uvMax(5);
        } else if (meterValue >= 3073 && meterValue <= 3584) {
            showLeds(leds, 7);
            uvMax(6);
        } else if (meterValue >= 3585 && meterValue <= 4096) {
            showLeds(leds, 8);
            uvMax(7);
        }

        if (maxReached) {
            // The 600 ms hold spans about two 300 ms output steps. 'I' marks the held peak.
            if (LocalDateTime.now().isBefore(timerStart.plus(600, ChronoUnit.MILLIS))) {
                leds[maxLed] = 'I';
            } else {
                // Expiry ends the hold and resets the marker index to 0.
                maxReached = false;
                maxLed = 0;
            }
        }
    }

    private static void output(char[] leds) throws InterruptedException {
        System.out.println(String.format("Max led: %d  |  Previous led: %d  |  Max reached: %b", maxLed, previousLed, maxReached));
        System.out.println(leds);
        Thread.sleep(300);
    }
}
