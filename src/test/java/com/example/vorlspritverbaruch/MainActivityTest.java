/*
 * Robolectric tests drive the launcher activity only through its views and through the private
 * file patrol.bin. They type kilometers and liters, click the action button, and read back the
 * result and error texts and the Europe/USA toggle pair. They also check what SpritverbrauchIO
 * reads from that file. Tests that write the file before start() also check that the screen is
 * restored from it.
 */
package com.example.vorlspritverbaruch;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Same name the tests pass to SpritverbrauchIO, so its existence and length show what the
     * activity saved.
     */
    private final File file = context.getFileStreamPath("patrol.bin");
    private MainActivity activity;

    /** Starts the launcher activity of the manifest. */
    private void start() throws Exception {
        // The class comes from the manifest's launcher entry, and asSubclass throws if it is not a
        // MainActivity. setup() runs the lifecycle up to resume, so the views exist and any saved
        // input is already shown.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class), intent).setup().get();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    /**
     * An empty return means no result was shown, as for rejected input.
     */
    private String compute(String kilometer, String liter) {
        view(R.id.tkilometer).setText(kilometer);
        view(R.id.tliter).setText(liter);
        view(R.id.bnaction).performClick();
        return view(R.id.tverbrauch).getText().toString();
    }

    @Test
    public void startShowsEmptyScreenWithEuropaChecked() throws Exception {
        start();
        assertNotNull(activity.getSupportActionBar());
        assertEquals("", view(R.id.tkilometer).getText().toString());
        assertEquals("", view(R.id.tliter).getText().toString());
        assertTrue(((ToggleButton) view(R.id.bneuropa)).isChecked());
        assertFalse(((ToggleButton) view(R.id.bnusa)).isChecked());
        assertFalse(view(R.id.bnaction).getText().toString().isEmpty());
        // Concatenating both texts checks that the result and the error are both empty in one
        // assert.
        assertEquals("", view(R.id.tverbrauch).getText().toString() + view(R.id.tverror).getText());
    }

    @Test
    public void togglesKeepExactlyOneChecked() throws Exception {
        start();
        ToggleButton europa = (ToggleButton) view(R.id.bneuropa), usa = (ToggleButton) view(R.id.bnusa);
        europa.performClick();
        assertTrue(!europa.isChecked() && usa.isChecked());
        // 100 km on 6 liters is 6 l/100km, and with USA checked the same input comes out as 39.2
        // miles per gallon.
        assertEquals("39.2  Meilen/Gallone", compute("100", "6"));
        usa.performClick();
        assertTrue(europa.isChecked() && !usa.isChecked());
    }

    @Test
    public void computeShowsResultAndStoresInput() throws Exception {
        start();
        assertEquals("6.0  l/100km", compute("100", "6"));
        // A successful compute writes the file, 17 bytes long.
        assertEquals(17, file.length());
        view(R.id.bnusa).performClick();
        assertEquals("39.2  Meilen/Gallone", compute("100", "6"));
        SpritverbrauchIO stored = new SpritverbrauchIO();
        // The second compute replaced the first save, so the stored flag is now false.
        assertTrue(stored.loadFromFile(context, "patrol.bin"));
        assertTrue(stored.kilometer == 100 && stored.liter == 6 && !stored.europa);
    }

    @Test
    public void badInputShowsMessageAndStoresNothing() throws Exception {
        start();
        // Each case pairs with the message at the same index. An empty liter text gets wrongnumber
        // because getDoubleNumber turns the failed parse into NaN, while zero or negative numbers
        // get their own range messages.
        String[][] cases = {{"abc", "6"}, {"0", "6"}, {"100", ""}, {"100", "-1"}};
        int[] messages = {R.string.wrongnumber, R.string.kilometergtnull, R.string.wrongnumber, R.string.litergtnull};
        for (int i = 0; i < cases.length; i++) {
            assertEquals("", compute(cases[i][0], cases[i][1]));
            assertEquals(context.getString(messages[i]), view(R.id.tverror).getText().toString());
        }
        assertFalse(file.exists());
        assertFalse(new SpritverbrauchIO().loadFromFile(context, "patrol.bin"));
        // After all the rejections, a valid compute still works and clears the error text.
        assertEquals("6.0  l/100km", compute("100", "6"));
        assertEquals("", view(R.id.tverror).getText().toString());
    }

    @Test
    public void restartRestoresLastInput() throws Exception {
        new SpritverbrauchIO(123.45, 6, false).save2File(context, "patrol.bin");
        start();
        assertEquals("Datei vorhanden", ShadowToast.getTextOfLatestToast());
        // The saved 123.45 is shown with one decimal, and 6 km on 123.45 liters gives 4.86
        // l/100km, about 48.4 miles per gallon.
        assertEquals("123.5", view(R.id.tkilometer).getText().toString());
        assertEquals("6.0", view(R.id.tliter).getText().toString());
        assertTrue(((ToggleButton) view(R.id.bnusa)).isChecked());
        view(R.id.bnaction).performClick();
        assertEquals("48.4  Meilen/Gallone", view(R.id.tverbrauch).getText().toString());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void restoredGermanTextComputesAgain() throws Exception {
        new SpritverbrauchIO(123.45, 6, true).save2File(context, "patrol.bin");
        start();
        // With the German locale the restored text uses a comma. It still computes because
        // getDoubleNumber reads the comma as a point, giving 4,9 l/100km.
        assertEquals("123,5", view(R.id.tkilometer).getText().toString());
        view(R.id.bnaction).performClick();
        assertEquals("4,9  l/100km", view(R.id.tverbrauch).getText().toString());
    }
}
