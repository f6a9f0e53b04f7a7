/*
 * Stand-in for com.yolanda.nohttp.rest.Request of the NoHttp 1.x library: a request to one url
 * with its parameters, in the order they were added (a key may repeat). It is sent over
 * HttpURLConnection as a POST, url-encoded, or as multipart/form-data once a file part (Binary)
 * has been added.
 */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Collects parameters and sends them only in the ways described above: unlike NoHttp's Request,
 * this stub sets no headers of its own beyond Content-Type, keeps no cache and cannot be
 * cancelled.
 */
public abstract class Request<T> {

    private static final int TIMEOUT = 10000;

    private final String url;
    private final RequestMethod requestMethod;
    private final List<String> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private boolean hasBinary;

    public Request(String url, RequestMethod requestMethod) {
        this.url = url;
        this.requestMethod = requestMethod;
    }

    public void add(String key, String value) {
        keys.add(key);
        values.add(value == null ? "" : value);
    }

    public void add(String key, long value) {
        add(key, Long.toString(value));
    }

    public void add(String key, Binary binary) {
        keys.add(key);
        values.add(binary);
        hasBinary = true;
    }

    public void add(String key, List<Binary> binaries) {
        for (Binary binary : binaries) {
            add(key, binary);
        }
    }

    public void add(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
    }

    protected abstract T parseResponse(byte[] body);

    /**
     * Runs the request on the calling thread.
     */
    Response<T> execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(requestMethod.name());
            connection.setDoOutput(true);
            if (hasBinary) {
                String boundary = "--NoHttp" + UUID.randomUUID().toString().replace("-", "");
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                connection.setChunkedStreamingMode(0);
                OutputStream out = connection.getOutputStream();
                writeMultipart(out, boundary);
                out.close();
            } else {
                byte[] body = encodedForm().getBytes(StandardCharsets.UTF_8);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage() + ": " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            in.close();
            return new RestResponse<>(parseResponse(bytes.toByteArray()), null);
        } catch (Exception e) {
            return new RestResponse<>(null, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String encodedForm() throws UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(keys.get(i), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode((String) values.get(i), "UTF-8"));
        }
        return form.toString();
    }

    private void writeMultipart(OutputStream out, String boundary) throws IOException {
        for (int i = 0; i < keys.size(); i++) {
            Object value = values.get(i);
            StringBuilder head = new StringBuilder();
            head.append("--").append(boundary).append("\r\n");
            if (value instanceof Binary) {
                Binary binary = (Binary) value;
                head.append("Content-Disposition: form-data; name=\"").append(keys.get(i))
                        .append("\"; filename=\"").append(binary.getFileName()).append("\"\r\n")
                        .append("Content-Type: ").append(binary.getMimeType()).append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                binary.onWriteBinary(out);
            } else {
                head.append("Content-Disposition: form-data; name=\"").append(keys.get(i)).append("\"\r\n")
                        .append("Content-Type: text/plain; charset=utf-8\r\n\r\n")
                        .append((String) value);
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    private static class RestResponse<T> implements Response<T> {
        private final T result;
        private final Exception exception;

        RestResponse(T result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public T get() {
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }
    }
}
