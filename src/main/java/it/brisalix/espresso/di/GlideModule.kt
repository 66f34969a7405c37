/*
 * Configures Glide when the app starts, so that GlideUrl image requests are fetched as
 * InputStreams by an OkHttp loader rather than by Glide's default network stack.
 */
package it.brisalix.espresso.di

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import com.bumptech.glide.module.AppGlideModule

import it.brisalix.espresso.EspressoApplication

import okhttp3.OkHttpClient

class GlideModule : AppGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        componentRegistry: Registry
    ) {
        // Glide loads images through the application's shared OkHttp client
        val registry = componentRegistry
        val okHttpClient: OkHttpClient = EspressoApplication.instance.okHttpClient
        // replace removes any loaders already registered for the GlideUrl to InputStream pair, so
        // only this OkHttp factory serves them.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }
}
