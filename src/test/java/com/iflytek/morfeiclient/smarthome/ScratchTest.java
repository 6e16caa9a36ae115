package com.iflytek.morfeiclient.smarthome;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.graphics.Rect;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    @Test
    public void pull() throws Exception {
        Phone.cloud.addAccount("13900000901", "secret1");
        Phone.cloud.bindDevice("13900000901", "LPX1", "lamp01", "LPSN1");
        Phone phone = Phone.signIn("13900000901", "secret1");
        phone.step("click 取消");
        phone.step("click 智能家居");
        View v = phone.find("swipe_ly");
        Rect r = new Rect();
        System.out.println("XX " + v + " h=" + v.getHeight() + " vis=" + v.getGlobalVisibleRect(r) + r + " en=" + v.isEnabled());
        SwipeRefreshLayout s = (SwipeRefreshLayout) v;
        System.out.println("XX canChildScrollUp=" + s.canChildScrollUp() + " child0=" + s.getChildAt(0) + " count=" + s.getChildCount());
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        System.out.println("XX listener=" + f.get(s));
        final SwipeRefreshLayout.OnRefreshListener l = (SwipeRefreshLayout.OnRefreshListener) f.get(s);
        f.set(s, (SwipeRefreshLayout.OnRefreshListener) () -> { System.out.println("XX onRefresh"); l.onRefresh(); });
        java.lang.reflect.Field cf = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        cf.setAccessible(true);
        View circle = (View) cf.get(s);
        java.lang.reflect.Field rl = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        rl.setAccessible(true);
        final android.view.animation.Animation.AnimationListener al = (android.view.animation.Animation.AnimationListener) rl.get(s);
        rl.set(s, new android.view.animation.Animation.AnimationListener() {
            public void onAnimationStart(android.view.animation.Animation a) { System.out.println("XX start"); al.onAnimationStart(a); }
            public void onAnimationEnd(android.view.animation.Animation a) { System.out.println("XX end"); al.onAnimationEnd(a); }
            public void onAnimationRepeat(android.view.animation.Animation a) { al.onAnimationRepeat(a); }
        });
        phone.step("pull swipe_ly");
        System.out.println("XX refreshing=" + s.isRefreshing());
        View c = s.getChildAt(1);
        System.out.println("XX circle=" + c + " anim=" + c.getAnimation() + (c.getAnimation() == null ? "" : " started=" + c.getAnimation().hasStarted() + " ended=" + c.getAnimation().hasEnded()));
        System.out.println("XX " + Phone.cloud.requests());
    }
}
