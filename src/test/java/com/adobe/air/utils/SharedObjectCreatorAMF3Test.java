/*
 * Checks the bytes SharedObjectCreatorAMF3 writes for the example data, nulls, strings and
 * integers of each width, and that an unsupported type writes nothing. Every expected file starts
 * with 0x0A, 1 and ends with 1, with each value written as a marker byte followed by its data.
 */
package com.adobe.air.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

public class SharedObjectCreatorAMF3Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mainWritesTheExampleSharedObject() throws Exception {
        // main writes example.sol to the working directory, so the file is deleted in finally even
        // when the check fails.
        File sol = new File("example.sol");
        try {
            SharedObjectCreatorAMF3.main(new String[0]);
            // 100 fits in one byte after integer marker 4. The string is marker 6, then 17 (the
            // length 8 shifted left once with the low bit set), then its eight bytes.
            assertArrayEquals(new byte[] {0x0A, 1, 4, 100, 6, 17, 'J', 'o', 'h', 'n', ' ', 'D', 'o', 'e', 1},
                    Files.readAllBytes(sol.toPath()));
        } finally {
            sol.delete();
        }
    }

    @Test
    public void nullsAndUtf8StringsAreWrittenWithTheirMarkersAndByteLengths() throws Exception {
        File sol = folder.newFile("given.sol");
        SharedObjectCreatorAMF3.saveSharedObjectAMF3(new Object[] {null, "é"}, sol.getPath());
        // null is the single marker byte 1. "é" is two UTF-8 bytes, so its length byte is 2
        // shifted left with the low bit set, which is 5.
        assertArrayEquals(new byte[] {0x0A, 1, 1, 6, 5, (byte) 0xC3, (byte) 0xA9, 1}, Files.readAllBytes(sol.toPath()));
    }

    @Test
    public void integersTakeOneToFourBytesAndThoseOutsideTwentyNineBitsAreDoubles() throws Exception {
        File sol = folder.newFile("integers.sol");
        SharedObjectCreatorAMF3.saveSharedObjectAMF3(new Object[] {300, 20000, -1, 1 << 28}, sol.getPath());
        // 300 is 2×128 + 44, so it becomes 0x82 0x2C, the first byte carrying the continuation
        // bit, and 20000 is 1×16384 + 28×128 + 32, so it becomes 0x81 0x9C 0x20. -1 takes all four
        // bytes. 1 << 28 is one past the largest 29-bit signed integer, so it is written as marker
        // 5 followed by the eight bytes of the double 2^28.
        assertArrayEquals(new byte[] {0x0A, 1, 4, (byte) 0x82, 0x2C, 4, (byte) 0x81, (byte) 0x9C, 0x20,
                        4, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 5, 0x41, (byte) 0xB0, 0, 0, 0, 0, 0, 0, 1},
                Files.readAllBytes(sol.toPath()));
    }

    @Test
    public void anUnsupportedValueIsReportedAndNoFileIsWritten() {
        File sol = new File(folder.getRoot(), "unsupported.sol");
        ByteArrayOutputStream reported = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // Error output is captured because the unsupported type is reported there, and it is
        // restored in finally so later output prints normally.
        System.setErr(new PrintStream(reported, true));
        try {
            SharedObjectCreatorAMF3.saveSharedObjectAMF3(new Object[] {100, 1.5}, sol.getPath());
        } finally {
            System.setErr(stderr);
        }
        assertTrue(reported.toString().contains("Unsupported data type: java.lang.Double"));
        // Even though 100 is supported, the unsupported 1.5 stops the whole save, so no partial
        // file is left.
        assertFalse(sol.exists());
    }
}
