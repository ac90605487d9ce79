// Stands in for the IxvoTor push SDK's subscription state (no registry serves the SDK): the device
// record the SDK's server answered.
package subscription;

public final class SubscriptionState {
   public final String id;
   public final String userId;
   public final boolean isSubscribed;

   public SubscriptionState(String id, String userId, boolean isSubscribed) {
      this.id = id;
      this.userId = userId;
      this.isSubscribed = isSubscribed;
   }
}
