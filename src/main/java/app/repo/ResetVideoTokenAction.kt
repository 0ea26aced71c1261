/*
 * Clears the saved token map after an expired video token.
 */
package app.repo

import app.model.ItemState

object ResetVideoTokenAction : Function1<ItemState, Unit> {
    override fun invoke(saveConfig: ItemState) {
        saveConfig.itemMap=null
    }
}
