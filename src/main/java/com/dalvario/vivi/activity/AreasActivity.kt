/*
 * Lists areas from AreasViewModel with a letter index beside them and returns the chosen area to
 * the caller. The view model publishes index letters and merged area items as separate LiveData,
 * feeding the letter view and the adapter respectively. Touching a letter jumps the list to that
 * letter's row.
 */
package com.dalvario.vivi.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvario.vivi.lite.R
import app.model.HeaderItem
import app.paging.AreaAdapter
import app.ui.binding.ContactsListBinding
import app.viewmodel.AreasViewModel
import io.common.base.BaseBindingAdaptActivity

class AreasActivity : BaseBindingAdaptActivity<ContactsListBinding>(R.layout.activity_areas) {

  /**
   * Created on first access, which is when initData attaches it to the RecyclerView.
   */
  private val areaAdapter: AreaAdapter by lazy { AreaAdapter() }
  private val areaViewModel: AreasViewModel by viewModels()

  override fun initData(savedInstanceState: Bundle?) {
    binding.recyclerView.adapter = areaAdapter
    binding.item = areaViewModel
    binding.letterView.setOnTouchLetterChangeListener { scrollToLetter(it) }
    areaAdapter.setOnItemClickListener { adapter, _, position -> onAreaClick(adapter, position) }
    // Results come back through the LiveData streams observed in initEvents rather than as a
    // return value.
    areaViewModel.getAreaData()
  }

  override fun initEvents() {
    areaViewModel.areaNames.observe(this) { submitLetters(it) }
    areaViewModel.mergedAreas.observe(this) { submitAreas(it) }
  }

  private fun scrollToLetter(letter: String) {
    // A result of -1 means no row matches the letter, and the list stays where it is.
    val position = areaAdapter.findLetterPosition(letter)
    if (position != -1) {
      val manager = binding.recyclerView.layoutManager as LinearLayoutManager
      // Offset 0 places the found row at the top edge rather than only scrolling it into view.
      manager.scrollToPositionWithOffset(position, 0)
    }
  }

  private fun onAreaClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
    val data = adapter.data
    // The cast relies on every adapter item being a HeaderItem, as submitAreas supplies.
    val area = data[position] as HeaderItem
    // Expandable entries are not selectable; only a non-expandable one finishes the screen,
    // passing the HeaderItem back under the key "area".
    if (area.isExpandable()) return
    finishWithResult(bundleOf("area" to area))
  }

  private fun submitLetters(letters: List<String>) {
    binding.letterView.setLetters(letters)
  }

  private fun submitAreas(items: List<HeaderItem>) {
    // setList replaces the whole data set, so each mergedAreas emission redraws the list from
    // scratch.
    areaAdapter.setList(items)
  }
}
