/*
 * Backs CounterRepository with two sources: load fetches the default coin balance from remote
 * config, while get and update read and write local storage.
 */
package app.config2

import app.rewardedvideo.RemoteConfigDataSource
import app.security.storage.BalanceStore
import counter2.CounterRepository

internal class ConfigRepository(
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val localDataSource: BalanceStore
) : CounterRepository {

    override suspend fun load() = remoteConfigDataSource.getDefaultCoinsBalance()

    override fun get() = localDataSource.get()

    override fun update(value: Int) = localDataSource.update(value)
}
