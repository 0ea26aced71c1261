/*
 * Abstract holder for an edit-profile screen's views. A subclass looks up 27 views and passes them
 * to the constructor, which stores each one in a final public field. The subclass then implements
 * setUserInfo to store the bound UserInfo and refresh the views from it. The ViewDataBinding
 * superclass receives the binding component, root view and local field count unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvario.vivi.database.model.UserInfo;
import com.dalvario.vivi.widget.TitleBar;

import io.common.widget.CircleImageView;
import io.common.widget.shape.view.ShapedView;

public abstract class EditInfoBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addPhoto;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView ageTitleText;

  @NonNull
  public final ShapedView clickHead;

  @NonNull
  public final TextView editPhotoTipText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView genderTitleText;

  @NonNull
  public final TextView idTitleText;

  @NonNull
  public final Layer layerAge;

  @NonNull
  public final Group layerGender;

  @NonNull
  public final Layer layerName;

  @NonNull
  public final FrameLayout layerSign;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nameTitleText;

  @NonNull
  public final Barrier photoBarrier;

  @NonNull
  public final RecyclerView photoRv;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView signTitleText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView editTipText;

  @NonNull
  public final CircleImageView headerImage;

  @NonNull
  public final TextView signText;

  @NonNull
  public final View ageLine;

  @NonNull
  public final View genderLine;

  @NonNull
  public final View idLine;

  @NonNull
  public final View usernameLine;

  @Bindable
  public UserInfo userInfo;

  /**
   * Parameters are matched by position, and many share a type (TextView, Layer, View), so a caller
   * that swaps two of the same type still compiles but wires the wrong view. Their order also
   * differs from the field declaration order above, so each argument must be matched by name.
   */
  public EditInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addPhoto, TextView ageText, TextView ageTitleText, ShapedView clickHead,
      TextView editPhotoTipText, TextView genderText, TextView genderTitleText,
      TextView idTitleText, Layer layerAge, Group layerGender, Layer layerName,
      FrameLayout layerSign, TextView idText, TextView nameText, TextView nameTitleText,
      Barrier photoBarrier, RecyclerView photoRv, TextView save,
      TextView signTitleText, TitleBar titleBar, TextView editTipText, CircleImageView headerImage,
      TextView signText, View ageLine, View genderLine, View idLine, View usernameLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhoto = addPhoto;
    this.ageText = ageText;
    this.ageTitleText = ageTitleText;
    this.clickHead = clickHead;
    this.editPhotoTipText = editPhotoTipText;
    this.genderText = genderText;
    this.genderTitleText = genderTitleText;
    this.idTitleText = idTitleText;
    this.layerAge = layerAge;
    this.layerGender = layerGender;
    this.layerName = layerName;
    this.layerSign = layerSign;
    this.idText = idText;
    this.nameText = nameText;
    this.nameTitleText = nameTitleText;
    this.photoBarrier = photoBarrier;
    this.photoRv = photoRv;
    this.save = save;
    this.signTitleText = signTitleText;
    this.titleBar = titleBar;
    this.editTipText = editTipText;
    this.headerImage = headerImage;
    this.signText = signText;
    this.ageLine = ageLine;
    this.genderLine = genderLine;
    this.idLine = idLine;
    this.usernameLine = usernameLine;
  }

  /**
   * Accepts null; the implementing subclass decides how a null UserInfo is rendered.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);
}
