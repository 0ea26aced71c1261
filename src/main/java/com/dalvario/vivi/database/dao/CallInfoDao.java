/*
 * Declares call status storage keyed by channel name: an observable read of the ended flag, and an
 * upsert that writes it.
 */
package com.dalvario.vivi.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface CallInfoDao  {

    @Query("select isEnded from CallInfo where channelName=:channelName")
    LiveData<Boolean> getCallStatusLiveData(String channelName);

    @Query("INSERT OR REPLACE INTO `CallInfo` (`channelName`,`isEnded`) VALUES (:channelName,:isEnded)")
    void saveCall(String channelName,boolean isEnded);
}
