package com.pelvefen.brazilianrecipes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseTestHelper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric as a launcher would, against the services of stubs/services.sh:
 * opens the screens that the app starts and waits for the callbacks of Parse and the loaders.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private NetworkInfo network;

    /** The launcher's start: the manifest's MAIN/LAUNCHER activity. */
    protected Activity start() {
        Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The start followed to Home, once the splash screen has synced and finished. */
    protected Activity home() {
        Activity splash = start();
        await("splash to finish", splash::isFinishing);
        return next(splash);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the activity started last; the one it leaves stops, as on a device. */
    protected <T extends Activity> T next(Activity from) {
        T next = open(shadowOf(from).getNextStartedActivity());
        controllerOf(from).pause().stop();
        return next;
    }

    protected ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    /** Takes the device off its network, or puts it back on. */
    protected void online(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            network = connectivity.getActiveNetworkInfo();
        }
        shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
    }

    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The dialogs with this title that have been shown, the latest last. */
    protected static List<Dialog> dialogs(String title) {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            CharSequence shownTitle = dialog instanceof MaterialDialog ? ((MaterialDialog) dialog).getTitleView().getText()
                    : dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getTitle() : null;
            if (title.equals(String.valueOf(shownTitle))) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** The material dialog shown last. */
    protected static MaterialDialog materialDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a material dialog's button and lets its callback run. */
    protected static void click(Dialog dialog, DialogAction button) {
        ((MaterialDialog) dialog).getActionButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int shownDialogs(String title) {
        return dialogs(title).size();
    }

    /** Whether a view under root shows exactly this text. */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @After
    public void closeApp() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = controllers.get(i);
            // Each step on its own: a screen that a test or the app has already paused stays so.
            for (Runnable step : new Runnable[] {controller::pause, controller::stop, controller::destroy}) {
                try {
                    step.run();
                } catch (RuntimeException e) {
                    // that step had already happened
                }
            }
        }
        ParseTestHelper.reset();
    }
}
