package com.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class MainTest {

    /**
     * Runs the whole sweep once, as the program does. The rows 300 ms after each drop (3072 in
     * the second sweep, 2048 in the last) are null: whether the peak marker still shows there
     * depends on the machine's speed.
     */
    @Test
    public void sweepShowsBandsAndHeldPeaks() throws InterruptedException {
        PrintStream original = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            Main.main(new String[0]);
        } finally {
            // Restoring in finally keeps later tests printing to the console even if main throws.
            System.setOut(original);
        }
        // \R matches any line break, so the count holds whatever separator println writes.
        String[] lines = captured.toString().split("\\R");

        String[] rows = {
                "XXXXXXXX", "OXXXXXXX", "OOXXXXXX", "OOOXXXXX", "OOOOXXXX", "OOOOOXXX", "OOOOOOXX",
                "OOOOOOOX", "OOOOOOOO",
                "OOOOOOOO", "OOOOOOOI", null, "OOOOOXXX",
                "OOOOOOXX", "OOOOOIXX", null, "OOOXXXXX", "OOXXXXXX", "OXXXXXXX", "OXXXXXXX"};
        // Each step prints a status line and then its row, so there are exactly two lines per step
        // and the row for step n sits at index 2n+1.
        assertEquals(2 * rows.length, lines.length);
        for (int step = 0; step < rows.length; step++) {
            if (rows[step] != null) {
                assertEquals("step " + step + ": " + lines[2 * step], rows[step], lines[2 * step + 1]);
            }
        }
        assertTrue(lines[0].startsWith("Current value: 0  "));
        // Index 20 is the status line for step 10, whose row is "OOOOOOOI".
        assertTrue(lines[20], lines[20].startsWith("Current value: 3584  ") && lines[20].endsWith("Max reached: true"));
        assertTrue(lines[24], lines[24].startsWith("Current value: 2560  Max led: 0  "));
        assertTrue(lines[38].startsWith("Current value: 0  "));
    }
}
