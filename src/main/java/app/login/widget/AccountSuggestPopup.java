/*
 * Attaches a dropdown of saved login accounts to an EditText and filters it as the user types. The
 * constructor sets up three lazy values (the adapter, the popup and the account list), then setup
 * wires the popup to the anchor. It also adds a text watcher that keeps only accounts whose name
 * starts with the typed text. Picking a row dismisses the popup and passes the LoginRequest to
 * onSelected, with the watcher detached during that call.
 */
package app.login.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.widget.ListPopupWindow;

import app.image.utils.Logger;
import app.manager.ConfigStore;
import app.model.LoginRequest;
import app.picker.util.CommonUtilsKt;
import app.picker.util.AppExtensionsKt;
import app.picker.util.TextViewExtensionsKt;

import com.dalvario.vivi.lite.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AccountSuggestPopup {
    public final Context context;
    public final EditText anchor;
    /**
     * Filled from ConfigStore's account set on first use; the text watcher later replaces its
     * contents with the filtered matches.
     */
    public final Lazy<ArrayAdapter<LoginRequest>> adapter;
    public final Lazy<ListPopupWindow> popup;
    /**
     * A separate lazy list from the same store, read once through AccountListSupplier. Filtering
     * always starts from this full list, not from the adapter's current rows.
     */
    public final Lazy<List<LoginRequest>> accounts;
    /**
     * When this is null, a selection only dismisses the popup and no item is looked up.
     */
    public Function1<? super LoginRequest, Unit> onSelected;

    public AccountSuggestPopup(Context context, EditText anchor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        this.context = context;
        this.anchor = anchor;
        this.adapter = LazyKt.lazy(new Function0<ArrayAdapter<LoginRequest>>() {
            @Override
            public final ArrayAdapter<LoginRequest> invoke() {
                Context context2;
                context2 = AccountSuggestPopup.this.context;
                return new ArrayAdapter<>(context2, R.layout.login_accout_list_item, ConfigStore.instance.getAccountSet());
            }
        });
        this.popup = LazyKt.lazy(new Function0<ListPopupWindow>() {
            @Override
            public final ListPopupWindow invoke() {
                Context context2;
                context2 = AccountSuggestPopup.this.context;
                return new ListPopupWindow(context2);
            }
        });
        this.accounts = LazyKt.lazy(AccountListSupplier.instance);
        // setup runs in the constructor, so all three lazy values are forced here and the watcher
        // is active as soon as the object exists.
        setup();
    }

    public final void setup() {
        // Serializes the full account list to JSON for the log.
        String jsonString = CommonUtilsKt.toJsonString(getAccountList());
        Logger.logInfoFormat(jsonString);
        getPopup().setAdapter(getAdapter());
        // The width of 170 goes through toDisplaySize, and a height of -2 wraps the content.
        getPopup().setWidth(AppExtensionsKt.toDisplaySize(170));
        getPopup().setHeight(-2);
        // 通过反射调用 setListItemExpandMax，限制列表展开的条目数
        try {
            Method declaredMethod = getPopup().getClass().getDeclaredMethod("setListItemExpandMax", Integer.TYPE);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(getPopup(), 5);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        getPopup().setAnchorView(this.anchor);
        getPopup().setBackgroundDrawable(new ColorDrawable(-1));
        final TextWatcher addOnTextChanged = TextViewExtensionsKt.addTextChangedListener(this.anchor, new Function1<CharSequence, Unit>() {
            @Override
            public Unit invoke(CharSequence charSequence) {
                List<LoginRequest> accountList;
                accountList = AccountSuggestPopup.this.getAccountList();
                Collection<LoginRequest> arrayList = new ArrayList<>();
                for (LoginRequest obj : accountList) {
                    String account = obj.getAccount();
                    // The prefix match is case-sensitive, and accounts with a null name never
                    // match. Empty text matches every named account, and a null sequence becomes
                    // the text "null".
                    if (account == null ? false : StringsKt.startsWith(account, String.valueOf(charSequence), false)) {
                        arrayList.add(obj);
                    }
                }
                if (!arrayList.isEmpty()) {
                    // The popup is shown before its rows are swapped. An empty match list
                    // dismisses it instead.
                    AccountSuggestPopup.this.show();
                    AccountSuggestPopup.this.getAdapter().clear();
                    AccountSuggestPopup.this.getAdapter().addAll(arrayList);
                    return Unit.INSTANCE;
                }
                AccountSuggestPopup.this.getPopup().dismiss();
                return Unit.INSTANCE;
            }
        });
        // The lambda captures the watcher returned above, so onItemClick can detach and re-add
        // that exact instance.
        getPopup().setOnItemClickListener((adapterView, view, i, j) -> onItemClick(AccountSuggestPopup.this, addOnTextChanged, adapterView, view, i, j));
    }

    public static final void onItemClick(AccountSuggestPopup accountSuggestPopup, TextWatcher textWatcher, AdapterView adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(accountSuggestPopup, "this$0");
        Intrinsics.checkNotNullParameter(textWatcher, "$watcher");
        accountSuggestPopup.getPopup().dismiss();
        // Detaching stops text that onSelected writes into the anchor from refiltering the list
        // and reopening the popup.
        accountSuggestPopup.anchor.removeTextChangedListener(textWatcher);
        final Function1<? super LoginRequest, Unit> function1 = accountSuggestPopup.onSelected;
        if (function1 != null) {
            final ArrayAdapter<LoginRequest> adapter = accountSuggestPopup.getAdapter();
            // i indexes the adapter's current filtered rows, not the full account list.
            final LoginRequest item = adapter.getItem(i);
            if (item == null) {
                return;
            }
            function1.invoke(item);
        }
        accountSuggestPopup.anchor.addTextChangedListener(textWatcher);
    }

    public final List<LoginRequest> getAccountList() {
        return this.accounts.getValue();
    }

    public final ArrayAdapter<LoginRequest> getAdapter() {
        return this.adapter.getValue();
    }

    public final ListPopupWindow getPopup() {
        return this.popup.getValue();
    }

    public final void dismissIfShowing() {
        if (getPopup().isShowing()) {
            getPopup().dismiss();
        }
    }

    public final void setOnSelected(Function1<? super LoginRequest, Unit> function1) {
        this.onSelected = function1;
    }

    public final void show() {
        getPopup().show();
    }
}
