package com.engine.framework.base;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's private files. Reading a file that does not exist throws an IOException.
 */
public class FileIO {
    final Context context;

    public FileIO(Context context) {
        this.context = context;
    }

    public InputStream readFile(String fileName) throws IOException {
        return context.openFileInput(fileName);
    }

    public OutputStream writeFile(String fileName) throws IOException {
        return context.openFileOutput(fileName, Context.MODE_PRIVATE);
    }
}
