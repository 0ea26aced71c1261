/*
 * Holds the views of a chat panel layout: input, emotion and gift panels, a tab strip, its content
 * container, and a RecyclerView. Callers can reach them without lookups. A subclass passes each
 * view to the constructor, which keeps it in a final field. There is no bindable variable, so
 * nothing here triggers a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvario.vivi.im.panel.EmotionPanel;
import com.dalvario.vivi.im.panel.GiftPanel;
import com.dalvario.vivi.im.panel.InputPanel;

public abstract class ChatPanelBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final InputPanel inputPanel;
    @NonNull
    public final EmotionPanel expressionPanel;
    @NonNull
    public final GiftPanel giftPanel;
    @NonNull
    public final LinearLayout tab;
    @NonNull
    public final FrameLayout tabContentContainer;
    @NonNull
    public final RecyclerView recyclerView;


    /**
     * Parameter order must match what subclasses pass. Several parameters share a base type such
     * as View group, so a swap would wire the wrong view without any cast error.
     */
    public ChatPanelBinding(Object localFieldCount, View root, int _localFieldCount
        ,InputPanel inputPanel
        ,EmotionPanel expressionPanel
        ,GiftPanel giftPanel
        ,LinearLayout tab
        ,FrameLayout tabContentContainer
        ,RecyclerView recyclerView) {
        super(localFieldCount, root, _localFieldCount);
        this.inputPanel = inputPanel;
        this.expressionPanel = expressionPanel;
        this.giftPanel = giftPanel;
        this.tab = tab;
        this.tabContentContainer = tabContentContainer;
        this.recyclerView = recyclerView;
    }

}
