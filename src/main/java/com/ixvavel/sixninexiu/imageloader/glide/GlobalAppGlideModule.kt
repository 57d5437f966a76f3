/*
 * Configures the app-wide Glide instance. applyOptions sizes the memory cache, bitmap pool and
 * disk cache. registerComponents sends every GlideUrl load through its own OkHttp client, so image
 * fetches use that client's interceptor and SSL settings.
 */
package com.ixvavel.sixninexiu.imageloader.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader

import java.io.InputStream

import app.net2.SslHelper

import okhttp3.OkHttpClient

@GlideModule
class GlobalAppGlideModule : AppGlideModule() {

    /**
     * One eighth of the max heap in bytes, used for both the resource cache and the bitmap pool; a
     * 256 MiB heap gives 32 MiB to each.
     */
    var  memoryCacheSize = Runtime.getRuntime().maxMemory().toInt() / 8
    /**
     * 1024 * 1024 * 600 = 629,145,600 bytes, the cap for the "ldDiskCache" folder in the app's
     * internal cache.
     */
    var  diskCacheSize = 1024 * 1024 * 600
    override fun applyOptions(context: Context, builder: GlideBuilder) {

        builder.setMemoryCache(LruResourceCache(memoryCacheSize.toLong()))
        builder.setBitmapPool(LruBitmapPool(memoryCacheSize.toLong()));
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, "ldDiskCache",diskCacheSize.toLong()))
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        val client = OkHttpClient().newBuilder()
            .addInterceptor(app.net2.HttpClient.BACKEND_HOSTS)
            .sslSocketFactory(SslHelper.getSslSocketFactory())
            .hostnameVerifier(SslHelper.getHostnameVerifier())
            .build()
        // replace, not append, removes Glide's default URL loader, so image URL loads do not take
        // Glide's default network path.
        registry.replace(GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(client))

    }

    /**
     * Returning false stops Glide from scanning the manifest for older-style modules, so the
     * settings in this class are the ones Glide uses.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false;
    }
}
