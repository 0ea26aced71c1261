/*
 * Shows the purchasable Charge products from BuyViewModel and sends each tap to the right flow.
 * The list arrives through getChargeConfig, gets a placeholder VIP Charge inserted, and is handed
 * to ProductAdapter, which picks one of three item providers by payDesc. Standard rows buy through
 * BillingViewModel, whose billingTask is attached to this activity's lifecycle in initData before
 * the list exists. The free row claims coins and removes itself, and the VIP row opens a dialog.
 */
package com.dalvario.vivi.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.billing.BillingViewModel
import app.model.Charge
import app.repo.LiveStrings
import app.session.UserManager
import app.session.UserLiveEvents
import app.ui.binding.CodeSelectBinding
import app.ui.binding.PlainBinding
import app.ui.binding.TitleTextBinding
import app.ui.binding.AdapterBuyFreeBinding
import app.ui.dialog.ShareDialog
import app.ui.dialog.VipBuyDialog
import app.viewmodel.BuyViewModel
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingActivity

class BuyActivity : BaseBindingActivity<TitleTextBinding>(R.layout.activity_charge) {

    private val billingViewModel by viewModels<BuyViewModel>()
    private val purchaseViewModel by viewModels<BillingViewModel>()

    /**
     * Back presses go to finishWithResult rather than the default handling.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Adding billingTask as a lifecycle observer lets it follow this activity's lifecycle
        // events; it is added first, before the list that triggers purchases is built.
        lifecycle.addObserver(purchaseViewModel.billingTask)
        UserLiveEvents.observeString(this) { title ->
            binding.setTitle(title)
        }
        binding.titleBar.setOnOperateListener {
            launchActivity(TransactionsActivity::class.java)
        }

        // Debounced click, 1000 ms
        try {
            // Taps within 1000 ms of the last one are ignored, so a burst of taps opens one
            // ShareDialog; any exception while wiring this is printed and setup continues.
            ClickUtils.applySingleDebouncing(binding.imageIcon, 1000L, View.OnClickListener {
                ShareDialog().showIn(supportFragmentManager)
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        UserManager.refreshUser()

        // Every emission builds a fresh list and sets a new adapter, so earlier rows and their
        // state are discarded.
        billingViewModel.getChargeConfig(false).observe(this) { list ->
            val products = list.orEmpty().filterNotNull().toMutableList()
            // The VIP entry goes right before the "004" product
            val destinationProduct = products.find { it.payDesc == "com.dalvario.vivi.lite.004" }
            // When no product matches, find returns null and indexOf gives -1, so the VIP row is
            // added only if the 004 product exists. For example, [A, B(004), C] becomes [A, VIP,
            // B, C].
            val index = products.indexOf(destinationProduct)
            if (index != -1) {
                // Placeholder that only carries the v1 payDesc, which getItemType maps to view
                // type 1 (VipItemProvider); its other fields are null or 0.
                val newItem = Charge(null, 0, null, null, "com.dalvario.vivi.lite.v1", null, null, null)
                products.add(index, newItem)
            }

            binding.listView.adapter = ProductAdapter(products)

        }

    }

    override fun initEvents() {
        // Each value of purchaseState is passed straight to setLoadingVisible.
        purchaseViewModel.purchaseState.observe(this) { isPremiumPurchased ->
            setLoadingVisible(isPremiumPurchased)
        }
    }

    inner class ProductAdapter(data: MutableList<Charge>) : BaseProviderMultiAdapter<Charge>(data) {
        init {
            addItemProvider(FreeItemProvider())
            addItemProvider(StandardItemProvider())
            addItemProvider(VipItemProvider())
        }

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            // Attaches data binding to each item view once, at creation, so the providers can
            // fetch it with getBinding in convert; if no binding is found there, the run block is
            // skipped and the row gets no click handler.
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

        override fun getItemType(data: List<Charge>, position: Int): Int {
            // Types must match each provider's itemViewType: v1 gives 1, free001 gives 2, and
            // anything else, null included, gives 0.
            return if (data[position].payDesc == "com.dalvario.vivi.lite.v1") 1
            else if (data[position].payDesc == "com.dalvario.vivi.lite.free001") 2
            else 0
        }

        inner class VipItemProvider : BaseItemProvider<Charge>() {
            override val itemViewType: Int = 1
            override val layoutId: Int = R.layout.adapter_vip_buy
            override fun convert(helper: BaseViewHolder, item: Charge) {
                DataBindingUtil.getBinding<PlainBinding>(helper.itemView)?.run {
                    try {
                        ClickUtils.applySingleDebouncing(root, 1000L, View.OnClickListener {
                            // The inserted placeholder always has a non-null payDesc, so this
                            // check passes for it.
                            if (item.payDesc != null) {
                                VipBuyDialog().showInCurrentActivity()
                            }
                        })
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

        inner class FreeItemProvider : BaseItemProvider<Charge>() {
            override val itemViewType: Int = 2
            override val layoutId: Int = R.layout.adapter_buy_free
            override fun convert(helper: BaseViewHolder, item: Charge) {
                DataBindingUtil.getBinding<AdapterBuyFreeBinding>(helper.itemView)?.run {
                    val adapter = this@ProductAdapter
                    try {
                        ClickUtils.applySingleDebouncing(root, 1000L, View.OnClickListener {
                            // Each tap asks BuyViewModel for free coins and removes this row each
                            // time the returned LiveData emits.
                            billingViewModel.getFreeCoin().observe(this@BuyActivity) {
                                adapter.remove(item)
                            }
                        })
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

        inner class StandardItemProvider : BaseItemProvider<Charge>() {
            override val itemViewType: Int = 0
            override val layoutId: Int = R.layout.adapter_buy

            override fun convert(helper: BaseViewHolder, item: Charge) {
                DataBindingUtil.getBinding<CodeSelectBinding>(helper.itemView)?.run {
                    val activity = this@BuyActivity
                    val binding = this
                    binding.viewModel = item
                    // Flag is true only for the two discount products.
                    binding.setFlag(item.payDesc == "com.dalvario.vivi.discount001" ||
                            item.payDesc == "com.dalvario.vivi.discount002")

                    // For discount001, the button text follows LiveStrings.primary and any
                    // emission of secondary removes the row.
                    if (item.payDesc == "com.dalvario.vivi.discount001") {
                        LiveStrings.instance.apply {
                            primary.observe(activity) {
                                binding.cancelButton.text = it
                            }
                            secondary.observe(activity) {
                                // Retry every 500 ms until the list is done laying out
                                if (!this@BuyActivity.binding.listView.isComputingLayout) {
                                    getAdapter()?.remove(item)
                                } else {
                                    binding.root.postDelayed(object : Runnable {
                                        override fun run() {
                                            if (!this@BuyActivity.binding.listView.isComputingLayout) {
                                                getAdapter()?.remove(item)
                                            } else {
                                                // Reposts this same Runnable, so it keeps checking
                                                // every 500 ms until a removal happens.
                                                binding.root.postDelayed(this, 500)
                                            }
                                        }

                                    }, 500)
                                }
                            }
                        }
                    } else if (item.payDesc == "com.dalvario.vivi.discount002") {
                        binding.cancelButton.text = activity.getString(R.string.special_offer)
                    }
                    try {
                        ClickUtils.applySingleDebouncing(root, 1000L, View.OnClickListener {
                            // Rows whose payDesc is null ignore taps; otherwise that payDesc is
                            // the product id passed to purchase.
                            item.payDesc?.let {
                                activity.purchaseViewModel.purchase(activity, it)
                            }
                        })
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
