/*
 * Single-method callback that receives a SubscriptionState, which may be null.
 */
package com.ixvotor;

import subscription.SubscriptionState;

public interface c_2 {
   void o(SubscriptionState state);
}
