/*
 * Base for chat message renderers: subclasses supply a layout id and bind a Message into the view,
 * while the base inflates that layout once and reuses it.
 */
package app.chat.render;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.message.chat.db.model.Message;

public abstract class BaseMessageRenderer {

    public View itemView;

    /**
     * Later calls return the first inflated view, even when given another parent.
     */
    public final View inflateView(ViewGroup parent) {
        if (this.itemView == null) {
            this.itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        }
        return this.itemView;
    }


    public abstract int getLayoutId();

    public boolean isBubbleHidden() {
        return false;
    }


    public abstract void bindData(ViewGroup parent, Message msg);

}
