package com.iflytek.morfeiclient.app;

import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The application Robolectric creates for each test (it takes Test + the manifest's application class when there is
 * one). Tests share one JVM, while on a phone each start of the app is a new process: so before the app starts,
 * the process-wide state a new process would not have is put back, namely the cached preference files (they still
 * hold the last test's application and its sign-in), the event bus (it still has the last tests' screens
 * subscribed), the sign-in check's flags and the app's changeable flags.
 */
public class TestMorfeiApp extends MorfeiApp {

    private static Map<Field, Object> flagsAtStart;

    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field cache = LocalDataUtil.class.getDeclaredField("sInstances");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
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
        // so an uncaught exception is printed, as the JVM does by default
        Thread.UncaughtExceptionHandler jvm = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(jvm);
    }
}
