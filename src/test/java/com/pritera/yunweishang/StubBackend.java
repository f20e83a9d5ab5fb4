/*
 * Loads backend.StubServer and Gson through a new URLClassLoader whose parent is the platform
 * loader, so these classes are not Robolectric's instrumented copies. It then calls the static
 * start method once per JVM. A BindException is tolerated when something already answers on both
 * port 80 and port 443; that listener is then used as the backend. smsCodes and smsCode read back
 * the codes from target/stubs/server.log.
 */
package com.pritera.yunweishang;

import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the stand-in backend (stubs/server/backend) once per JVM, loaded outside Robolectric's
 * sandbox so that it keeps one copy and the real clock; reads the SMS codes it writes to its log.
 */
public final class StubBackend {

    public static synchronized void start() {
        // System properties are shared by every class loader, so the flag holds across Robolectric
        // sandboxes, each of which loads its own copy of this class and its statics.
        if (System.getProperty("stub.backend.started") != null) return;
        try {
            URL[] path = {root("backend/StubServer.class"), root("com/google/gson/Gson.class")};
            // Because the parent is the platform loader, only JDK classes come from outside these
            // two roots. Neither the app's classes nor Robolectric's shadows reach the server.
            ClassLoader loader = new URLClassLoader(path, ClassLoader.getPlatformClassLoader());
            try {
                // Reflection is needed because StubServer is not visible from this class's own
                // loader.
                loader.loadClass("backend.StubServer").getMethod("start").invoke(null);
            } catch (java.lang.reflect.InvocationTargetException e) {
                // The cause is rethrown unless the failure was a bind conflict and both ports
                // already accept connections.
                if (!(e.getCause() instanceof BindException) || !answers(80) || !answers(443)) throw e.getCause();
            }
            // The flag is set only after success, so a failed start is tried again on the next
            // call.
            System.setProperty("stub.backend.started", "true");
        } catch (Throwable e) {
            throw new IllegalStateException("stand-in backend did not start", e);
        }
    }

    /** The class-path entry (directory or jar) that holds a resource. */
    private static URL root(String resource) throws Exception {
        // A missing resource gives null here, and the resulting NullPointerException is wrapped by
        // start. For example, "jar:file:/x/gson.jar!/com/google/gson/Gson.class" is cut to
        // "jar:file:/x/gson.jar!/", and the jar branch then strips "jar:" and "!/" to leave
        // "file:/x/gson.jar".
        String url = StubBackend.class.getClassLoader().getResource(resource).toString();
        url = url.substring(0, url.length() - resource.length());
        return new URL(url.startsWith("jar:") ? url.substring(4, url.length() - 2) : url);
    }

    private static boolean answers(int port) {
        try (Socket s = new Socket()) {
            // Waits at most one second; any failure to connect means no answer.
            s.connect(new InetSocketAddress("127.0.0.1", port), 1000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The SMS codes the server has sent to phone, oldest first. */
    public static List<String> smsCodes(String phone) throws Exception {
        Path log = Paths.get("target", "stubs", "server.log");
        List<String> codes = new ArrayList<String>();
        if (Files.exists(log)) {
            for (String line : Files.readAllLines(log, StandardCharsets.UTF_8)) {
                // A line reads "SMS <phone> <code>". The prefix "SMS " and the space after the
                // phone add up to phone.length() + 5. For 13800138000 that is 16, so "SMS
                // 13800138000 123456" yields "123456". A missing log gives an empty list.
                if (line.startsWith("SMS " + phone + " ")) codes.add(line.substring(phone.length() + 5).trim());
            }
        }
        return codes;
    }

    /** The newest SMS code the server sent to phone, or null. */
    public static String smsCode(String phone) throws Exception {
        List<String> codes = smsCodes(phone);
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }
}
