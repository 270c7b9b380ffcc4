package com.sylefen.saas_reconfiguration.modules.enterprise;

import android.app.Activity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeProbeTest extends SignedIn {
    @Test
    public void probe() throws Exception {
        String[] names = System.getProperty("probe.list", "").split(",");
        java.util.List<String> lines = java.nio.file.Files.readAllLines(java.nio.file.Paths.get("/tmp/probe-list.txt"));
        StringBuilder out = new StringBuilder();
        for (String n : lines) {
            if (n.trim().isEmpty()) continue;
            try {
                Class<? extends Activity> c = Class.forName(n.trim()).asSubclass(Activity.class);
                Activity a = Robolectric.buildActivity(c).setup().get();
                for (int i = 0; i < 10; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(30); }
                out.append("OK ").append(n).append('\n');
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null && r.getCause() != r) r = r.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.sylefen") || e.getClassName().startsWith("app.")) { at = e; break; }
                out.append("FAIL ").append(n).append(" :: ").append(r).append(" @ ").append(at).append('\n');
            }
        }
        java.nio.file.Files.write(java.nio.file.Paths.get("/tmp/probe-out.txt"), out.toString().getBytes());
    }
}
