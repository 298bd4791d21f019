/*
 * Supplies the connectivity check, asked afresh on every call, and the Mixpanel client.
 */
package ru.bradenix.trainer.coredata.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.Module
import dagger.Provides
import ru.bradenix.trainer.coredata.network.ConnectionChecker

@Module
object NetworkModule {
    @Provides
    fun checkConnection(context: Context): ConnectionChecker = object : ConnectionChecker {
        override fun hasInternet(): Boolean {
            val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
            // No connectivity service or no active network gives false; getNetworkCapabilities
            // answers null for a null network.
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            // INTERNET means the network claims internet access, not that it was validated as
            // reachable.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }

    /** The project token is not in the sources; tracking runs with an empty one. */
    @Provides
    fun mixpanel(context: Context): MixpanelAPI = MixpanelAPI.getInstance(context, "", false)
}
