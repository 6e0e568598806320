/*
 * getFileMD5 streams the file through a MessageDigest in 8 KB chunks, so large files are hashed
 * without being loaded whole. The 16-byte digest becomes 32 lower-case hex characters. deleteFile
 * works depth first: each subfolder is emptied and then deleted, while the folder passed in is
 * only emptied.
 */
package com.priderex.common.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers: a file's MD5 (lower-case hex) and deleting a file or a folder's contents.
 */
public class FileUtils {

    /** Returns the MD5 of the file, or null when it can't be read. */
    public static String getFileMD5(File file) {
        // Null, a missing file and a folder all give null at once, as a read error does.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x pads to two characters and prints negative bytes as unsigned, e.g. -1 as
                // "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** Deletes a file, or everything inside a folder (the folder itself stays). */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        // A child folder is emptied first because File.delete fails on a folder
                        // that is not empty.
                        deleteFile(child);
                    }
                    // The delete results are not checked; whatever can't be removed stays.
                    child.delete();
                }
            }
        } else {
            file.delete();
        }
    }
}
