package app.network;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import n.a0;
import n.d0;
import n.f0;
import n.j0;
import n.k0;
import n.y;
import n.z;

public class OkHttpFactory {


    /**
     * Seconds. initOkhttp reads this when it builds, so a later change does not affect clients
     * that are already built.
     */
    public static int REQUEST_TIMEOUT = 60;
    /**
     * Returns a builder rather than a finished client, so callers can add settings. It already
     * carries the header interceptor and the socket factory.
     */
    public static d0.a getUnsafeOkHttpClient() {
        try {
            // Use the platform's default trust managers
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Despite the variable name, these are the platform default trust managers, because
            // init received a null KeyStore.
            final TrustManager[] trustAllCerts = trustManagerFactory.getTrustManagers();

            // Initialise the SSL context with those trust managers
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());

            // Create an ssl socket factory backed by the default trust managers
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            d0.a builder = new d0.a();

            builder.a(new a0() {
                @Override
                public k0 intercept(a0.a chain) throws IOException {
                    // Rebuild the request with the default headers added
                    f0 original = chain.g();
                    z url = original.b;
                    String method = original.c_3;
                    j0 body = original.e_4;
                    LinkedHashMap tags;
                    // Tags are copied into a new map, so the rebuilt request does not share the
                    // original's map.
                    if (original.f_3.isEmpty()) {
                        tags = new LinkedHashMap<>();
                    } else {
                        tags = new LinkedHashMap<>(original.f_3);
                    }
                    y.a headers = original.d.h();
                    headers.a("Accept", "application/json");
                    headers.a("Authorization", "YOUR_API_TOKEN");
                    headers.a("Request-Type", "Android");
                    headers.a("content-type", "application/json");
                    // A null URL aborts this request with an exception instead of passing it on.
                    if (url == null) {
                        throw new IllegalStateException("url == null");
                    }
                    f0 request = new f0(url, method, headers.c(), body, n.p0.c.E(tags));
                    return chain.a(request);
                }
            });

            // Assumes the first default trust manager is an X509TrustManager. Otherwise the cast
            // throws and surfaces as a RuntimeException.
            builder.c(sslSocketFactory, (X509TrustManager)trustAllCerts[0]);
            return builder;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the client at once with only the socket factory set. It has no header interceptor and
     * does not use REQUEST_TIMEOUT.
     */
    public static d0 getUnsafeOkHttpClientGlide() {
        try {
            // Use the platform's default trust managers
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustAllCerts = trustManagerFactory.getTrustManagers();

            // Initialise the SSL context with those trust managers
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());

            // Create an ssl socket factory backed by the default trust managers
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            d0.a builder = new d0.a();
            builder.c(sslSocketFactory, (X509TrustManager)trustAllCerts[0]);

            d0 builder1 = new d0(builder);
            return builder1;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets no socket factory of its own. Each of the three timeout fields gets REQUEST_TIMEOUT
     * seconds, so 60 gives 60 seconds each.
     */
    public static  d0 initOkhttp(){
        d0.a builder = new  d0.a();
        builder.y = n.p0.c.d("timeout", REQUEST_TIMEOUT, TimeUnit.SECONDS);
        builder.z = n.p0.c.d("timeout", REQUEST_TIMEOUT, TimeUnit.SECONDS);
        builder.A = n.p0.c.d("timeout", REQUEST_TIMEOUT, TimeUnit.SECONDS);
        n.q0.a httpLoggingInterceptor = new n.q0.a();
        httpLoggingInterceptor.b_4 = n.q0.a.a_2.BODY;
        builder.a(httpLoggingInterceptor);
        builder.a(new a0() {
            @Override
            public k0 intercept(a0.a chain) throws IOException {
                // Rebuild the request with the default headers added
                f0 original = chain.g();
                z url = original.b;
                String method = original.c_3;
                j0 body = original.e_4;
                LinkedHashMap tags;
                if (original.f_3.isEmpty()) {
                    tags = new LinkedHashMap<>();
                } else {
                    tags = new LinkedHashMap<>(original.f_3);
                }
                y.a headers = original.d.h();
                headers.a("Accept", "application/json");
                // Same headers as in getUnsafeOkHttpClient, except that no Authorization header is
                // added.
                headers.a("Request-Type", "Android");
                headers.a("content-type", "application/json");
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                f0 request = new f0(url, method, headers.c(), body, n.p0.c.E(tags));
                return chain.a(request);
            }
        });
        d0 client = new d0(builder);
        return client;
    }

}
