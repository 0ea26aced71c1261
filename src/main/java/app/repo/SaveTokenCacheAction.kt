/*
 * Sets the state's token map to the shared upload token cache.
 */
package app.repo

import app.model.ItemState

object SaveTokenCacheAction : Function1<ItemState, Unit> {
    override fun invoke(config: ItemState) {
        config.itemMap=UploadMediaTask.tokenCache
    }
}
