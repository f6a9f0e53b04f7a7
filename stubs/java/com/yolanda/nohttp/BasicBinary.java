/*
 * Stand-in for com.yolanda.nohttp.BasicBinary of the NoHttp 1.x library: a Binary whose bytes
 * come from an InputStream that the subclass opens.
 */
package com.yolanda.nohttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the subclass's stream into the request body; unlike NoHttp, which can report upload
 * progress to a listener, this stub reports none.
 */
public abstract class BasicBinary implements Binary {

    private final String fileName;
    private final String mimeType;

    public BasicBinary(String fileName, String mimeType) {
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    protected abstract InputStream getInputStream() throws IOException;

    @Override
    public void onWriteBinary(OutputStream outputStream) throws IOException {
        InputStream inputStream = getInputStream();
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        } finally {
            inputStream.close();
        }
    }
}
