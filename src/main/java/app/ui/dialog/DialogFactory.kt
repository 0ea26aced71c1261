/*
 * Builds and shows the app's dialogs from a single DialogProvider object. Tip dialogs go to
 * TipDialogManager and confirm dialogs to DefaultAlertDialog, while list, progress and recharge
 * dialogs are built here from layouts. Each factory method shows its dialog before returning it.
 * Each returns null when it has no Context or top activity to attach to. Buttons and rows are
 * wired through ClickUtils.applySingleDebouncing with a 1000 ms window, and the small listener
 * classes only adapt a lambda to View.OnClickListener. In the recharge flow, each button closes
 * the dialog first and then passes onConfirm or onCancel on to the charge check or to
 * VipBuyDialog.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ConfigurableDialog
import app.dialog.DialogProvider
import app.dialog.TipDialogManager
import app.navigation.Navigator
import app.picker.util.addDividerDecoration
import app.picker.util.getStringFormatted
import app.picker.util.toDisplaySize
import app.session.UserManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalvario.vivi.dialog.ProgressDialog
import io.common.dialog.DefaultAlertDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvario.vivi.lite.R

object DialogFactory : DialogProvider {
    override fun createTipDialog(context: Context?, text: String?): Dialog? {
        return TipDialogManager.INSTANCE.show(context, text)
    }

    /**
     * Only closes the tip dialog held by TipDialogManager; list, confirm, progress and recharge
     * dialogs must be dismissed through their own returned references.
     */
    override fun dismiss() {
        TipDialogManager.INSTANCE.dismiss()
    }

    override fun createListDialog(
        context: Context?,
        arrays: Array<CharSequence>,
        onSelected: ((dialog: DialogInterface, index: Int) -> Unit)?,
    ): Dialog? {
        // A null context yields no sheet, and onSelected is never invoked.
        if (context == null) return null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet, null)
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val recyclerView: RecyclerView = view.findViewById(R.id.items)
        val closeBtn: View = view.findViewById(R.id.close)
        // The adapter gets a mutable copy for display; the tapped row's position is reported.
        recyclerView.adapter = BottomSheetItemAdapter(dialog = dialog, arrayList = arrays.toMutableList(), arrays = arrays, onSelected = onSelected)
        recyclerView.addDividerDecoration(0, toDisplaySize(8), 0)
        // A failure while attaching the close listener is only printed; the sheet is still shown.
        try {
            ClickUtils.applySingleDebouncing(closeBtn, 1000L, DialogClickListener {
                dialog.dismiss()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        dialog.setContentView(view)
        // With isHideable false the sheet cannot be dragged down to hide, so it closes through the
        // close button or a row tap rather than by swiping.
        dialog.behavior.isHideable = false
        dialog.show()
        return dialog
    }

    override fun createConfirmDialog(
        context: Context?,
        title: String?,
        message: CharSequence?,
        positiveText: String,
        negativeText: String?,
        positiveClick: ((DialogInterface) -> Unit)?,
        negativeClick: ((DialogInterface) -> Unit)?
    ): ConfigurableDialog? {
        if (context == null) return null
        val alertDialog = DefaultAlertDialog(context)
        alertDialog.builder.setTitle(title)
        alertDialog.builder.setMessage(message)
        alertDialog.addPositiveButton(positiveText, positiveClick)
        // negativeText may be null; how a null label is handled is left to
        // DefaultAlertDialog.addNegativeButton.
        alertDialog.addNegativeButton(negativeText, negativeClick)
        alertDialog.show()
        return alertDialog
    }

    /**
     * Attaches to whichever activity is on top at call time; the caller owns the returned dialog
     * and must dismiss it, since outside taps do not close it.
     */
    fun showProgressDialog(): ProgressDialog? {
        return with(ActivityUtils.getTopActivity()) {
            if (this == null) {
                null
            } else {
                val progressDialog = ProgressDialog(this)
                progressDialog.setCanceledOnTouchOutside(false)
                progressDialog.show()
                progressDialog
            }
        }
    }

    /**
     * Adapts a lambda to View.OnClickListener for the debouncing helper, forwarding the clicked
     * view unchanged.
     */
    class DialogClickListener(block: (view: View) -> Unit) : View.OnClickListener {
        private val block = block
        override fun onClick(view: View) {
            block.invoke(view)
        }

    }

    /**
     * Shortcut for showRechargeDialog with the fixed insufficient-balance text and the
     * daily-rewards VIP category; both callbacks default to null.
     */
    fun showInsufficientBalanceDialog(onConfirm: (() -> Unit)? = null, onCancel: (() -> Unit)? = null): Dialog? {
        return showRechargeDialog(
            content = getStringFormatted(R.string.insufficient_balance_content),
            vipPrivilege = VipBuyDialog.VipCategory.VIPDailyRewards,
            onConfirm = onConfirm,
            onCancel = onCancel,
        )
    }

    fun showRechargeDialog(content: String, vipPrivilege: VipBuyDialog.VipCategory, onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?): Dialog? {
        // Nothing is shown, and null is returned, when there is no top activity.
        val topActivity = ActivityUtils.getTopActivity() ?: return null
        var content = content
        val dialog = Dialog(topActivity, R.style.ios_dialog)
        val view = LayoutInflater.from(topActivity).inflate(R.layout.dialog_recharge_or_vip, null)
        val close = view.findViewById<View>(R.id.close)
        val contentView = view.findViewById<TextView>(io.rong.imlib.R.id.content)
        val charge = view.findViewById<TextView>(R.id.charge)
        val vip = view.findViewById<TextView>(R.id.vip)
        val or = view.findViewById<View>(R.id.or)
        // VIP members get a charge-only dialog: the VIP button and its separator are hidden, and
        // the caller's content is replaced by the coin-insufficient text.
        if (UserManager.isVip()) {
            or.visibility = View.GONE
            vip.visibility = View.GONE
            content = getStringFormatted(R.string.insufficient_balance_content_coin_insufficient)
        }
        contentView.text = content
        try {
            // Every button dismisses the dialog before running its follow-up, so this dialog is
            // closed before the next screen or dialog appears.
            ClickUtils.applySingleDebouncing(close, 1000L, ViewClickListener {
                dialog.dismiss()
                // Only the close button reports onCancel directly; the VIP path hands onCancel to
                // VipBuyDialog instead.
                onCancel?.invoke()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(charge, 1000L, TextViewClickListener {
                dialog.dismiss()
                // onConfirm is not run here; it is handed to Navigator.checkChargeThen, which
                // decides when or whether it runs.
                Navigator.checkChargeThen(onConfirm)
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(vip, 1000L, VipClickListener {
                dialog.dismiss()
                // vipPrivilege.value and both callbacks are forwarded, so on this path
                // VipBuyDialog drives the caller's onConfirm and onCancel.
                VipBuyDialog(vipPrivilege.value, onConfirm, onCancel).showInCurrentActivity()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Back presses and outside taps cannot close the dialog, so the user has to leave through
        // close, charge or VIP.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Casts the clicked view to TextView, so it must be attached only to a TextView or the click
     * throws ClassCastException.
     */
    class VipClickListener(block: (view: TextView) -> Unit) : View.OnClickListener {
        private val block = block
        override fun onClick(view: View) {
            block.invoke(view as TextView)
        }

    }

    /**
     * Same cast rule as VipClickListener.
     */
    class TextViewClickListener(block: (view: TextView) -> Unit) : View.OnClickListener {
        private val block = block
        override fun onClick(view: View) {
            block.invoke(view as TextView)
        }

    }

    class ViewClickListener(block: (view: View) -> Unit) : View.OnClickListener {
        private val block = block
        override fun onClick(view: View) {
            block.invoke(view)
        }

    }

    /**
     * Renders each label as one row, and keeps dialog so a row tap can close the sheet before
     * onSelected runs.
     */
    class BottomSheetItemAdapter(
        dialog: BottomSheetDialog,
        private val onSelected: ((dialog: DialogInterface, index: Int) -> Unit)?,
        private val arrays: Array<CharSequence>,
        arrayList: MutableList<CharSequence>
    ) : BaseQuickAdapter<CharSequence, BaseViewHolder>(R.layout.dialog_adapter_bottom_sheet, arrayList) {
        private val dialog = dialog
        override fun convert(holder: BaseViewHolder, item: CharSequence) {
            // The row layout's root must be a TextView, because itemView is cast directly.
            val view = holder.itemView as TextView
            view.text = item
            try {
                // The listener is set again on every bind, and it reads the position from the
                // holder at click time rather than at bind time.
                ClickUtils.applySingleDebouncing(view, 1000L, BottomSheetItemClickListener {
                    dialog.dismiss()
                    // The tapped row's position is reported, so duplicate labels report their own index.
                    // For example, in ["A","B","A"], tapping the third item reports 2.
                    onSelected?.invoke(dialog, holder.adapterPosition)
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        class BottomSheetItemClickListener(block: (view: TextView) -> Unit) : View.OnClickListener {
            private val block = block
            override fun onClick(view: View) {
                block.invoke(view as TextView)
            }

        }
    }
}
