package phone;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.eclipse.paho.android.service.MqttService;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.iflytek.morfeicommon.util.LocalDataUtil;

import cloudstub.CloudServer;
import cloudstub.MqttBroker;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone's system, on Robolectric. It starts the cloud service stand-in and the MQTT broker on
 * loopback ports and points the app at them, lets Robolectric create the application from the manifest, launches
 * the launcher activity, and then does what the system does for the app: runs the main looper as time passes,
 * starts the activities the app asks for, finishes and goes back, delivers results, binds paho's MqttService and
 * grants the runtime permissions the app asks for (as a user tapping "Allow"), and installs the content providers
 * the manifest declares. It puts the phone on the home's Wi-Fi with Bluetooth on, with a speaker (Speaker) beside it
 * in network-configuration mode. It reads the user's steps from the file named by -Dphone.steps (see README).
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
    /** The home's Wi-Fi networks, SSID to password; the phone is on the last one joined. */
    public final Map<String, String> networks = new LinkedHashMap<>();
    /** The speaker beside the phone, switched on in network-configuration mode. */
    public Speaker speaker;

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

    /** Starts the app's process as the system does, and launches the launcher activity that the manifest names. */
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bindServices();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        wifi("HomeWiFi", "home1234");
        speaker("MF15A0001001", "MF15SN0001001", 0);
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
    }

    /** What the system does as the app's process starts: installs its content providers, lets it bind its service. */
    @SuppressWarnings("unchecked")
    public static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
        try {
            for (ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA)
                    .providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The phone joins this Wi-Fi network of the home; a speaker can join it with the same password. */
    public void wifi(String ssid, String password) throws Exception {
        networks.put(ssid, password);
        Application app = RuntimeEnvironment.getApplication();
        WifiManager manager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        info.setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(manager).setConnectionInfo(info);
        List<ScanResult> seen = new ArrayList<>();
        for (String name : networks.keySet()) {
            seen.add(ShadowScanResult.newInstance(name, "02:00:00:00:00:0" + seen.size(), "[WPA2-PSK-CCMP][ESS]",
                    -50, 2437));
        }
        shadowOf(manager).setScanResults(seen);
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(
                WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
    }

    /** Switches on this speaker (instead of the one before) in network-configuration mode; failure: see Speaker. */
    public Speaker speaker(String did, String sn, int failure) throws Exception {
        speaker = new Speaker(did, sn, String.format("A4:50:46:%02X:%02X:%02X", sn.hashCode() >> 16 & 0xff,
                sn.hashCode() >> 8 & 0xff, sn.hashCode() & 0xff), networks);
        speaker.failure = failure;
        speaker.powerOn();
        return speaker;
    }

    /** Runs one step: type, click, sms, back, wait, show, shot, wifi (ssid password) or speaker (did sn [failure]). */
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
            case "back":
                // the back key, as the system delivers it: down, then up
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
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
            case "wifi":
                wifi(parts[1], parts[2]);
                break;
            case "speaker":
                String[] ids = arg.split("\\s+");
                speaker(ids[0], ids[1], ids.length > 2 ? Integer.parseInt(ids[2]) : 0);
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

    /**
     * The app keeps its preference store for the whole process (JVM), across Robolectric's applications: a test that
     * signed in calls this afterwards, so the next one starts with no account on the phone.
     */
    public static void forgetAccount() {
        LocalDataUtil sp = LocalDataUtil.getSPInstance(RuntimeEnvironment.getApplication(), "morfeiclient");
        for (String key : new String[]{"uid", "KEY_ACCESS_TOKEN", "KEY_REFRESH_TOKEN"}) {
            sp.saveData(key, "");
        }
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

    /** The view with this id name or this visible text, in the topmost window that has one; waits up to 10 s for it. */
    public View find(String what) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; pass(200)) {
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = id != 0 ? roots.get(i).findViewById(id) : null;
                if (found == null || !found.isShown()) {
                    // a text several views show is the one a tap reaches, as a user taps it
                    found = byText(roots.get(i), what, true);
                    found = found != null ? found : byText(roots.get(i), what, false);
                }
                if (found != null) {
                    return found;
                }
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
            return shadowOf(top).getNextStartedActivityForResult();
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
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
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

    /** The view itself or the nearest parent that takes its tap (a clickable one, as a touch goes), or null. */
    private static View tapTarget(View view) {
        View target = view;
        while (target != null && !target.isClickable() && !target.hasOnClickListeners()
                && !(target.getParent() instanceof AdapterView)) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        return target;
    }

    private static void click(View view) {
        View target = tapTarget(view);
        if (target == null) {
            view.performClick();
        } else if (target.isClickable() || target.hasOnClickListeners()) {
            target.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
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

    /**
     * The root views of the windows on screen, bottom first: the top activity, then its dialogs and popups (the
     * windows of the activities below it are hidden, as they are on a phone).
     */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View view : (List<View>) views.get(instance)) {
                boolean below = false;
                for (int i = 0; i < stack.size() - 1; i++) {
                    below |= stack.get(i).get().getWindow().peekDecorView() == view;
                }
                if (view.isShown() && !below) {
                    shown.add(view);
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** On screen: shown, and not scrolled or paged out of its window. */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static View byText(View view, String text, boolean tappable) {
        if (!onScreen(view)) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())
                && (!tappable || tapTarget(view) != null)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text, tappable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder out, boolean onScreen) {
        if (onScreen ? !onScreen(view) : view.getVisibility() != View.VISIBLE) {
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
