package com.welberen.dispatch;

import com.welberen.dispatch.ui.MainAct;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Base of the tests: each test starts the app from its launcher against the stand-in server,
 * which runs once in the test JVM and keeps its state between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected AppDriver app;

    @Before
    public void boot() {
        server = AppDriver.server();
        app = new AppDriver();
    }

    @After
    public void end() {
        app.quit();
    }

    /** From the launcher through the consent, the overlay prompt and the login form to MainAct. */
    protected void loginAs(String mobile, String password) {
        app.launch();
        app.waitMs(2100);
        app.tap("tv_agree");
        app.tap("img_code");
        app.type("et_account", mobile);
        app.type("et_password", password);
        app.tap("tv_login");
        app.back();
        app.tap("tv_login");
        app.waitFor(MainAct.class, 10000);
        assertEquals(app.toast() + app.screen(), "MainAct", app.current().getClass().getSimpleName());
    }

    protected void loginAs(String mobile) {
        loginAs(mobile, "123456");
    }
}
