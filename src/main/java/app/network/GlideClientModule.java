/*
 * Routes Glide's URL image loads through an OkHttp client; applyOptions leaves Glide's defaults as
 * they are.
 */
package app.network;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Glide's module, named in the manifest: image URLs load through the client OkHttpFactory makes
 * for Glide.
 */
public class GlideClientModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace, not append, removes Glide's default GlideUrl loader, so every URL load goes
        // through this client.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(OkHttpFactory.getUnsafeOkHttpClientGlide()));
    }
}
