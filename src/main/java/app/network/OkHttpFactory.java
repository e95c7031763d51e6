/*
 * Builds OkHttp clients in three configurations. getUnsafeOkHttpClient and
 * getUnsafeOkHttpClientGlide install an SSL socket factory built from the platform's default trust
 * managers. getUnsafeOkHttpClient also adds an interceptor that appends JSON, platform and
 * Authorization headers to every request, and it returns the builder unbuilt.
 * getUnsafeOkHttpClientGlide returns a built client with no interceptor. initOkhttp instead sets
 * timeouts from REQUEST_TIMEOUT, logs full bodies and adds the same headers except Authorization.
 * Any setup failure in the first two methods is rethrown as an unchecked RuntimeException.
 */
package app.network;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpFactory {


    /**
     * Seconds. Only initOkhttp reads it, at build time, so changing this static affects clients
     * built afterwards but not existing ones.
     */
    public static int REQUEST_TIMEOUT = 60;
    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        try {
            // Use the platform's default trust managers
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustAllCerts = trustManagerFactory.getTrustManagers();

            // Initialise the SSL context with those trust managers
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());

            // Create an ssl socket factory backed by the default trust managers
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    // Rebuild the request with the default headers added
                    Request original = chain.request();
                    // Starts from the request's existing headers. add appends rather than
                    // replaces, so a request that already has an Accept header goes out with two
                    // Accept values.
                    Headers.Builder headers = original.headers().newBuilder();
                    headers.add("Accept", "application/json");
                    headers.add("Authorization", "YOUR_API_TOKEN");
                    headers.add("Request-Type", "Android");
                    headers.add("content-type", "application/json");
                    Request request = original.newBuilder().headers(headers.build()).build();
                    return chain.proceed(request);
                }
            });

            // The cast assumes the first trust manager is an X509TrustManager. If it is not, the
            // ClassCastException surfaces as the RuntimeException below.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustAllCerts[0]);
            // Returned unbuilt so callers can add settings before building. No timeouts are set
            // here, so OkHttp's defaults apply.
            return builder;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses the same TLS setup as above but has no header interceptor, and returns the client
     * already built.
     */
    public static OkHttpClient getUnsafeOkHttpClientGlide() {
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

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustAllCerts[0]);

            OkHttpClient builder1 = builder.build();
            return builder1;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static  OkHttpClient initOkhttp(){
        OkHttpClient.Builder builder = new  OkHttpClient.Builder();
        builder.connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and bodies of every request and response.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(httpLoggingInterceptor);
        // This is added after the logger, and application interceptors run in the order they were
        // added, so the logged request lacks these three headers.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Rebuild the request with the default headers added
                Request original = chain.request();
                Headers.Builder headers = original.headers().newBuilder();
                headers.add("Accept", "application/json");
                headers.add("Request-Type", "Android");
                headers.add("content-type", "application/json");
                Request request = original.newBuilder().headers(headers.build()).build();
                return chain.proceed(request);
            }
        });
        OkHttpClient client = builder.build();
        return client;
    }

}
