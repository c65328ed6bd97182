package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class IoUtils {

    public static BufferedReader toBufferedReader(InputStream in) throws IOException {
        // UTF-8 is named so the result doesn't depend on the platform default.
        return new BufferedReader(new InputStreamReader(in, "UTF-8"));
    }

    public static String readAll(BufferedReader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        // Reads char by char, which is cheap only because the reader buffers. The reader is left
        // open.
        for (int c = reader.read(); c != -1; c = reader.read()) {
            text.append((char) c);
        }
        return text.toString();
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        // A null stream gives an empty array. The stream is left open.
        for (int n; in != null && (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    public static String toUtf8String(byte[] bytes) throws IOException {
        // Malformed bytes are replaced, not rejected.
        return new String(bytes, "UTF-8");
    }
}
