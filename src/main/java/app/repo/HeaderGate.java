/*
 * Checks the current user's header status and shows a blocking dialog when a matching ConfigStore
 * flag is set. It returns true to let the caller go on and false when a dialog was shown.
 */
package app.repo;

import androidx.fragment.app.FragmentManager;

import com.dalvario.vivi.user.User;

import app.dialog.BaseDialogFragment;
import app.manager.ConfigStore;
import app.session.UserManager;
import app.ui.dialog.GenderInvalidDialog;
import app.ui.dialog.HeaderInvalidDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderGate {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Status 2 shows GenderInvalidDialog only when accountChanged() is true, and status 3
         * shows HeaderInvalidDialog only when sessionChanged() is true. A missing user, any other
         * status or a false flag returns true with no dialog. Each ConfigStore flag is queried
         * only for its own status.
         */
        public final boolean checkHeaderAndShow(FragmentManager fragmentManager) {
            BaseDialogFragment dialog;
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            User u = UserManager.getOrLoadUser();
            if (u == null) {
                return true;
            }
            int status = u.getHeaderStatus();
            if (status == 2) {
                if (ConfigStore.instance.accountChanged()) {
                    dialog = new GenderInvalidDialog(fragmentManager);
                } else {
                    return true;
                }
            } else if (status == 3) {
                if (ConfigStore.instance.sessionChanged()) {
                    dialog = new HeaderInvalidDialog();
                } else {
                    return true;
                }
            } else {
                return true;
            }
            // The dialog is attached to the caller's FragmentManager before false is returned.
            dialog.showIn(fragmentManager);
            return false;
        }

    }
}
