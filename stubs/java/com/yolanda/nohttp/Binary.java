/*
 * Stand-in for com.yolanda.nohttp.Binary of the NoHttp 1.x library: a file part of a multipart
 * request (its file name, its content type and its bytes).
 */
package com.yolanda.nohttp;

import java.io.IOException;
import java.io.OutputStream;

public interface Binary {

    String getFileName();

    String getMimeType();

    void onWriteBinary(OutputStream outputStream) throws IOException;
}
