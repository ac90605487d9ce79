/*
 * Supplies SendbirdService instances, which take no dependencies, through one shared factory.
 */
package com.mimeza.fromm.data.datasource.sendbird;

import di.Provider2;

public final class SendbirdService_Factory implements Provider2 {
  @Override
  public SendbirdService get() {
    // Each get builds a new service; only the factory itself is shared.
    return newInstance();
  }

  public static SendbirdService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SendbirdService newInstance() {
    return new SendbirdService();
  }

  /**
   * Java initializes the nested holder class on first access, so the shared factory is created
   * lazily and only once.
   */
  public static final class InstanceHolder {
    private static final SendbirdService_Factory INSTANCE = new SendbirdService_Factory();

    private InstanceHolder() {
    }
  }
}
