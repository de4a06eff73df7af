package com.ironwaterstudiolegacy.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File and stream helpers. Texts are UTF-8.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The whole file as text, or null when it cannot be read.
     */
    public static String readFile(File file) {
        if (file == null || !file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            return readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the file's content; false when it cannot be written. A null text empties the file.
     */
    public static boolean writeFile(File file, String text) {
        return writeFile(file, text != null ? text.getBytes(StandardCharsets.UTF_8) : new byte[0]);
    }

    private static boolean writeFile(File file, byte[] data) {
        if (file == null) return false;
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String readStream(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        copyStream(in, out, false);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Copies everything from in to out, then closes both.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        copyStream(in, out, true);
    }

    private static void copyStream(InputStream in, OutputStream out, boolean close) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } finally {
            if (close) {
                try {
                    in.close();
                } finally {
                    out.close();
                }
            }
        }
    }
}
