/*
 * Gives every Context one shared DataStore for the banner list, saved in html_banner.proto through
 * BannerListSerializer.
 */
package app.banner2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import proto.BannerEntityList as BannerList

val Context.garmeLixListDataStore: DataStore<BannerList> by dataStore("html_banner.proto", BannerListSerializer)
