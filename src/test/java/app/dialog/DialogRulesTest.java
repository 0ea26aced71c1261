/*
 * Robolectric tests on one FragmentActivity for two dialog helpers. The first covers
 * DialogManager.buildDialog: its default button texts and its listener masking are checked by
 * clicking the AlertDialog it shows. The second covers TipDialogManager, which is expected to
 * replace a showing tip with a new one and to forget it on dismiss. The main looper is idled after
 * the clicks, so posted listener calls run before the assertions.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DialogRulesTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void confirmDialogTakesDefaultTextsAndDropsMaskedListeners() {
        List<String> clicks = new ArrayList<>();
        // A null activity yields no dialog.
        assertNull(DialogManager.buildDialog(null, "t", "m", "yes", "no", null, null, 0, null));
        // Null button texts fall back to the defaults. With the flag value passed here, the test
        // expects the cancel listener to stay silent while the ok listener runs.
        DialogManager.buildDialog(activity, "t", "m", null, null, d -> add(clicks, "ok"), d -> add(clicks, "cancel"), 8 | 16 | 0x40, null);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Confirm", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", shown.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any listener calls posted by the clicks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ok"), clicks);
    }

    /**
     * The listeners are Kotlin functions returning Unit, so the Java lambdas must return
     * Unit.INSTANCE.
     */
    private static Unit add(List<String> clicks, String click) {
        clicks.add(click);
        return Unit.INSTANCE;
    }

    @Test
    public void tipDialogReplacesTheShownOneAndDismissClearsIt() {
        Dialog first = TipDialogManager.INSTANCE.show(activity, "one");
        Dialog second = TipDialogManager.INSTANCE.show(activity, "two");
        assertNotSame(first, second);
        // Showing the second tip closed the first.
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        TipDialogManager.INSTANCE.dismiss();
        assertFalse(second.isShowing());
        // Dismiss also clears the manager's record of the current tip dialog.
        assertNull(TipDialogManager.currentTipDialog);
    }
}
