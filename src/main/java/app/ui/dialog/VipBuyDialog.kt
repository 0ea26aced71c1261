/*
 * Shows a full-screen VIP purchase dialog that the user cannot cancel, with a looping image banner
 * and three plan buttons. Swiping the banner changes the background colour. Each plan button
 * stores a product id and swaps the arrow image, and the buy button starts a purchase for the
 * stored id through BillingViewModel. After buy is pressed, emissions from the view model's
 * processing LiveData dismiss the dialog once it is resumed and then call onPurchased. If the view
 * is torn down without a buy tap, onCancelled runs instead.
 */
package app.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.banner.adapter.BannerAdapter
import app.banner.adapter.BannerViewHolder
import app.image.utils.ClickBinder
import app.repo.AnalyticsTracker
import app.ui.binding.BannerBinding
import app.dialog.BindingDialogFragment
import app.dialog.DialogManager
import app.viewmodel.BillingViewModel
import com.dalvario.vivi.lite.R

class VipBuyDialog(private val initialPosition: Int = 0, private val onPurchased: (() -> Unit)? = null, private val onCancelled: (() -> Unit)? = null) : BindingDialogFragment<BannerBinding>(R.layout.dialog_vip_buy, false, false, false), View.OnClickListener {
    /**
     * Set only when buy is tapped while an activity is attached; it gates both the dismissal in
     * onPurchaseResult and the onCancelled call in onDestroyView.
     */
    private var purchased = false

    private val viewModel: BillingViewModel by viewModels()
    /**
     * Index order matters: indices 0, 1 and 2 pair with vip12, vip6 and vip1 in both onClick and
     * selectProduct.
     */
    private val productIds = arrayOf(
        "com.dalvario.vivi.lite.v12",
        "com.dalvario.vivi.lite.v6",
        "com.dalvario.vivi.lite.v1"
    )
    private var selectedIndex = initialPosition
    /**
     * Tapping buy before any plan button purchases productIds[1].
     */
    private var selectedProductId = productIds[1]

    enum class VipCategory(val value: Int) {
        VIPDailyRewards(0),
        RegionalFree(2);
    }

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        AnalyticsTracker.instance.trackEvent("点击查看Vip")
        isCancelable = false
        binding.bannerPager.setAdapter(VipBannerAdapter()).setMargins(0, 0, 0, 0)
        binding.bannerPager.setData(
            listOf(
                R.drawable.vip_banner1,
                R.drawable.vip_banner2,
                R.drawable.vip_banner3,
                R.drawable.vip_banner4
            )
        )
        // Runs after setData, so the position refers to one of the four banners; for example,
        // initialPosition 2 opens the third banner without animation.
        binding.bannerPager.setCurrentItem(initialPosition, false);

        binding.bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateBackgroundColor(position)
            }
        })
        ClickBinder.bind(binding.vip1, this)
        ClickBinder.bind(binding.vip12, this)
        ClickBinder.bind(binding.vip6, this)
        ClickBinder.bind(binding.cancel, this)
        ClickBinder.bind(binding.buy, this)
    }

    override fun onDialogReady() {
        super.onDialogReady()


        // Both observers use the dialog as lifecycle owner, so they stop delivering once it is
        // destroyed.
        viewModel.processing.observe(this@VipBuyDialog) {
            onPurchaseResult(it)
        }
        viewModel.subscribed.observe(this@VipBuyDialog) {
            onVipStateChanged(it)
        }
    }

    private fun onPurchaseResult(result: Boolean) {
        if (purchased) {
            // Waits until the dialog is resumed before dismissing. runCatching turns a failing
            // dismiss into a printed stack trace, so onPurchased is still called afterwards.
            lifecycleScope.launchWhenResumed {
                kotlin.runCatching {
                    dismiss()
                }.onFailure {
                    it.printStackTrace()
                }
                onPurchased?.invoke()
            }
        }
    }

    private fun onVipStateChanged(show: Boolean) {
        if (show) {
            // A true value shows a tip through the shared DialogManager, and false asks the same
            // manager to dismiss its dialog.
            DialogManager.INSTANCE.showTip()
        } else {
            DialogManager.INSTANCE.dismissDialog()
        }
    }

    override fun onClick(view: View) {
        val productId: String
        if (view == binding.vip1) {
            productId = productIds[2]
        } else if (view == binding.vip6) {
            productId = productIds[1]
        } else if (view == binding.vip12) {
            productId = productIds[0]
        } else if (view == binding.cancel) {
            dismiss()
            return
        } else {
            // If the activity is null, the early return skips both the purchase and setting
            // purchased, so the dialog stays open and counts as cancelled.
            if (view == binding.buy) {
                //提示购买
                viewModel.purchase(
                    activity ?: return,
                    selectedProductId
                )
                purchased = true
            }
            return
        }

        // Reached only from the three plan buttons; cancel and buy return earlier.
        selectProduct(productId)
    }

    private fun selectProduct(productId: String) {
        selectedProductId = productId

        // An unknown id leaves the arrow unchanged, although selectedProductId has already been
        // overwritten.
        val resId = when (productId) {
            productIds[0] -> {
                R.drawable.vip12
            }

            productIds[1] -> {
                R.drawable.vip6
            }

            productIds[2] -> {
                R.drawable.vip1
            }

            else -> return
        }
        binding.arrowImage.setImageResource(resId)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen_With_Navigation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs on every view teardown, including the cancel button, so onCancelled fires
        // whenever buy was never tapped.
        if (!purchased) {
            onCancelled?.invoke()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping the loop on pause and restarting it on resume keeps auto-scroll running only
        // while the dialog is in the foreground.
        binding.bannerPager.stopLoop()
    }

    override fun onResume() {
        super.onResume()
        binding.bannerPager.startLoop()
    }

    private fun updateBackgroundColor(position: Int) {
        selectedIndex = position;
        // Positions 0 to 3 match the four banner drawables. Any other position records
        // selectedIndex but keeps the previous colour.
        val backgroundColor = when (position) {
            0 -> "#F7A400"
            1 -> "#6198FE"
            2 -> "#9D42FF"
            3 -> "#A1887F"
            else -> return
        }
        binding.bannerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    inner class VipBannerAdapter : BannerAdapter<Int, VipBannerAdapter.BannerHolder>() {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.adapter_vip_banner
        }

        override fun bindItem(
            holder: BannerHolder?,
            data: Int,
            position: Int,
            size: Int
        ) {
            onBindItem(holder, data, position, size)
        }

        override fun createViewHolder(
            itemView: View,
            viewType: Int
        ): BannerHolder {
            return BannerHolder(itemView)
        }

        fun onBindItem(holder: BannerHolder?, data: Int, position: Int, size: Int) {
            holder?.setImageRes(data, position, size);
        }

        inner class BannerHolder(itemView: View) : BannerViewHolder<Int?>(itemView) {
            fun setImageRes(data: Int, position: Int, size: Int) {
                // The id comes from a library R class rather than this app's own, so it must exist
                // in the adapter_vip_banner layout or the lookup returns null.
                val imageView = itemView.findViewById<ImageView>(io.rong.imlib.R.id.image)

                imageView.setImageResource(data)
            }
        }
    }
}
