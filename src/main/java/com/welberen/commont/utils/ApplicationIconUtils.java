/*
 * Switches which launcher entry the app shows by enabling one of twelve splash activity components
 * and disabling the other eleven. setApplication must run first, because it builds every component
 * name and each field is null until then. Each xIcon method enables its own entry before disabling
 * the rest, so a previously shown entry is switched off only after the new one is on. Adding an
 * entry means adding a field, a setup line in setApplication, a disable call in every existing
 * method and a new method of its own.
 */
package com.welberen.commont.utils;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.welberen.dispatch.AppApplication;

public class ApplicationIconUtils {
    /**
     * Names for SplashAct2 through SplashAct12. Each is null until setApplication runs.
     */
    private static ComponentName componentName2;
    private static ComponentName componentName3;
    private static ComponentName componentName4;
    private static ComponentName componentName5;
    private static ComponentName componentName6;
    private static ComponentName componentName7;
    private static ComponentName componentName8;
    private static ComponentName componentName9;
    private static ComponentName componentName10;
    private static ComponentName componentName11;
    private static ComponentName componentName12;
    /**
     * Name for the base SplashAct entry, which defaultIcon enables.
     */
    private static ComponentName componentNameDefault;

    /**
     * Sets the component to enabled through the package manager. DONT_KILL_APP asks the system not
     * to kill the app's process for this change.
     */
    public static void enableComponent(ComponentName name) {
        AppApplication.getInstance().getPackageManager().setComponentEnabledSetting(
                name,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Mirrors enableComponent with the disabled state, so the activity can no longer be launched
     * until it is enabled again.
     */
    public static void disableComponent(ComponentName name) {
        AppApplication.getInstance().getPackageManager().setComponentEnabledSetting(
                name,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Builds each name from the package name plus ".ui.SplashAct" and a suffix; package "a.b"
     * gives "a.b.ui.SplashAct7". Calling it again only rebuilds the same names, and no component
     * state changes here.
     */
    public static void setApplication() {
        String packageName = AppApplication.getInstance().getPackageName();
        componentNameDefault = new ComponentName(AppApplication.getInstance(), packageName + ".ui.SplashAct");
        componentName2 = new ComponentName(AppApplication.getInstance(), packageName + ".ui.SplashAct2");
        componentName3 = new ComponentName(AppApplication.getInstance(), packageName + ".ui.SplashAct3");
        componentName4 = new ComponentName(AppApplication.getInstance(), packageName + ".ui.SplashAct4");
        componentName5 = new ComponentName(AppApplication.getInstance(), packageName + ".ui.SplashAct5");
        componentName6 = new ComponentName(AppApplication.getInstance(), packageName + ".ui.SplashAct6");
        componentName7 = new ComponentName(AppApplication.getInstance(), packageName + ".ui.SplashAct7");
        componentName8 = new ComponentName(AppApplication.getInstance(), packageName + ".ui.SplashAct8");
        componentName9 = new ComponentName(AppApplication.getInstance(), packageName + ".ui.SplashAct9");
        componentName10 = new ComponentName(AppApplication.getInstance(), packageName + ".ui.SplashAct10");
        componentName11 = new ComponentName(AppApplication.getInstance(), packageName + ".ui.SplashAct11");
        componentName12 = new ComponentName(AppApplication.getInstance(), packageName + ".ui.SplashAct12");
    }

    /**
     * Shows the base entry and hides entries 2 to 12. Every xIcon method follows this pattern, one
     * enable call followed by eleven disables, and they differ only in which name is enabled.
     */
    public static void defaultIcon() {
        enableComponent(componentNameDefault);
        disableComponent(componentName2);
        disableComponent(componentName3);
        disableComponent(componentName4);
        disableComponent(componentName5);
        disableComponent(componentName6);
        disableComponent(componentName7);
        disableComponent(componentName8);
        disableComponent(componentName9);
        disableComponent(componentName10);
        disableComponent(componentName11);
        disableComponent(componentName12);
    }

    /**
     * Enables SplashAct2, then disables the base entry and entries 3 to 12. Each method makes
     * twelve package manager calls, all with DONT_KILL_APP.
     */
    public static void twoIcon() {
        enableComponent(componentName2);
        disableComponent(componentNameDefault);
        disableComponent(componentName3);
        disableComponent(componentName4);
        disableComponent(componentName5);
        disableComponent(componentName6);
        disableComponent(componentName7);
        disableComponent(componentName8);
        disableComponent(componentName9);
        disableComponent(componentName10);
        disableComponent(componentName11);
        disableComponent(componentName12);
    }

    /**
     * Enables SplashAct3; the base entry and every other numbered entry are disabled afterwards.
     */
    public static void threeIcon() {
        enableComponent(componentName3);
        disableComponent(componentNameDefault);
        disableComponent(componentName2);
        disableComponent(componentName4);
        disableComponent(componentName5);
        disableComponent(componentName6);
        disableComponent(componentName7);
        disableComponent(componentName8);
        disableComponent(componentName9);
        disableComponent(componentName10);
        disableComponent(componentName11);
        disableComponent(componentName12);
    }

    /**
     * Enables SplashAct4 and disables the remaining eleven names.
     */
    public static void fourIcon() {
        enableComponent(componentName4);
        disableComponent(componentNameDefault);
        disableComponent(componentName2);
        disableComponent(componentName3);
        disableComponent(componentName5);
        disableComponent(componentName6);
        disableComponent(componentName7);
        disableComponent(componentName8);
        disableComponent(componentName9);
        disableComponent(componentName10);
        disableComponent(componentName11);
        disableComponent(componentName12);
    }

    /**
     * Enables SplashAct5 and disables the remaining eleven names, the base entry first.
     */
    public static void fiveIcon() {
        enableComponent(componentName5);
        disableComponent(componentNameDefault);
        disableComponent(componentName2);
        disableComponent(componentName3);
        disableComponent(componentName4);
        disableComponent(componentName6);
        disableComponent(componentName7);
        disableComponent(componentName8);
        disableComponent(componentName9);
        disableComponent(componentName10);
        disableComponent(componentName11);
        disableComponent(componentName12);
    }

    /**
     * From here on the disable calls run in a shuffled order. Each name's state is set on its own,
     * so the order does not matter, and the end state is still that only SplashAct6 is enabled.
     */
    public static void sixIcon() {
        enableComponent(componentName6);
        disableComponent(componentName2);
        disableComponent(componentName3);
        disableComponent(componentName4);
        disableComponent(componentNameDefault);
        disableComponent(componentName5);
        disableComponent(componentName7);
        disableComponent(componentName8);
        disableComponent(componentName9);
        disableComponent(componentName10);
        disableComponent(componentName11);
        disableComponent(componentName12);
    }

    /**
     * Enables SplashAct7. The base entry and SplashAct5 appear mid-list among the disables, but
     * all eleven others are still covered.
     */
    public static void sevenIcon() {
        enableComponent(componentName7);
        disableComponent(componentName2);
        disableComponent(componentName3);
        disableComponent(componentName4);
        disableComponent(componentNameDefault);
        disableComponent(componentName6);
        disableComponent(componentName5);
        disableComponent(componentName8);
        disableComponent(componentName9);
        disableComponent(componentName10);
        disableComponent(componentName11);
        disableComponent(componentName12);
    }

    /**
     * Enables SplashAct8 and disables the other eleven, SplashAct5 among them, in its swapped
     * position.
     */
    public static void eightIcon() {
        enableComponent(componentName8);
        disableComponent(componentName2);
        disableComponent(componentName3);
        disableComponent(componentName4);
        disableComponent(componentNameDefault);
        disableComponent(componentName6);
        disableComponent(componentName7);
        disableComponent(componentName5);
        disableComponent(componentName9);
        disableComponent(componentName10);
        disableComponent(componentName11);
        disableComponent(componentName12);
    }

    /**
     * Enables SplashAct9; SplashAct5 is disabled where SplashAct9 would sit in the sequence.
     */
    public static void nineIcon() {
        enableComponent(componentName9);
        disableComponent(componentName2);
        disableComponent(componentName3);
        disableComponent(componentName4);
        disableComponent(componentNameDefault);
        disableComponent(componentName6);
        disableComponent(componentName7);
        disableComponent(componentName8);
        disableComponent(componentName5);
        disableComponent(componentName10);
        disableComponent(componentName11);
        disableComponent(componentName12);
    }

    /**
     * Enables SplashAct10; SplashAct5 is disabled in the slot SplashAct10 would take in the
     * sequence.
     */
    public static void tenIcon() {
        enableComponent(componentName10);
        disableComponent(componentName2);
        disableComponent(componentName3);
        disableComponent(componentName4);
        disableComponent(componentNameDefault);
        disableComponent(componentName6);
        disableComponent(componentName7);
        disableComponent(componentName8);
        disableComponent(componentName9);
        disableComponent(componentName5);
        disableComponent(componentName11);
        disableComponent(componentName12);
    }

    /**
     * Enables SplashAct11, and the list still disables all eleven other names.
     */
    public static void elevenIcon() {
        enableComponent(componentName11);
        disableComponent(componentName2);
        disableComponent(componentName3);
        disableComponent(componentName4);
        disableComponent(componentNameDefault);
        disableComponent(componentName6);
        disableComponent(componentName7);
        disableComponent(componentName8);
        disableComponent(componentName9);
        disableComponent(componentName10);
        disableComponent(componentName5);
        disableComponent(componentName12);
    }

    /**
     * Enables SplashAct12. SplashAct5 takes the last slot, so every name but SplashAct12 ends
     * disabled.
     */
    public static void twelveIcon() {
        enableComponent(componentName12);
        disableComponent(componentName2);
        disableComponent(componentName3);
        disableComponent(componentName4);
        disableComponent(componentNameDefault);
        disableComponent(componentName6);
        disableComponent(componentName7);
        disableComponent(componentName8);
        disableComponent(componentName9);
        disableComponent(componentName10);
        disableComponent(componentName11);
        disableComponent(componentName5);
    }
}
