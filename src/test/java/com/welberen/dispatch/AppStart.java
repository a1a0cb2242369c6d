package com.welberen.dispatch;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: boots AppApplication from the manifest under Robolectric, starts the launcher
 * activity and keeps the app running, showing the screen it reached. It then reads commands, one
 * a line, from standard input, and shows the screen, the latest toast and any intent that leaves the app after each:
 * tap ID | type ID TEXT | row LIST POS [ID] | wait MS | swipe ID X0 Y0 X1 Y1 | back | show | grant PERMISSION... |
 * overlay | location LAT LNG | pick FILE | date YYYY-MM-DD [HH:MM] | text TEXT |
 * push APPLY_TYPE APPLY_ID (a launch from a notification) | quit.
 * Native graphics, so that what the app draws (a signature, say) has its pixels.
 * Not a test: its name doesn't match Surefire's patterns; `mvn exec:exec@app` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.waitMs(2500);
        System.out.println(app.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String toast = "";
        Intent outside = null;
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] w = line.trim().split(" ", 3);
            try {
                switch (w[0]) {
                    case "tap": app.tap(w[1]); break;
                    case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "row": app.row(w[1], Integer.parseInt(w[2].split(" ")[0]), w[2].contains(" ") ? w[2].split(" ")[1] : null); break;
                    case "wait": app.waitMs(Long.parseLong(w[1])); break;
                    case "swipe": {
                        String[] a = w[2].split(" ");
                        app.swipe(w[1], Float.parseFloat(a[0]), Float.parseFloat(a[1]), Float.parseFloat(a[2]), Float.parseFloat(a[3]));
                        break;
                    }
                    case "date": app.pickDate(line.trim().substring(5)); break;
                    case "text": app.tapText(line.trim().substring(5)); break;
                    case "push": app.start(new Intent(RuntimeEnvironment.getApplication(), com.welberen.dispatch.ui.MainAct.class)
                            .putExtra("type", "check").putExtra("apply_type", w[1]).putExtra("apply_id", w[2])); break;
                    case "back": app.back(); break;
                    case "grant": shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(line.trim().substring(6).split(" ")); break;
                    case "overlay": AppDriver.overlay(); break;
                    case "location": {
                        String[] a = (line.trim() + " - - -").split(" ");
                        app.location(Double.parseDouble(a[1]), Double.parseDouble(a[2]), a[3], a[4], a[5]);
                        break;
                    }
                    case "pick": app.answer(-1, new Intent().setData(Uri.fromFile(new File(w[1])))); break;
                    case "show": break;
                    default: System.out.println("unknown command: " + line); continue;
                }
                app.waitMs(300);
            } catch (RuntimeException | AssertionError e) {
                System.out.println("! " + e);
            }
            System.out.println(app.screen());
            if (!app.toast().equals(toast)) System.out.println("toast: " + (toast = app.toast()));
            if (app.pendingIntent != outside && (outside = app.pendingIntent) != null) System.out.println("intent: " + outside.getAction() + " " + outside.getDataString());
        }
    }
}
