/*
 * Stand-in for the phone's system, on Robolectric. It starts the cloud service stand-in and the MQTT broker on
 * loopback ports and points the app at them, lets Robolectric create the application from the manifest, launches
 * the launcher activity, and then does what the system does for the app: runs the main looper as time passes,
 * starts the activities the app asks for, finishes and goes back, delivers results, binds the app's services and
 * grants the runtime permissions the app asks for (as a user tapping "Allow"), and installs the content providers
 * the manifest declares. It answers for the other apps the app asks for a result: the gallery (with the picture the
 * user picks, step "pick <file>") and the crop screen. It puts the phone on the home's Wi-Fi with Bluetooth on, with
 * a speaker (Speaker) beside it in network-configuration mode. It is also the browser inside the app's WebViews
 * (fetches the page, follows a tapped link, runs a call of the page's script: step "js") and the back camera (step
 * "scan <text>"); "network off" leaves it without a network, "pull <id>" drags a finger down a view, "drag" presses
 * one, holds and moves it. It reads the user's steps from the file named by -Dphone.steps (see README).
 */
package phone;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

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
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.iflytek.morfeicommon.util.LocalDataUtil;

import cloudstub.CloudServer;
import cloudstub.MqttBroker;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    public static CloudServer cloud;
    public static MqttBroker broker;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private int toastsSeen;
    private ShadowActivity.PermissionsRequest answered;
    /** The page each WebView shows: its URL and the HTML fetched for it. */
    private final Map<WebView, String[]> pages = new IdentityHashMap<>();
    /** Results of activities that finished while not on top, for the activity below as it comes back. */
    private final Map<Activity, List<Object[]>> results = new IdentityHashMap<>();
    /** The home's Wi-Fi networks, SSID to password; the phone is on the last one joined. */
    public final Map<String, String> networks = new LinkedHashMap<>();
    /** The speaker beside the phone, switched on in network-configuration mode. */
    public Speaker speaker;
    private final List<File> picks = new ArrayList<>();
    /** The phone's connection while its network is off. */
    private NetworkInfo connection;
    private boolean offline;
    /** What the app asked other apps (none of its own screens) to do, oldest first. */
    public final List<Intent> otherApps = new ArrayList<>();

    /** Starts the stand-ins and points the app at them, before the application is created. */
    @BeforeClass
    public static void startServices() throws Exception {
        if (cloud == null) {
            broker = MqttBroker.start(0);
            cloud = CloudServer.start(0, broker.uri());
        }
        // each test class starts with the network on
        cloud.setOffline(false);
        broker.setOffline(false);
        System.setProperty("morfei.api.url", cloud.baseUrl());
        System.setProperty("morfei.mqtt.url", broker.uri());
        // the app runs on Android's VM: libraries that choose their platform by its name do as on a phone (Retrofit
        // hands the results of its calls to the main thread)
        System.setProperty("java.vm.name", "Dalvik");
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
        // the phone has a back camera (what it sees is given by the step "scan")
        Camera.CameraInfo camera = new Camera.CameraInfo();
        camera.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, camera);
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
    }

    /** What the system does as the app's process starts: starts its content providers, readies its services. */
    @SuppressWarnings("unchecked")
    public static void bindServices() {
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

    /**
     * Off: the phone has no network (no active connection, as the app's own check reads it) and the cloud service and
     * the MQTT broker refuse its connections; on: the connection it had and both stand-ins are back.
     */
    public void network(boolean on) throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (on == offline) {
            if (!on) {
                connection = manager.getActiveNetworkInfo();
            }
            shadowOf(manager).setActiveNetworkInfo(on ? connection : null);
            offline = !on;
        }
        cloud.setOffline(!on);
        broker.setOffline(!on);
    }

    /** Switches on this speaker (instead of the one before) in network-configuration mode; failure: see Speaker. */
    public Speaker speaker(String did, String sn, int failure) throws Exception {
        speaker = new Speaker(did, sn, String.format("A4:50:46:%02X:%02X:%02X", sn.hashCode() >> 16 & 0xff,
                sn.hashCode() >> 8 & 0xff, sn.hashCode() & 0xff), networks);
        speaker.failure = failure;
        speaker.powerOn();
        return speaker;
    }

    /** Opens the app's screen for this intent, as the system does for a notification or another app. */
    public void open(Intent intent) {
        start(intent, -1);
        settle();
    }

    /** The app's process starts again: its screens are gone, the application is created anew, the launcher opens. */
    public void restart() throws Exception {
        while (!stack.isEmpty()) {
            stack.get(stack.size() - 1).get().finish();
            finish(stack.size() - 1);
        }
        RuntimeEnvironment.getApplication().onCreate();
        launch();
    }

    /**
     * Runs one step: type, click, sms, pick, back, restart, wait, show, shot, wifi (ssid password), speaker (did sn
     * [failure]), js, scan, pull, drag (view dx dy) or network (on|off).
     */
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
                if (!openLink(arg)) {
                    click(find(arg));
                }
                break;
            case "js":
                js(parts[1], parts.length > 2 ? parts[2] : "");
                break;
            case "scan":
                scan(arg);
                break;
            case "pull":
                pull(find(arg));
                break;
            case "drag":
                Matcher by = Pattern.compile("(.+?)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)").matcher(arg);
                if (!by.matches()) {
                    throw new IllegalArgumentException("drag <view> <dx> <dy>: " + line);
                }
                drag(find(by.group(1)), Float.parseFloat(by.group(2)), Float.parseFloat(by.group(3)));
                break;
            case "network":
                network("on".equals(arg));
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
        for (WebView web : webViews()) {
            String[] page = pages.get(web);
            out.append("  page ").append(page[0]).append(":\n");
            for (String text : page[1].replaceAll("(?is)<(script|style|head)\\b.*?</\\1>", "")
                    .replaceAll("(?i)<a\\b[^>]*>", "[").replaceAll("(?i)</a>", "]").split("<[^>]*>")) {
                if (text.trim().length() > 0) {
                    out.append("    ").append(text.trim()).append('\n');
                }
            }
            if (shadowOf(web).getLastEvaluatedJavascript() != null) {
                out.append("    script run: ").append(shadowOf(web).getLastEvaluatedJavascript()).append('\n');
            }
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

    /**
     * Acts as the browser inside the app's WebViews: a URL a WebView was asked to load is fetched
     * (http only; the page's scripts do not run), and the WebView's client hears that the page
     * started and finished. Returns true when a page was loaded.
     */
    private boolean loadPages() {
        boolean loaded = false;
        for (View root : roots()) {
            for (WebView web : webViews(root, new ArrayList<WebView>())) {
                String url = shadowOf(web).getLastLoadedUrl();
                if (url == null || (pages.containsKey(web) && pages.get(web)[0].equals(url))) {
                    continue;
                }
                String html = "";
                try {
                    HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
                    html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    System.out.println("> (page not loaded) " + url + ": " + e);
                }
                pages.put(web, new String[]{url, html});
                WebViewClient client = shadowOf(web).getWebViewClient();
                if (client != null) {
                    client.onPageStarted(web, url, null);
                    client.onPageFinished(web, url);
                }
                loaded = true;
            }
        }
        return loaded;
    }

    /** The loaded WebViews on screen, topmost window last. */
    private List<WebView> webViews() {
        List<WebView> found = new ArrayList<>();
        for (View root : roots()) {
            for (WebView web : webViews(root, new ArrayList<WebView>())) {
                if (pages.containsKey(web)) {
                    found.add(web);
                }
            }
        }
        return found;
    }

    private static List<WebView> webViews(View view, List<WebView> found) {
        if (view instanceof WebView && view.isShown()) {
            found.add((WebView) view);
        } else if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** A tap on a link with this text in a shown page: the WebView's client may take it, else the page goes there. */
    private boolean openLink(String text) {
        List<WebView> shown = webViews();
        for (int i = shown.size() - 1; i >= 0; i--) {
            WebView web = shown.get(i);
            String[] page = pages.get(web);
            Matcher link = Pattern.compile("(?is)<a\\b[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>").matcher(page[1]);
            while (link.find()) {
                if (link.group(2).replaceAll("<[^>]*>", "").trim().equals(text)) {
                    String url = URI.create(page[0]).resolve(link.group(1).replace("&amp;", "&")).toString();
                    WebViewClient client = shadowOf(web).getWebViewClient();
                    if (client == null || !client.shouldOverrideUrlLoading(web, url)) {
                        web.loadUrl(url);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The shown page's script calls a method the app exposed to it (addJavascriptInterface), e.g.
     * "android.send" with one text argument, from the browser's own thread as a WebView does.
     */
    private void js(String call, String argument) throws Exception {
        String object = call.substring(0, call.indexOf('.'));
        String method = call.substring(call.indexOf('.') + 1);
        List<WebView> shown = webViews();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Object bridge = shadowOf(shown.get(i)).getJavascriptInterface(object);
            if (bridge != null) {
                Method target = bridge.getClass().getMethod(method, String.class);
                if (!target.isAnnotationPresent(JavascriptInterface.class)) {
                    throw new AssertionError(call + " is not open to the page");
                }
                Thread thread = new Thread(() -> {
                    try {
                        target.invoke(bridge, argument);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }, "JavaBridge");
                thread.start();
                thread.join();
                return;
            }
        }
        throw new AssertionError("no page on screen offers " + object);
    }

    /** A finger pulls the view down from its top to its bottom. */
    private void pull(View view) throws Exception {
        float x = view.getWidth() / 2f;
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int i = 1; i <= 10; i++) {
            pass(16);
            view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x,
                    1 + i * view.getHeight() / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x,
                1 + view.getHeight(), 0));
        // the view animations the pull started run (Robolectric runs them itself), and each view hears that its
        // animation started and ended, as View.draw tells it on a device
        List<View> animated = new ArrayList<>();
        animated(view, animated);
        Method started = View.class.getDeclaredMethod("onAnimationStart");
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        started.setAccessible(true);
        ended.setAccessible(true);
        List<Animation> animations = new ArrayList<>();
        for (View v : animated) {
            animations.add(v.getAnimation());
            started.invoke(v);
        }
        for (int i = 0; i < animated.size(); i++) {
            while (!animations.get(i).hasEnded()) {
                pass(50);
            }
            ended.invoke(animated.get(i));
        }
    }

    /**
     * A finger presses the middle of the view, holds it there past a long press, moves by dx, dy pixels in small
     * steps 16 ms apart (a frame drawn after each) and lifts; the events go to the view's window as on the screen.
     * While the finger is down, frames come one every 16 ms as on a phone, so between two moves only the frames and
     * messages that fall in that time run (a list that scrolls on each frame while a row is held at its edge then
     * scrolls for those frames alone, not on and on before the finger can move or lift).
     */
    private void drag(View view, float dx, float dy) throws InterruptedException {
        View root = view.getRootView();
        float[] at = middle(view);
        float x = at[0];
        float y = at[1];
        ShadowChoreographer.setPaused(true);
        try {
            long down = SystemClock.uptimeMillis();
            touch(root, down, MotionEvent.ACTION_DOWN, x, y);
            pass(ViewConfiguration.getLongPressTimeout() + 100);
            int steps = 30;
            for (int i = 1; i <= steps; i++) {
                touch(root, down, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                frame(root);
            }
            touch(root, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    /** The middle of the view in its window, after a frame is drawn (so it is where it shows). */
    private static float[] middle(View view) {
        frame(view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private static void touch(View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The screen as it is now: a frame is drawn, so what moves has come to where it is. */
    private static void frame(View root) {
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888)));
    }

    private static void animated(View view, List<View> found) {
        if (view.getAnimation() != null) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                animated(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The camera of the scanning screen on top sees a QR code with this text. */
    private void scan(String text) {
        Activity top = top();
        if (!(top instanceof CaptureActivity)) {
            throw new AssertionError("no scanner on screen: " + current());
        }
        Intent result = new Intent(Intents.Scan.ACTION);
        result.putExtra(Intents.Scan.RESULT, text);
        result.putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        top.setResult(Activity.RESULT_OK, result);
        top.finish();
    }

    /** The view with this id name or this visible text, in the topmost window that has one; waits up to 10 s for it. */
    public View find(String what) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; pass(200)) {
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = id != 0 ? byId(roots.get(i), id) : null;
                if (found == null && id != 0 && roots.get(i).findViewById(id) != null
                        && roots.get(i).findViewById(id).isShown()) {
                    // on the screen but scrolled out of sight: a user scrolls to it
                    found = roots.get(i).findViewById(id);
                }
                // a text several views show is the one a tap reaches, as a user taps it; what is scrolled out of
                // sight comes last (a user scrolls to it)
                for (int pass = 0; found == null && pass < 4; pass++) {
                    found = byText(roots.get(i), what, pass % 2 == 0, pass < 2);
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
        changed |= loadPages();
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

    /**
     * Destroys the activity at this place and hands its result to the one below, which comes back; when it was not
     * on top, the one below gets the result as it comes back later.
     */
    private void finish(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity gone = controller.get();
        boolean wasTop = index == stack.size();
        if (!gone.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        if (requestCode >= 0 && index > 0) {
            results.computeIfAbsent(stack.get(index - 1).get(), k -> new ArrayList<>())
                    .add(new Object[]{requestCode, shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent()});
        }
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            List<Object[]> pending = results.remove(below.get());
            for (Object[] result : pending == null ? new ArrayList<Object[]>() : pending) {
                shadowOf(below.get()).callOnActivityResult((Integer) result[0], (Integer) result[1], (Intent) result[2]);
            }
            below.restart().resume();
        }
    }

    /** The view itself or the nearest parent that takes its tap (a clickable one, as a touch goes), or null. */
    private static View tapTarget(View view) {
        View target = view;
        while (target != null && !target.isClickable() && !(target.getParent() instanceof AdapterView)) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        return target;
    }

    private static void click(View view) {
        View target = tapTarget(view);
        if (target == null && view.getWidth() > 0) {
            tap(view);
        } else if (target == null) {
            // nothing there takes a tap (the app made it unclickable): the touch does nothing
            return;
        } else if (target.isClickable()) {
            // a disabled view takes the touch without a click, as View.onTouchEvent does
            if (target.isEnabled()) {
                target.performClick();
            }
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
            // the back key, as the system delivers it: down, then up
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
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
        float[] at = middle(view);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            touch(root, now, action, at[0], at[1]);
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
     * activities below it are covered, as on a device).
     */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = (List<View>) views.get(instance);
            int from = Math.max(0, top() == null ? 0 : all.indexOf(top().getWindow().peekDecorView()));
            List<View> shown = new ArrayList<>();
            for (View view : all.subList(from, all.size())) {
                if (view.isShown()) {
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

    /** The view with this id that is on screen (pages of a pager can hold the same ids). */
    private static View byId(View view, int id) {
        if (view.getId() == id && onScreen(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byId(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View byText(View view, String text, boolean tappable, boolean inSight) {
        if (inSight ? !onScreen(view) : !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())
                && (!tappable || tapTarget(view) != null)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text, tappable, inSight);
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
