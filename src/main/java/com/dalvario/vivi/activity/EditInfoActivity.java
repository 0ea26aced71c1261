/*
 * Profile-editing screen: it fills the binding and EditInfoViewModel from the current user's info,
 * lets the user change head image, nickname, signature, age and album photos, and saves the
 * result. Observers set up in initEvents send LiveData from ChatDataManager, EditInfoViewModel and
 * UpLoadMediaViewModel into the static handler methods. Saving runs as a chain: validate, upload
 * the album through UpLoadMediaViewModel, let onUploadedImages store the returned URLs and send
 * the profile edit, then onUserUpdated closes the screen. The album list is held by PhotoAdapter
 * and copied into the view model as a path list after each change. For a replacement, the target
 * index is saved in the view model's status before the picker opens, and ReplacePhotoFunction
 * reads it back later.
 */
package com.dalvario.vivi.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvario.vivi.database.model.UserInfo;
import com.dalvario.vivi.lite.R;
import com.dalvario.vivi.user.User;

import com.blankj.utilcode.util.StringUtils;

import app.paging.AgeUtils;
import app.paging.ItemMoveCallback;
import app.chat.PhotoAdapter;
import app.core.DateSelectDialog;
import app.navigation.Navigator;
import app.chat.data.ChatDataManager;
import app.ui.binding.EditInfoBaseBinding;
import app.ui.dialog.DialogFactory;
import app.session.UserManager;
import app.viewmodel.EditInfoViewModel;
import app.viewmodel.UpLoadMediaViewModel;

import app.picker.util.AppExtensionsKt;
import app.picker.util.RecyclerViewExtensionsKt;
import app.picker.util.ViewExtensionsKt;
import app.image.utils.ImageLoadUtils;
import app.image.utils.ClickBinder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import io.common.base.BaseActivity;
import io.common.base.BaseBindingAdaptActivity;
import io.common.widget.CircleImageView;
import io.library.picture.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 编辑用户资料
 */
public final class EditInfoActivity extends BaseBindingAdaptActivity<EditInfoBaseBinding> implements View.OnClickListener {
    /**
     * All three members are lazy, so the view models are looked up only on first access, when the
     * activity's ViewModelStore is ready. Both view models use this activity's store and default
     * factory.
     */
    public EditInfoActivity() {
        super(R.layout.activity_edit_info);

        this.viewModel = new ViewModelLazy<EditInfoViewModel>(
                Reflection.getOrCreateKotlinClass(EditInfoViewModel.class),
                new Function0<ViewModelStore>() {
                    @Override
                    public final ViewModelStore invoke() {
                        ViewModelStore viewModelStore = getViewModelStore();
                        return viewModelStore;
                    }
                },
                new Function0<ViewModelProvider.Factory>() {
                    @Override
                    public final ViewModelProvider.Factory invoke() {
                        ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
                        return defaultViewModelProviderFactory;
                    }
                }
        );
        this.secondaryViewModel = new ViewModelLazy<UpLoadMediaViewModel>(
                Reflection.getOrCreateKotlinClass(UpLoadMediaViewModel.class),
                new Function0<ViewModelStore>() {
                    @Override
                    public final ViewModelStore invoke() {
                        ViewModelStore viewModelStore = getViewModelStore();
                        return viewModelStore;
                    }
                },
                new Function0<ViewModelProvider.Factory>() {
                    @Override
                    public final ViewModelProvider.Factory invoke() {
                        ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
                        return defaultViewModelProviderFactory;
                    }
                }
        );
        // The adapter starts with an empty list, and its click callback opens the photo menu for
        // the tapped position.
        this.photoAdapter = LazyKt.lazy(new PhotoAdapterProvider());
    }

    /**
     * Stored as a raw Lazy, so getPhotoAdapter and the other getters cast the value on every read.
     */
    public final Lazy photoAdapter;

    public final Lazy secondaryViewModel;

    public final Lazy viewModel;

