package com.elveren.datetimestamp.services.weather.apihelpers;

import android.content.Context;

import cd.c_2;
import cd.d0_2;
import cd.e0_2;
import cd.e_2;
import cd.i_2;
import cd.z;

import com.google.gson.Gson;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.services.weather.interfaces.APIService;

import dd.a_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import oc.q;
import oc.u_2;

/**
 * Holds one shared client built from the base_url string resource. The static context must be set
 * before the constructor runs, which getInstance does first.
 */
public class RetrofitClient {
    public static Context context;

    private RetrofitClient() {
        // A null static context throws NullPointerException here. mInstance then stays null, so a
        // later getInstance call with a context can still build it.
        String base_url = context.getResources().getString(R.string.base_url);

        z platform = z.c;
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();
        Objects.requireNonNull(base_url, "baseUrl == null");
        q.a_2 urlBuilder = new q.a_2();
        urlBuilder.c(null, base_url);
        q baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.g;
        // the base URL has to end with a slash
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        converterFactories.add(new a_2(new Gson()));
        u_2 callFactory = new u_2();
        Executor callbackExecutor = platform.a();
        List adapterFactories = new ArrayList<>(callAdapterFactories);
        i_2 defaultCallAdapterFactory = new i_2(callbackExecutor);
        adapterFactories.addAll(platform.a
                ? Arrays.asList(new c_2.a_2[]{e_2.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // The size is the given converters plus one added first, plus one more when platform.a
        // holds. With the single Gson-backed entry and platform.a true, that is 3.
        List allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // The order here is kept as is: cd.a_2 first, then the Gson-backed entry, then the
        // platform.a extra.
        allConverterFactories.add(new cd.a_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.a ? Collections.singletonList(cd.u_2.a) : Collections.emptyList());

        e0_2 retrofit =
                new e0_2(callFactory, baseUrl, Collections.unmodifiableList(allConverterFactories),
                        Collections.unmodifiableList(adapterFactories), callbackExecutor);
        this.retrofit = retrofit;
    }

    private e0_2 retrofit;

    /**
     * Checks the interface and builds a new proxy on every call. Callers that want one proxy
     * should keep the result.
     */
    public APIService getApi() {
        if (!APIService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // the service interface and its parents must not declare type parameters
        ArrayDeque<Class<?>> toCheck = new ArrayDeque<>(1);
        toCheck.add(APIService.class);
        while (!toCheck.isEmpty()) {
            Class<?> candidate = toCheck.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != APIService.class) {
                    message.append(" which is an interface of ");
                    message.append(APIService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(toCheck, candidate.getInterfaces());
        }
        if (retrofit.g) {
            z platform = z.c;
            for (Method method : APIService.class.getDeclaredMethods()) {
                // Static methods are always skipped. Default methods are skipped only when
                // platform.a holds.
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        return (APIService) Proxy.newProxyInstance(APIService.class.getClassLoader(), new Class[]{APIService.class},
                new d0_2(retrofit));
    }

    private static RetrofitClient mInstance;

    /**
     * The synchronized method and the inner block lock the same class monitor, so the inner lock
     * simply re-enters. Only the first non-null context is stored; later ones are ignored.
     */
    public static synchronized RetrofitClient getInstance(Context context) {
        synchronized (RetrofitClient.class) {
            if (RetrofitClient.context == null) {
                RetrofitClient.context = context;


            }
            if (mInstance == null) {
                mInstance = new RetrofitClient();
            }

            return mInstance;
        }
    }
}
