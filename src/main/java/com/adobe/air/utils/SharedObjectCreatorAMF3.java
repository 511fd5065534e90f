package com.adobe.air.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SharedObjectCreatorAMF3 {

    public static void main(String[] args) {
        // Example data
        Object[] data = { 100, "John Doe" };

        // Save to SharedObject with AMF3 encoding
        saveSharedObjectAMF3(data, "example.sol");
    }

    /**
     * Serializes fully into memory before opening the file, so an unsupported value throws before
     * any file is created or truncated.
     */
    public static void saveSharedObjectAMF3(Object[] data, String filename) {
        try {
            // Create a byte array output stream
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

            // Write AMF3 encoded data to the output stream
            serializeAMF3(dataOutputStream, data);

            // Write the output stream to the file
            try (FileOutputStream fileOutputStream = new FileOutputStream(filename)) {
                byteArrayOutputStream.writeTo(fileOutputStream);
            }

            // Close streams
            dataOutputStream.close();
            // Output is only reported as saved if no IOException was thrown above.
            byteArrayOutputStream.close();

            System.out.println("Shared Object with AMF3 encoding saved successfully.");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty array still writes three bytes: object marker, 1, end marker.
     */
    public static void serializeAMF3(DataOutputStream dos, Object[] data) throws IOException {
        dos.writeByte(Amf3Types.OBJECT_MARKER); // Object Marker
        dos.writeByte(1);
        for (Object value : data) {
            writeAMF3Data(dos, value);
        }
        dos.writeByte(Amf3Types.END_OF_OBJECT_MARKER); // End of Object
    }

    public static void writeAMF3Data(DataOutputStream dos, Object value) throws IOException {
        if (value == null) {
            dos.writeByte(Amf3Types.NULL_MARKER); // Null Marker
        } else if (value instanceof Integer) {
            int number = (Integer) value;
            if (number < -(1 << 28) || number >= (1 << 28)) {
                // Outside AMF3's 29-bit integer range, so written as a Double.
                dos.writeByte(Amf3Types.DOUBLE_MARKER);
                dos.writeDouble(number);
                return;
            }
            dos.writeByte(Amf3Types.INTEGER_MARKER); // Integer Marker
            // A variable-length U29, e.g. 100 becomes 04 64.
            writeU29(dos, number & 0x1FFFFFFF);
        } else if (value instanceof String) {
            dos.writeByte(Amf3Types.STRING_MARKER); // String Marker
            byte[] bytes = ((String) value).getBytes("UTF-8");
            // Length counts UTF-8 bytes, not chars, e.g. "John Doe" is 8 bytes, giving (8 << 1) |
            // 1 = 17.
            writeU29(dos, (bytes.length << 1) | 0x01); // Length shifted left, low bit set
            dos.write(bytes);
        } else {
            throw new IOException("Unsupported data type: " + value.getClass().getName());
        }
    }

    /**
     * Writes a 29-bit value in one to four bytes: seven bits a byte with the high bit set while
     * more follow, and all eight bits in a fourth byte.
     */
    private static void writeU29(DataOutputStream dos, int value) throws IOException {
        if (value >= 0x200000) {
            dos.writeByte((value >> 22) | 0x80);
            dos.writeByte((value >> 15) | 0x80);
            dos.writeByte((value >> 8) | 0x80);
            dos.writeByte(value);
            return;
        }
        if (value >= 0x4000) {
            dos.writeByte((value >> 14) | 0x80);
        }
        if (value >= 0x80) {
            dos.writeByte((value >> 7) | 0x80);
        }
        dos.writeByte(value & 0x7F);
    }

    // AMF3 Data Types
    static class Amf3Types {
        static final byte NULL_MARKER = 0x01;
        static final byte STRING_MARKER = 0x06;
        static final byte INTEGER_MARKER = 0x04;
        static final byte DOUBLE_MARKER = 0x05;
        static final byte OBJECT_MARKER = 0x0A;
        /**
         * Same byte value as NULL_MARKER.
         */
        static final byte END_OF_OBJECT_MARKER = 0x01;
    }
}