    /**
     * These static accessors let the inner callback classes reach the activity's private state
     * through one route.
     */
    public static final PhotoAdapter photoAdapterOf(EditInfoActivity activity) {
        return activity.getPhotoAdapter();
    }

    public static final BaseActivity baseActivityOf(EditInfoActivity activity) {
        return activity.getSelf();
    }

    public static final EditInfoViewModel viewModelOf(EditInfoActivity activity) {
        return activity.getViewModel();
    }

    public static final UpLoadMediaViewModel secondaryViewModelOf(EditInfoActivity activity) {
        return activity.getSecondaryViewModel();
    }

    public static final void showPhotoMenuFor(EditInfoActivity this$0, int position) {
        this$0.onPhotoClick(position);
    }

    /**
     * The binding gets the info even when it is null, but the view model is filled only from a
     * non-null value. Images load only when userImgs has a non-blank value, so null, "" or "  "
     * leave the photo list untouched.
     */
    public static final void onUserInfoChanged(EditInfoActivity activity, UserInfo info) {
        activity.getBinding().setUserInfo(info);
        if (info != null) {
            activity.getViewModel().populate(info);
        }
        String images = (info == null) ? null : info.getUserImgs();
        if (images != null && !StringsKt.isBlank(images)) {
            EditInfoViewModel editViewModel = activity.getViewModel();
            editViewModel.loadImages(info.getUserImgs());
        }
    }

    /**
     * The loading dialog is hidden before the code is checked, so a save that fails validation or
     * errors out never leaves it showing. A null code, or one that matches none of the three
     * results, only hides the dialog and shows no toast.
     */
    public static final void onUpdateResult(EditInfoActivity activity, Integer code) {
        activity.hideLoading();
        if (code != null && code == EditInfoViewModel.ValidationResult.NicknameMissing.INSTANCE.getCode()) {
            ToastUtils.showShort(R.string.complete_nick_name);
        } else if (code != null && code == EditInfoViewModel.ValidationResult.HeaderMissing.INSTANCE.getCode()) {
            ToastUtils.showShort(R.string.complete_header);
        } else if (code != null && code == EditInfoViewModel.ValidationResult.PhotosMissing.INSTANCE.getCode()) {
            ToastUtils.showShort(R.string.complete_album_pictures);
        }
    }

    /**
     * Replaces the adapter's whole list with the list emitted by the view model.
     */
    public static final void onPhotosChanged(EditInfoActivity activity, List photos) {
        activity.getPhotoAdapter().setPhotos(photos);
    }

    /**
     * The toast depends on whether the URL is non-blank, but setHeader runs in both cases, so a
     * null or blank URL is also passed to the view model.
     */
    public static final void onHeadUploaded(EditInfoActivity activity, String it) {
        if (it != null && !StringsKt.isBlank(it)) {
            ToastUtils.showShort(activity.getString(R.string.upload_head_success));
        } else {
            ToastUtils.showShort(activity.getString(R.string.upload_head_fail));
        }
        EditInfoViewModel editViewModel = activity.getViewModel();
        editViewModel.setHeader(it);
    }

    /**
     * This is the second step of saving. It closes the upload dialog, stores the returned URLs,
     * opens an "updating" dialog and sends the profile edit, whose result comes back through
     * onUserUpdated or onUpdateResult.
     */
    public static final void onUploadedImages(EditInfoActivity activity, List resultUrls) {
        activity.hideLoading();
        EditInfoViewModel editViewModel = activity.getViewModel();
        editViewModel.setUserImages(resultUrls);
        String string = activity.getString(R.string.updating);
        activity.showLoadingDialog(string);
        activity.getViewModel().editUserProfile();
    }

    /**
     * A null user is ignored. Otherwise listeners are notified before finish(), so the change goes
     * out before the screen closes.
     */
    public static final void onUserUpdated(EditInfoActivity activity, User it) {
        if (it == null) return;
        activity.getViewModel().notifyUserUpdated();
        activity.finish();
    }

