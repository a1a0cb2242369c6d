package com.welberen.dispatch;

import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.ui.LoginAct;
import com.welberen.dispatch.ui.MainAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1 launch and routing, J2 first-run consent, J3 the overlay prompt. */
public class StartJobsTest extends AppTest {

    @Test
    public void launchGoesToLoginThenToMainOnceLoggedIn() {
        app.launch();
        assertEquals("SplashAct", app.current().getClass().getSimpleName());
        app.waitMs(2100);
        assertTrue(app.current() instanceof LoginAct);
        app.back();
        app = new AppDriver();
        loginAs("13800000001");
        assertEquals("张三", UserEntity.getCurUser().nickname);
        app = new AppDriver();
        app.launch();
        app.waitMs(2100);
        assertTrue(app.current() instanceof MainAct);
    }
}
