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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.welberen.dispatch.config.AppConfig;
import com.welberen.dispatch.service.DownloadService;
import com.welberen.dispatch.ui.socket.WebSocketClient;
import com.welberen.dispatch.ui.SplashAct;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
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
    private Intent lastService;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the stand-in server in this JVM, on the port that -Dapi.url names, once. */
    public static synchronized StubServer server() {
        if (server == null) {
            int port = Integer.parseInt(System.getProperty("api.url").replaceAll(".*:", ""));
            server = StubServer.start(port, 80);
        }
        return server;
    }

    /** Grants the overlay permission: Settings.canDrawOverlays is true from now on. */
    public static void overlay() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SYSTEM_ALERT_WINDOW");
        ShadowSettings.setCanDrawOverlays(true);
    }

    public Activity launch() {
        // Services that the app binds run in this process, as the system would bring them up.
        for (Class<?> cls : new Class<?>[]{FileDownloadService.SeparateProcessService.class, DownloadService.class}) {
            Intent intent = new Intent(app, cls);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service(intent).onBind(intent));
        }
        // The downloader's service side shares this process: its messages go straight to the app's side.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // One device for all tests of this JVM: external storage stays where AppConfig's paths first put it.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConfig.DEFAULT_FILE_PATH).getParentFile().toPath());
        // The media player plays any file it is given, for one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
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

    /** Ends the app as the end of its process would: destroys its activities and services. */
    public void quit() {
        if (!stack.isEmpty() && !current().isDestroyed()) stack.pop().pause().stop().destroy();
        for (ActivityController<? extends Activity> c : stack) if (!c.get().isDestroyed()) c.destroy();
        stack.clear();
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        services.clear();
        // A new process has no socket yet, and WebSocketClient.isClosed starts false.
        WebSocketClient.Release();
        WebSocketClient.setIsClosed(false);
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

    /** Lets time pass until the activity of that class is on top, at most ms of it. */
    public Activity waitFor(Class<? extends Activity> cls, long ms) {
        for (long t = 0; t < ms && !cls.isInstance(current()); t += 100) waitMs(100);
        return current();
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
                // A finishing activity under the top one stays stopped: the system neither resumes nor pauses it again.
                boolean resumed = !(top instanceof androidx.lifecycle.LifecycleOwner) || ((androidx.lifecycle.LifecycleOwner) top)
                        .getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
                if (!top.isDestroyed()) (resumed ? done.pause().stop() : done).destroy();
                if (!stack.isEmpty() && !current().isFinishing()) {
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
            // Robolectric lists a bound intent as started too: the intent that is bound and then started is run once.
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                if (service != lastService) service(service).onStartCommand(service, 0, 1);
                lastService = service;
                moved = true;
            }
            // Services stopped by the app or by themselves are destroyed, as the system does.
            for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; )
                if (stop.getComponent() != null && services.containsKey(stop.getComponent().getClassName()))
                    services.remove(stop.getComponent().getClassName()).destroy();
            services.values().removeIf(s -> {
                if (!shadowOf(s.get()).isStoppedBySelf()) return false;
                s.destroy();
                return true;
            });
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
            Context c = activityOf(v.getContext());
            boolean activityWindow = ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            if (!activityWindow && (!(c instanceof Activity) || c == current())) roots.add(0, v);
        }
        if (current() != null) roots.add(current().getWindow().getDecorView());
        return roots;
    }

    /** The activity a context wraps, else the innermost context. */
    private static Context activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View root : windows()) {
            List<View> seen = new ArrayList<>();
            onScreen(root, id, seen);
            for (View v : seen) if (!covered(v)) return v;
            View v = seen.isEmpty() ? root.findViewById(id) : seen.get(0);
            if (v != null && v.isShown()) return v;
        }
        for (View root : windows()) {
            View v = root.findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no view " + idName + " on " + screen());
    }

    /** The views with the id inside the screen, in tree order: a pager keeps its neighbour pages, same ids, off screen. */
    private static void onScreen(View v, int id, List<View> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (v.getId() == id) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) onScreen(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Whether a view drawn later (a panel over a list, say) hides the centre of this one. */
    private static boolean covered(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        v.getGlobalVisibleRect(r);
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup p = (ViewGroup) c.getParent();
            for (int i = p.indexOfChild(c) + 1; i < p.getChildCount(); i++) if (opaqueAt(p.getChildAt(i), r.centerX(), r.centerY())) return true;
        }
        return false;
    }

    private static boolean opaqueAt(View v, int x, int y) {
        android.graphics.Rect r = new android.graphics.Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return false;
        if (v.getBackground() != null || v.isClickable()) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (opaqueAt(((ViewGroup) v).getChildAt(i), x, y)) return true;
        return false;
    }

    public void tap(String idName) {
        View v = find(idName);
        // A switch or check box toggles itself on a click without a click listener.
        if (!v.performClick() && !(v instanceof Checkable)) throw new AssertionError(idName + " has no click listener");
        idle();
    }

    /** Taps the shown view whose text starts with the given text, e.g. a tab title that has no id. */
    public void tapText(String text) {
        for (View root : windows()) {
            View v = withText(root, text);
            if (v != null) {
                v.performClick();
                // A tab scrolls its pager smoothly, which drawing finishes on a device: let the time pass, then finish it.
                waitMs(700);
                for (View r : windows()) settle(r);
                idle();
                return;
            }
        }
        throw new AssertionError("no text " + text + " on " + screen());
    }

    private static void settle(View v) {
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) settle(((ViewGroup) v).getChildAt(i));
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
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
        if (find(listId) instanceof AbsListView) {
            listRow((AbsListView) find(listId), pos, childId);
            return;
        }
        RecyclerView list = (RecyclerView) find(listId);
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        if (holder == null) throw new AssertionError(listId + " has no row " + pos);
        View v = childId == null ? holder.itemView
                : holder.itemView.findViewById(app.getResources().getIdentifier(childId, "id", app.getPackageName()));
        v.performClick();
        idle();
    }

    /** Row pos (flat position, groups and children) of a list view; tapping a group row expands or collapses it. */
    private void listRow(AbsListView list, int pos, String childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(pos - list.getFirstVisiblePosition());
        if (row == null) throw new AssertionError(idName(list.getId()) + " has no row " + pos);
        if (childId == null) list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        else row.findViewById(app.getResources().getIdentifier(childId, "id", app.getPackageName())).performClick();
        idle();
    }

    public int rows(String listId) {
        if (find(listId) instanceof AbsListView) return ((AbsListView) find(listId)).getCount();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) find(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Drags a finger over the view from (x0, y0) to (x1, y1) in its own coordinates: a stroke, or a pull of a list. */
    public void swipe(String idName, float x0, float y0, float x1, float y1) {
        View v = find(idName);
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    /** Sets and confirms the date dialog, then the time dialog, that a picker shows: "yyyy-MM-dd[ HH:mm]". */
    public void pickDate(String when) {
        String[] f = when.trim().split("[- :]+");
        if (ShadowDialog.getLatestDialog() instanceof android.app.DatePickerDialog) {
            android.app.DatePickerDialog d = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
            d.updateDate(Integer.parseInt(f[0]), Integer.parseInt(f[1]) - 1, Integer.parseInt(f[2]));
            d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        if (f.length > 4 && ShadowDialog.getLatestDialog() instanceof android.app.TimePickerDialog) {
            android.app.TimePickerDialog t = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
            t.updateTime(Integer.parseInt(f[3]), Integer.parseInt(f[4]));
            t.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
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

    /** Back to the top window: a showing dialog of the current activity, through its key handling, else the activity. */
    public void back() {
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && activityOf(d.getContext()) == current()) top = d;
        if (top == null) current().onBackPressed();
        else for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) top.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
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
                    .append(v instanceof EditText ? "]" : "").append(v instanceof Checkable ? (((Checkable) v).isChecked() ? " (on)" : " (off)") : "");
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
