/*
 * Stand-in for com.yolanda.nohttp.FileBinary of the NoHttp 1.x library: a local file sent as a
 * multipart file part under its own name, with the content type its name suggests.
 */
package com.yolanda.nohttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class FileBinary extends BasicBinary {

    private final File file;

    public FileBinary(File file) {
        super(file.getName(), mimeTypeOf(file));
        this.file = file;
    }

    private static String mimeTypeOf(File file) {
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        return mimeType == null ? "application/octet-stream" : mimeType;
    }

    @Override
    protected InputStream getInputStream() throws IOException {
        return new FileInputStream(file);
    }
}
