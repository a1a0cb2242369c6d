package com.welberen.dispatch;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.welberen.dispatch.service.DownloadService;
import com.welberen.dispatch.ui.SplashAct;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric the way a person does: it starts the launcher activity, taps
 * and types into views by their id names, lets time pass, and follows the activities and services
 * that the app starts. AppStart and the tests use it.
 */
public class AppDriver {
    private static StubServer server;
    public final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    public final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Deque<Integer> codes = new ArrayDeque<>();
    /** Started (for a result) but no activity of the app answers it, e.g. the gallery. */
    public Intent pendingIntent;
    private int pendingCode;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the stand-in server in this JVM, on the port that -Dapi.url names, once. */
    public static synchronized StubServer server() {
        if (server == null) {
            int port = Integer.parseInt(System.getProperty("api.url").replaceAll(".*:", ""));
            server = StubServer.start(port, 80);
        }
        return server;
    }

    public Activity launch() {
        // Services that the app binds run in this process, as the system would bring them up.
        for (Class<?> cls : new Class<?>[]{FileDownloadService.SeparateProcessService.class, DownloadService.class}) {
            Intent intent = new Intent(app, cls);
            shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service(intent).onBind(intent));
        }
        return start(new Intent(app, SplashAct.class));
    }

    /** The running service that the intent names, created on first use. */
    @SuppressWarnings("unchecked")
    public Service service(Intent intent) {
        String name = intent.getComponent().getClassName();
        if (!services.containsKey(name)) {
            try {
                services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return services.get(name).get();
    }

    public Activity start(Intent intent) {
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(activityClass(intent), intent).setup());
        codes.push(-1);
        idle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets ms of app time pass, waiting for the network and the workers meanwhile. */
    public void waitMs(long ms) {
        for (long t = 0; t <= ms; t += 100) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
        }
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Follows the activities and services that the app started or finished. */
    private void follow() {
        for (boolean moved = true; moved; ) {
            moved = false;
            Activity top = current();
            if (top != null && (top.isFinishing() || top.isDestroyed())) {
                ActivityController<? extends Activity> done = stack.pop();
                int code = codes.pop();
                if (!top.isDestroyed()) done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                    if (code >= 0)
                        shadowOf(current()).callOnActivityResult(code, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                }
                moved = true;
                continue;
            }
            ShadowActivity.IntentForResult started = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            Intent next = shadowOf(app).getNextStartedActivity();
            int code = started == null ? -1 : started.requestCode;
            if (next != null) {
                if (activityClass(next) == null) {
                    pendingIntent = next;
                    pendingCode = code;
                } else {
                    if (top != null) stack.peek().pause().stop();
                    stack.push(Robolectric.buildActivity(activityClass(next), next).setup());
                    codes.push(code);
                }
                moved = true;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                service(service).onStartCommand(service, 0, 1);
                moved = true;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the pending request that no activity of the app handles (e.g. the gallery). */
    public void answer(int resultCode, Intent data) {
        shadowOf(current()).callOnActivityResult(pendingCode, resultCode, data);
        pendingIntent = null;
        idle();
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) return null;
            name = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
        }
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The windows on screen, topmost first: dialogs and overlays, then the current activity. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(WindowManager.class));
        for (View v : wm.getViews()) {
            Context c = v.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (!(c instanceof Activity) || c == current()) roots.add(0, v);
        }
        return roots;
    }

    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View root : windows()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        for (View root : windows()) {
            View v = root.findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no view " + idName + " on " + screen());
    }

    public void tap(String idName) {
        View v = find(idName);
        if (!v.performClick()) throw new AssertionError(idName + " has no click listener");
        idle();
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        idle();
    }

    public String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    /** Taps row pos of a list, or the view childId inside that row. */
    public void row(String listId, int pos, String childId) {
        RecyclerView list = (RecyclerView) find(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        if (holder == null) throw new AssertionError(listId + " has no row " + pos);
        View v = childId == null ? holder.itemView
                : holder.itemView.findViewById(app.getResources().getIdentifier(childId, "id", app.getPackageName()));
        v.performClick();
        idle();
    }

    public int rows(String listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) find(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Puts a location fix on the device, and the address that the geocoder gives for it. */
    public void location(double lat, double lng, String province, String city, String poi) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setFeatureName(poi);
        Geocoder geocoder = new Geocoder(app, Locale.CHINA);
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        try {
            Field field = AMapLocationClient.class.getDeclaredField("geocoder");
            field.setAccessible(true);
            field.set(null, geocoder);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void back() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        Dialog top = null;
        for (Dialog d : dialogs) if (d.isShowing()) top = d;
        if (top != null) top.onBackPressed();
        else current().onBackPressed();
        idle();
    }

    /** The text of the latest toast, or "" when none showed. */
    public String toast() {
        if (ShadowToast.getLatestToast() == null) return "";
        View v = ShadowToast.getLatestToast().getView();
        if (v == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) v.findViewById(R.id.tv_my_toast)).getText().toString();
    }

    /** The current screen as text: the activity's name, then each visible text with its id. */
    public String screen() {
        StringBuilder out = new StringBuilder(current() == null ? "(none)" : current().getClass().getSimpleName());
        for (View root : windows()) dump(root, out);
        return out.toString();
    }

    private void dump(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? idName(v.getId()) : "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.append("\n  ").append(id).append(v instanceof EditText ? " [" : " ").append(((TextView) v).getText())
                    .append(v instanceof EditText ? "]" : "");
        else if (v instanceof Checkable && !id.isEmpty())
            out.append("\n  ").append(id).append(((Checkable) v).isChecked() ? " (on)" : " (off)");
        if (v instanceof RecyclerView) {
            RecyclerView.Adapter<?> a = ((RecyclerView) v).getAdapter();
            out.append("\n  ").append(id).append(": ").append(a == null ? 0 : a.getItemCount()).append(" rows");
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), out);
    }

    private String idName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
