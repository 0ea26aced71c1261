/*
 * Drives EmotionPanel.insert against a plain EditText to show where an emoji lands: it replaces a
 * selected range, or goes in at a collapsed cursor.
 */
package com.dalvario.vivi.im.panel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmotionPanelTest {

    @Test
    public void aTappedEmojiReplacesTheSelectionAtTheCursor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmotionPanel panel = new EmotionPanel(activity);
        EditText edit = new EditText(activity);
        // Before any edit view is attached, insert leaves the later text untouched and does not
        // throw.
        panel.insert("\uD83D\uDE00");
        edit.setText("hello world");
        panel.setEditView(edit);
        // Offsets 6 to 11 cover "world", so the emoji replaces that word and "hello " stays.
        edit.setSelection(6, 11);
        panel.insert("\uD83D\uDE00");
        assertEquals("hello \uD83D\uDE00", edit.getText().toString());
        edit.setSelection(0);
        panel.insert("\uD83D\uDE03");
        assertEquals("\uD83D\uDE03hello \uD83D\uDE00", edit.getText().toString());
    }
}
