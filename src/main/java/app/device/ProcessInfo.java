/*
 * Finds the current process name by reading /proc/<pid>/cmdline, and caches both the pid and the
 * name in static fields. getProcessName opens the file through openFileReader, which allows
 * StrictMode disk reads only while the reader is being opened.
 */
package app.device;

import android.os.StrictMode;

import io.sentry.instrumentation.file.SentryFileReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class ProcessInfo {
    public static String processName;
    public static int cachedPid;

    // Reads the current process name from /proc/<pid>/cmdline and caches it.
    public static String getProcessName() {
        if (processName == null) {
            // Zero marks the pid as not yet read, so myPid() runs only until a pid has been
            // stored.
            if (cachedPid == 0) {
                cachedPid = android.os.Process.myPid();
            }
            int pid = cachedPid;
            String name = null;
            if (pid > 0) {
                BufferedReader reader = null;
                try {
                    // The capacity of 25 covers the longest path: six characters of "/proc/", up
                    // to ten digits of an int pid and eight of "/cmdline" make 24.
                    reader = openFileReader(new StringBuilder(25).append("/proc/").append(pid).append("/cmdline").toString());
                    String line = reader.readLine();
                    // An empty file makes readLine return null. The NullPointerException thrown
                    // here is not an IOException, so the catch below does not stop it from leaving
                    // getProcessName.
                    java.util.Objects.requireNonNull(line);
                    // trim() also strips the NUL bytes that end the cmdline entry, because NUL
                    // sorts below the space character.
                    name = line.trim();
                } catch (IOException e) {
                    // An unreadable cmdline leaves the name unset.
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            // A failed read stores null, so the next call reads the file again.
            processName = name;
        }
        return processName;
    }

    public static BufferedReader openFileReader(String str) throws FileNotFoundException {
        // allowThreadDiskReads returns the previous policy. The finally block restores that policy
        // whether opening succeeds or throws, so reads made after this method returns run under
        // the caller's policy.
        StrictMode.ThreadPolicy threadPolicyAllowThreadDiskReads = StrictMode.allowThreadDiskReads();
        try {
            return new BufferedReader(new SentryFileReader(str != null ? new File(str) : null));
        } finally {
            StrictMode.setThreadPolicy(threadPolicyAllowThreadDiskReads);
        }
    }
}
