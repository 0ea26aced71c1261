/*
 * Shows a paged list of blocked users on top of MutableListActivity, which calls fetchData per
 * page and convertItem per row. Each row binds the profile and a country flag resolved from its
 * country code. Tapping a row's icon sends chatRelationship with "0" for that user and, on a true
 * result, drops the row from the adapter.
 */
package com.dalvario.vivi.activity

import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalvario.vivi.base.MutableListActivity
import com.dalvario.vivi.lite.R
import app.model.UserProfile
import app.ui.binding.ShapedItemBinding
import app.util.FlagDrawables
import app.viewmodel.BlackViewModel

class BlackListActivity : MutableListActivity<UserProfile, ShapedItemBinding>() {
  private val viewModel: BlackViewModel by viewModels()
  /**
   * Identity is userId alone, so two profiles with the same id count as one row even if other
   * fields differ.
   */
  override fun isSameItem(oldItem: UserProfile, newItem: UserProfile) =
    oldItem.userId == newItem.userId

  /**
   * Whatever loadRelationships returns for this page is copied into a List for the base class.
   */
  override suspend fun fetchData(page: Int, pageSize: Int) =
    viewModel.loadRelationships(page).toList()

  override fun convertItem(
    holder: BaseDataBindingHolder<ShapedItemBinding>,
    item: UserProfile,
    binding: ShapedItemBinding?,
  ) {
    binding?.chatItem = item
    // A result of 0 is treated as no flag: count still receives 0, but no drawable is set on the
    // badge.
    val countryFlag = FlagDrawables.flagResourceId(item.countryCode)
    binding?.count = countryFlag
    if (countryFlag != 0) binding?.badge?.setImageDrawable(ContextCompat.getDrawable(this, countryFlag))
    // The click listener is reattached on every bind, so a recycled icon acts on the item it
    // currently shows.
    binding?.icon?.let { icon ->
      try {
        ClickUtils.applySingleDebouncing(icon, 1000L) {
          it as ImageView
          showLoadingDialog()
          item.userId?.let { userId ->
            viewModel.chatRelationship(userId, "0").observe(this) { b ->
              hideLoading()
              // Only a true result removes the row; removal matches the item in the adapter's
              // data, then notifyDataSetChanged redraws every row.
              if (b) {
                this.adapter.data.remove(item)
                this.adapter.notifyDataSetChanged()
              }
            }
          }
        }
      } catch (e: Throwable) {
        e.printStackTrace()
      }
    }
  }

  override fun getItemLayout() = R.layout.adapter_black

  override fun init() = binding.titleBar.setTitle(getString(R.string.blocked_list))
}
