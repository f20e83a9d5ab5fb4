/*
 * Sends form fields and files to a URL as one multipart/form-data POST over HttpURLConnection and
 * reads the reply as UTF-8 text. The body is written in one pass: each text part, then each file
 * part streamed from disk, then the closing boundary. Only after the output is closed is the
 * status read, and only a 2xx reply body is returned. The call blocks, so it must run off the
 * Android main thread.
 */
package com.pritera.yunweishang.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

public final class HttpUtil {

    /**
     * The boundary is fixed once per class load and shared by every request, so it must not appear
     * inside any part.
     */
    private static final String BOUNDARY = "----yunweishang" + System.currentTimeMillis();

    /**
     * Blocking multipart/form-data POST: the headers as given, a text part per param and a file
     * part per file. Returns the reply body; throws when the request fails or the status is not 2xx.
     */
    public static String post(String url, Hashtable<String, String> headers, Hashtable<String, String> params,
                              Hashtable<String, File> files) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // This is set before the custom headers, so a caller's Content-Type entry would
            // replace it.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Parts follow Hashtable order, not insertion order. Each text part is the
                    // boundary line, a Content-Disposition line with the name, a blank line, then
                    // the value.
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                            + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> file : files.entrySet()) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                            + "\"; filename=\"" + file.getValue().getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file.getValue());
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                    // The CRLF ends the file bytes before the next boundary line.
                    out.write("\r\n".getBytes("UTF-8"));
                }
            }
            // The trailing -- marks this as the last boundary.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();

            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            try {
                copy(in, body);
            } finally {
                in.close();
            }
            return body.toString("UTF-8");
        } finally {
            // Disconnecting in finally releases the connection on failures too, including the
            // thrown non-2xx status.
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
