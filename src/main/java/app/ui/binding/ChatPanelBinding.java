package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvario.vivi.im.panel.EmotionPanel;
import com.dalvario.vivi.im.panel.GiftPanel;
import com.dalvario.vivi.im.panel.InputPanel;

/**
 * Holds the chat panel views and has no bindable variables. The field names do not follow the view
 * types: autoVisibleView is the InputPanel, nestScrollView the EmotionPanel and submit the
 * GiftPanel.
 */
public abstract class ChatPanelBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final InputPanel autoVisibleView;
    @NonNull
    public final EmotionPanel nestScrollView;
    @NonNull
    public final GiftPanel submit;
    @NonNull
    public final LinearLayout tab;
    @NonNull
    public final FrameLayout tabContentContainer;
    @NonNull
    public final RecyclerView list;


    public ChatPanelBinding(Object localFieldCount, View root, int _localFieldCount
        ,InputPanel autoVisibleView
        ,EmotionPanel nestScrollView
        ,GiftPanel submit
        ,LinearLayout tab
        ,FrameLayout tabContentContainer
        ,RecyclerView list) {
        super(localFieldCount, root, _localFieldCount);
        this.autoVisibleView = autoVisibleView;
        this.nestScrollView = nestScrollView;
        this.submit = submit;
        this.tab = tab;
        this.tabContentContainer = tabContentContainer;
        this.list = list;
    }

}
