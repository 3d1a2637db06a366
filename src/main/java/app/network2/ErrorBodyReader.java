/*
 * Wraps an HTTP connection so a failed request can be turned into a readable error message, and
 * releases the connection when closed. close disconnects, so the message has to be read before
 * closing.
 */
package app.network2;

import com.airbnb.lottie.utils.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class ErrorBodyReader implements Closeable {
    public final HttpURLConnection connection;

    public ErrorBodyReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void close() {
        HttpURLConnection httpURLConnection = connection;
        httpURLConnection.disconnect();
    }

    // Returns null for a 2xx response, otherwise a description that includes the error body.
    public final String getErrorMessage() {
        boolean success = false;
        HttpURLConnection httpURLConnection = this.connection;
        try {
            // A failure to read the status counts as not successful, so a message is still
            // attempted.
            int responseCode = httpURLConnection.getResponseCode();
            // Integer division keeps 200 through 299 as success, since for example 204 / 100 is 2.
            if (responseCode / 100 == 2) {
                success = true;
            }
        } catch (IOException unused) {
        }
        if (success) {
            return null;
        }
        // Builds "Unable to fetch <url>. Failed with <code>" and a newline, then the body lines
        // each ending in a newline; a 404 with body "not found" gives those two lines.
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to fetch ");
            sb.append(httpURLConnection.getURL());
            sb.append(". Failed with ");
            sb.append(httpURLConnection.getResponseCode());
            sb.append("\n");
            // With no error stream, only the first line is returned.
            if (httpURLConnection.getErrorStream() == null) {
                return sb.toString();
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
            StringBuilder sb2 = new StringBuilder();
            while (true) {
                try {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb2.append(readLine);
                    sb2.append('\n');
                } catch (Throwable throwable) {
                    try {
                        bufferedReader.close();
                    } catch (Exception unused2) {
                    }
                    throw throwable;
                }
            }
            try {
                bufferedReader.close();
            } catch (Exception unused3) {
            }
            sb.append(sb2.toString());
            return sb.toString();
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }
}
