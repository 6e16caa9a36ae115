package phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cloudstub.CloudServer;
import cloudstub.MqttBroker;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone's system, on Robolectric. It starts the cloud service stand-in and the MQTT broker on
 * loopback ports and points the app at them, lets Robolectric create the application from the manifest, launches
 * the launcher activity, and then does what the system does for the app: runs the main looper as time passes,
 * starts the activities the app asks for, finishes and goes back, delivers results, binds the app's services and
 * grants the runtime permissions the app asks for (as a user tapping "Allow"), and answers for the other apps the
 * app asks for a result: the gallery (with the picture the user picks) and the crop screen. It reads the user's
 * steps from the file named by -Dphone.steps (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    public static CloudServer cloud;
    public static MqttBroker broker;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private int toastsSeen;
    private ShadowActivity.PermissionsRequest answered;
    private final List<File> picks = new ArrayList<>();
    /** What the app asked other apps (none of its own screens) to do, oldest first. */
    public final List<Intent> otherApps = new ArrayList<>();

    /** Starts the stand-ins and points the app at them, before the application is created. */
    @BeforeClass
    public static void startServices() throws Exception {
        if (cloud == null) {
            broker = MqttBroker.start(0);
            cloud = CloudServer.start(0, broker.uri());
        }
        System.setProperty("morfei.api.url", cloud.baseUrl());
        System.setProperty("morfei.mqtt.url", broker.uri());
    }

    /** The README's start command: runs the steps of -Dphone.steps from the launcher on. */
    @Test
    public void run() throws Exception {
        String steps = System.getProperty("phone.steps");
        if (steps == null || steps.isEmpty()) {
            throw new IllegalArgumentException("give the steps file: -Dphone.steps=<file>");
        }
        launch();
        System.out.println("> start: " + current());
        for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            step(line);
            System.out.println("> " + line + ": " + current());
        }
    }

    /**
     * Starts the content providers and readies the services that the manifest declares, and launches the launcher
     * activity it names.
     */
    @SuppressWarnings("unchecked")
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
            }
            for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SERVICES).services) {
                ComponentName name = new ComponentName(app, info.name);
                Service service = Robolectric.setupService((Class<? extends Service>) Class.forName(info.name));
                Intent bind = new Intent().setComponent(name);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name, service.onBind(bind));
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
    }

    /** Opens the app's screen for this intent, as the system does for a notification or another app. */
    public void open(Intent intent) {
        start(intent, -1);
        settle();
    }

    /** The app's process starts again: its screens are gone, the application is created anew, the launcher opens. */
    public void restart() {
        while (!stack.isEmpty()) {
            stack.get(stack.size() - 1).get().finish();
            finish(stack.size() - 1);
        }
        RuntimeEnvironment.getApplication().onCreate();
        launch();
    }

    /** Runs one step: type, click, sms, pick, back, restart, wait, show or shot. */
    public void step(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        String verb = parts[0];
        String arg = parts.length > 1 ? line.substring(line.indexOf(parts[1])) : "";
        switch (verb) {
            case "type":
                ((EditText) find(parts[1])).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "sms":
                ((EditText) find(parts[1])).setText(cloud.lastSmsCode());
                break;
            case "click":
                click(find(arg));
                break;
            case "pick":
                picks.add(new File(arg));
                break;
            case "back":
                back();
                break;
            case "restart":
                restart();
                break;
            case "wait":
                pass(Long.parseLong(arg));
                break;
            case "show":
                System.out.println(show());
                break;
            case "shot":
                shot(new File(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
    }

    /** Launches the app, and logs in from the login screen with an account made on the cloud stand-in. */
    public static Phone signIn(String number, String password) throws Exception {
        cloud.addAccount(number, password);
        Phone phone = new Phone();
        phone.launch();
        phone.step("type mEt_lgPhoneNumber " + number);
        phone.step("type mEt_passWord " + password);
        phone.step("click mBtn_confirm");
        return phone;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public String current() {
        return top() == null ? "(no screen)" : top().getClass().getName();
    }

    /** Every visible text on the screen, dialogs and popups included, then the toasts shown since the last look. */
    public String show() {
        StringBuilder out = new StringBuilder(current()).append('\n');
        for (View root : roots()) {
            texts(root, out, true);
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            if (toasts.get(i).getView() != null) {
                texts(toasts.get(i).getView(), out.append("  toast:\n"), false);
            } else if (i == toasts.size() - 1) {
                out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            }
        }
        toastsSeen = toasts.size();
        return out.toString();
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view with this id name or this visible text, in the topmost window that has one. */
    public View find(String what) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = id != 0 ? roots.get(i).findViewById(id) : null;
            if (found == null || !found.isShown()) {
                found = byText(roots.get(i), what);
            }
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view '" + what + "' on " + show());
    }

    /** Lets time pass on the phone: the main looper runs what falls due meanwhile. */
    public void pass(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            system();
        }
    }

    /** Runs the app until it has been quiet for a while: no new screen, no main-looper work. */
    public void settle() {
        long quietFor = Long.getLong("phone.quiet", 1500);
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + Long.getLong("phone.settle", 20000);
        while (System.currentTimeMillis() - quietSince < quietFor && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (system() || busy) {
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** One round of the system's work; true when anything changed. */
    private boolean system() {
        boolean changed = false;
        Activity top = top();
        if (top != null) {
            ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] results = new int[asked.requestedPermissions.length];
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                changed = true;
            }
        }
        ShadowActivity.IntentForResult next;
        while ((next = nextStarted()) != null) {
            start(next.intent, next.requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                finish(i);
                changed = true;
            }
        }
        return changed;
    }

    private ShadowActivity.IntentForResult nextStarted() {
        Activity top = top();
        if (top != null) {
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                // the same start is also kept in the application's list: it is handled now, not again later
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next;
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : new ShadowActivity.IntentForResult(intent, -1);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        try {
            Application app = RuntimeEnvironment.getApplication();
            ComponentName component = intent.resolveActivity(app.getPackageManager());
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                Intent answer = requestCode >= 0 ? otherApp(intent) : null;
                if (answer != null) {
                    ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                    top.pause();
                    shadowOf(top.get()).callOnActivityResult(requestCode, Activity.RESULT_OK, answer);
                    top.resume();
                    return;
                }
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                    otherApps.add(intent);
                    System.out.println("> (another app would open) " + intent);
                }
                return;
            }
            ActivityInfo info = app.getPackageManager().getActivityInfo(component, 0);
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
            boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
            int existing = -1;
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == type) {
                    existing = i;
                }
            }
            if (clearTask) {
                while (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).get().finish();
                    finish(stack.size() - 1);
                }
            } else if (clearTop && existing >= 0) {
                while (stack.size() > existing + 1) {
                    stack.get(stack.size() - 1).get().finish();
                    finish(stack.size() - 1);
                }
                stack.get(existing).newIntent(intent).resume();
                return;
            }
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            requestCodes.add(requestCode);
            controller.setup();
            for (int i = 0; i < stack.size() - 1; i++) {
                if (!stack.get(i).get().isFinishing()) {
                    stack.get(i).stop();
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError("cannot start " + intent, e);
        }
    }

    /**
     * The answer of another app asked for a result, or null when none answers: the gallery gives the file of the
     * last `pick` step; the crop screen writes the picture scaled to outputX x outputY as JPEG to EXTRA_OUTPUT.
     */
    private Intent otherApp(Intent intent) {
        String action = String.valueOf(intent.getAction());
        if ((action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)) && !picks.isEmpty()) {
            return new Intent().setData(Uri.fromFile(picks.remove(0)));
        }
        if (!action.equals("com.android.camera.action.CROP")) {
            return null;
        }
        Application app = RuntimeEnvironment.getApplication();
        Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (InputStream in = "file".equals(intent.getData().getScheme()) ? new FileInputStream(intent.getData().getPath())
                : app.getContentResolver().openInputStream(intent.getData());
             OutputStream os = "file".equals(out.getScheme()) ? new FileOutputStream(out.getPath())
                     : app.getContentResolver().openOutputStream(out)) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            Bitmap.createScaledBitmap(picture, intent.getIntExtra("outputX", picture.getWidth()),
                    intent.getIntExtra("outputY", picture.getHeight()), true).compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            throw new AssertionError("the crop screen cannot read or write " + intent, e);
        }
        return new Intent().setData(out);
    }

    /** Destroys the activity at this place and hands its result to the one below, which comes back. */
    private void finish(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity gone = controller.get();
        boolean wasTop = index == stack.size();
        if (!gone.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                shadowOf(below.get()).callOnActivityResult(requestCode, shadowOf(gone).getResultCode(),
                        shadowOf(gone).getResultIntent());
            }
            below.restart().resume();
        }
    }

    private static void click(View view) {
        View target = view;
        while (target != null && !target.hasOnClickListeners() && !(target.getParent() instanceof AdapterView)) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null && view.getWidth() > 0) {
            tap(view);
        } else if (target == null) {
            view.performClick();
        } else if (target.hasOnClickListeners()) {
            target.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        }
    }

    /** The Back key: to the dialog or popup on top when one shows, else to the top screen. */
    private void back() {
        View window = roots().get(roots().size() - 1);
        if (window == top().getWindow().getDecorView()) {
            top().onBackPressed();
            return;
        }
        try {
            Field owner = window.getClass().getDeclaredField("mWindow");
            owner.setAccessible(true);
            Object callback = ((Window) owner.get(window)).getCallback();
            if (callback instanceof Dialog) {
                ((Dialog) callback).onBackPressed();
                return;
            }
        } catch (ReflectiveOperationException e) {
            // a popup's window: it takes the key itself
        }
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            window.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
    }

    /** A finger's tap on the middle of the view, given to its window as it would be on the screen. */
    private static void tap(View view) {
        View root = view.getRootView();
        // the screen as it is now: a frame is drawn, so what moves has come to where it is
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private void shot(File file) throws Exception {
        View root = roots().get(roots().size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The root views of the windows on screen, bottom first: the activity, then its dialogs and popups. */
    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View view : (List<View>) views.get(instance)) {
                if (view.isShown()) {
                    shown.add(view);
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View byText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder out, boolean onScreen) {
        if (onScreen ? !view.isShown() : view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append("  ").append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out, onScreen);
            }
        }
    }
}
