/*
 * Combines a lifecycle ViewModel with a data-binding Observable. Binding callbacks are kept in a
 * PropertyChangeRegistry that is created on the first add, remove or notify. notifyProperty tells
 * them that a property id changed. Loading and message LiveData are exposed for observers, and
 * dialog helpers show or dismiss dialogs through DialogManager.
 */
package app.ui.lifecycle;

import android.app.Dialog;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dialog.DialogManager;
import app.model2.Outcome;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class BaseViewModel extends ViewModel implements Observable {
    public final Lazy registryLazy$delegate;
    public final MutableLiveData<Boolean> loadingState;
    public final MutableLiveData<Outcome> messageState;

    public final PropertyChangeRegistry getPropertyRegistry() {
        return (PropertyChangeRegistry) this.registryLazy$delegate.getValue();
    }

    public final MutableLiveData<Boolean> getLoadingState() {
        return this.loadingState;
    }

    public final MutableLiveData<Outcome> getMessageState() {
        return this.messageState;
    }

    public final void notifyProperty(int propertyId) {
        // PropertyChangeRegistry calls each registered callback synchronously on the calling
        // thread.
        this.getPropertyRegistry().notifyCallbacks(this, propertyId, null);
    }

    public final void closeDialogs() {
        DialogManager.INSTANCE.dismissDialog();
    }

    public final Dialog createLoadingDialog() {
        // Kotlin default-argument bridge: mask 3 sets the bits for the first two parameters, so
        // both take their declared defaults instead of the passed nulls.
        return DialogManager.showTipWithDefaults(DialogManager.INSTANCE, null, null, 3, null);
    }

    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The first add creates the registry through the lazy.
        this.getPropertyRegistry().add(callback);
    }

    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.getPropertyRegistry().remove(callback);
    }

    public static final class RegistrySupplier extends Lambda<PropertyChangeRegistry> implements Function0<PropertyChangeRegistry> {
        /**
         * One shared supplier instance, but each invoke returns a new registry, so each view model
         * gets its own.
         */
        public static final RegistrySupplier INSTANCE = new RegistrySupplier();

        public RegistrySupplier() {
            super(0);
        }

        public final PropertyChangeRegistry invoke() {
            return new PropertyChangeRegistry();
        }
    }

    public BaseViewModel() {
        this.registryLazy$delegate = LazyKt.lazy(BaseViewModel.RegistrySupplier.INSTANCE);
        this.loadingState = new MutableLiveData<>();
        this.messageState = new MutableLiveData<>();
    }

}
