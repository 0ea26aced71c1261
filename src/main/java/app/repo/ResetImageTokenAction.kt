/*
 * Clears the saved token map after an expired image token.
 */
package app.repo

import app.model.ItemState

object ResetImageTokenAction : Function1<ItemState, Unit> {
    override fun invoke(saveConfig: ItemState) {
        saveConfig.itemMap=null
    }
}
