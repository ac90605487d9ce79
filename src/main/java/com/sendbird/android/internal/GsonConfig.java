/*
 * Builds one shared instance in a static initializer and stores it in the public static gson
 * field, so all the work runs once when the class loads. First, File, BaseMessage and five holder
 * classes are each paired with an adapter through gsonBuilder.a. Next, a SentinelFactory, which
 * never skips a field or class, is appended to copies of both strategy lists. Last, a factory list
 * is rebuilt from the builder's e and f lists plus optional date adapters, and everything goes to
 * the constructor.
 */
package com.sendbird.android.internal;

import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.shadow.com.google.gson.e_2;
import com.sendbird.android.shadow.com.google.gson.f_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ma.v_2;
import ma.z_2;
import model.AdapterHolderA;
import model.AdapterHolderB;
import model.AdapterHolderC;
import model.AdapterHolderD;
import model.AdapterHolderE;
import model.ReflectiveAdapterFactory;
import app.serialization.FileAndMetaTypeAdapter;

public abstract class GsonConfig {
    public static final e_2 gson;

    static {
        f_2 gsonBuilder = new f_2();
        // File and BaseMessage share one adapter class, told apart by the int passed to its
        // constructor.
        gsonBuilder.a(File.class, new FileAndMetaTypeAdapter(0));
        gsonBuilder.a(BaseMessage.class, new FileAndMetaTypeAdapter(1));
        // Each holder class is paired with a ReflectiveAdapterFactory wrapping that holder's own
        // static serializer field.
        gsonBuilder.a(AdapterHolderE.class, new ReflectiveAdapterFactory(AdapterHolderE.serializer));
        gsonBuilder.a(AdapterHolderA.class, new ReflectiveAdapterFactory(AdapterHolderA.serializer));
        gsonBuilder.a(AdapterHolderB.class, new ReflectiveAdapterFactory(AdapterHolderB.serializer));
        gsonBuilder.a(AdapterHolderC.class, new ReflectiveAdapterFactory(AdapterHolderC.serializer));
        gsonBuilder.a(AdapterHolderD.class, new ReflectiveAdapterFactory(AdapterHolderD.serializer));

        // Add the strategy to a copy of the excluder, for both serialization and deserialization.
        SentinelFactory sentinel = new SentinelFactory();
        // The clone gets new ArrayLists copied from the original's a and b before the sentinel is
        // added. If the clone shares its list references, this keeps the sentinel out of the
        // original's lists. The clone then replaces gsonBuilder.a.
        com.sendbird.android.shadow.com.google.gson.internal.c_2 excluder = gsonBuilder.a;
        com.sendbird.android.shadow.com.google.gson.internal.c_2 excluderCopy = excluder.clone();
        ArrayList serializationStrategies = new ArrayList(excluder.a);
        excluderCopy.a = serializationStrategies;
        serializationStrategies.add(sentinel);
        ArrayList deserializationStrategies = new ArrayList(excluder.b);
        excluderCopy.b = deserializationStrategies;
        deserializationStrategies.add(sentinel);
        gsonBuilder.a = excluderCopy;

        // Registered factories in reverse order, followed by the date adapters.
        List arrayList = new ArrayList(gsonBuilder.e.size() + gsonBuilder.f.size() + 3);
        // Capacity covers both lists plus up to three date factories, so 7 entries in e and 0 in f
        // reserve 10. Each list is reversed on its own, so e = [A, B] and f = [C] become [B, A,
        // C].
        arrayList.addAll(gsonBuilder.e);
        Collections.reverse(arrayList);
        ArrayList arrayList2 = new ArrayList(gsonBuilder.f);
        Collections.reverse(arrayList2);
        arrayList.addAll(arrayList2);
        // This flag decides whether two more date factories, built from oa.c_2, join the list
        // below.
        boolean extraDateTypes = oa.c_2.a;
        ma.e_2 dateFormatPolicy = ma.f_2.b;
        int i = gsonBuilder.g;
        // Date factories are added only when neither gsonBuilder.g nor gsonBuilder.h equals 2;
        // otherwise the list ends after the reversed factories. With extraDateTypes false, exactly
        // one factory, for Date.class, is appended. With it true, three are appended in this
        // order: Date, then the one built from oa.c_2.c, then the one from oa.c_2.b. All of them
        // get the same i and i2.
        if (i != 2) {
            int i2 = gsonBuilder.h;
            if (i2 != 2) {
                ma.b_2 dateAdapter = new ma.b_2(dateFormatPolicy, i, i2);
                v_2 typeAdapterFactory = z_2.a;
                v_2 typeAdapterFactory2 = new v_2(Date.class, dateAdapter, 0);
                v_2 typeAdapterFactory3 = null;
                if (extraDateTypes) {
                    ma.f_2 dateFormatPolicy2 = oa.c_2.c;
                    ma.b_2 dateAdapter2 = new ma.b_2(dateFormatPolicy2, i, i2);
                    Class cls = dateFormatPolicy2.a;
                    // Each extra factory is keyed by the class in its policy's field a, not by
                    // Date.class.
                    typeAdapterFactory = new v_2(cls, dateAdapter2, 0);
                    ma.f_2 dateFormatPolicy3 = oa.c_2.b;
                    ma.b_2 dateAdapter3 = new ma.b_2(dateFormatPolicy3, i, i2);
                    Class cls2 = dateFormatPolicy3.a;
                    typeAdapterFactory3 = new v_2(cls2, dateAdapter3, 0);
                } else {
                    typeAdapterFactory = null;
                }
                arrayList.add(typeAdapterFactory2);
                if (extraDateTypes) {
                    arrayList.add(typeAdapterFactory);
                    arrayList.add(typeAdapterFactory3);
                }
            }
        }

        Object gsonDefault = e_2.m;
        // The rebuilt arrayList is passed next to the unchanged gsonBuilder.e and f lists. The
        // first argument is the clone set above, so the copy carrying the sentinel is what reaches
        // the constructor.
        gson = new e_2(
                gsonBuilder.a,
                gsonBuilder.c,
                gsonBuilder.d,
                gsonBuilder.i,
                gsonBuilder.j,
                gsonBuilder.b,
                gsonBuilder.e, gsonBuilder.f,
                arrayList,
                gsonBuilder.k, gsonBuilder.l);
    }
}
