/*
 * Two-way binding for the feedback form. On each rebind it reads the activity's contact and
 * content ObservableFields, writes them into the two edit texts and shows the content length
 * against 300, while the inverse listeners push typed text back into those fields. Slot 0 watches
 * the contact field and slot 1 the content field, and a change in either sets its dirty bit.
 * executeBindings then re-reads and rewrites only the outputs whose bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvario.vivi.activity.FeedbackActivity;
import com.dalvario.vivi.widget.TitleBar;

import io.rong.imlib.R;

public class FeedbackBindingImpl extends FeedbackBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id are the title bar at 4, the image list at 5 and the submit button at
        // 6. Slots 1 to 3 hold the bound views, which mapBindings finds by their binding tags.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.images, 5);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.submit, 6);
    }
    @NonNull
    public final LinearLayout rootLayout;
    // Writes the text of contentEdit back into activity.contact
    public InverseBindingListener contentListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Reads the current text and stores it only when both the activity and its field are
            // non-null, so text typed before setActivity is dropped.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(contentEdit);
            FeedbackActivity activity = mActivity;
            if (activity != null) {
                ObservableField<String> activityContact1 = activity.getContact();
                if (activityContact1 != null) {
                    activityContact1.set(callbackArg_0);
                }
            }
        }
    };
    // Writes the text of contactEdit back into activity.content
    public InverseBindingListener contactListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Uses the same null guards as contentListener.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(contactEdit);
            FeedbackActivity activity = mActivity;
            if (activity != null) {
                ObservableField<String> activityContent2 = activity.getContent();
                if (activityContent2 != null) {
                    activityContent2.set(callbackArg_0);
                }
            }
        }
    };
    // 0x1: activity.contact, 0x2: activity.content, 0x4: activity, 0x8: initial bind
    public long mDirtyFlags = -1;

    public FeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped: the root at 0, contactEdit at 1, countText at 2, contentEdit at
        // 3, then the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two local observable slots, which updateRegistration fills with the contact and
        // content fields.
        super(bindingComponent, root, 2
            , (EditText) bindings[3]
            , (EditText) bindings[1]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TitleBar) bindings[4]
            );
        this.contentEdit.setTag(null);
        this.contactEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone refreshes every output, because each mask in executeBindings includes
                // it. It also reattaches the text watchers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13, the id setActivity reports, is accepted; any other id returns false.
        if (13 == variableId) {
            setActivity((FeedbackActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable FeedbackActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x4 forces both fields to be re-read, since the masks 0xd and 0xe both include it.
            // The activity itself is not registered for change notifications.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the contact field and sets 0x1; slot 1 holds the content field and sets
        // 0x2, matching the registrations in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onContentChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onContactChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onContentChange(ObservableField<String> Content, int fieldId) {
        // ObservableField reports value changes with field id 0. Any other id is ignored and
        // returns false, so the base class requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onContactChange(ObservableField<String> Contact, int fieldId) {
        // Handles slot 1 by the same rule, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackActivity activity = mActivity;
        String activityContactGet1;
        String activityContentGet;
        // activity.content length followed by "/300"
        String activityContentGetLengthInt300;

        // 0xf covers all four bits; when none is set, no field is read and no view is written.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x1 | 0x4 | 0x8, meaning the contact field changed, the activity was replaced,
            // or a full invalidation occurred.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> activityContact1 = activity != null ? activity.getContact() : null;
                // Moves slot 0's listener onto the field getContact returns now and drops it from
                // any previous field. A null field leaves the slot unregistered.
                updateRegistration(0, activityContact1);
                activityContactGet1 = activityContact1 != null ? activityContact1.get() : null;
            } else {
                activityContactGet1 = null;
            }
            // 0xe = 0x2 | 0x4 | 0x8, the same three triggers for the content field.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> activityContent1 = activity != null ? activity.getContent() : null;
                updateRegistration(1, activityContent1);
                activityContentGet = activityContent1 != null ? activityContent1.get() : null;
                // Null content counts as length 0, giving "0/300"; content "hello" gives "5/300".
                activityContentGetLengthInt300 = (activityContentGet != null ? activityContentGet.length() : 0) + "/300";
            } else {
                activityContentGet = null;
                activityContentGetLengthInt300 = null;
            }
        } else {
            activityContentGet = null;
            activityContactGet1 = null;
            activityContentGetLengthInt300 = null;
        }
        if ((0xdL & dirtyFlags) != 0) {
            // TextViewBindingAdapter.setText returns without writing when the text is unchanged,
            // so a value a listener just stored does not set the same text again.
            TextViewBindingAdapter.setText(this.contentEdit, activityContactGet1);
        }
        if ((0x8L & dirtyFlags) != 0) {
            // Watchers are attached only when 0x8 is set, that is after invalidateAll, not on each
            // field change.
            TextViewBindingAdapter.setTextWatcher(this.contentEdit, null, null, null, contentListener);
            TextViewBindingAdapter.setTextWatcher(this.contactEdit, null, null, null, contactListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Both outputs come from the content field, so contactEdit and the counter are
            // rewritten together.
            TextViewBindingAdapter.setText(this.contactEdit, activityContentGet);
            TextViewBindingAdapter.setText(this.countText, activityContentGetLengthInt300);
        }
    }
}
