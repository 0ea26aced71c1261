/*
 * Concrete binding for the profile-editing layout: it maps 28 view slots, passes 27 of them to
 * EditInfoBaseBinding, and fills six text and image views from a bound UserInfo. setVariable with
 * ID 20, or setUserInfo directly, stores the object, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings snapshots and clears the bits under the lock.
 * When either bit is set, it reads id, header, age, sign, sex and nickname from the UserInfo,
 * formats them and writes them to the views, and every read tolerates a null UserInfo.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.util.BindingAdapters;

import com.dalvario.vivi.base.VigeApplication;
import com.dalvario.vivi.database.model.UserInfo;
import com.dalvario.vivi.lite.R;
import com.dalvario.vivi.widget.TitleBar;

import io.common.widget.CircleImageView;
import io.common.widget.shape.view.ShapedView;

public class EditInfoBinding extends EditInfoBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    // Slots 1 to 6 are absent here because those six bound views are found through binding tags.
    // ID lookups fill slots 7 to 27, giving the array size 28 passed below.
    viewsWithIds = new SparseIntArray();
    // The title bar's ID comes from the io.rong.imlib R class rather than the app's own, yet it
    // still maps to slot 7 like the app IDs around it.
    viewsWithIds.put(io.rong.imlib.R.id.title, 7);
    viewsWithIds.put(R.id.click_head, 8);
    viewsWithIds.put(R.id.tv_edit_info_tip, 9);
    viewsWithIds.put(R.id.add_photo, 10);
    viewsWithIds.put(R.id.photo_rv, 11);
    viewsWithIds.put(R.id.photo, 12);
    viewsWithIds.put(R.id.edit_info_photo_tip, 13);
    viewsWithIds.put(R.id.id_title, 14);
    viewsWithIds.put(R.id.view_id_line, 15);
    viewsWithIds.put(R.id.layer_name, 16);
    viewsWithIds.put(R.id.name_title, 17);
    viewsWithIds.put(R.id.view_username_line, 18);
    viewsWithIds.put(R.id.layer_gender, 19);
    viewsWithIds.put(R.id.gender_title, 20);
    viewsWithIds.put(R.id.view_gender_line, 21);
    viewsWithIds.put(R.id.layer_age, 22);
    viewsWithIds.put(R.id.age_title, 23);
    viewsWithIds.put(R.id.view_age_line, 24);
    viewsWithIds.put(R.id.sign_title, 25);
    viewsWithIds.put(R.id.layer_sign, 26);
    viewsWithIds.put(R.id.save, 27);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;
  public long dirtyFlags = -1;

  public EditInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includes, viewsWithIds));
  }

  public EditInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The tag-found views take the low slots: headerImage 1, idText 2, nameText 3, genderText 4,
    // ageText 5 and signText 6; every other argument comes from the ID table above.
    super(bindingComponent, root, 0
        , (ImageView) bindings[10]
        , (TextView) bindings[5]
        , (TextView) bindings[23]
        , (ShapedView) bindings[8]
        , (TextView) bindings[13]
        , (TextView) bindings[4]
        , (TextView) bindings[20]
        , (TextView) bindings[14]
        , (Layer) bindings[22]
        , (Group) bindings[19]
        , (Layer) bindings[16]
        , (FrameLayout) bindings[26]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[17]
        , (Barrier) bindings[12]
        , (RecyclerView) bindings[11]
        , (TextView) bindings[27]
        , (TextView) bindings[25]
        , (TitleBar) bindings[7]
        , (TextView) bindings[9]
        , (CircleImageView) bindings[1]
        , (TextView) bindings[6]
        , (View) bindings[24]
        , (View) bindings[21]
        , (View) bindings[15]
        , (View) bindings[18]
        );
    // The six bound views were located through tags during mapping, so their tags are cleared once
    // the references are held; views reached by ID need no such step.
    this.ageText.setTag(null);
    this.genderText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.idText.setTag(null);
    this.nameText.setTag(null);
    this.headerImage.setTag(null);
    this.signText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending 0x1 is replaced by 0x2. Both bits fall inside
        // the 0x3 mask that executeBindings tests, so either one refreshes every view.
        dirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 20 is the same ID that setUserInfo notifies; any other ID returns false, and a non-UserInfo
    // value with ID 20 throws ClassCastException at the cast.
    if (20 == variableId) {
      setUserInfo((UserInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserInfo(@Nullable UserInfo UserInfo) {
    this.userInfo = UserInfo;
    synchronized(this) {
      // Bit 0x1 is ORed in so that a pending 0x2 from invalidateAll is kept.
      dirtyFlags |= 0x1;
    }
    // Listeners hear about the userInfo property before the rebind is scheduled; the views
    // themselves change only when executeBindings runs.
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and then zeroing under one lock means a setUserInfo that arrives during the view
        // updates sets a fresh bit and triggers another pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int genderRes = 0;
    java.lang.String userInfoNickName = null;
    java.lang.String userInfoUserHeader = null;
    com.dalvario.vivi.database.model.UserInfo userInfo = this.userInfo;
    java.lang.String formattedAge = null;
    java.lang.String userInfoAge = null;
    java.lang.String userInfoSex = null;
    boolean userInfoSexEquals0 = false;
    java.lang.String valueOfUserInfoId = null;
    java.lang.String userInfoUserSign = null;
    int userInfoId = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // read userInfo.id
        userInfoId = (userInfo != null) ? userInfo.getId() : 0;
        // read userInfo.userHeader
        userInfoUserHeader = (userInfo != null) ? userInfo.getUserHeader() : null;
        // read userInfo.age
        userInfoAge = (userInfo != null) ? userInfo.getAge() : null;
        // read userInfo.userSign
        userInfoUserSign = (userInfo != null) ? userInfo.getUserSign() : null;
        // read userInfo.sex
        userInfoSex = (userInfo != null) ? userInfo.getSex() : null;
        // read userInfo.nickName
        userInfoNickName = (userInfo != null) ? userInfo.getNickName() : null;


        // read String.valueOf(userInfo.id)
        valueOfUserInfoId = String.valueOf(userInfoId);
        // read String.format(getString(R.string.years), userInfo.age)
        formattedAge = String.format(VigeApplication.requireInstance().getString(R.string.years), userInfoAge);
        // read "1".equals(userInfo.sex)
        userInfoSexEquals0 = "1".equals(userInfoSex);
    if((dirtyFlags & 0x3L) != 0) {
        if(userInfoSexEquals0) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
    }


        // read "1".equals(userInfo.sex) ? R.string.male : R.string.female
        genderRes = userInfoSexEquals0 ? R.string.male : R.string.female;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.ageText, formattedAge);
        this.genderText.setText(genderRes);
        TextViewBindingAdapter.setText(this.idText, valueOfUserInfoId);
        TextViewBindingAdapter.setText(this.nameText, userInfoNickName);
        // The default_header drawable is loaded from the image view's context on every pass and
        // handed to bindImageSource together with the header URL.
        BindingAdapters.bindImageSource(this.headerImage, userInfoUserHeader, AppCompatResources.getDrawable(this.headerImage.getContext(), R.drawable.default_header), null);
        TextViewBindingAdapter.setText(this.signText, userInfoUserSign);
    }
  }
}
