/*
 * Runnable that flushes and then closes one FileOutputStream, printing any IOException.
 * BitmapFileWriter posts it so the close happens on the handler's thread.
 */
package com.elveren.datetimestamp.utils;

import java.io.FileOutputStream;
import java.io.IOException;

public final class StreamCloser implements Runnable {
    public final FileOutputStream stream;


    @Override
    public final void run() {
        FileOutputStream stream = this.stream;

        try {
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public StreamCloser(FileOutputStream stream) {
        this.stream = stream;
    }
}
