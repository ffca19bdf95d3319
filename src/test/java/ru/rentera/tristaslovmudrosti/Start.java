/*
 * Runs the app's launcher activity under Robolectric from a plain main method and prints what its
 * main screen shows. main runs the single test through JUnitCore and turns the outcome into the
 * process exit code. The test resolves the launcher activity through the package manager and
 * builds it through its lifecycle. It then waits on Screens.awaitLoad and prints the class names,
 * the toolbar title and each main button's label.
 */
package ru.rentera.tristaslovmudrosti;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, run by the README's start command: starts the app in Robolectric as its
 * manifest declares it (the application, then the launcher activity) and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        // Failure traces go to stderr, and any failed test makes the exit code 1 so a calling
        // shell can tell a failed start from a good one.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void showMainScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first launcher match and throws IndexOutOfBoundsException when the
        // manifest declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // The class is loaded by name, so whichever activity the manifest declares is built; the
        // cast on the next line then fails with ClassCastException unless it is a MainActivity.
        Class<? extends Activity> activity = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume and makes it visible before
        // the screen is awaited.
        MainActivity main = Screens.awaitLoad((MainActivity) Robolectric.buildActivity(activity, launch).setup().get());
        System.out.println(RuntimeEnvironment.getApplication().getClass().getSimpleName() + " started "
                + main.getClass().getSimpleName());
        System.out.println("Toolbar: " + ((Toolbar) main.findViewById(R.id.my_toolbar)).getTitle());
        for (int id : new int[] {R.id.butRead, R.id.butCatalog, R.id.butQuoteOfTheDay, R.id.butFavorites, R.id.butLearnOrthodoxy}) {
            Button button = main.findViewById(id);
            // isShown is false when the button or any ancestor is not visible, so hidden buttons
            // are still listed, just marked.
            System.out.println("[" + button.getText() + "]" + (button.isShown() ? "" : " (hidden)"));
        }
    }
}
