package com.selbeto.ebsEcommerce;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selbeto.ebsEcommerce.Activities.ChangeDevice;
import com.selbeto.ebsEcommerce.Activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** The start of the README: prints the screen reached and saves it. Not a *Test: out of `mvn test`. Helpers for the tests. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false); // no reports of the cursors the app leaves open
        StandIn.server();
        // With the default "remembered" both blocks below run; "first" skips both, and any other
        // value only accepts the policy.
        String state = System.getProperty("app.state", "remembered");
        if (!state.equals("first")) {
            Activity policy = launch();
            click(policy, "CheckBoxAccept");
            click(policy, "btnAccept");
            click(policy, "btnAccept");
        }
        if (state.equals("remembered")) {
            // The account is moved to this device's id before the login with remember ticked.
            moveHere("777123456", "1234");
            login("777123456", "1234", true);
        }
        Activity screen = launch();
        // The condition never holds, so the looper runs for the full 8 seconds.
        await(() -> false); // the screen's server replies
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n" + texts(root, new StringBuilder()));
        // The decor view is sized by the @Config qualifiers: 360x640 dp at xhdpi (2 px per dp)
        // gives a 720x1280 bitmap, and NATIVE graphics mode makes draw() paint real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and the stream is closed even if compress
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/app-start.png");
    }

    /** The screen the manifest's launcher routes to. */
    public static Activity launch() throws Exception {
        Activity splash = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        idle(Duration.ofSeconds(6)); // the splash's 3 s wait and its animations
        // Null if the splash started nothing within that time.
        return next(splash);
    }

    public static Activity next(Activity from) throws Exception {
        // Runs the tasks already due so a startActivity posted by from is recorded before it is
        // read.
        idle(Duration.ZERO);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    public static <A extends Activity> A start(Intent intent) throws Exception {
        // The intent needs an explicit component; without one getComponent() is null and this
        // throws NullPointerException. The cast is unchecked, so a wrong A fails only at the
        // caller.
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <A extends Activity> A start(Class<A> type) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Another phone: another Android id, hence AppController.getDeviceId. */
    public static void newDevice() {
        // A fresh random UUID each call, so every call gives a different device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
    }

    public static String moveHere(String phone, String password) throws Exception {
        Activity move = start(ChangeDevice.class);
        type(move, "EditPhoneNumber", phone, "EditPassword", password);
        // Returns the toast text the save brings, or null if none shows within await's 8 seconds.
        return toast(() -> click(move, "btnSave"));
    }

    public static LoginActivity login(String phone, String password, boolean remember) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, "reg_phone_et", phone, "reg_password", password);
        ((CheckBox) view(login, "CheckBoxRemmber")).setChecked(remember);
        toast(() -> click(login, "btnLogin"));
        return login;
    }

    /** The toast that the action brings. */
    public static String toast(Runnable action) {
        // Cleared first so a toast from an earlier action cannot end the wait.
        ShadowToast.reset();
        action.run();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static void idle(Duration time) {
        // Advances the looper clock by time, running each task that falls due; ZERO runs only what
        // is due now.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Runs the main looper, where the server's replies arrive, until the condition holds (8 s at most). */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock: each round advances the looper 20 ms, then sleeps 20 ms so
        // replies from network threads can be posted. A timeout or interrupt just returns, so
        // callers check the result themselves.
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; ) {
            idle(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static <V extends View> V view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    public static void click(Activity activity, String id) {
        view(activity, id).performClick();
        idle(Duration.ZERO);
    }

    /** Types into the fields: id, text, id, text... */
    public static void type(Activity activity, String... idsAndTexts) {
        // Each text pairs with the id before it; an odd count throws
        // ArrayIndexOutOfBoundsException on the last id.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) view(activity, idsAndTexts[i])).setText(idsAndTexts[i + 1]);
        }
    }

    /** The texts (or hints) of the shown views, one a line. */
    public static StringBuilder texts(View v, StringBuilder out) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (v.getVisibility() == View.VISIBLE) {
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
            // Empty text falls back to the hint; a view that is not a TextView keeps null and
            // prints nothing.
            text = text != null && text.length() == 0 ? ((TextView) v).getHint() : text;
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
            // The condition ends the loop at once for a plain View; children are walked
            // depth-first in order.
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