    /**
     * Reads the "sign" key from the result bundle. If the key is missing, neither the view model
     * nor the text changes.
     */
    public static final void onSignatureResult(EditInfoActivity activity, Bundle it) {
        String sign = it.getString("sign");
        if (sign == null) return;
        activity.getViewModel().setSign(sign);
        activity.getBinding().signText.setText(sign);
    }

    /**
     * The result key is "nickName", while the value sent to NikeNameActivity uses the key "name".
     * A missing key changes nothing.
     */
    public static final void onNickNameResult(EditInfoActivity activity, Bundle it) {
        String nickName = it.getString("nickName");
        if (nickName != null) {
            activity.getViewModel().setNickname(nickName);
            activity.getBinding().nameText.setText(nickName);
            return;
        }
    }

    public final PhotoAdapter getPhotoAdapter() {
        return (PhotoAdapter) this.photoAdapter.getValue();
    }

    public final EditInfoViewModel getViewModel() {
        return (EditInfoViewModel) this.viewModel.getValue();
    }

    public final UpLoadMediaViewModel getSecondaryViewModel() {
        return (UpLoadMediaViewModel) this.secondaryViewModel.getValue();
    }

    /**
     * The item order sets the index that PhotoMenuListener gets: 0 view, 1 delete, 2 replace. The
     * tapped position is captured for that listener.
     */
    public final void onPhotoClick(final int position) {
        DialogFactory.INSTANCE.createListDialog(this.getSelf(), new CharSequence[]{
                StringUtils.getString(R.string.view_full_image),
                StringUtils.getString(R.string.delete),
                StringUtils.getString(R.string.replace)
        }, new PhotoMenuListener(position));
    }

    @Override
    public void onClick(View view) {
        // A null view maps to id 0. Android resource ids are never 0, so no branch matches and
        // nothing happens.
        int defaultValue = view == null ?
                0 : view.getId();
        // The picked head photo is shown at once and then uploaded by HeadPhotoPickedCallback.
        if (defaultValue == R.id.click_head) {
            // 只传入第一个参数 false，其余可选参数取默认值
            Navigator.openImagePickerDefaults(Navigator.INSTANCE, this, false, 0, null,
                    new HeadPhotoPickedCallback(), 12, null
            );
            return;
        }
        if (defaultValue == R.id.layer_name) {
            // launchForResult returns an observable result bundle. The current nickname goes out
            // under "name", and onNickNameResult reads the reply.
            this.launchForResult(
                    NikeNameActivity.class,
                    BundleKt.bundleOf(TuplesKt.to("name", this.getViewModel().getNickname()))
            ).observe(this, new Observer<Bundle>() {
                @Override
                public final void onChanged(Bundle bundle) {
                    onNickNameResult(EditInfoActivity.this, bundle);
                }
            });
            return;
        }
        if (defaultValue == R.id.layer_sign) {
            // The current signature goes out under "sign", and the same key is read back in
            // onSignatureResult.
            this.launchForResult(
                    SignatureActivity.class,
                    BundleKt.bundleOf(TuplesKt.to("sign", this.getViewModel().getSign()))
            ).observe(this, new Observer<Bundle>() {
                @Override
                public final void onChanged(Bundle bundle) {
                    onSignatureResult(EditInfoActivity.this, bundle);
                }
            });
            return;
        }
        if (defaultValue == R.id.layer_age) {
            // The callback accepts only ages of 18 or more. The tag "age" names this dialog in the
            // fragment manager.
            new DateSelectDialog(new AgeSelectedCallback()).show(this.getSupportFragmentManager(), "age");
            return;
        }
        if (defaultValue == R.id.save) {
            // When validation fails, the method returns before any dialog opens or any upload
            // starts.
            if (!this.getViewModel().validateInput()) return;

            // An empty album shows "updating" and a non-empty one shows "uploading". The upload is
            // started in both cases, so the chain still reaches onUploadedImages.
            List photos = this.getPhotoAdapter().getPhotos();
            String text = getString(
                    (photos.isEmpty()) ? R.string.updating
                            : R.string.uploading
            );
            showLoadingDialog(text);
            // Saving happens in two steps. The profile edit is only sent from onUploadedImages,
            // once the uploaded URL list arrives from UpLoadMediaViewModel.
            getSecondaryViewModel().uploadImages(photos);
            return;
        }
        if (defaultValue == R.id.add_photo) {
            // 可选参数全部取默认值
            Navigator.openImagePickerDefaults(Navigator.INSTANCE, this, false, 0, null,
                    new AddPhotoPickedCallback(), 14, null
            );
            return;
        }
    }

