/*
 * An activity base whose layout is inflated through data binding, with the activity as the
 * binding's lifecycle owner and the binding unbound on destroy.
 */
package io.common.base

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingActivity<VB : ViewDataBinding>(private val layoutResId: Int) :
  BaseActivity(layoutResId) {
  /**
   * The first read of binding calls setContentView, and onCreate triggers that read right after
   * super.onCreate.
   */
  val binding: VB by lazy { DataBindingUtil.setContentView(this, layoutResId) as VB }

  @SuppressLint("SourceLockedOrientationActivity")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.lifecycleOwner = this
  }

  override fun setupLayout() {
  }

  override fun onDestroy() {
    binding.unbind()
    super.onDestroy()
  }
}
