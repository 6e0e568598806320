/*
 * Writes download data into a file at positions chosen by seek. Writes are buffered in a stream
 * that shares the RandomAccessFile's descriptor. Factory creates one writer per file and reports
 * it as seekable.
 */
package com.norrinix;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SeekableFileWriter implements DownloadOutput {
    public final RandomAccessFile randomFile;
    public final FileDescriptor fileDescriptor;
    public final BufferedOutputStream out;

    public SeekableFileWriter(File file) throws IOException {
        randomFile = new RandomAccessFile(file, "rw");
        fileDescriptor = randomFile.getFD();
        // Shares the file pointer with randomFile, so bytes still buffered at a seek are written
        // at the new position; flush before seeking.
        out = new BufferedOutputStream(new FileOutputStream(randomFile.getFD()));
    }

    @Override
    public void flush() throws IOException {
        out.flush();
        // sync pushes the flushed bytes through to the storage device, not just to the OS.
        fileDescriptor.sync();
    }

    @Override
    public void seek(long position) throws IOException {
        randomFile.seek(position);
    }

    @Override
    public void close() throws IOException {
        out.close();
        randomFile.close();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException{
        out.write(buffer, offset, count);
    }

    @Override
    public void setLength(long newLength) throws IOException {
        randomFile.setLength(newLength);
    }

    public static class Factory implements DownloadHelper.OutputCreator {
        @Override
        public DownloadOutput create(File file) throws IOException {
            return new SeekableFileWriter(file);
        }

        @Override
        public boolean isSeekable() {
            return true;
        }
    }
}
