/*
 * Robolectric tests drive the PinGenerator activity through its views and check what it shows,
 * what it starts, what it puts on the clipboard and which dialogs it opens. Each test builds fresh
 * activities with launch(), acts on views, then checks text, sent intents, toasts or
 * ShadowDialog's latest dialog. Work posted to the main looper only runs once the tests idle it.
 * Interstitial tests compare the latest dialog before and after an action, because a new dialog
 * object means an ad opened.
 */
package com.calranor.pingenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinGeneratorTest {
    /**
     * setup() takes the activity through create, start and resume, so views exist and launch-time
     * work has run.
     */
    private PinGenerator launch() {
        return Robolectric.buildActivity(PinGenerator.class).setup().get();
    }

    private static String text(PinGenerator activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsPinAndNoSavedPin() {
        PinGenerator activity = launch();
        assertTrue(text(activity, R.id.textViewPin).matches("\\d{4}"));
        assertEquals("0000", text(activity, R.id.textViewLastGeneratedPin));
    }

    @Test
    public void generateShowsNewPin() {
        PinGenerator activity = launch();
        TextView pin = (TextView) activity.findViewById(R.id.textViewPin);
        // Clearing the text first makes the match prove the click wrote a PIN, not the one shown
        // at launch.
        pin.setText("");
        activity.findViewById(R.id.buttonGenerate).performClick();
        assertTrue(pin.getText().toString().matches("\\d{4}"));
    }

    @Test
    public void saveKeepsPinAcrossLaunches() {
        PinGenerator activity = launch();
        activity.findViewById(R.id.buttonSave).performClick();
        String pin = text(activity, R.id.textViewPin);
        assertEquals(pin, text(activity, R.id.textViewLastGeneratedPin));
        // A second, separate activity reading the same PIN shows the saved value outlives the
        // first instance.
        assertEquals(pin, text(launch(), R.id.textViewLastGeneratedPin));
    }

    @Test
    public void shareSendsSavedPin() {
        PinGenerator activity = launch();
        activity.findViewById(R.id.FABShare).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // Nothing was saved in this test, so the shared text is the default "0000" also asserted
        // at launch.
        assertEquals("0000", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsSavedPinOnClipboard() {
        PinGenerator activity = launch();
        activity.findViewById(R.id.FABPaste).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Pin copied to the clipboard.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void holdingSaveEnlargesSavedPinUntilRelease() {
        PinGenerator activity = launch();
        View save = activity.findViewById(R.id.buttonSave);
        TextView saved = (TextView) activity.findViewById(R.id.textViewLastGeneratedPin);
        // Arguments are down time, event time, action, x, y and meta state; the save button is
        // pressed but not yet released.
        save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(70f, saved.getTextSize(), 0f);
        assertEquals(Color.parseColor("#999900"), saved.getCurrentTextColor());
        save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The tests only find the restored size, colour and text after queued main-thread work has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50f, saved.getTextSize(), 0f);
        assertEquals(Color.parseColor("#61F737"), saved.getCurrentTextColor());
        assertEquals(text(activity, R.id.textViewPin), saved.getText().toString());
    }

    @Test
    public void interstitialShowsOnLoadAndAgainAfterCloseOnSomeLaunches() {
        int shown = 0;
        int notShown = 0;
        // At most 60 launches; the loop stops as soon as one launch showed an ad and one did not.
        for (int i = 0; i < 60 && (shown == 0 || notShown == 0); i++) {
            Dialog before = ShadowDialog.getLatestDialog();
            launch();
            Dialog ad = ShadowDialog.getLatestDialog();
            // The same latest dialog as before this launch means it opened no ad.
            if (ad == before) {
                notShown++;
                continue;
            }
            assertTrue(ad.isShowing());
            ad.dismiss();
            // Dismissing the ad fires the close callback; idling then runs the queued reload so
            // the next ad can open.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog next = ShadowDialog.getLatestDialog();
            assertNotSame(ad, next);
            assertTrue(next.isShowing());
            shown++;
        }
        assertTrue(shown > 0 && notShown > 0);
    }

    @Test
    public void generateShowsInterstitialAgainAfterTheFirst() {
        Dialog before;
        PinGenerator activity;
        // Relaunches while a launch opens an ad, so the loop ends on an activity whose launch
        // opened none.
        do {
            before = ShadowDialog.getLatestDialog();
            activity = launch();
        } while (ShadowDialog.getLatestDialog() != before);
        int shown = 0;
        for (int i = 0; i < 60; i++) {
            activity.findViewById(R.id.buttonGenerate).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() != before) {
                before = ShadowDialog.getLatestDialog();
                // Each new ad is closed and becomes the reference, so a later click must open
                // another dialog to be counted.
                before.dismiss();
                shown++;
            }
        }
        // More than one ad in 60 clicks shows ads keep appearing after the first.
        assertTrue(shown > 1);
    }
}
