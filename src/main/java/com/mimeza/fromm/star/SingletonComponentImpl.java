package com.mimeza.fromm.star;

import application.ApplicationComponent;
import components.ActivityRetainedComponentBuilder;
import components.ServiceComponentBuilder;
import generated.ComponentHolder;
import javax.inject.Provider;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import providers.ProviderCache;

/**
 * App-wide component. Each bindingN field holds the provider for index N, is set once in the
 * constructor and is never reassigned.
 */
public final class SingletonComponentImpl implements StarManager, ApplicationComponent, ActivityRetainedComponentBuilder, ServiceComponentBuilder, ComponentHolder {
    public final Provider binding0;
    public final Provider binding1;
    public final Provider binding10;
    public final Provider binding11;
    public final Provider binding12;
    public final Provider binding13;
    public final Provider binding14;
    public final Provider binding15;
    public final Provider binding16;
    public final Provider binding17;
    public final Provider binding18;
    public final Provider binding19;
    public final Provider binding2;
    public final Provider binding20;
    public final Provider binding21;
    public final Provider binding22;
    public final Provider binding23;
    public final Provider binding24;
    public final Provider binding25;
    public final Provider binding26;
    public final Provider binding27;
    public final Provider binding28;
    public final Provider binding29;
    public final Provider binding3;
    public final Provider binding30;
    public final Provider binding31;
    public final Provider binding32;
    public final Provider binding33;
    public final Provider binding34;
    public final Provider binding35;
    public final Provider binding36;
    public final Provider binding37;
    public final Provider binding38;
    public final Provider binding39;
    public final Provider binding4;
    public final Provider binding40;
    public final Provider binding41;
    public final Provider binding42;
    public final Provider binding43;
    public final Provider binding44;
    public final Provider binding45;
    public final Provider binding46;
    public final Provider binding47;
    public final Provider binding48;
    public final Provider binding49;
    public final Provider binding5;
    public final Provider binding50;
    public final Provider binding51;
    public final Provider binding52;
    public final Provider binding53;
    public final Provider binding54;
    public final Provider binding55;
    public final Provider binding56;
    public final Provider binding57;
    public final Provider binding58;
    public final Provider binding6;
    public final Provider binding7;
    public final Provider binding8;
    public final Provider binding9;
    public final ApplicationContextModule contextModule;
    /**
     * This self-reference is set before the constructor body runs, so providers built there
     * already see it.
     */
    public final SingletonComponentImpl singletonComponentImpl = this;

    /**
     * Fields are assigned in a different order than their numbers; keep that order when adding
     * bindings. Every provider receives this component while later fields are still null, so no
     * binding may be read before it has been assigned.
     */
    public SingletonComponentImpl(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;
        // Indexes 0 to 58 each appear exactly once, and every index matches the number in its
        // field name.
        binding0 = androidx.room.util.a_2.c(this, 0);
        binding2 = androidx.room.util.a_2.c(this, 2);
        // Some indexes go through a SwitchingProvider wrapped by ProviderCache, and the rest
        // through a separate helper call; the form is chosen per index.
        binding1 = ProviderCache.wrap(new SwitchingProvider(this, 1));
        binding6 = androidx.room.util.a_2.c(this, 6);
        binding5 = androidx.room.util.a_2.c(this, 5);
        binding8 = androidx.room.util.a_2.c(this, 8);
        binding7 = androidx.room.util.a_2.c(this, 7);
        binding9 = androidx.room.util.a_2.c(this, 9);
        binding4 = ProviderCache.wrap(new SwitchingProvider(this, 4));
        binding3 = ProviderCache.wrap(new SwitchingProvider(this, 3));
        binding10 = androidx.room.util.a_2.c(this, 10);
        binding11 = androidx.room.util.a_2.c(this, 11);
        binding12 = androidx.room.util.a_2.c(this, 12);
        binding13 = androidx.room.util.a_2.c(this, 13);
        binding14 = androidx.room.util.a_2.c(this, 14);
        binding15 = ProviderCache.wrap(new SwitchingProvider(this, 15));
        binding18 = androidx.room.util.a_2.c(this, 18);
        binding20 = androidx.room.util.a_2.c(this, 20);
        binding19 = androidx.room.util.a_2.c(this, 19);
        binding21 = androidx.room.util.a_2.c(this, 21);
        binding22 = androidx.room.util.a_2.c(this, 22);
        binding23 = androidx.room.util.a_2.c(this, 23);
        binding24 = androidx.room.util.a_2.c(this, 24);
        binding25 = androidx.room.util.a_2.c(this, 25);
        binding27 = androidx.room.util.a_2.c(this, 27);
        binding26 = ProviderCache.wrap(new SwitchingProvider(this, 26));
        binding17 = ProviderCache.wrap(new SwitchingProvider(this, 17));
        binding30 = androidx.room.util.a_2.c(this, 30);
        binding31 = androidx.room.util.a_2.c(this, 31);
        binding29 = ProviderCache.wrap(new SwitchingProvider(this, 29));
        binding28 = ProviderCache.wrap(new SwitchingProvider(this, 28));
        binding33 = androidx.room.util.a_2.c(this, 33);
        binding34 = androidx.room.util.a_2.c(this, 34);
        binding32 = ProviderCache.wrap(new SwitchingProvider(this, 32));
        // Index 16 is assigned only after 17, 26, 28, 29 and 32, and that order is kept.
        binding16 = androidx.room.util.a_2.c(this, 16);
        binding35 = androidx.room.util.a_2.c(this, 35);
        binding36 = androidx.room.util.a_2.c(this, 36);
        binding37 = androidx.room.util.a_2.c(this, 37);
        binding38 = androidx.room.util.a_2.c(this, 38);
        binding39 = androidx.room.util.a_2.c(this, 39);
        binding40 = androidx.room.util.a_2.c(this, 40);
        binding41 = androidx.room.util.a_2.c(this, 41);
        binding43 = androidx.room.util.a_2.c(this, 43);
        binding42 = ProviderCache.wrap(new SwitchingProvider(this, 42));
        binding44 = ProviderCache.wrap(new SwitchingProvider(this, 44));
        binding45 = ProviderCache.wrap(new SwitchingProvider(this, 45));
        binding46 = ProviderCache.wrap(new SwitchingProvider(this, 46));
        binding47 = androidx.room.util.a_2.c(this, 47);
        binding49 = ProviderCache.wrap(new SwitchingProvider(this, 49));
        binding48 = ProviderCache.wrap(new SwitchingProvider(this, 48));
        binding50 = androidx.room.util.a_2.c(this, 50);
        binding51 = androidx.room.util.a_2.c(this, 51);
        binding52 = ProviderCache.wrap(new SwitchingProvider(this, 52));
        binding53 = ProviderCache.wrap(new SwitchingProvider(this, 53));
        binding54 = ProviderCache.wrap(new SwitchingProvider(this, 54));
        binding55 = ProviderCache.wrap(new SwitchingProvider(this, 55));
        binding56 = ProviderCache.wrap(new SwitchingProvider(this, 56));
        binding57 = ProviderCache.wrap(new SwitchingProvider(this, 57));
        binding58 = ProviderCache.wrap(new SwitchingProvider(this, 58));
    }
}
