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
        File sol = new File("example.sol");
        try {
            SharedObjectCreatorAMF3.main(new String[0]);
            assertArrayEquals(new byte[] {0x0A, 1, 4, 0, 0, 0, 100, 6, 0, 0, 0, 17, 'J', 'o', 'h', 'n', ' ', 'D', 'o', 'e', 1},
                    Files.readAllBytes(sol.toPath()));
        } finally {
            sol.delete();
        }
    }

    @Test
    public void nullsAndUtf8StringsAreWrittenWithTheirMarkersAndByteLengths() throws Exception {
        File sol = folder.newFile("given.sol");
        SharedObjectCreatorAMF3.saveSharedObjectAMF3(new Object[] {null, "é"}, sol.getPath());
        assertArrayEquals(new byte[] {0x0A, 1, 1, 6, 0, 0, 0, 5, (byte) 0xC3, (byte) 0xA9, 1}, Files.readAllBytes(sol.toPath()));
    }

    @Test
    public void anUnsupportedValueIsReportedAndNoFileIsWritten() {
        File sol = new File(folder.getRoot(), "unsupported.sol");
        ByteArrayOutputStream reported = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        System.setErr(new PrintStream(reported, true));
        try {
            SharedObjectCreatorAMF3.saveSharedObjectAMF3(new Object[] {100, 1.5}, sol.getPath());
        } finally {
            System.setErr(stderr);
        }
        assertTrue(reported.toString().contains("Unsupported data type: java.lang.Double"));
        assertFalse(sol.exists());
    }
}
