/*
 * Clears the saved token map after an expired audio token.
 */
package app.repo

import app.model.ItemState

object ResetAudioTokenAction : Function1<ItemState, Unit> {
    override fun invoke(saveConfig: ItemState) {
        saveConfig.itemMap=null
    }
}
