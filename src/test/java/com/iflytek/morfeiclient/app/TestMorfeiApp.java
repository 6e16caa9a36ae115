package com.iflytek.morfeiclient.app;

import android.support.v4.content.FileProvider;

import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The application Robolectric creates for each test (it takes Test + the manifest's application class when there is
 * one). Tests share one JVM, while on a phone each start of the app is a new process: so before the app starts,
 * the process-wide state a new process would not have is put back, namely the cached preference files (they still
 * hold the last test's application and its sign-in), FileProvider's file roots (the last test's storage), the
 * event bus (it still has the last tests' screens subscribed), the sign-in check's flags and the app's changeable flags. An exception uncaught on one of the app's
 * threads fails the test running (on a phone it ends the app).
 */
public class TestMorfeiApp extends MorfeiApp implements TestLifecycleApplication {

    private static Map<Field, Object> flagsAtStart;
    /** The first exception uncaught on a thread other than the test's since the last test ended. */
    private static final AtomicReference<AssertionError> uncaught = new AtomicReference<>();

    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field cache = LocalDataUtil.class.getDeclaredField("sInstances");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            if (flagsAtStart == null) {
                flagsAtStart = new HashMap<>();
                for (Field flag : MorfeiChangeableConstant.class.getDeclaredFields()) {
                    if (Modifier.isStatic(flag.getModifiers()) && !Modifier.isFinal(flag.getModifiers())) {
                        flag.setAccessible(true);
                        flagsAtStart.put(flag, flag.get(null));
                    }
                }
            }
            for (Map.Entry<Field, Object> flag : flagsAtStart.entrySet()) {
                flag.getKey().set(null, flag.getValue());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        isListenerBack = false;
        isTokenInvalid = false;
        // the crash reporter ends the process on an uncaught exception: here that would end every later test too,
        // so an uncaught exception is kept, and fails the test (afterTest)
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.compareAndSet(null,
                new AssertionError("uncaught on thread " + thread.getName() + ": " + e, e)));
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        AssertionError e = uncaught.getAndSet(null);
        if (e != null) {
            throw e;
        }
    }
}
