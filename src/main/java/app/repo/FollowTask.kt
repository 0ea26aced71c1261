package app.repo

import app.model.Fans
import app.network.ApiClient
import app.picker.util.withIo
import app.session.UserManager

/**
 * Follow requests of the signed-in user.
 */
object FollowTask {

    /**
     * Follows (true) or unfollows (false) userId; the answer carries the user's new fans count.
     */
    suspend fun followUser(userId: String, isFollow: Boolean): Fans? = withIo {
        ApiClient.apiService.follow(UserManager.getUserId(), userId, isFollow)
    }
}
