package com.dalvario.vivi.im.panel;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.EmojiAdapter;
import app.inputpanel.Panel;
import app.login.widget.dimen.DpUtilsKt;
import kotlin.Unit;
import lib.emoji.core.EmojiManager;

/**
 * The emoji panel of the chat input: a grid of the emoji EmojiManager offers; a tap types the
 * emoji into the edit view at its cursor (replacing any selection).
 */
public class EmotionPanel extends FrameLayout implements Panel {
    private static final int COLUMNS = 8;
    private final RecyclerView grid;
    private EditText editView;

    public EmotionPanel(Context context) {
        this(context, null);
    }

    public EmotionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        grid.setAdapter(new EmojiAdapter(EmojiManager.getInstance().getEmojis(), item -> {
            insert(item.getUnicode());
            return Unit.INSTANCE;
        }));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEditView(EditText editView) {
        this.editView = editView;
    }

    void insert(String text) {
        if (editView == null) {
            return;
        }
        Editable editable = editView.getText();
        int start = Math.max(editView.getSelectionStart(), 0);
        int end = Math.max(editView.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }

    /** The height set in the layout, else 250dp. */
    @Override
    public int getPanelHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params != null && params.height > 0 ? params.height : (int) DpUtilsKt.dpToPx(250);
    }

    /** Back to the first row of emoji. */
    @Override
    public void reset() {
        grid.scrollToPosition(0);
    }
}