    @Override
    public void initEvents() {
        // Each observer is bound to this activity's lifecycle, and each one only passes the value
        // to a static handler.
        ChatDataManager.INSTANCE.getUserLiveData2(UserManager.getUserId()).observe(this, new Observer<UserInfo>() {
            @Override
            public final void onChanged(UserInfo info) {
                onUserInfoChanged(EditInfoActivity.this, info);
            }
        });
        getViewModel().getErrorLiveData().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer code) {
                onUpdateResult(EditInfoActivity.this, code);
            }
        });
        getViewModel().getPhotosLiveData().observe(this, new Observer<List>() {
            @Override
            public final void onChanged(List photos) {
                onPhotosChanged(EditInfoActivity.this, photos);
            }
        });
        // uploadedUrl carries the single head-image upload, and uploadedUrls carries the album
        // list from the save step.
        getSecondaryViewModel().getUploadedUrl().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String url) {
                onHeadUploaded(EditInfoActivity.this, url);
            }
        });
        getSecondaryViewModel().getUploadedUrls().observe(this, new Observer<List>() {
            @Override
            public final void onChanged(List urls) {
                onUploadedImages(EditInfoActivity.this, urls);
            }
        });
        // Emits once the profile edit sent from onUploadedImages has a result.
        getViewModel().getUserLiveData().observe(this, new Observer<User>() {
            @Override
            public final void onChanged(User user) {
                onUserUpdated(EditInfoActivity.this, user);
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // The "isComplete" extra sets the registering flag and defaults to false when absent.
        getViewModel().setRegistering(getIntent().getBooleanExtra("isComplete", false));
        EditInfoBaseBinding binding = getBinding();
        // Every bound view routes to onClick, which branches on the view id.
        ClickBinder.bind(binding.clickHead, this);
        ClickBinder.bind(binding.layerName, this);
        ClickBinder.bind(binding.layerSign, this);
        ClickBinder.bind(binding.layerAge, this);
        ClickBinder.bind(binding.save, this);
        ClickBinder.bind(binding.addPhoto, this);
        // Adds spacing between photo items, with the size converted by toDisplaySize and a white
        // fill.
        RecyclerViewExtensionsKt.addDividerDecoration(binding.photoRv,
                1,
                AppExtensionsKt.toDisplaySize(12),
                AppExtensionsKt.resolveColor(R.color.white));

        binding.photoRv.setAdapter(this.getPhotoAdapter());
        // The drag callback gets the view model's userImages list, not the adapter's photo list.
        new ItemTouchHelper(new ItemMoveCallback(getViewModel().getUserImages())).attachToRecyclerView(binding.photoRv);
        // Asks for the profile of the logged-in user, whose id comes from UserManager.
        getViewModel().getUserProfile(UserManager.getUserId());
    }

    /**
     * 加载用户头像
     */
    private final class HeadPhotoPickedCallback extends Lambda implements Function1 {
        public HeadPhotoPickedCallback() {
            super(1);
        }

        /**
         * The header shows the local uri at once, before the upload finishes. onHeadUploaded then
         * reports success or failure and records the URL.
         */
        public final void onHeadPhotoPicked(Photo it) {
            CircleImageView headView = EditInfoActivity.this.getBinding().headerImage;
            EditInfoActivity activity = EditInfoActivity.this;
            ImageLoadUtils.loadHeaderImage(headView, it.uri);
            EditInfoActivity.secondaryViewModelOf(activity).uploadImage(it);
        }

        @Override
        public Object invoke(Object p1) {
            onHeadPhotoPicked((Photo) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * 照片菜单：查看、删除、替换
     */
    private final class PhotoMenuListener extends Lambda implements Function2 {
        /**
         * Adapter index of the photo whose menu was opened. It is fixed when the dialog is
         * created.
         */
        private final int position;

        public PhotoMenuListener(int position) {
            super(2);
            this.position = position;
        }

        public final void onPhotoMenuSelected(DialogInterface dialog, int which) {
            // The dialog is closed first, so the preview or picker opens over the screen and not
            // over the menu.
            dialog.dismiss();

            if (which == 0) {
                Navigator navigator = Navigator.INSTANCE;
                BaseActivity baseActivity = EditInfoActivity.baseActivityOf(EditInfoActivity.this);
                List<Photo> photos = EditInfoActivity.photoAdapterOf(EditInfoActivity.this).getPhotos();
                // collectionSizeOrDefault returns the list's size here, so the path list is sized
                // exactly.
                ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(photos, 10));
                for (Photo photo : photos) {
                    paths.add(photo.path);
                }

                // The preview gets every photo path and starts at the tapped position.
                navigator.openImagePreview(baseActivity, paths, position, EditInfoActivity.this.getBinding().photoRv);

            }
            // After a delete, the add button shows again when the count drops below 20. For
            // example, 20 photos minus one leaves 19, so the button shows. The path list is then
            // rebuilt so the view model matches the adapter.
            if (which == 1) {
                EditInfoActivity.photoAdapterOf(EditInfoActivity.this).removeAt(position);
                if (EditInfoActivity.photoAdapterOf(EditInfoActivity.this).getItemCount() >= 20) {
                    ViewExtensionsKt.hide(EditInfoActivity.this.getBinding().addPhoto);
                } else {
                    ViewExtensionsKt.show(EditInfoActivity.this.getBinding().addPhoto);
                }
                EditInfoViewModel editViewModel = EditInfoActivity.viewModelOf(EditInfoActivity.this);
                List<Photo> photos = EditInfoActivity.photoAdapterOf(EditInfoActivity.this).getPhotos();
                ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(photos, 10));
                for (Photo photo : photos) {
                    paths.add(photo.path);
                }
                editViewModel.setPhotoPaths(paths);

            }
            // The position is stored in the view model before the picker opens, because
            // ReplacePhotoFunction runs later and reads it from there.
            if (which == 2) {
                EditInfoActivity.viewModelOf(EditInfoActivity.this).setStatus(position);
                Navigator.openImagePickerDefaults(Navigator.INSTANCE, EditInfoActivity.this, false, 0, null,
                        new ReplacePhotoFunction(EditInfoActivity.this), 14, null
                );
                // These paths are copied while the picker is still open, so they are the
                // pre-replacement list. ReplacePhotoFunction copies them again after the swap.
                EditInfoViewModel editViewModel = EditInfoActivity.viewModelOf(EditInfoActivity.this);
                List<Photo> photos = EditInfoActivity.photoAdapterOf(EditInfoActivity.this).getPhotos();
                ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(photos, 10));
                for (Photo photo : photos) {
                    paths.add(photo.path);
                }
                editViewModel.setPhotoPaths(paths);
            }

        }

        @Override
        public Object invoke(Object p1, Object p2) {
            onPhotoMenuSelected((DialogInterface) p1, ((Number) p2).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * 新增照片
     */
    private final class AddPhotoPickedCallback extends Lambda implements Function1 {
        public AddPhotoPickedCallback() {
            super(1);
        }

        public final void onPhotoAdded(Photo it) {
            // The new photo goes in at index 0, so it shows first, and the paths are rebuilt in
            // that order.
            EditInfoActivity.photoAdapterOf(EditInfoActivity.this).addAt(0, it);
            EditInfoViewModel editViewModel = EditInfoActivity.viewModelOf(EditInfoActivity.this);
            List<Photo> photos = EditInfoActivity.photoAdapterOf(EditInfoActivity.this).getPhotos();
            ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(photos, 10));
            for (Photo photo : photos) {
                paths.add(photo.path);
            }

            editViewModel.setPhotoPaths(paths);
            // At 20 or more photos the add button is hidden. For example, adding to 19 makes 20
            // and hides it, while 18 becomes 19 and keeps it shown.
            if (EditInfoActivity.photoAdapterOf(EditInfoActivity.this).getItemCount() >= 20) {
                ViewExtensionsKt.hide(EditInfoActivity.this.getBinding().addPhoto);
            } else {
                ViewExtensionsKt.show(EditInfoActivity.this.getBinding().addPhoto);
            }

            // 新照片插在首位，列表布局完成后再滚动
            EditInfoActivity.this.getBinding().photoRv.post(
                    () -> RecyclerViewExtensionsKt.scrollToTop(EditInfoActivity.this.getBinding().photoRv));
        }

        @Override
        public Object invoke(Object p1) {
            onPhotoAdded((Photo) p1);
            return Unit.INSTANCE;
        }
    }

    private final class AgeSelectedCallback extends Lambda implements Function2 {
        public AgeSelectedCallback() {
            super(2);
        }

        /**
         * Ages under 18 only show a toast and keep the earlier value. For example, 17 is rejected,
         * and 18 is stored as the string "18" and shown in ageText.
         */
        public final void onAgeSelected(String time, Date date) {
            int age;
            age = AgeUtils.calculateAge(date);

            if (age < 18) ToastUtils.showShort(EditInfoActivity.this.getString(R.string.eighteen_years_old));
            else {
                EditInfoActivity.viewModelOf(EditInfoActivity.this).setAge(String.valueOf(age));
                EditInfoActivity.this.getBinding().ageText.setText(String.valueOf(age));
            }
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            onAgeSelected((String) p1, (Date) p2);
            return Unit.INSTANCE;
        }
    }

    /**
     * 替换照片
     */
    private final class ReplacePhotoFunction extends Lambda implements Function1 {
        /**
         * Holds the activity passed in, and all accesses go through it instead of the outer
         * instance.
         */
        private final EditInfoActivity activity;

        public ReplacePhotoFunction(EditInfoActivity activity) {
            super(1);
            this.activity = activity;
        }

        public final void replacePhoto(Photo it) {
            // The index comes from the status set by the replace menu item. The adapter swaps that
            // item, and the path list is rebuilt after it.
            photoAdapterOf(activity).replaceAt(viewModelOf(activity).getStatus(), it);
            List<Photo> photos = photoAdapterOf(activity).getPhotos();
            ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(photos, 10));
            for (Photo photo : photos) {
                paths.add(photo.path);
            }
            viewModelOf(activity).setPhotoPaths(paths);
        }

        @Override
        public Object invoke(Object p1) {
            replacePhoto((Photo) p1);
            return Unit.INSTANCE;
        }
    }

    private final class PhotoAdapterProvider extends Lambda implements Function0 {
        public PhotoAdapterProvider() {
            super(0);
        }

        @Override
        public final PhotoAdapter invoke() {
            // Runs on first access of photoAdapter, giving one adapter per activity with an empty
            // list.
            return new PhotoAdapter(new ArrayList(), new PhotoClickFunction(EditInfoActivity.this));
        }
    }

    /**
     * 点击照片弹出菜单
     */
    private final class PhotoClickFunction extends FunctionReferenceImpl implements Function1 {
        /**
         * The reference metadata names onPhotoClick with an int argument, bound to the given
         * activity as its receiver.
         */
        public PhotoClickFunction(EditInfoActivity activity) {
            super(1, activity, EditInfoActivity.class, "onPhotoClick", "onPhotoClick(I)V", 0);
        }

        public final void onPhotoClickAt(int position) {
            // receiver is the activity given to the constructor, so the menu opens on that screen.
            showPhotoMenuFor((EditInfoActivity) receiver, position);
        }

        @Override
        public Object invoke(Object p1) {
            // The adapter passes the position boxed, so it is unboxed through Number before the
            // call.
            onPhotoClickAt(((Number) p1).intValue());
            return Unit.INSTANCE;
        }
    }

}
