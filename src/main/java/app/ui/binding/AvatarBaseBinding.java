/*
 * Abstract base holding the bindable headerUrl string, which subclasses fill through setHeaderUrl
 * and read when they bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarBaseBinding extends ViewDataBinding
{
    @Bindable
    public String headerUrl;
    
    public AvatarBaseBinding(final Object obj, final View view, final int localFieldCount) {
        super(obj, view, localFieldCount);
    }
    
    public abstract void setHeaderUrl(@Nullable final String headerUrl);
}
